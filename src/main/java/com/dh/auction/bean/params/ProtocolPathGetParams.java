package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

/**
 * Looks up a protocol path by templateId, which is a String, not a number.
 */
public class ProtocolPathGetParams extends BaseParams {

    /**
     * 模板ID
     */
    public String templateId;

    public String timestamp;
}
