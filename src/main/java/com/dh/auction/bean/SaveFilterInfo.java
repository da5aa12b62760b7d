/*
 * Four public string lists, each null until assigned; no behaviour.
 */
package com.dh.auction.bean;

import java.util.List;

public class SaveFilterInfo {
    public List<String> levelList;
    public List<String> qualityList;
    public List<String> modelList;
    public List<String> propertyList;
}
