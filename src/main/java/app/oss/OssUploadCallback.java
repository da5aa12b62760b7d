/*
 * Single callback that receives an AliOssBean when one becomes available.
 */
package app.oss;

import com.dh.auction.bean.AliOssBean;

public interface OssUploadCallback {
    void onOssBean(AliOssBean aliOssBean);
}
