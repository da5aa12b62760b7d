/*
 * Shows a list of reason questions. Each row is a header with a title, the chosen answer, a tip
 * icon and an arrow, above a nested list of options served by a fresh ReasonAdapter. Rows are
 * built in code, and the holder finds its views by the numeric ids that onCreateViewHolder gives
 * them. The adapter-wide expanded flag picks one of two looks. Expanded rows force their option
 * list open, show a bold title with a red asterisk and only track header taps. Collapsed rows show
 * the answer and an arrow and toggle their list on a header tap. After an option pick the row
 * rebinds and onSelected receives 0.
 */
package app.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ReasonOption;
import com.dh.auction.bean.ReasonQuestion;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ReasonQuestionAdapter extends RecyclerView.Adapter<ReasonQuestionAdapter.ReasonHolders.ReasonViewHolder> {
    public static final ReasonHolders holders = new ReasonHolders();
    /**
     * The list is refilled by replaceData, but the question objects are shared with the caller,
     * and binding writes openList back into them.
     */
    public final ArrayList<ReasonQuestion> dataList = new ArrayList();
    /**
     * Read on every bind. setExpanded triggers no rebind, so a change shows only when rows are
     * bound again.
     */
    public boolean expanded;
    /**
     * Called with 0 after any option pick reported with event 1.
     */
    public Function1<? super Integer, Unit> onSelected;

    // While expanded, a click on the header is only tracked.
    @SensorsDataInstrumented
    public static final void trackClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onContentClick(ReasonQuestionAdapter adapter, int position, ReasonQuestion question, View view) {
        adapter.toggleOpen(position, question);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final class ReasonHolders {
        public ReasonHolders() {
        }

        public static final class ReasonViewHolder extends RecyclerView.ViewHolder {
            public final ImageView arrowIcon;
            public final TextView answerText;
            public final ConstraintLayout contentLayout;
            public final RecyclerView optionList;
            public final ConstraintLayout mainLayout;
            public final ImageView tipIcon;
            public final TextView titleView;

            public ReasonViewHolder(View view) {
                super(view);
                // The root passed in is the row's ConstraintLayout itself. Every other view is
                // found by the id that onCreateViewHolder set, so each id here must match the one
                // assigned there.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                this.mainLayout = constraintLayout;
                this.contentLayout = (ConstraintLayout) view.findViewById(668);
                this.titleView = (TextView) constraintLayout.findViewById(223);
                this.tipIcon = (ImageView) constraintLayout.findViewById(336);
                this.answerText = (TextView) constraintLayout.findViewById(667);
                this.arrowIcon = (ImageView) constraintLayout.findViewById(556);
                this.optionList = (RecyclerView) constraintLayout.findViewById(889);
            }

            public final ConstraintLayout getContentLayout() {
                return this.contentLayout;
            }

            public final TextView getTitleView() {
                return this.titleView;
            }

            public final ImageView getTipIcon() {
                return this.tipIcon;
            }

            public final TextView getAnswerText() {
                return this.answerText;
            }

            public final ImageView getArrowIcon() {
                return this.arrowIcon;
            }

            public final RecyclerView getOptionList() {
                return this.optionList;
            }
        }
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setOnSelected(Function1<? super Integer, Unit> onSelected) {
        this.onSelected = onSelected;
    }

    public final Function1<Integer, Unit> getOnSelected() {
        return (Function1<Integer, Unit>) this.onSelected;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public ReasonHolders.ReasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The root fills the width and wraps its height. The header is pinned to the top, and the
        // option list is placed below it.
        ConstraintLayout root = new ConstraintLayout(viewGroup.getContext());
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ConstraintLayout header = new ConstraintLayout(viewGroup.getContext());
        ConstraintLayout.LayoutParams headerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        header.setLayoutParams(headerParams);
        // The id must be set before listParams reads header.getId() further down. The holder also
        // looks the header up by this id.
        header.setId(668);
        header.setMinHeight(DimensionUtils.dpToPxInt(32));
        root.addView(header);
        TextView titleView = new TextView(viewGroup.getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        titleView.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.text_color_gray_999999));
        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        titleParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        titleParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // Caps the title at 83dp. Every collapsed bind restores this same value and every expanded
        // bind replaces it.
        titleParams.matchConstraintMaxWidth = DimensionUtils.dpToPxInt(83);
        titleView.setLayoutParams(titleParams);
        titleView.setId(223);
        header.addView(titleView);
        ImageView arrowIcon = new ImageView(viewGroup.getContext());
        ConstraintLayout.LayoutParams arrowParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16));
        arrowParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        arrowParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        arrowParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        arrowIcon.setLayoutParams(arrowParams);
        // Set before answerParams reads arrowIcon.getId(). Reading the id before setId would give
        // no valid anchor for the answer.
        arrowIcon.setId(556);
        header.addView(arrowIcon);
        TextView answerText = new TextView(viewGroup.getContext());
        answerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        answerText.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.black_131415));
        answerText.setGravity(Gravity.CENTER_VERTICAL);
        ConstraintLayout.LayoutParams answerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        answerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        answerParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // Anchors the answer 2dp to the left of the arrow, so the answer sits at the right end of
        // the header.
        answerParams.rightToLeft = arrowIcon.getId();
        answerParams.rightMargin = DimensionUtils.dpToPxInt(2);
        answerParams.matchConstraintMaxWidth = DimensionUtils.dpToPxInt(180);
        answerText.setLayoutParams(answerParams);
        answerText.setId(667);
        ImageView tipIcon = new ImageView(viewGroup.getContext());
        tipIcon.setId(336);
        tipIcon.setImageResource(R.mipmap.icon_tip_orange);
        ConstraintLayout.LayoutParams tipParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16));
        // The tip is centered vertically on the answer text and placed 2dp to its left, so it
        // moves as the answer's width changes. This relies on the answer's id being set just
        // above.
        tipParams.topToTop = answerText.getId();
        tipParams.bottomToBottom = answerText.getId();
        tipParams.rightToLeft = answerText.getId();
        tipParams.rightMargin = DimensionUtils.dpToPxInt(2);
        tipIcon.setLayoutParams(tipParams);
        header.addView(answerText);
        header.addView(tipIcon);
        RecyclerView optionList = new RecyclerView(viewGroup.getContext());
        // This constructor gives a vertical list.
        optionList.setLayoutManager(new LinearLayoutManager(viewGroup.getContext()));
        ConstraintLayout.LayoutParams listParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the option list under the header inside the root.
        listParams.topToBottom = header.getId();
        optionList.setLayoutParams(listParams);
        optionList.setId(889);
        root.addView(optionList);
        return new ReasonHolders.ReasonViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ReasonHolders.ReasonViewHolder reasonViewHolder, final int i) {
        boolean tipHidden;
        final ReasonQuestion question = this.dataList.get(i);
        ImageView tipIcon = reasonViewHolder.getTipIcon();
        // A changed selection is shown with an orange answer. The tip icon shows only for a
        // changed selection in collapsed mode; every other case hides it with GONE.
        if (question.getIsChangedSelected()) {
            reasonViewHolder.getAnswerText().setTextColor(ContextCompat.getColor(reasonViewHolder.getAnswerText().getContext(), R.color.orange_FF4C00));
            tipHidden = this.expanded;
        } else {
            reasonViewHolder.getAnswerText().setTextColor(ContextCompat.getColor(reasonViewHolder.getAnswerText().getContext(), R.color.black_131415));
            tipHidden = true;
        }
        tipIcon.setVisibility(!tipHidden ? View.VISIBLE : View.GONE);
        reasonViewHolder.getAnswerText().setText(question.getOptionText());
        RecyclerView optionList = reasonViewHolder.getOptionList();
        // A new ReasonAdapter is created on every bind, so the option list keeps no state of its
        // own between binds. What it shows comes from the options passed to setReasons.
        ReasonAdapter reasonAdapter = new ReasonAdapter();
        // Expanded mode passes true as the option adapter's read-only flag.
        reasonAdapter.setReadOnly(this.expanded);
        reasonAdapter.setReasons(question.getOptionList());
        reasonAdapter.setOnItemSelectedListener(new Function3<Integer, Integer, ReasonOption, Unit>() {
            @Override
            public Unit invoke(Integer num, Integer num2, ReasonOption reasonOption) {
                // The boxed Kotlin invoke unboxes both integers and forwards them to the int
                // overload. A null integer here would throw during unboxing.
                invoke(num.intValue(), num2.intValue(), reasonOption);
                return Unit.INSTANCE;
            }

            public final void invoke(int event, int index, ReasonOption reasonOption) {
                // Only event 1 is acted on: the row at its bind-time index rebinds, so its answer
                // text and color are read from the question again, then onSelected receives 0.
                // Other events are ignored.
                if (event == 1) {
                    ReasonQuestionAdapter.this.notifyItemChanged(i);
                    Function1<Integer, Unit> onSelected = ReasonQuestionAdapter.this.getOnSelected();
                    if (onSelected != null) {
                        onSelected.invoke(0);
                    }
                }
            }
        });
        optionList.setAdapter(reasonAdapter);
        if (this.expanded) {
            // Forces the list open and writes that into the shared question, so the list stays
            // open if the adapter later switches back to collapsed mode.
            question.setOpenList(Boolean.TRUE);
            // Expanded rows show no answer text, and the tip was already hidden above.
            reasonViewHolder.getAnswerText().setText("");
            // INVISIBLE rather than GONE keeps the arrow's space, so the answer text stays
            // anchored to it.
            reasonViewHolder.getArrowIcon().setVisibility(View.INVISIBLE);
            reasonViewHolder.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            ViewGroup.LayoutParams layoutParams = reasonViewHolder.getTitleView().getLayoutParams();
            if (layoutParams != null) {
                ConstraintLayout.LayoutParams bVar = (ConstraintLayout.LayoutParams) layoutParams;
                // Both modes set this field, so a recycled holder keeps nothing of the other
                // mode's cap. Here 0 replaces the 83dp collapsed value.
                bVar.matchConstraintMaxWidth = 0;
            }
            String questionName = question.getQuestionName();
            if (questionName == null) {
                // A null name becomes empty, which leaves only the red asterisk.
                questionName = "";
            }
            // Example: the name Color gives Color*. Characters 0 to 5 are colored black and
            // character 5 to 6, the asterisk, is colored red.
            SpannableString spannableString = new SpannableString(questionName + "*");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(reasonViewHolder.getTitleView().getContext(), R.color.black_131415)), 0, questionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(reasonViewHolder.getTitleView().getContext(), R.color.red_FF3232)), questionName.length(), (questionName + "*").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reasonViewHolder.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            reasonViewHolder.getTitleView().setText(spannableString);
            reasonViewHolder.getContentLayout().setOnClickListener(view -> trackClick(view));
        } else {
            reasonViewHolder.getTitleView().setText(question.getQuestionName());
            reasonViewHolder.getArrowIcon().setVisibility(View.VISIBLE);
            reasonViewHolder.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            reasonViewHolder.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ViewGroup.LayoutParams layoutParams2 = reasonViewHolder.getTitleView().getLayoutParams();
            if (layoutParams2 != null) {
                ConstraintLayout.LayoutParams bVar2 = (ConstraintLayout.LayoutParams) layoutParams2;
                bVar2.matchConstraintMaxWidth = DimensionUtils.dpToPxInt(83);
            }
            // The arrow points up when openList is TRUE and down when it is FALSE or null.
            reasonViewHolder.getArrowIcon().setImageResource(Boolean.TRUE.equals(question.getOpenList()) ? R.mipmap.arrow_stroke_up_gray : R.mipmap.arrow_stroke_down_gray);
            // Captures this bind's index and question. The toggle then rebinds only this row.
            reasonViewHolder.getContentLayout().setOnClickListener(view -> onContentClick(this, i, question, view));
        }
        // The list shows only when openList is TRUE, and a null openList counts as closed. In
        // expanded mode openList was just set to TRUE above, so the list always shows.
        reasonViewHolder.getOptionList().setVisibility(Boolean.TRUE.equals(question.getOpenList()) ? View.VISIBLE : View.GONE);
    }

    public final void toggleOpen(int i, ReasonQuestion reasonQuestion) {
        // Null and FALSE both become TRUE, and TRUE becomes FALSE. Only this row is rebound.
        reasonQuestion.setOpenList(!Boolean.TRUE.equals(reasonQuestion.getOpenList()));
        notifyItemChanged(i);
    }

    public final void replaceData(ArrayList<ReasonQuestion> arrayList) {
        // A null argument clears the list.
        this.dataList.clear();
        if (arrayList != null) {
            this.dataList.addAll(arrayList);
        }
        notifyDataSetChanged();
    }
}
