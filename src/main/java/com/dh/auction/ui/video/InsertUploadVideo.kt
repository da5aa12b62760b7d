package com.dh.auction.ui.video

import com.dh.auction.bean.video.UploadVideo

// Stores the upload video record and returns its database id (used by VideoActivity's saveUploadVideoInfo)
private fun VideoActivity.insertUploadVideo(uploadVideo: UploadVideo): Long {
    // No thread switch happens here, so the caller decides where this runs.
    return uploadVideoDao.insert(uploadVideo)
}
