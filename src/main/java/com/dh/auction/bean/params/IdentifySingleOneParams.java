/*
 * Request body looking up one IMEI code, the single-item counterpart of the list request, plus a
 * timestamp.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class IdentifySingleOneParams extends BaseParams {

    /**
     * 串码
     */
    public String imei;

    /**
     * 随机数
     */
    public String timestamp;
}
