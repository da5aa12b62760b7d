/*
 * Bundles a list of BrandWithModel.ModelBean entries with one TypeWithLevel value into one
 * parameter object.
 */
package com.dh.auction.bean.discuss;

import com.dh.auction.bean.home.BrandWithModel;
import com.dh.auction.bean.home.TypeWithLevel;

import java.util.List;

public class DiscussParamsBean {

    public List<BrandWithModel.ModelBean> modelList;
    public TypeWithLevel mTypeWithLevel;

}
