/*
 * Shows depository addresses as cards in a RecyclerView, tracks one selected card and reports
 * selection changes through the onSelectedChange callback. updateList replaces the data and
 * restores the selection by matching the stored selectedDepository on county and address. Tapping
 * a card calls selectDepository, which moves selectedPosition, fires the callback, refreshes and
 * shows a toast. deliveryMode decides whether cards can be selected and how each row is padded,
 * bordered and labelled, so changing it rebinds every row. Each bind also rewires the
 * ConstraintLayout constraints of the support-type label, because holders are reused across rows.
 */
package app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.Depository;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import app.util2.DrawableUtils;
import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import app.binding.SignItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyAddressAdapter extends RecyclerView.Adapter<CompanyAddressAdapter.Holders.CompanyAddressViewHolder> {
    /**
     * Backing list owned by the adapter; updateList clears and refills this same instance in
     * place, and getDataList hands it out.
     */
    public final ArrayList<Depository> dataList = new ArrayList<>();
    /**
     * Selection remembered across reloads; only findSelectedIndex reads it, and it matches by
     * county and address rather than by identity.
     */
    public Depository selectedDepository;
    /**
     * -1 means nothing is selected yet, so getSelectedDepository returns null until updateList or
     * a tap sets a real index.
     */
    public int selectedPosition = -1;
    /**
     * When false, rows are read-only: taps only reach tracking, the check mark is hidden and the
     * card background is cleared.
     */
    public boolean deliveryMode = true;

    /**
     * Receives 1 after a tap or after a reload of a list that was already non-empty, and 2 when
     * updateList fills a list that was empty.
     */
    public Function1<? super Integer, Unit> onSelectedChange;

    @Override
    public void onBindViewHolder(@NonNull CompanyAddressAdapter.Holders.CompanyAddressViewHolder holder, final int position) {
        final Depository dataBean = dataList.get(position);
        SignItemBinding binding = holder.getBinding();


        // Stays null in non-delivery mode, so setBackground removes any border a recycled holder
        // carried over from delivery mode.
        GradientDrawable background = null;
        if (!deliveryMode) {
            binding.layout.setPadding(0, (int) DimenUtils.dpToPx(15f), (int) DimenUtils.dpToPx(0.1f), 0);
            binding.checkedImage.setVisibility(View.INVISIBLE);
        } else {
            binding.layout.setPadding((int) DimenUtils.dpToPx(15f), (int) DimenUtils.dpToPx(15f), (int) DimenUtils.dpToPx(0.1f), 0);
            // 标识勾选
            if (position == selectedPosition) {
                binding.checkedImage.setVisibility(View.VISIBLE);
                background = DrawableUtils.roundedStroke(ContextCompat.getColor(binding.layout.getContext(), R.color.orange_FF4C00), ContextCompat.getColor(binding.layout.getContext(), R.color.transparent), 1, 8);
            } else {
                binding.checkedImage.setVisibility(View.INVISIBLE);
                background = DrawableUtils.roundedStroke(ContextCompat.getColor(binding.layout.getContext(), R.color.gray_BBBBBB), ContextCompat.getColor(binding.layout.getContext(), R.color.transparent), 1, 8);
            }
        }

        binding.layout.setBackground(background);
        // position is captured at bind time; setDeliveryMode, updateList and selectDepository all
        // call notifyDataSetChanged, which rebinds rows and refreshes the captured value.
        binding.layout.setOnClickListener(view -> onItemClick(this, position, dataBean, view));

        binding.name.setText(dataBean.getDepositoryName());
        String info = dataBean.getAddress() + "\n" + dataBean.getName() + " " + dataBean.getPhone();

        binding.content.setText(info);
        View signOne = binding.signOne;

        int dateOne = View.VISIBLE;

        // 推荐
        // = true 才有 推荐 组件
        if (Intrinsics.areEqual(dataBean.getRecommendFlag(), true)) {
            dateOne = View.VISIBLE;
            binding.signTwo.setVisibility(View.VISIBLE);
            // The second tag's wording depends on the mode, so it must be set on every bind rather
            // than once in the holder.
            binding.signTwo.setText(deliveryMode ? "1~2天送达" : "距离最近");
        } else {
            binding.signTwo.setVisibility(View.GONE);
            dateOne = View.GONE;
        }
        signOne.setVisibility(dateOne);

        String labelText;

        String supportType = dataBean.getSupportType();

        // A blank or null support type hides signThree and leaves it with empty text, which the
        // length checks below treat as 0 characters.
        if (TextUtil.isBlankOrNullString(supportType)) {
            labelText = "";
            binding.signThree.setVisibility(View.GONE);
        } else {
            binding.signThree.setVisibility(View.VISIBLE);
            labelText = supportType;
        }


        binding.signThree.setText(labelText);

        // 标签文字过长时把 signThree 放到名称下方，否则排在 signTwo 后面
        outer:
        {
            // With a tag already on the name row, a label longer than 7 characters moves signThree
            // under the name; otherwise the 20/21-character thresholds below decide. Every path
            // sets the constraints of both signThree and content, because a reused holder must not
            // keep the previous row's layout. Example: a recommended row with a 10-character label
            // goes under the name and leaves the block.
            if (binding.signOne.getVisibility() == View.VISIBLE || binding.signTwo.getVisibility() == View.VISIBLE) {

                if (binding.signThree.getText().toString().length() > 7) {
                    ViewGroup.LayoutParams layoutParams = binding.signThree.getLayoutParams();
                    if (layoutParams != null) {
                        ConstraintLayout.LayoutParams last = (ConstraintLayout.LayoutParams) layoutParams;
                        last.topToBottom = binding.name.getId();
                        last.topToTop = ConstraintLayout.LayoutParams.UNSET;
                        last.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

                        last.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                        last.leftToLeft = binding.name.getId();
                        last.leftMargin = 0;
                        last.topMargin = DimensionUtils.dpToPx(4);

                    }
                    ViewGroup.LayoutParams layoutParams1 = binding.content.getLayoutParams();
                    if (layoutParams1 != null) {
                        ConstraintLayout.LayoutParams contentLay = (ConstraintLayout.LayoutParams) layoutParams1;
                        contentLay.topToBottom = binding.signThree.getId();
                    }
                    // Leaves the block so the under-name layout just applied is not overwritten by
                    // the threshold check below.
                    break outer;
                }
            }

            String name = dataBean.getDepositoryName();
            int length = name != null ? name.length() : 0;
            // Example: a 4-character name with a 21-character label gives true because 21 > 20. A
            // 3-character name with the same label gives false, since without a long name only
            // more than 21 characters moves the label.
            boolean boo = (length > 3 && binding.signThree.getText().toString().length() > 20) || binding.signThree.getText().toString().length() > 21;

            if (boo) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.signThree.getLayoutParams();
                if (params != null) {
                    params.topToBottom = binding.name.getId();
                    params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                    params.leftToLeft = binding.name.getId();
                    params.leftMargin = 0;
                    params.topMargin = DimensionUtils.dpToPx(4);
                }

                ViewGroup.LayoutParams layoutParams1 = binding.content.getLayoutParams();
                if (layoutParams1 != null) {
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams1;
                    layoutParams2.topToBottom = binding.signThree.getId();
                }

            } else {
                // Inline layout: signThree sits to the right of signTwo, aligned to its top and
                // bottom, and content returns to directly under the name.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.signThree.getLayoutParams();

                if (params != null) {
                    params.topToTop = binding.signTwo.getId();
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.bottomToBottom = binding.signTwo.getId();
                    params.leftToRight = binding.signTwo.getId();
                    params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                    params.leftMargin = DimensionUtils.dpToPx(4);
                    params.topMargin = 0;
                }

                ViewGroup.LayoutParams layoutParams = binding.content.getLayoutParams();
                if (layoutParams != null) {
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams;
                    layoutParams2.topToBottom = binding.name.getId();
                }
            }
        }

        // Reattached on each bind so the copied text always comes from the item at this row.
        binding.copyButton.setOnClickListener(view -> onCopyClick(dataBean, binding, view));
    }

    /**
     * Returns the index of the first item whose customer county and address equal those of
     * selectedDepository, with nulls on both sides counting as equal. With no stored selection or
     * no match it falls back to 0, so a reload then selects the first row of a non-empty list.
     */
    public final int findSelectedIndex() {
        if (selectedDepository != null) {
            Iterator<Depository> iterator = dataList.iterator();
            int counter = 0;
            while (iterator.hasNext()) {
                Depository checkBean = iterator.next();
                boolean isSame = Intrinsics.areEqual(selectedDepository.getCustomerCounty(), checkBean.getCustomerCounty()) && Intrinsics.areEqual(selectedDepository.getCustomerAddress(), checkBean.getCustomerAddress());
                LogUtil.debug("CompanyAddressAdapter", selectedDepository.getCustomerCounty() + "-" + checkBean.getCustomerCounty() + "-" + selectedDepository.getCustomerAddress() + "-" + checkBean.getCustomerAddress() + "-" + isSame + "-" + counter);
                if (isSame) {
                    return counter;
                }
                counter++;
            }
        }
        return 0;
    }


    public final Depository getSelectedDepository() {
        // Reads by position, not from the selectedDepository field, so it follows the current list
        // and returns null for -1 or for an index past the end.
        return selectedPosition < dataList.size() && selectedPosition >= 0 ? dataList.get(selectedPosition) : null;
    }

    public final void updateList(@Nullable ArrayList<Depository> list) {
        // Records whether the list was empty before the swap: 1 if empty, 0 otherwise; it is
        // turned into the callback value below.
        int code = getItemCount() != 0 ? 0 : 1;
        dataList.clear();
        if (list != null) dataList.addAll(list);

        // Must run after the refill, because the index is looked up in the new data.
        selectedPosition = findSelectedIndex();

        notifyDataSetChanged();

        // selectedPosition is at least 0 here, so this fails only for an empty new list, and then
        // no callback fires. Example: loading 3 items into an empty adapter fires 2; reloading
        // them afterwards fires 1.
        if (getItemCount() > selectedPosition && onSelectedChange != null) {
            Function1 kit = this.onSelectedChange;
            if (code != 0) {
                code = 2;
            } else
                code = 1;

            kit.invoke(code);
        }

    }

    public final void setOnSelectedChange(@Nullable Function1<? super Integer, Unit> kit) {
        this.onSelectedChange = kit;
    }

    public final void setSelectedDepository(@Nullable Depository depository) {
        this.selectedDepository = depository;
    }

    public final void setDeliveryMode(boolean mode) {
        deliveryMode = mode;
        // Rebinds every row because padding, check mark, border, click handling and signTwo's text
        // all depend on the mode.
        notifyDataSetChanged();
    }

    /**
     * Tapping the row that is already selected returns at once, with no callback, refresh or
     * toast. A process of 1 shows a toast naming the new depository; any other value shows the
     * shorter reminder.
     */
    public final void selectDepository(int position, @NonNull Depository data, int process) {
        if (selectedPosition == position) return;
        selectedPosition = position;
        selectedDepository = data;
        if (onSelectedChange != null) {
            // Fired before the refresh, with 1, the same value updateList uses for a reload of a
            // non-empty list.
            onSelectedChange.invoke(1);
        }
        notifyDataSetChanged();
        if (process == 1) {
            Depository curDepository = selectedDepository;
            ToastUtils.showToast("平台收货地址已更换成【" + (curDepository != null ? curDepository.getDepositoryName() : null)
                    + "】\n请再次确认预约上门时间");
        } else {
            ToastUtils.showToast("请再次确认【预约上门时间】");
        }
    }

    /**
     * Live list, not a copy; changes made through it are not followed by notifyDataSetChanged.
     */
    public final ArrayList<Depository> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public CompanyAddressAdapter.Holders.CompanyAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_address, parent, false);
        return new Holders.CompanyAddressViewHolder(view);
    }

    @SensorsDataInstrumented
    public static final void onItemClick(@NonNull CompanyAddressAdapter adapter, int position, @NonNull Depository dataBean, View view) {
        if (!adapter.deliveryMode) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // process 0 picks the short reminder toast without the depository name.
        adapter.selectDepository(position, dataBean, 0);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCopyClick(@NonNull Depository dataBean, @NonNull SignItemBinding binding, View view) {
        // Copies the customer county and address on the first line and the contact name and phone
        // on the second, whereas the displayed content uses getAddress.
        TextUtil.copyToClipboard(dataBean.getCustomerCounty() + " " + dataBean.getCustomerAddress() + "\n" + dataBean.getName() + " " + dataBean.getPhone(), binding.copyButton.getContext());

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 创建一个内部包装类，用于管理 Holders 内部相关类。
     */
    public static final class Holders {
        // 防止被外部初始化
        private Holders() {
        }

        /**
         * 公司地址视图持有者类，用于管理单个地址条目的视图。
         *
         * @param itemView 传入的视图对象。
         */
        public static final class CompanyAddressViewHolder extends RecyclerView.ViewHolder {
            /**
             * Bound once per holder; the label texts and tag backgrounds set in the constructor
             * are not repeated in onBindViewHolder, which changes only visibility, text and
             * constraints.
             */
            public final SignItemBinding binding;

            public CompanyAddressViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = SignItemBinding.bind(itemView);
                binding.copyButton.setText("复制");
                binding.signOne.setText("推荐");
                binding.signOne.setBackground(
                        DrawableUtils.roundedSolid(ContextCompat.getColor(binding.signOne.getContext(), R.color.orange_FF4C00), 2)
                );
                binding.signTwo.setBackground(
                        DrawableUtils.roundedStroke(
                                ContextCompat.getColor(binding.signThree.getContext(), R.color.orange_FF4C00),
                                ContextCompat.getColor(binding.layout.getContext(), R.color.back_orange_FFF5F1),
                                1, 2
                        )
                );
                binding.signThree.setBackground(
                        DrawableUtils.roundedStroke(
                                ContextCompat.getColor(binding.signThree.getContext(), R.color.text_color_gray_999999),
                                ContextCompat.getColor(binding.layout.getContext(), R.color.transparent),
                                1, 2
                        )
                );
            }

            public final SignItemBinding getBinding() {
                return binding;
            }

        }


    }


}
