/*
 * Shows a search screen list made of an optional block of history words, then, when hot words
 * exist, a title row followed by one ranked row per hot word. getItemCount, getItemViewType and
 * onBindViewHolder all work out the layout from whether historyWords is empty and from the size of
 * hotWords, so both lists must be non-null, and each setter calls notifyDataSetChanged after
 * replacing one. The adapter itself is the click listener for history chips, the delete button and
 * hot-word rows. onClick tells them apart by view id, forwards to the SearchActionListener and
 * records each click with the analytics helper.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.SearchConfigWord;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.binding.ItemSearchHistoryWordsBinding;
import app.binding.SearchHotTitleBinding;
import app.binding.SearchHotWordItemBinding;
import app.util2.DimenUtils;

/**
 * 搜索历史适配器
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Used to inflate all three row bindings in onCreateViewHolder.
     */
    public LayoutInflater inflater;

    /**
     * All history words are laid out as chips inside one row, so any non-empty list takes exactly
     * one adapter position.
     */
    public List<String> historyWords;
    /**
     * A non-empty list takes size + 1 positions: one title row plus one row per word.
     */
    public List<SearchConfigWord> hotWords;
    /**
     * While null, clicks are still tracked but nothing is forwarded.
     */
    public SearchActionListener listener;

    public SearchHistoryAdapter(List<String> historyWords, List<SearchConfigWord> hotWords, LayoutInflater inflater) {
        this.historyWords = historyWords;
        this.hotWords = hotWords;
        this.inflater = inflater;
    }

    /**
     * Stores the caller's list reference rather than a copy, then refreshes every row, because the
     * row count and the offset of the hot rows can both change.
     */
    public void setHistoryWords(List<String> historyWords) {
        this.historyWords = historyWords;
        notifyDataSetChanged();
    }

    public void refreshHistoryWords(List<String> words) {
        this.historyWords = words;
        notifyDataSetChanged();
    }

    public void setHotWords(List<SearchConfigWord> hotWords) {
        this.hotWords = hotWords;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 history words and 5 hot words give 1 + (5 + 1) = 7 positions; an empty
        // history with 5 hot words gives 6; both lists empty give 0.
        return (historyWords.isEmpty() ? 0 : 1) + (hotWords.isEmpty() ? 0 : hotWords.size() + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType: 1 is the history block, FooterView_HOLDER_TYPE
        // (2) is the hot title, and anything else becomes a hot-word row.
        switch (viewType) {
            case 1:
                return new HistoryViewHolder(ItemSearchHistoryWordsBinding.inflate(inflater, parent, false), this);
            case FooterView_HOLDER_TYPE:
                return new FooterViewHolder(SearchHotTitleBinding.inflate(inflater, parent, false).getRoot());
            default:
                return new HotWordViewHolder(SearchHotWordItemBinding.inflate(inflater, parent, false), this);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {
            ((HistoryViewHolder) holder).bindWords(historyWords);
        } else if (holder instanceof HotWordViewHolder) {
            HotWordViewHolder hotWordViewHolder = (HotWordViewHolder) holder;
            // Subtracts the title row and, if present, the history row. Example: with history
            // shown, position 2 gives hotPosition 0; without history, position 1 gives 0.
            int hotPosition = position - 1 - (historyWords.isEmpty() ? 0 : 1);
            SearchConfigWord word = hotWords.get(hotPosition);
            hotWordViewHolder.binding.tvWord.setText(word.getName());
            // The first three ranks use image badges with empty text. The text is cleared because
            // a recycled holder may still show a number from a lower rank.
            switch (hotPosition) {
                case 0:
                    hotWordViewHolder.binding.tvTag.setBackgroundResource(R.mipmap.icon_rank_1);
                    hotWordViewHolder.binding.tvTag.setText("");
                    break;
                case 1:
                    hotWordViewHolder.binding.tvTag.setBackgroundResource(R.mipmap.icon_rank_2);
                    hotWordViewHolder.binding.tvTag.setText("");
                    break;
                case 2:
                    hotWordViewHolder.binding.tvTag.setBackgroundResource(R.mipmap.icon_rank_3);
                    hotWordViewHolder.binding.tvTag.setText("");
                    break;
                default:
                    hotWordViewHolder.binding.tvTag.setBackgroundResource(R.mipmap.icon_rank_normal);
                    // Ranks from the fourth on show their 1-based number, so hotPosition 3 shows
                    // "4".
                    hotWordViewHolder.binding.tvTag.setText(String.valueOf((hotPosition + 1)));
                    break;
            }
        }
    }

    public void setListener(SearchActionListener listener) {
        this.listener = listener;
    }

    public static class HotWordViewHolder extends RecyclerView.ViewHolder {

        public SearchHotWordItemBinding binding;

        public HotWordViewHolder(SearchHotWordItemBinding binding, View.OnClickListener clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is clickable. onClick recognises it by the id hot_search_item and
            // reads the word from its tv_word text rather than from a position.
            binding.getRoot().setOnClickListener(clickListener);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Without a listener the click is only recorded, then the method returns early.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.btn_delete) {
            listener.onClearHistory();
        } else if (view.getId() == R.id.history_word && view.getTag() instanceof String) {
            listener.onHistoryWordClick((String) view.getTag());
        } else if (view.getId() == R.id.hot_search_item) {
            TextView wordView = view.findViewById(R.id.tv_word);
            listener.onRecommendWordClick(wordView.getText().toString());
        }
        // Reached whether or not a branch matched, so each click is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public ItemSearchHistoryWordsBinding binding;
        public View.OnClickListener clickListener;

        public HistoryViewHolder(ItemSearchHistoryWordsBinding binding, View.OnClickListener clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
            // Only the delete button is wired here; chips get the same listener when bindWords
            // creates them.
            binding.btnDelete.setOnClickListener(clickListener);
        }

        /**
         * The id history_word and the tag holding the word are what onClick uses to route a chip
         * tap. The 10dp horizontal and 6dp vertical padding are converted to pixels.
         */
        public final View createHistoryChip(String word) {
            TextView wordView = new TextView(itemView.getContext());
            wordView.setMaxLines(1);
            wordView.setEllipsize(TextUtils.TruncateAt.END);
            wordView.setText(word);
            wordView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_131415));
            wordView.setTextSize(12);
            wordView.setId(R.id.history_word);
            wordView.setIncludeFontPadding(false);
            final int xPadding = (int) DimenUtils.dpToPx(10);
            final int yPadding = (int) DimenUtils.dpToPx(6);
            wordView.setPadding(xPadding, yPadding, xPadding, yPadding);
            wordView.setBackgroundResource(R.drawable.shape_16_solid_gray_f5f6f8);
            wordView.setTag(word);
            wordView.setOnClickListener(clickListener);
            return wordView;
        }

        public void bindWords(List<String> historyWords) {
            // Clearing first stops a recycled holder from adding a second set of chips on rebind.
            binding.historyWordLayout.removeAllViews();
            for (String word : historyWords) {
                View chip = createHistoryChip(word);
                binding.historyWordLayout.addView(chip);
            }
        }
    }

    /**
     * Holds the hot-words title row, which needs no binding after inflation.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with no history, position 0 is the title and every later position is a hot
        // word. With history, position 0 is the history block, 1 is the title and 2 onward are hot
        // words.
        if (historyWords.isEmpty()) {
            return position == 0 ? 2 : HOT_WORD_HOLDER_TYPE;
        } else {
            switch (position) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                default:
                    return HOT_WORD_HOLDER_TYPE;
            }
        }
    }

    /**
     * These type values must stay different from each other and from 1, the history type, because
     * onCreateViewHolder switches on them.
     */
    private static final int HOT_WORD_HOLDER_TYPE = 3;
    private static final int FooterView_HOLDER_TYPE = 2;

    /**
     * Implemented by the screen that receives the user's search actions from this list.
     */
    public interface SearchActionListener {
        void onClearHistory();

        void onHistoryWordClick(String word);

        void onRecommendWordClick(String word);
    }


}
