package com.dh.auction.bean.params;

/**
 * Filter option; unlike the request classes here it does not extend BaseParams.
 */
public class MineFilterParams {

    public String title;
    public int id;

    //0-都不可选 1-单选，可取消 2-多选，可取消 3-点击跳转
    public int type = 0;
}
