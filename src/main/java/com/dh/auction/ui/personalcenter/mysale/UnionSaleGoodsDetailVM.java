/*
 * Loads one sale item's detail for a screen and turns its picture and QA data into display lists.
 * getDetailData or getDetailDataByMid builds a one-key JSON body and passes it to
 * getDetailDataRequest. That method posts the body on a background executor, unwraps the
 * response's data field through parseDataStr, decrypts it, parses it into UnionSaleGoodsDetailBean
 * and posts it to the LiveData read through getUnionSaleGoodsDetail. A failed or empty response
 * posts nothing, so observers keep their previous value. The static DetailDataHelper holds
 * conversion helpers that keep no state.
 */
package com.dh.auction.ui.personalcenter.mysale;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.NewQaDataWithPicKt;
import com.dh.auction.bean.mysale.Option;
import com.dh.auction.bean.mysale.PictureUploadOption;
import com.dh.auction.bean.mysale.Standard;
import com.dh.auction.bean.mysale.UnionSaleDetailPicRvDataBean;
import com.dh.auction.bean.mysale.UnionSaleGoodsDetailBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import app.net.ApiUrls;
import app.util2.AesCipherUtils;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class UnionSaleGoodsDetailVM extends ViewModel {

  /**
   * Shared helper instance whose methods touch no state of the view model.
   */
  public static final DetailDataHelper Companion = new DetailDataHelper(null);

  private final Gson gson;

  /**
   * Written only from the background request through postValue, and exposed read-only by
   * getUnionSaleGoodsDetail.
   */
  private final MutableLiveData<UnionSaleGoodsDetailBean> _unionSaleGoodsDetail;

  public UnionSaleGoodsDetailVM() {
    this.gson = new Gson();
    this._unionSaleGoodsDetail = new MutableLiveData<>();
  }

  /**
   * Returns the data field as a string only when code is "0000"; for any other code it shows the
   * server message and returns "". Blank input, malformed JSON or a missing key also yields "",
   * because getString throws and the catch falls through to the final return.
   */
  private final String parseDataStr(String response) {
    try {
      if (TextUtil.isBlankOrNullString(response)) {
        return "";
      }
      JSONObject json = new JSONObject(response);

      if (Intrinsics.areEqual("0000", json.getString("code"))) {
        String data = json.getString("data");
        Intrinsics.checkNotNullExpressionValue(data, "jsonObject.getString(\"data\")");
        return data;
      } else {
        ToastUtils.showCenterToast(json.getString("message"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Sends {"id": deviceId}; getDetailDataByMid differs only in using the merchandiseId key.
   */
  public final void getDetailData(String deviceId) {
    Intrinsics.checkNotNullParameter(deviceId, "deviceId");

    Map<String, String> map = MapsKt.mapOf(TuplesKt.to("id", deviceId));
    String paramStr = this.gson.toJson(map);
    Intrinsics.checkNotNullExpressionValue(paramStr, "params");
    getDetailDataRequest(paramStr);
  }

  public final void getDetailDataByMid(String merchandiseId) {
    Intrinsics.checkNotNullParameter(merchandiseId, "merchandiseId");

    Map<String, String> map = MapsKt.mapOf(TuplesKt.to("merchandiseId", merchandiseId));
    String paramStr = this.gson.toJson(map);
    Intrinsics.checkNotNullExpressionValue(paramStr, "params");
    getDetailDataRequest(paramStr);
  }

  private void getDetailDataRequest(final String params) {
    final UnionSaleGoodsDetailVM viewModel = UnionSaleGoodsDetailVM.this;

    // The whole request runs on the disk executor because postRequest blocks until the response
    // arrives.
    AppExecutors.getInstance().getDiskExecutor().execute(() -> {
      Intrinsics.checkNotNullParameter(params, "$params");
      Intrinsics.checkNotNullParameter(viewModel, "this$0");

      String result =
          NetRequestTool.getNetRequestToolInstance()
              .postRequest(
                  TimeUtil.currentTimeString(),
                  "",
                  ApiUrls.merchandiseDetailUrl,
                  params);

      Intrinsics.checkNotNullExpressionValue(result, "result");

      String data = viewModel.parseDataStr(result);

      // An empty string from parseDataStr stands for any failure, so nothing is decrypted and no
      // value is posted.
      if (!TextUtil.isBlankOrNullString(data)) {
        // The response data is AES-encrypted
        data = AesCipherUtils.decryptAes(data, "AES_KEY_16_BYTES");
        // postValue is required here because this runs off the main thread, where
        // LiveData.setValue would throw.
        viewModel._unionSaleGoodsDetail.postValue(
            viewModel.gson.fromJson(data, UnionSaleGoodsDetailBean.class));
        LogUtil.debug("getDetailData", "getDetailData = " + data);
      }
    });
  }

  public final LiveData<UnionSaleGoodsDetailBean> getUnionSaleGoodsDetail() {
    return this._unionSaleGoodsDetail;
  }

  public static final class DetailDataHelper {
    public DetailDataHelper() {
    }

    /**
     * Builds a flat list of typed rows: a standard-picture section first, then a flaw-picture
     * section. Each section starts with a TYPE_TITLE row and is left out when its source list is
     * null or empty.
     */
    public final List<UnionSaleDetailPicRvDataBean> buildPictureList(PictureUploadOption picData) {
      Intrinsics.checkNotNullParameter(picData, "picData");

      List<UnionSaleDetailPicRvDataBean> picList = new ArrayList<>();

      List<Standard> standardList = picData.getStandardList();
      if (!(standardList == null || standardList.isEmpty())) {
        picList.add(
            new UnionSaleDetailPicRvDataBean(
                UnionSaleDetailPicRvDataBean.Type.TYPE_TITLE, "【标准图】", ""));

        for (Standard item : standardList) {
          String name = "";
          String nameTmp = item.getName();
          if (nameTmp != null) {
            // Breaks the label after the full-width colon, so "A：B" becomes "A：\nB". A name
            // without that colon only gets a trailing newline, and a null name stays "".
            name =
                StringsKt.contains(nameTmp, "：", false)
                    ? StringsKt.replace(nameTmp, "：", "：\n", false)
                    : (nameTmp + "\n");
          }

          CharSequence pictureUrl = item.getPictureUrl();
          // A standard with a null or empty picture URL gets no row.
          if (!(pictureUrl == null || pictureUrl.length() == 0)) {
            picList.add(
                new UnionSaleDetailPicRvDataBean(
                    UnionSaleDetailPicRvDataBean.Type.TYPE_NORMAL_PIC,
                    name,
                    item.getPictureUrl()));
          }
        }

        // Only the title was added: no standard picture has a URL
        if (picList.size() == 1) {
          // A size of 1 means only the title because this section is written first into the new
          // list; putting another section before it would break this count.
          picList.clear();
        }
      }

      List<Option> optionList = picData.getOptionList();
      // Unlike the standard section, this title is kept even when no option yields a picture.
      if (!(optionList == null || optionList.isEmpty())) {
        picList.add(
            new UnionSaleDetailPicRvDataBean(
                UnionSaleDetailPicRvDataBean.Type.TYPE_TITLE, "【瑕疵图】", ""));

        for (Option option : optionList) {
          // Each option gets a TYPE_FLAW_PIC_TITLE row with its name before its picture rows.
          picList.add(
              new UnionSaleDetailPicRvDataBean(
                  UnionSaleDetailPicRvDataBean.Type.TYPE_FLAW_PIC_TITLE, option.getName(), ""));

          List<String> pictureUrlList = option.getPictureUrlList();
          // A non-null URL list, even an empty one, is used instead of the single pictureUrl; with
          // an empty list the option has a title row but no picture rows.
          if (pictureUrlList != null) {
            for (String temp : pictureUrlList) {
              picList.add(
                  new UnionSaleDetailPicRvDataBean(
                      UnionSaleDetailPicRvDataBean.Type.TYPE_FLAW_PIC, "", temp));
            }
          } else {
            // The fallback adds exactly one picture row with whatever pictureUrl holds, null
            // included.
            picList.add(
                new UnionSaleDetailPicRvDataBean(
                    UnionSaleDetailPicRvDataBean.Type.TYPE_FLAW_PIC, "", option.getPictureUrl()));
          }
        }
      }

      return picList;
    }

    /*
     * Parses "id|name:qaId|qaName&#&qaId|qaName,..." into a list of groups with their QA items.
     */
    public final List<NewQaDataWithPicKt> parseQaList(String itemListStr) {
      // For example, "1|A:11|x&#&12|y,2|B" gives group 1 named A with QA items (11, x) and (12,
      // y), then group 2 named B with no items. Each comma piece yields one group, even an empty
      // piece; a missing or non-numeric id becomes 0 and a missing name becomes "".
      Intrinsics.checkNotNullParameter(itemListStr, "itemListStr");

      List<NewQaDataWithPicKt> list = new ArrayList<>();

      if (TextUtil.isBlankOrNullString(itemListStr)) {
        return list;
      }

      List<String> sonList =
          StringsKt.split(itemListStr, new String[] {","}, false, 0);

      for (String str : sonList) {
        // Only the first two colon pieces are read; anything after a second colon is ignored.
        List<String> strList = StringsKt.split(str, new String[] {":"}, false, 0);

        NewQaDataWithPicKt bgQABean = new NewQaDataWithPicKt();

        String idName = CollectionsKt.getOrNull(strList, 0);

        if (idName != null) {
          List<String> idNameList =
              StringsKt.split(idName, new String[] {"|"}, false, 0);
          String idStr = CollectionsKt.getOrNull(idNameList, 0);
          Long id = idStr != null ? StringsKt.toLongOrNull(idStr) : null;
          bgQABean.setId(id != null ? id : 0L);
          String nameOrNull = CollectionsKt.getOrNull(idNameList, 1);
          bgQABean.setName(nameOrNull == null ? "" : nameOrNull);
        }

        String qiList = CollectionsKt.getOrNull(strList, 1);
        if (qiList != null) {
          List<NewQaDataWithPicKt.QABean> buf = bgQABean.getQaDataList();
          List<String> qiStrList = StringsKt.split(qiList, new String[] {"&#&"}, false, 0);
          // Sized to the number of QA pieces; the default of 10 applies only to inputs that are
          // not collections.
          Collection destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(qiStrList, 10));

          for (String item : qiStrList) {
            NewQaDataWithPicKt.QABean innerBgQABean = new NewQaDataWithPicKt.QABean();
            List<String> idNameList =
                StringsKt.split(item, new String[] {"|"}, false, 0);

            String idStr = CollectionsKt.getOrNull(idNameList, 0);
            Long id = idStr != null ? StringsKt.toLongOrNull(idStr) : null;
            innerBgQABean.setId(id != null ? id : 0L);
            String nameOrNull = CollectionsKt.getOrNull(idNameList, 1);
            innerBgQABean.setName(nameOrNull == null ? "" : nameOrNull);

            destination.add(innerBgQABean);
          }

          // The items are appended to the group's existing list rather than replacing it.
          buf.addAll(destination);
        }

        list.add(bgQABean);
      }

      return list;
    }

    /**
     * The marker argument is unused; this constructor only delegates to the no-argument one.
     */
    public DetailDataHelper(DefaultConstructorMarker markerObject) {
      this();
    }
  }
}
