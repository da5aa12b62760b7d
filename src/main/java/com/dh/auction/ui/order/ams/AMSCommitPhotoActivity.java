/*
 * Provides the photo part of an evidence submission screen to subclasses. It renders the evidence
 * notice with a tappable link to the rules page, sets up a three-column grid of local photos, and
 * lets the user pick images through PictureSelector. Picked images are filtered against those
 * already shown, added to the adapter and handed to the inherited upload routine; the uploaded ids
 * are later joined for the submit request. initPhotoAdapter must run before the other photo
 * methods, which until then fall back to empty or default results. Subclasses supply checkCommit,
 * which the grid's action callback also calls.
 */
package com.dh.auction.ui.order.ams;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dh.auction.R;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.adapter.LocalPictureAdapter;
import app.binding.AmsCommitBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.util2.ColoredClickableSpan;
import app.util2.DrawableUtils;
import app.util2.ImageEngineFactory;
import app.util2.PermissionUtils;
import app.util2.TextUtil;
import app.util2.ToastUtils;
import app.adapter.AmsBaseVideoAdapter.Companion.LocalUploadData;

public abstract class AMSCommitPhotoActivity extends BaseAmsCommitActivity {

    private static final String TAG = "AMSCommitPhotoActivity";

    /**
     * Static holder for the helper that opens a web page from the notice link.
     */
    public static final Companion Companion = new Companion(null);

    /**本地图片列表数据*/
    private LocalPictureAdapter photoAdapter;

