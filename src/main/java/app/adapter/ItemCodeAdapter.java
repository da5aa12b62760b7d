/*
 * Lists string codes, each row showing a fixed gray label followed by the code in black.
 * setCodeText() builds both parts as one spanned string, and getCodesText() joins every code into
 * a single text.
 */
package app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dh.auction.R;

import app.base.BaseAdapter;
import app.base.BaseTabViewHolder;

import java.util.List;

public class ItemCodeAdapter extends BaseAdapter<String, BaseTabViewHolder> {
    // All codes, one per line.
    public String getCodesText() {
        // Each code is followed by a newline, so ["A1", "B2"] gives "A1\nB2\n", and an empty list
        // gives an empty string.
        String codeText = "";
        for (int i = 0; i < getData().size(); i++) {
            codeText += getData().get(i) + "\n";
        }
        return codeText;
    }

    public final void setCodeText(final BaseTabViewHolder baseTabViewHolder, final String code) {
        final TextView tvCode = (TextView) baseTabViewHolder.getView(R.id.code);
        final String title = "物品编码   ";
        final String content = title + code;
        final SpannableString spanStr = new SpannableString(content);
        final int titleColor = context.getResources().getColor(R.color.text_color_gray_666666);
        final int codeColor = context.getResources().getColor(R.color.black_131415);
        final int colorTitle = 0;
        // The label is four characters plus three spaces, so its span covers [0, 7), and the code
        // span starts at 7 and runs code.length() characters. code must not be null because its
        // length is read.
        final int colorCode = title.length();
        spanStr.setSpan(new ForegroundColorSpan(titleColor), colorTitle, colorCode, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(codeColor), colorCode, colorCode + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCode.setText(spanStr);
    }

    public ItemCodeAdapter(List< String > list) {
        super(R.layout.item_auction_discuss_dialog_list_layout, list);
    }

    @Override
    public void convert(final BaseTabViewHolder baseTabViewHolder, final String s) {
        setCodeText(baseTabViewHolder, s);
    }
}
