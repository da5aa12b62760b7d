/*
 * Lists logistics records for an order in a popup. The constructor runs setupViews, which creates
 * the LogisticsAdapter, while initView inflates the layout and wires the clicks. Callers supply
 * data through addExpress and setLogList, which forward straight to the adapter. Tapping outside
 * sends action 0 to OnPointClickListener before closing, whereas the close icon closes without
 * notifying.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.LogInfo;
import com.dh.auction.bean.order.ExpressInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.adapter.LogisticsAdapter;

import app.util2.DrawableUtils;

public class LogisticsPointPopWindow extends FullScreenPop
{
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public TextView         titleText;
    public ImageView        closeImage;
    public RecyclerView     recyclerView;
    
    public LogisticsAdapter adapter;
    
    public OnPointClickListener listener;
    
    public interface OnPointClickListener
    {
        void onClick(int action);
    }
    
    public LogisticsPointPopWindow setListener(OnPointClickListener listener)
    {
        this.listener = listener;
        return this;
    }
    
    
    public LogisticsPointPopWindow(Context context)
    {
        // setupViews uses innerLayout and recyclerView without checks, so they must be bound
        // before it runs. The adapter exists only after setupViews, and addExpress and setLogList
        // rely on that.
        super(context);
    
        setupViews();
    }
    
    /**
     * 01 设置初始化数据
     */
    
    public void addExpress(ExpressInfo.ExpressAddBean expressInfo)
    {
        // No null check: it depends on setupViews having created the adapter during construction.
        adapter.setExpressInfo(expressInfo);
    }

    public void setLogList(List<LogInfo> logList)
    {
        adapter.setLogList(logList);
    }
    
    /**
     * Takes a drawable or color resource id, and is ignored if mainLayout is not bound.
     */
    public void setBackgroundRes(int backgroundRes)
    {
        if (mainLayout == null)
        {
            return;
        }
        mainLayout.setBackgroundResource(backgroundRes);
    }
    
    public final void setupViews()
    {
        setFocusable(true);
        
        // 创建圆角背景
        Drawable bg = DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white), 16);
        innerLayout.setBackground(bg);
        
        // 设置适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LogisticsAdapter();
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    public View initView()
    {
        View root = LayoutInflater.from(mContext).inflate(R.layout.pop_window_order_detail_new_logistics_point, null, false);
        bindViews(root);
        bindListeners();
        return root;
    }
    
    public final void bindViews(View view)
    {
        mainLayout = view.findViewById(R.id.id_pop_logistics_point_main_layout);
        innerLayout = view.findViewById(R.id.id_logistics_point_inner_layout);
        titleText = view.findViewById(R.id.id_logistics_point_title_text);
        closeImage = view.findViewById(R.id.id_logistics_point_close_image);
        recyclerView = view.findViewById(R.id.id_logistics_point_recycler);
    }
    
    /**
     * 事件
     */
    
    public final void notifyListener(int action)
    {
        if (listener == null)
        {
            return;
        }
        
        // The only action sent in this class is 0, from onMainClick.
        listener.onClick(action);
    }
    
    public final void bindListeners()
    {
        mainLayout.setOnClickListener(this::onMainClick);
        closeImage.setOnClickListener(this::onCloseClick);
        // The panel's handler only tracks taps, so they are consumed there and never reach
        // onMainClick's close.
        innerLayout.setOnClickListener(v -> onInnerClick(v));
    }
    
    /**
     * 点击Main布局
     */
    @SensorsDataInstrumented
    private void onMainClick(View v)
    {
        // The listener hears about the outside tap before dismissal. The close icon path skips
        // this notification.
        notifyListener(0);
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    /**
     * 点击关闭按钮
     */
    @SensorsDataInstrumented
    private void onCloseClick(View v)
    {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    @SensorsDataInstrumented
    public static void onInnerClick(View view)
    {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
