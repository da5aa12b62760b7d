/*
 * Shows a two-level list in which each ReasonQuestionClassify becomes a row with a bold title
 * above a nested list of its questions. Rows are built in code with fixed view ids, and
 * ReasonViewHolder looks up those same ids. Each bind creates a fresh ReasonQuestionAdapter for
 * the row. hideTitle both hides the titles and puts each nested adapter into expanded mode. A
 * selection in any nested list is passed as an Integer to itemClickCallback, without the row's own
 * position. setHideTitle does not redraw, so it takes effect at the next bind, for example after
 * setClassifies.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ReasonQuestionClassify;
import com.dh.auction.ui.order.DimensionUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReasonItemAdapter extends RecyclerView.Adapter<ReasonItemAdapter.Companion.ReasonViewHolder> {

    /**
     * The Companion only hosts the nested ViewHolder class and holds no state.
     */
    public static final Companion Companion = new Companion(null);
    public boolean hideTitle;
    /**
     * Owned list that setClassifies clears and refills.
     */
    public final ArrayList<ReasonQuestionClassify> classifies = new ArrayList();
    /**
     * Receives the integer that the nested adapter passes to its onSelected function.
     */
    @Nullable
    public Function1<? super Integer, Unit> itemClickCallback;

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class ReasonViewHolder extends RecyclerView.ViewHolder {

            @NonNull
            public final ConstraintLayout mainLayout;
            @NonNull
            public final TextView titleView;
            @NonNull
            public final RecyclerView questionList;

            public ReasonViewHolder(@NonNull View view) {
                super(view);
                // The ids 668, 886 and 667 match those that onCreateViewHolder assigns, so this
                // holder only works with views built by that method.
                View findViewById = view.findViewById(668);
                this.mainLayout = (ConstraintLayout) findViewById;
                View findViewById2 = view.findViewById(886);
                this.titleView = (TextView) findViewById2;
                View findViewById3 = view.findViewById(667);
                this.questionList = (RecyclerView) findViewById3;
            }

            @NonNull
            public final RecyclerView getQuestionList() {
                return this.questionList;
            }

            @NonNull
            public final TextView getTitleView() {
                return this.titleView;
            }
        }
    }

    @Override
    public int getItemCount() {
        return classifies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Companion.ReasonViewHolder reasonViewHolder, int position) {
        ReasonQuestionClassify classify = this.classifies.get(position);
        ReasonQuestionClassify reasonQuestionClassify = classify;
        reasonViewHolder.getTitleView().setText(reasonQuestionClassify.getClassifyName());
        // hideTitle is read on every bind, so a change shows only when rows are rebound.
        if (this.hideTitle) {
            reasonViewHolder.getTitleView().setVisibility(View.GONE);
        } else {
            reasonViewHolder.getTitleView().setVisibility(View.VISIBLE);
        }
        RecyclerView questionList = reasonViewHolder.getQuestionList();
        // A new nested adapter is created on every bind, so nothing carries over from the classify
        // that a recycled holder showed before. Whatever the nested adapter holds is also dropped
        // whenever the row is rebound.
        ReasonQuestionAdapter reasonQuestionAdapter = new ReasonQuestionAdapter();
        // The nested list is expanded exactly when the titles are hidden.
        reasonQuestionAdapter.setExpanded(this.hideTitle);
        reasonQuestionAdapter.replaceData(reasonQuestionClassify.getQuestionList());
        // This bridge unboxes the Integer from the nested adapter and re-boxes it for
        // itemClickCallback.
        reasonQuestionAdapter.setOnSelected(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer obj) {
                invoke(obj.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int i) {
                // The callback is read at click time, so a callback set after binding is still
                // used.
                Function1<Integer, Unit> itemClickCallback = ReasonItemAdapter.this.getItemClickCallback();
                if (itemClickCallback != null) {
                    itemClickCallback.invoke(Integer.valueOf(i));
                }
            }
        });
        questionList.setAdapter(reasonQuestionAdapter);
    }

    // Builds the item layout in code: a bold title with the question list below it
    @NonNull
    @Override
    public Companion.ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ConstraintLayout constraintLayout = new ConstraintLayout(viewGroup.getContext());
        // The holder finds the root by this id.
        constraintLayout.setId(668);
        constraintLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(viewGroup.getContext());
        // The title row is fixed at 32dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14);
        textView.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.black_131415));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setId(886);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The title spans the full width with a fixed 32dp height.
        constraintLayout.addView(textView, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(32)));
        RecyclerView recyclerView = new RecyclerView(viewGroup.getContext());
        recyclerView.setId(667);
        // The nested questions are laid out in a vertical LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(viewGroup.getContext()));
        ConstraintLayout.LayoutParams listParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Constraining the list's top to the title's bottom stacks it under the title, even when
        // the title is GONE.
        listParams.topToBottom = textView.getId();
        constraintLayout.addView(recyclerView, listParams);
        return new Companion.ReasonViewHolder(constraintLayout);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setClassifies(@Nullable ArrayList<ReasonQuestionClassify> arrayList) {
        this.classifies.clear();
        if (arrayList != null) {
            this.classifies.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    @Nullable
    public final Function1<Integer, Unit> getItemClickCallback() {
        return (Function1<Integer, Unit>) this.itemClickCallback;
    }

    public final void setItemClickCallback(@Nullable Function1<? super Integer, Unit> callback) {
        this.itemClickCallback = callback;
    }

    /**
     * Stores the flag only and does not trigger a redraw.
     */
    public final void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }
}
