/*
 * Lists merchandise IDs from an AuctionDiscussResultBean in a vertical RecyclerView, lets the user
 * copy them to the clipboard, and on confirm passes the bean's id list to the listener. onCreate
 * runs initViews, bindClicks, initRecycler and then setData. setData must come after initRecycler
 * because it calls notifyDataSetChanged on the adapter field, which is null until initRecycler
 * runs. The adapter is constructed with the merchandiseIds list, and setData clears and refills
 * that same list rather than assigning a new one.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AuctionDiscussResultBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemCodeAdapter;

import app.util2.ToastUtils;

public class DiscussResultDialog extends Dialog {
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;
    public RecyclerView recyclerView;
    public TextView copyView;
    public DiscussConfirmListener listener;
    public ItemCodeAdapter adapter;
    public List<String> merchandiseIds = new ArrayList<>();
    /**
     * Filled from bean.data.ids and handed to the listener as is on confirm. It stays empty if the
     * bean never carries ids.
     */
    public List<Integer> selectedIds = new ArrayList<>();
    public AuctionDiscussResultBean bean;

    public DiscussResultDialog(Context context, AuctionDiscussResultBean bean) {
        super(context, R.style.dialogTransparent);
        this.bean = bean;
    }

    public final void bindClicks() {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        confirmView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm(selectedIds);
            }
            dismiss();
        });
        cancelView.setOnClickListener(view -> dismiss());
        copyView.setOnClickListener(view -> copyMerchandiseIds());
    }

    /**
     * Copies the text the adapter builds from its codes, then shows a centered toast with the
     * copy-success string.
     */
    public final void copyMerchandiseIds() {
        String joinedText = adapter.getCodesText();
        // The text is copied as shown, including the line breaks from joinLines, so several IDs
        // copy one per line. For example, "A-12\nB-34" stays "A-12\nB-34".
        String plainText = joinedText;
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Logistics Number", plainText);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showCenterToast(getContext().getString(R.string.copy_success));
    }

    /**
     * Keeps only ASCII digits, so "A-12" becomes "12". Input with no digits gives an empty string,
     * and null input throws.
     */
    public final String extractDigits(String input) {
        return input.replaceAll("[^0-9]", "");
    }

    public final void initRecycler() {
        adapter = new ItemCodeAdapter(merchandiseIds);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.confirm_button);
        cancelView = findViewById(R.id.cancel_button);
        recyclerView = findViewById(R.id.recyclerview);
        copyView = findViewById(R.id.copy_tv);
    }

    public void setData(AuctionDiscussResultBean bean) {
        // The whole update is skipped when the bean, its data or its ID list is null, or the list
        // is empty, which leaves the previous rows and texts as they were. A null ids list keeps
        // the old selection but still refreshes the rows.
        if (bean != null && bean.data != null && bean.data.merchandiseIdList != null && !bean.data.merchandiseIdList.isEmpty()) {
            if (bean.data.ids != null) {
                selectedIds.clear();
                selectedIds.addAll(bean.data.ids);
            }
            merchandiseIds.clear();
            merchandiseIds.addAll(bean.data.merchandiseIdList);
            adapter.notifyDataSetChanged();
            updateTexts(bean);
        }
    }

    public final void updateTexts(AuctionDiscussResultBean bean) {
        // With more than one ID the copy button gets a two-line label. The body text embeds the
        // count, so 3 IDs give a sentence containing "3".
        if (bean.data.merchandiseIdList.size() > 1) {
            copyView.setText("全部\n复制");
        } else {
            copyView.setText("复制");
        }
        contentView.setText(String.format("以上 %d 个物品已成交，请点击“拒绝议价”", bean.data.merchandiseIdList.size()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auction_discuss_refuse_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        initViews();
        bindClicks();
        initRecycler();
        setData(bean);
    }

    public void setListener(DiscussConfirmListener listener) {
        this.listener = listener;
    }

    public interface DiscussConfirmListener {
        void onConfirm(List<Integer> ids);
    }
}
