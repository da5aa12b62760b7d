package com.dh.auction.ui.video

// Requests the permission again on success, otherwise shows the "storage permission not enabled" popup
private fun VideoActivity.onPermission33Result(success: Boolean) {
    if (success)
        requestPermission()
    else {
        gotoJoinPopWindow.setTitleText("存储权限未开启")
        // The popup is anchored to the root view, and a null binding passes null.
        gotoJoinPopWindow.show(binding?.root)
    }
}
