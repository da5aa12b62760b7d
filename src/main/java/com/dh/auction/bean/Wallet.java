/*
 * Holds whether a wallet is open and its balance as text; toString quotes the balance.
 */
package com.dh.auction.bean;

public class Wallet {
    public boolean isOpen;
    public String balance;

    @Override
    public String toString() {
        return "Wallet{" +
                "isOpen=" + isOpen +
                ", balance='" + balance + '\'' +
                '}';
    }
}
