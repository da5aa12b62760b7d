package com.dh.auction.bean.params.ota;

import com.dh.auction.bean.params.base.BaseParams;

/**
 * <pre>
 * desc   : ota升级检测请求参数类
 * </pre>
 */
public class OtaCheckParams extends BaseParams {
    // 时间戳
    public String timestamp;
    // 客户端，Android默认传1
    public int client = 1;
    // 外部版本号
    public String outerVersion;
}
