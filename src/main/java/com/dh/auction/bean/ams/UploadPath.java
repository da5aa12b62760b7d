/*
 * Tracks one upload: the local file or Uri, the resulting path, a failure flag, the OkHttp call
 * and a view model.
 */
package com.dh.auction.bean.ams;

import android.net.Uri;

import com.dh.auction.ui.order.ams.AMSCommitViewModel;

import java.io.File;

import okhttp3.Call;

public class UploadPath {
    public File localFile;
    public Uri localUri;
    public String uploadPath;
    public boolean isFailed = false;
    public Call call;
    public AMSCommitViewModel mViewModel;

    /**
     * Same as Object.equals, so two instances match only when they are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
