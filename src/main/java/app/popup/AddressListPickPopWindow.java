/*
 * Shows the user's addresses in a list, lets one be picked, and reports the outcome through
 * listener interfaces. The constructor calls setupViews, which styles the panels and attaches an
 * AddressPickAdapter2, while initView binds the views and click handlers. shouPop shows a loading
 * spinner until setAddressList fills the adapter, hides the spinner and scrolls to either a
 * pending changed address or the current selection. Each list load, preset selection or user pick
 * calls refreshDeliveryTime, which passes the adapter's selected address to updateInformation.
 * Confirming compares the selection with setId: an unchanged pick only closes the popup, while a
 * new one goes to OnAddressSelectListener.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.adapter.AddressPickAdapter2;

import app.binding.AddressPickBinding;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TranslateAnimUtils;

public class AddressListPickPopWindow extends BaseDeliveryListPop
{
    private static final String TAG = "AddressListPickPopWindow";

    public ConstraintLayout  mainLayout;
    public ConstraintLayout  innerLayout;
    public NestedScrollView  scrollView;
    public TextView          editButton;
    public ImageView         closeImage;
    public RecyclerView      recyclerView;
    public Button            confirmButton;
    public ConstraintLayout  progressLayout;
    public ImageView         progressImage;

    public AddressPickAdapter2 adapter;

    public Animation animation;

    /**
     * Id passed to setSelectedId. confirmSelection compares the adapter's selection against it, so
     * confirming the preset address only closes the popup. selectItem leaves it unchanged.
     */
    public long setId = 0;

    public AddressListPickPopWindow setListener(OnAddressSelectListener listener)
    {
        this.listener = listener;
        return this;
    }

    public OnAddressSelectListener listener;

    public interface OnAddressSelectListener
    {
        void onSelected(AddressInfo address);
    }

    public OnPopClickListener clickListener;

    public AddressListPickPopWindow setClickListener(OnPopClickListener clickListener)
    {
        this.clickListener = clickListener;
        return this;
    }

    public OnEditListener editListener;

    public AddressListPickPopWindow setEditListener(OnEditListener editListener)
    {
        this.editListener = editListener;
        return this;
    }

    public interface OnPopClickListener
    {
        void click(int position);
    }

    public interface OnEditListener
    {
        void edit();
    }

    public OnAddressCountListener countListener;

    public interface OnAddressCountListener
    {
        void count(int addressCount);
    }

    /**
     * Told how many addresses each setAddressList call brings.
     */
    public AddressListPickPopWindow setOnAddressCountListener(OnAddressCountListener countListener)
    {
        this.countListener = countListener;
        return this;
    }

    public String extraText = "";

    public String getExtraText()
    {
        return extraText;
    }

    public void setExtraText(String extraText)
    {
        this.extraText = extraText;
    }

    public AddressListPickPopWindow(Context context)
    {
        super(context);

        setupViews();
    }

    /**
     * Shows or hides the loading overlay, and does nothing before progressLayout is bound. shouPop
     * turns it on for an empty list and setAddressList turns it off.
     */
    public void setProgressVisible(boolean visible)
    {
        if (progressLayout == null)
        {
            return;
        }
        LogUtil.debug(TAG, "progress show = " + visible);
        if (visible)
        {
            progressLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置地址列表
     */
    public void setAddressList(List<AddressInfo> list)
    {
        // Hidden before the null check, so the spinner started by shouPop stops even when the list
        // cannot be applied.
        setProgressVisible(false);
        if (adapter == null || recyclerView == null)
        {
            return;
        }
        adapter.setAddresses(list);
        if (countListener != null)
        {
            // A null list is reported as 0 addresses; a list of 3 gives count(3).
            countListener.count(list == null ? 0 : list.size());
        }
        refreshDeliveryTime();

        // The scroll is posted to the view's message queue, so it runs after this call returns
        // with the new items already in the adapter. scrollToTarget rechecks isShowing because the
        // popup may have closed in between.
        recyclerView.post(this::scrollToTarget);
    }

    /**
     * Id of an address to bring into view on the next list load; values of 0 or less mean none.
     * scrollToTarget clears it after a successful scroll, so it applies once.
     */
    public long changeCommitId = 0;

    public void setChangeCommitId(long changeCommitId)
    {
        this.changeCommitId = changeCommitId;
    }

    private void scrollToTarget()
    {
        if (!isShowing())
        {
            return;
        }
        // Uses adapter without a null check, relying on setAddressList having checked it before
        // posting this call.
        int changePosition = adapter.indexOfId(changeCommitId);
        LogUtil.debug(TAG, "changeCommitId = " + changeCommitId + " - changePosition = " + changePosition);
        // The pending id wins over the selection only when it is positive and found in the list.
        // Example: changeCommitId 42 at index 3 scrolls to 3 and resets to 0, so the next load
        // falls back to the selected row. If 42 is absent, the selected row is used and 42 stays
        // pending.
        if (changeCommitId > 0 && changePosition >= 0)
        {
            recyclerView.scrollToPosition(changePosition);
            changeCommitId = 0;
        }
        else
        {
            int selectedPosition = adapter.getSelectedPosition();
            // A negative position means no row is selected, so no scroll happens.
            if (selectedPosition >= 0)
            {
                recyclerView.scrollToPosition(selectedPosition);
            }
        }
    }

    /**
     * Presets the selection and records it in setId as the value confirmSelection treats as
     * unchanged. Use selectItem to move the highlight without changing that baseline.
     */
    public void setSelectedId(long id)
    {
        if (adapter == null)
        {
            return;
        }
        setId = id;
        adapter.setSelectedId(id);
        refreshDeliveryTime();
    }

    /**
     * Changes only the adapter's selection and the delivery information. setId keeps its earlier
     * value, so a later confirm reports the new address if it differs.
     */
    public void selectItem(long id)
    {
        if (adapter == null)
        {
            return;
        }
        adapter.setSelectedId(id);
        refreshDeliveryTime();
    }

    @Override
    public View initView()
    {
        // Inflated without a parent. bindViews receives the binding, then initBindView looks up
        // the same views by id for this class's fields. Listeners are attached last because they
        // dereference those fields.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_address_pick, null, false);
        bindViews(AddressPickBinding.bind(view));

        initBindView(view);
        bindListeners();
        return view;
    }

    @Override
    public void shouPop(View parent)
    {
        super.shouPop(parent);
        if (scrollView != null)
        {
            // Replays the animation built in setupViews each time the popup is shown.
            scrollView.startAnimation(animation);
        }
        // An empty or missing adapter means no list has arrived yet, so the spinner stays visible
        // until setAddressList runs.
        if (adapter == null || adapter.getItemCount() == 0)
        {
            setProgressVisible(true);
        }
    }

    public long getSelectedId()
    {
        if (adapter == null)
        {
            // -1 is returned only when no adapter exists. confirmSelection separately treats 0
            // from the adapter as no selection.
            return -1;
        }
        long selectId = adapter.getSelectedId();
        LogUtil.debug(TAG, "selectId = " + selectId);
        return selectId;
    }

    /**
     * Uses innerLayout, scrollView, recyclerView and progressImage without null checks, so those
     * views must already be bound when the constructor calls this. The selection listener is
     * attached last, after the adapter exists.
     */
    public final void setupViews()
    {
        setFocusable(true);

        // 设置圆角背景
        Drawable drawable = DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white), 16);
        innerLayout.setBackground(drawable);
        scrollView.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white), 16));

        // 设置RecyclerView
        adapter = new AddressPickAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // 弹出动画
        animation = TranslateAnimUtils.createTranslate(0, 0, DimenUtils.dpToPx(100), 0, 50);

        // The spinner starts rotating once here. Afterwards, shouPop and setAddressList only
        // toggle the visibility of its layout.
        progressImage.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.unfinish_rotate));

        adapter.setOnSelectedListener(this::onItemChanged);
    }

    private void onItemChanged(long selectId)
    {
        refreshDeliveryTime();
    }

    /**
     * Passes the adapter's selected address to updateInformation with false. It runs after list
     * loads, preset selections and user picks, so the displayed information follows the
     * highlighted row.
     */
    public final void refreshDeliveryTime()
    {
        LogUtil.debug(TAG, "updateCurrentDeliveryTime");
        updateInformation(adapter.getSelectedAddress(), false);
    }

    public final void initBindView(View view)
    {
        mainLayout = view.findViewById(R.id.id_address_pick_main_layout);
        innerLayout = view.findViewById(R.id.id_address_pick_inner_layout);
        scrollView = view.findViewById(R.id.id_order_address_list_pick_scroll_view);
        editButton = view.findViewById(R.id.id_edit_address_button);
        closeImage = view.findViewById(R.id.id_address_pop_close_image);
        recyclerView = view.findViewById(R.id.id_address_list_pop_recycler);
        confirmButton = view.findViewById(R.id.id_address_pick_confirm_button);
        progressLayout = view.findViewById(R.id.id_address_list_progress_layout);
        progressImage = view.findViewById(R.id.id_address_for_image_progress);
    }

    public final void bindListeners()
    {
        mainLayout.setOnClickListener(this::onMainClick);
        // innerLayout gets a handler that only tracks the tap, so taps on the panel are consumed
        // there instead of reaching onMainClick, which would close the popup.
        innerLayout.setOnClickListener(v -> onInnerClick(v));
        closeImage.setOnClickListener(this::onCloseClick);
        editButton.setOnClickListener(this::onEditClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onMainClick(View v)
    {
        // A tap on the outer area closes the popup and reports action 0, the same result as the
        // close icon.
        popDismiss();
        // 通知点击的是外部布局
        notifyClick(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v)
    {
        popDismiss();
        notifyClick(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 0 is the only action passed in this class: for an outside tap, for the close icon, and for
     * confirming an unchanged address.
     */
    public final void notifyClick(int action)
    {
        if (clickListener == null)
        {
            return;
        }

        clickListener.click(action);
    }

    @SensorsDataInstrumented
    private void onEditClick(View v)
    {
        // Only notifies the edit listener; the popup stays open and the listener handles any
        // editing.
        notifyEdit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void notifyEdit()
    {
        if (editListener == null)
        {
            return;
        }

        editListener.edit();
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v)
    {
        confirmSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void confirmSelection()
    {
        // 0 from the adapter counts as no selection, so the button does nothing and the popup
        // stays open.
        if (adapter == null || adapter.getSelectedId() == 0)
        {
            return;
        }
        long selectId = adapter.getSelectedId();
        LogUtil.debug(TAG, "selectId = " + selectId + " - setId = " + setId);
        // Example: with setId 5, selection 5 closes the popup and reports click(0), while
        // selection 7 sends address 7 to onSelected and then closes.
        if (selectId == setId)
        {
            popDismiss();
            notifyClick(0);
            return;
        }
        AddressInfo selectItem = adapter.getSelectedAddress();
        // If the adapter has an id but no matching address object, nothing is reported and the
        // popup stays open.
        if (selectItem == null)
        {
            return;
        }

        // The listener is called before dismissal, while the popup is still showing.
        notifyAddressSelected(selectItem);
        popDismiss();
    }

    public final void notifyAddressSelected(AddressInfo addressInfo)
    {
        if (listener == null)
        {
            return;
        }
        listener.onSelected(addressInfo);
    }

    @SensorsDataInstrumented
    public static void onInnerClick(View view)
    {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
