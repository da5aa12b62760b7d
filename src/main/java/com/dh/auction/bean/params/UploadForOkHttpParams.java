/*
 * File-upload request whose type code says what the file is; 10 means an ID photo under My.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class UploadForOkHttpParams extends BaseParams {

    /**
     * 文件类型 10 我的-证件照片类型
     */
    public int type;

    public String timestamp;
}
