/*
 * Shows the IMEI numbers entered so far in a titled list. The constructor sets focus and clipping,
 * then setupViews creates the ImeiListAdapter and bindListeners makes the outer area and close
 * icon dismiss the popup. The public methods forward to the adapter and return empty values when
 * it is absent. Tapping the row at position 0 also closes the popup.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.ImeiListAdapter;

import app.util2.DrawableUtils;

public class ImeiListPopWindow extends BaseFullScreenPopWindow
{
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public RecyclerView     recyclerView;
    public ImageView        closeImage;
    public TextView         titleText;
    
    public ImeiListAdapter adapter;
    
    public ImeiListPopWindow(Context context)
    {
        // setupViews and bindListeners dereference the view fields directly, so the views must be
        // bound by the time the super constructor returns.
        super(context);
        setFocusable(true);
        setClippingStatus();
        
        setupViews();
        bindListeners();
    }
    
    public void clearList()
    {
        if (adapter == null)
        {
            return;
        }
        adapter.clearImeis();
    }
    
    public void addImei(String imei)
    {
        if (adapter == null)
        {
            return;
        }
        adapter.addImei(imei);
    }
    
    /**
     * Serialises all entered IMEIs through the adapter. An empty string comes back only when no
     * adapter exists.
     */
    public String getImei()
    {
        if (adapter == null)
        {
            return "";
        }
        return adapter.toJsonString();
    }
    
    public int getImeiCount()
    {
        if (adapter == null)
        {
            return 0;
        }
        return adapter.getImeiCount();
    }
    
    @Override
    public View initView()
    {
        View root = LayoutInflater.from(mContext).inflate(R.layout.pop_window_imei_list, null, false);
        bindViews(root);
        return root;
    }
    
    public final void setupViews()
    {
        titleText.setText("已录入");
        innerLayout.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white), 16));
        
        adapter = new ImeiListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Item taps are routed to onItemClick, which receives both the row position and its IMEI.
        adapter.setListener(this::onItemClick);
    }
    
    public final void bindViews(View view)
    {
        mainLayout = view.findViewById(R.id.id_imei_list_main_layout);
        innerLayout = view.findViewById(R.id.id_imei_list_inner_layout);
        recyclerView = view.findViewById(R.id.id_imei_list_recycler);
        closeImage = view.findViewById(R.id.id_imei_list_close_image);
        titleText = view.findViewById(R.id.id_imei_list_title_text);
    }
    
    public final void bindListeners()
    {
        mainLayout.setOnClickListener(this::onMainClick);
        // The panel's own handler only tracks taps, so they do not trigger onMainClick's
        // dismissal.
        innerLayout.setOnClickListener(v -> onInnerClick(v));
        closeImage.setOnClickListener(this::onCloseClick);
    }
    
    @SensorsDataInstrumented
    private void onCloseClick(View v)
    {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    private void onItemClick(int position, String imei)
    {
        // Only the row at position 0 closes the popup. Other positions and the imei argument are
        // ignored here.
        if (position == 0)
        {
            popDismiss();
        }
    }
    
    @SensorsDataInstrumented
    private void onMainClick(View v)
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
