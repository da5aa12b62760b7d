/*
 * Bottom-sheet popup where the user ticks several item levels in a four-column grid, then confirms
 * or clears them. The constructor binds, styles and wires the views, in that order. The checked
 * state lives in BidResultLevelAdapter, and this class only reads it. Every tick, clear, show or
 * new level list recomputes the confirm label from the adapter's checked count. Confirming asks
 * the adapter to save the selection, unless limitSelection blocks an unchanged pick, and then
 * closes the popup.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.adapter.BidResultLevelAdapter;

import org.json.JSONArray;

import app.util2.DrawableUtils;

/**
 * 物品等级多选
 */
public class BidResultLevelPopWindow extends FullScreenPop {


    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;

    public TextView titleText;
    public ImageView closeImage;
    public RecyclerView recycler;
    public ConstraintLayout bottomLayout;
    public TextView cancelButton;
    public TextView confirmButton;

    public BidResultLevelAdapter adapter;
    public boolean limitSelection = false;

    /**
     * initLayout and bindClickListeners dereference the view fields, which are set only by
     * bindViews from initView. They must already hold views when super(context) returns, or these
     * calls throw a NullPointerException.
     */
    public BidResultLevelPopWindow(Context context) {
        super(context);
        initLayout();
        bindClickListeners();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_bid_result_level, null, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View view) {
        mainLayout = view.findViewById(R.id.id_pop_bid_result_main_layout);
        innerLayout = view.findViewById(R.id.id_pop_level_inner_layout);

        titleText = view.findViewById(R.id.id_level_pop_title_text);
        closeImage = view.findViewById(R.id.id_level_close_image);

        recycler = view.findViewById(R.id.id_level_recycler);
        bottomLayout = view.findViewById(R.id.id_level_pop_bottom_layout);
        cancelButton = view.findViewById(R.id.id_level_cancel_button);
        confirmButton = view.findViewById(R.id.id_level_confirm_button);
    }

    public final void initLayout() {
        setFocusable(true);
        setAnimationStyle(R.style.Animation_bottom_Sheet);

        innerLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.white), 16));
        titleText.setText("等级");
        cancelButton.setText("清除所选");
        confirmButton.setText("确认");
        cancelButton.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(mContext, R.color.white_cccccc), 50, 1.0F));

        adapter = new BidResultLevelAdapter();
        // Four levels per row.
        recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler.setAdapter(adapter);

        // A tick or untick only refreshes the confirm label; the checked set itself stays inside
        // the adapter.
        adapter.setOnLevelCheckedListener((ScreenBrandForSearch.Level level)-> {
            onLevelChanged(level);
        });
    }

    @Override
    public void shouPop(View parentView) {
        super.shouPop(parentView);
        // Runs after the base show, so every opening resyncs the grid's checked marks and the
        // confirm label from the adapter.
        updateOnShow();
    }

    public final void updateOnShow() {
        adapter.syncCheckedState();
        updateConfirmButton();
    }


    @SensorsDataInstrumented
    private void onOutsideClick(View view) {
        // A background tap closes without calling saveSelection, so only the confirm button stores
        // a choice.
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onInnerClick(View v) {
        // Only tracks the click. Because the inner panel consumes its own taps, a tap inside the
        // sheet never reaches the outer layout's dismiss handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        confirmAndDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


  /**
   * Unticks in the adapter without saving, then recomputes the label, e.g. back to plain 确认 when
   * nothing remains checked.
   */
  public final void clearSelection() {
      adapter.clearChecked();
      updateConfirmButton();
  }

  public final void confirmAndDismiss() {
      // The save is skipped only when limitSelection is on and the adapter reports the same
      // selection as before. With limitSelection true and an unchanged pick, the popup closes
      // without saveSelection or setButtonClick. With limitSelection false, it always saves and
      // reports button code 1.
      if (!(limitSelection && adapter.hasSameSelection())) {

          adapter.saveSelection();
          setButtonClick(1);
      }
      // Dismissal happens in both branches.
      popDismiss();
  }

    public final void bindClickListeners() {
        mainLayout.setOnClickListener(this::onOutsideClick);
        innerLayout.setOnClickListener(BidResultLevelPopWindow::onInnerClick);
        closeImage.setOnClickListener(this::onCloseClick);
        cancelButton.setOnClickListener(this::onClearClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }


    /**
     * Replacing the list also resyncs the checks and the label, so it can be called before or
     * while the sheet is shown.
     */
    public void setLevels(List<ScreenBrandForSearch.Level> levelList) {
        adapter.setLevels(levelList);
        updateOnShow();
    }

    public void setTitle(String title) {
        // Guards against calls made before the views are bound.
        if(titleText == null) return;

        titleText.setText(title);
    }

    private void onLevelChanged(ScreenBrandForSearch.Level level) {
        updateConfirmButton();
    }



    public final void updateConfirmButton() {
        // Example: 3 checked levels give 确认(3个), and 0 gives plain 确认.
        int count = adapter.getCheckedCount();
        if (count > 0) {
            confirmButton.setText("确认(" + count + "个)");
        } else {
            confirmButton.setText("确认");
        }
    }

    // 获取选中的数据
    public List<String> getSelectedNames() {
        return adapter.getCheckedNames();
    }

    public JSONArray getSelectedJson() {
        return adapter.getCheckedNamesJson();
    }

    // 获取选中数量
    public int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    /**
     * Clears the adapter's selection, then recomputes the label from getCheckedCount.
     */
    public void confirmSelection() {
        adapter.clearSelection();
        updateConfirmButton();
    }

}
