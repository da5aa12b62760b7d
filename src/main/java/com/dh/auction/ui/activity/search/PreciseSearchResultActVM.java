/*
 * Fetches auction session info for a search keyword on the disk executor and publishes the parsed
 * BiddingSessionResult through LiveData. getAuctionSessionInfo builds a JSON body, makes a
 * blocking request and posts the parsed result; observers read it through getBiddingSessionList.
 */
package com.dh.auction.ui.activity.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.search.BiddingSessionResult;
import com.dh.auction.retrofit.RequestUtil;
import com.dh.auction.retrofit.RequestOtherUtil;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppExecutors;
import app.util2.LogUtil;

public final class PreciseSearchResultActVM extends ViewModel {
    private final MutableLiveData<BiddingSessionResult> _biddingSessionList;

    public PreciseSearchResultActVM() {
        this._biddingSessionList = new MutableLiveData<>();
    }

    public final void getAuctionSessionInfo(final String keyWord) {
        Intrinsics.checkNotNullParameter(keyWord, "keyWord");
        // Runs off the main thread because the request blocks. postValue is used because setValue
        // may only be called on the main thread.
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            try {
                Intrinsics.checkNotNullParameter(this, "this$0");
                Intrinsics.checkNotNullParameter(keyWord, "$keyWord");

                RequestOtherUtil.Companion requestHelper = RequestOtherUtil.Companion;
                JSONObject params = new JSONObject();
                params.put("modelFuzzy", keyWord);
                // The request body is {"modelFuzzy": keyWord, "version": 2}.
                params.put("version", 2);


                final String body = params.toString();
                Intrinsics.checkNotNullExpressionValue(body, "JSONObject().apply {\n   …\n            }.toString()");

                String response = requestHelper.getAuctionSessionInfo(body);

                // A null response is parsed as an empty string, so parseResult always receives
                // non-null input.
                if (response == null)
                    response = "";

                LogUtil.debug("getAuctionSessionInfo", "getAuctionSessionInfo - " + response);

                final BiddingSessionResult result = RequestUtil.Companion.parseResult(response, BiddingSessionResult.class);

                this._biddingSessionList.postValue(result);
            } catch (JSONException e) {
                // JSONException is checked and a Runnable cannot declare it, so it is rethrown
                // unchanged on the executor thread.
                throw sneakyThrow(e);
            }
        });
    }

    public final LiveData<BiddingSessionResult> getBiddingSessionList() {
        return this._biddingSessionList;
    }

    // Rethrows a checked exception unchanged from inside the Runnable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates without being
        // wrapped.
        throw (T) thrown;
    }
}
