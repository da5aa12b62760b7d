/*
 * Plain holder for one question-and-answer entry: title and content lines.
 */
package com.dh.auction.bean;

import java.util.List;

public class NewQaData {

    public String qaTitle;

    public List<String> qaContentDataList;
}