    public final void initPhotoAdapter(AmsCommitBinding binding) {

        binding.otherTipLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_F5F6F8),8));

        binding.otherT.setText("举证注意事项:");

        SpannableString sp = new SpannableString("1.【开箱视频】请您录制视频中完整展示盒子的六面,机器不离开录制范围;" + "\n2.【举证视频】举证视频请您参考"
                + "《举证规范通知》"+ "；" + "\n3.【特殊报备】若包装签收有损(含封箱贴、包裹湿/损),请第一时间联系平台客服进行登记报备。");
        // The link starts where the notice title begins: this is the length of the text up to the
        // opening 《 mark. This prefix must match the start of the notice text exactly, or the link
        // will cover the wrong characters.
        int contentIndex = ("1.【开箱视频】请您录制视频中完整展示盒子的六面,机器不离开录制范围;" + "\n2.【举证视频】举证视频请您参考").length();
        ColoredClickableSpan clickableSpan = new ColoredClickableSpan(ContextCompat.getColor(this, R.color.blue_5098FF)){
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                Companion.startWeb(AMSCommitPhotoActivity.this, "https://help.example/evidence-rules", "");
                // 添加插桩埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        // The span covers the 8 characters of the title. INCLUSIVE_EXCLUSIVE extends it over text
        // inserted at its start but not at its end.
        sp.setSpan(clickableSpan, contentIndex, contentIndex + "《举证规范通知》".length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE );

        binding.otherC.setText(sp);
        // Without LinkMovementMethod the clickable span would not receive taps.
        binding.otherC.setMovementMethod(LinkMovementMethod.getInstance());
        // Colour value 0 has zero alpha, so the hint is fully transparent.
        binding.otherC.setHintTextColor(0);

        SpannableString hint = new SpannableString( "请上传细节照片" + " (支持PNG、JPG、JPEG格式)");
        // Indices 0 to 7 cover exactly the seven characters of the leading prompt, making it dark
        // and 14dp. The format note after it keeps the view's default style.
        hint.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_131415)), 0,
                7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.setSpan(new AbsoluteSizeSpan(14, true), 0,
                7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.photoLocalTipText.setText(hint);
        // Three photos per row.
        binding.localPhotoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new LocalPictureAdapter();
        binding.localPhotoRecycler.setAdapter(photoAdapter);

        if (photoAdapter != null) {
            photoAdapter.setActionCallback(new PhotoActionHandler());
        }
    }

    /**
     * 本地图片点击事件
     **/
    private final class PhotoActionHandler extends Lambda implements Function2 {
        /**
         * Arity 2 matches the two arguments the adapter callback passes: an action id and the
         * tapped item.
         */
        PhotoActionHandler() {
            super(2);
        }

        /**
         * Entry point reached through Function2. It casts both arguments, forwards them to the
         * typed overload and returns Unit as the callback result.
         */
        @Override
        public Object invoke(Object actionTypeId, Object data) {
            invoke((Integer) actionTypeId, (LocalUploadData) data);
            return Unit.INSTANCE;
        }

        public final void invoke(Integer actionTypeId, LocalUploadData data) {
            // Action -1 opens the picker, 1 shows the tapped item's url full size (or null if no
            // item is given), and 2 re-runs checkCommit(false). Any other id, or null, is ignored.
            if (actionTypeId != null && actionTypeId.intValue() == -1) {
                // 【添加(仅图片)】
                addPhotoByEasy();
            } else {
                if (actionTypeId != null && actionTypeId.intValue() == 1) {
                    // 【查看大图】
                    showUrl(data != null ? data.getUrl() : null);
                } else if (actionTypeId != null && actionTypeId.intValue() == 2) {
                    checkCommit(false);
                }
            }
        }
    }

    /**
     * 是否图片上传中
     * @param isShowError 是否Toast提示
     * */
    public final boolean isPhotoUploading(boolean isShowError){
        // True while the adapter holds any photo not yet uploaded; with no adapter it reports
        // false.
        if(null != photoAdapter && !photoAdapter.isAllUploaded()){
            if(isShowError){
                ToastUtils.showCenterToast("正在上传照片，请稍后");
            }
            return true;
        }
        return false;
    }

    /**
     * 提交校验是否可以提交
     * */
    public abstract boolean checkCommit(boolean isFixError);

    // 选择图片提交逻辑
    private final void addPhotoByEasy() {
        this.addPhotoByEasyAfterPermission();
    }

    private final void addPhotoByEasyAfterPermission() {
        // The picker allows eight photos in total, the camera button included. With 3 already in
        // the grid, 8 - 3 = 5 more can be chosen; without an adapter the limit becomes 8 - 8 = 0.
        PictureSelectionModel selectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.create());
        // 是否显示拍照按钮
        selectionModel.isDisplayCamera(true);
        // 选择数量控制
        selectionModel.setMaxSelectNum(8 - (null != photoAdapter ? photoAdapter.getDataCount() : 8));
        selectionModel.setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
            // Returning false whatever the real state is routes every pick through
            // requestPermission below, where PermissionUtils asks with the camera and album
            // explanation texts.
            @Override
            public boolean hasPermissions(Fragment fragment, String[] strings) {
                return false;// false则自动申请
            }

            @Override
            public void requestPermission(Fragment fragment, String[] strings, OnRequestPermissionListener onRequestPermissionListener) {
                PermissionUtils.requestPermissions(fragment, strings,
                        "相机使用权限说明：\n用于拍摄并上传商品、商品售后",
                        "相册使用权限说明：\n用于从相册选择并上传商品、商品售后。",
                        onRequestPermissionListener);

            }
        });

        // 回调方法
        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> medias) {
                // Only images not already in the grid are kept; if none remain, nothing is added
                // or uploaded.
                ArrayList<LocalUploadData> uploadDataList = getPhotoResultList(medias);
                if (uploadDataList.size() == 0) {
                    return;
                }
                if(null != photoAdapter){
                    // Items are added to the grid before their upload starts, and each batch is
                    // uploaded with the image/jpeg type.
                    photoAdapter.addData(uploadDataList);
                    delWithUploadParams(uploadDataList, "image/jpeg");
                }
            }

            // Cancelling the picker leaves the grid and uploads unchanged.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 获取已上传好线上id参数
     * */
    public final String getUploadImageStrParams(){
        // Returns the adapter's joined ids of uploaded photos, or an empty string when there is no
        // adapter or the join yields null.
        if(null != photoAdapter){
            String ids = photoAdapter.joinIds();
            return null != ids ? ids : "";
        }
        return "";
    }

    /**
     * Returns a new empty list for null or empty input. Otherwise it skips items with a blank path
     * and those whose parsed path URI the adapter already holds. Items within one batch are
     * compared only against the adapter, not against each other.
     */
    private final ArrayList<LocalUploadData> getPhotoResultList(ArrayList<LocalMedia> result) {

        ArrayList<LocalMedia> localMedias = new ArrayList();
        if (null == result || result.size() == 0){
            return new ArrayList();
        }else {

            for (LocalMedia localMedia : result) {
                if (null != localMedia && !TextUtil.isBlankOrNullString(localMedia.getPath())) {
                    // 如果已经添加了,则不操作
                    if (null != photoAdapter && photoAdapter.containsUri(Uri.parse(localMedia.getPath()))) {
                        continue;
                    }
                    localMedias.add(localMedia);
                }
            }
            return getUploadDataList(localMedias);
        }
    }


    /**
     * Builds one upload item per non-null media, storing its path both as a parsed URI and as the
     * raw local path. A null list yields an empty list.
     */
    public final ArrayList<LocalUploadData> getUploadDataList(ArrayList<LocalMedia> localMedias) {
        ArrayList<LocalUploadData> uploadDataList = new ArrayList();
        if (localMedias != null) {
            for (LocalMedia item : localMedias) {
                if (item == null) {
                    continue;
                }
                LocalUploadData localUploadData = new LocalUploadData();
                localUploadData.setFileUri(Uri.parse(item.getPath()));
                String localPath = item.getPath();
                localUploadData.setLocalPath(localPath);
                uploadDataList.add(localUploadData);
            }
        }

        return uploadDataList;
    }

    public final LocalPictureAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    public final void setPhotoAdapter(LocalPictureAdapter photoAdapter) {
        this.photoAdapter = photoAdapter;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final void startWeb(Context context, String url, String title) {
            // Opens WebViewActivity and passes the url under the "Web_Url" extra.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("Web_Url", url);
            context.startActivity(intent);
        }
    }
}
