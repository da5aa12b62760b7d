/*
 * Holds a question-and-answer entry as a title and an ArrayList of content lines; the fields are
 * public and also reached through getters and setters, and both start null.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

public final class NewQaDataKt {

    public String qaTitle;

    public ArrayList<String> qaContentDataList;

    public final ArrayList<String> getQaContentDataList() {
        return this.qaContentDataList;
    }

    public final String getQaTitle() {
        return this.qaTitle;
    }

    public final void setQaContentDataList(ArrayList<String> qaContentDataList) {
        this.qaContentDataList = qaContentDataList;
    }

    public final void setQaTitle(String qaTitle) {
        this.qaTitle = qaTitle;
    }
}
