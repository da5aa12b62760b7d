/*
 * Pairs a device model name with a checked flag; toString prints both values.
 */
package com.dh.auction.bean;

/**
 * @Description: 设备的型号
 */
public class DeviceModelCheck {

    public String model;
    public boolean isCheck;
    @Override
    public String toString() {
        return "DeviceModelCheck{" +
                "model='" + model + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
