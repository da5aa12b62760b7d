/*
 * Shows an example picture full screen with a title and a confirm button that dismisses it.
 * bindViews looks up the views when initView inflates the layout, and the constructor then sets
 * the default title and click listeners on those fields. loadPicture runs from both setPicUrl and
 * shouPop but only loads while the window is showing, so a URL set before showing is loaded when
 * shouPop runs.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;
import app.util2.TextUtil;
import app.util2.TranslateAnimUtils;

/**
 * Description: 图片示例弹窗
 */
public class PicExamplePopWindow extends FullScreenPop{

    /**
     * 主布局容器，用于承载弹窗中的视图内容
     */
    public ConstraintLayout mainLayout;
    /**
     * 标题文本视图
     */
    public TextView titleText;
    /**
     * 图片视图，用于显示示例图
     */
    public ImageView picImage;
    /**
     * 确认按钮，用于关闭弹窗
     */
    public TextView confirmButton;
    /** 示例图片地址 */
    public String picUrl = "";

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public PicExamplePopWindow(Context context) {
        super(context);
        setClippingStatus();
        setFocusable(true);
        // setDefaultTitle and bindListeners dereference fields that only bindViews assigns, so the
        // layout must be inflated before these calls.
        setDefaultTitle();
        bindListeners();
    }

    /**
     * 查找布局中的视图
     */
    public final void bindViews(View decorView) {
        // 主布局容器
        mainLayout = decorView.findViewById(R.id.id_pic_example_main_layout);
        // 标题文本视图
        titleText = decorView.findViewById(R.id.id_pic_example_title_text);
        // 图片视图
        picImage = decorView.findViewById(R.id.id_pic_example_image);
        // 确认按钮
        confirmButton = decorView.findViewById(R.id.id_pic_example_confirm_button);
    }

    /**
     * 初始化视图
     */
    @Override
    public View initView() {
        View decorView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_pic_example, null, false);
        bindViews(decorView);
        return decorView;
    }

    /**
     * 加载并显示图片
     */
    public final void loadPicture() {
        if (!isShowing()) {
            return;
        }
        // A blank or null URL leaves picImage with whatever it showed before.
        if (TextUtil.isBlankOrNullString(picUrl)) {
            return;
        }
        Glide.with(mContext).load(picUrl).into(picImage);
    }

    /**
     * 设置示例图地址并刷新弹窗图片
     *
     * @param picUrl 图片地址
     * @return 当前弹窗对象
     */
    public PicExamplePopWindow setPicUrl(String picUrl) {
        // Returns this for chaining, for example new
        // PicExamplePopWindow(ctx).setPicUrl(url).setTitle(title).
        this.picUrl = picUrl;
        loadPicture();
        return this;
    }

    /**
     * 绑定主布局与确认按钮点击事件
     */
    public final void bindListeners() {
        // The mainLayout listener only tracks the tap, so tapping the content does not close the
        // window; the confirm button calls popDismiss.
        mainLayout.setOnClickListener(view -> onLayoutClick(view));
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 展示弹窗并播放主布局平移动画
     *
     * @param contentView 弹窗锚点视图
     */
    @Override
    public void shouPop(View contentView) {
        super.shouPop(contentView);
        // Loaded after super.shouPop, since loadPicture returns early while the window is not
        // showing.
        loadPicture();
        // 执行主布局的平移动画（偏移20dp，持续时间150ms）
        TranslateAnimation animation = TranslateAnimUtils.createTranslate(
                DimenUtils.dpToPx(20.0F),
                0.0F, 0.0F, 0.0F, 150L);
        // 启动主布局的动画播放
        mainLayout.startAnimation(animation);
    }

    /**
     * 主布局点击事件占位处理
     */
    @SensorsDataInstrumented
    public static void onLayoutClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 确认按钮点击事件，关闭当前弹窗
     *
     * @param view 被点击的视图
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view){
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);}

    /**
     * 设置默认标题文本
     */
    public final void setDefaultTitle() {
        titleText.setText("背面俯拍");
    }

    /**
     * 设置自定义标题文本
     * 
     * @param title 标题内容
     * @return 当前实例，支持链式调用
     */
    public PicExamplePopWindow setTitle(String title) {
        // Overrides the default title set in the constructor and returns this for chaining.
        titleText.setText(title);
        return this;
    }
}
