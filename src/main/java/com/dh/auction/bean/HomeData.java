/*
 * Holds a code, message and data as public strings; toString wraps each value in single quotes and
 * prints a null field as null.
 */
package com.dh.auction.bean;

public class HomeData {
    public String code;
    public String message;
    public String data;

    @Override
    public String toString() {
        return "HomeData{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
