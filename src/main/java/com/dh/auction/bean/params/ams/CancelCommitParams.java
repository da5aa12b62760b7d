/*
 * Carries one application number, preset to empty so it is never null.
 */
package com.dh.auction.bean.params.ams;

import com.dh.auction.bean.params.base.BaseParams;

public class CancelCommitParams extends BaseParams {

    public String applyNo = "";

}
