/*
 * Upload request whose file content travels inline as a base64 string.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class UpLoadFileParams extends BaseParams {

    /**
     * 文件内容，base64 字符串
     */
    public String content;

    public String timestamp;

}
