/*
 * A list of model names, each with a selection flag that starts false.
 */
package com.dh.auction.bean.discuss;

import java.util.List;

public class DiscussModelsBean {

    public List<DiscussModelBean> modelList;

    public static class DiscussModelBean {
        public boolean isChecked = false;
        public String model;
    }
}
