/*
 * Holds three public String fields and no behavior; any structure inside their text is left to
 * callers.
 */
package com.dh.auction.bean;

public class LevelData {
    public String brandAndModelMap;
    public String categoryList;
    public String evalutionLevelList;
}
