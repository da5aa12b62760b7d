// Small replacement for the yzq zxinglibrary's image-decode callback (com.yzq.zxinglibrary, not
// served by any registry here).
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onSuccess(Result result);

    void onFailed();
}
