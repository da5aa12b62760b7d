package app.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

/**
 * Shows one row per question. Each row has a header (title, answer, tip icon, arrow) and a nested
 * option list. When expanded is true, every option list is forced open and read-only, and header
 * clicks are only tracked.
 */
public final class ReasonQuestionAdapter extends RecyclerView.Adapter<ReasonQuestionAdapter.ReasonHolders.ReasonViewHolder> {
    public static final ReasonHolders holders = new ReasonHolders();
    public final ArrayList<ReasonQuestion> dataList = new ArrayList();
    public boolean expanded;
    public Function1<? super Integer, Unit> onSelected;

    // While expanded, a click on the header is only tracked.
    @SensorsDataInstrumented
    public static final void trackClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Collapsed-mode header click: flips this question's open state, then reports the click to
     * analytics.
     */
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

            /**
             * The numeric ids looked up here must match the ids assigned in onCreateViewHolder, or
             * the casts will fail or the lookups will return null.
             */
            public ReasonViewHolder(View view) {
                super(view);
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                this.mainLayout = constraintLayout;
                View viewFindViewById = view.findViewById(668);
                this.contentLayout = (ConstraintLayout) viewFindViewById;
                View viewFindViewById2 = constraintLayout.findViewById(223);
                this.titleView = (TextView) viewFindViewById2;
                View viewFindViewById3 = constraintLayout.findViewById(336);
                this.tipIcon = (ImageView) viewFindViewById3;
                View viewFindViewById4 = constraintLayout.findViewById(667);
                this.answerText = (TextView) viewFindViewById4;
                View viewFindViewById5 = constraintLayout.findViewById(556);
                this.arrowIcon = (ImageView) viewFindViewById5;
                View viewFindViewById6 = constraintLayout.findViewById(889);
                this.optionList = (RecyclerView) viewFindViewById6;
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

    public final void setExpanded(boolean z) {
        this.expanded = z;
    }

    public final void setOnSelected(Function1<? super Integer, Unit> function1) {
        this.onSelected = function1;
    }

    public final Function1<Integer, Unit> getOnSelected() {
        return (Function1<Integer, Unit>) this.onSelected;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * Builds the row in code instead of inflating XML. The root is full width with wrapped height.
     * The header block holds at least 32dp, and the option list sits below it.
     */
    @Override
    public ReasonHolders.ReasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ConstraintLayout constraintLayout = new ConstraintLayout(viewGroup.getContext());
        constraintLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        ConstraintLayout constraintLayout2 = new ConstraintLayout(viewGroup.getContext());
        ConstraintLayout.LayoutParams bVar = new ConstraintLayout.LayoutParams(-1, -2);
        bVar.topToTop = 0;
        constraintLayout2.setLayoutParams(bVar);
        constraintLayout2.setId(668);
        constraintLayout2.setMinHeight(DimensionUtils.dpToPxInt(32));
        constraintLayout.addView(constraintLayout2);
        TextView textView = new TextView(viewGroup.getContext());
        textView.setTextSize(2, 12.0f);
        textView.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.text_color_gray_999999));
        ConstraintLayout.LayoutParams bVar2 = new ConstraintLayout.LayoutParams(-2, -2);
        bVar2.topToTop = 0;
        bVar2.bottomToBottom = 0;
        bVar2.leftToLeft = 0;
        // onBindViewHolder sets this value to 0 in expanded mode and back to 83dp otherwise,
        // because recycled holders carry the previous setting.
        bVar2.matchConstraintMaxWidth = DimensionUtils.dpToPxInt(83);
        textView.setLayoutParams(bVar2);
        textView.setId(223);
        constraintLayout2.addView(textView);
        ImageView imageView = new ImageView(viewGroup.getContext());
        ConstraintLayout.LayoutParams bVar3 = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16));
        bVar3.topToTop = 0;
        bVar3.bottomToBottom = 0;
        bVar3.rightToRight = 0;
        imageView.setLayoutParams(bVar3);
        imageView.setId(556);
        constraintLayout2.addView(imageView);
        TextView textView2 = new TextView(viewGroup.getContext());
        textView2.setTextSize(2, 12.0f);
        textView2.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.black_131415));
        // 16 is Gravity.CENTER_VERTICAL.
        textView2.setGravity(16);
        ConstraintLayout.LayoutParams bVar4 = new ConstraintLayout.LayoutParams(-2, -2);
        bVar4.topToTop = 0;
        bVar4.bottomToBottom = 0;
        // The arrow's id was set above. Reading getId() before setId would return View.NO_ID, and
        // the constraint would point at nothing.
        bVar4.rightToLeft = imageView.getId();
        ((ViewGroup.MarginLayoutParams) bVar4).rightMargin = DimensionUtils.dpToPxInt(2);
        bVar4.matchConstraintMaxWidth = DimensionUtils.dpToPxInt(180);
        textView2.setLayoutParams(bVar4);
        textView2.setId(667);
        ImageView imageView2 = new ImageView(viewGroup.getContext());
        imageView2.setId(336);
        imageView2.setImageResource(R.mipmap.icon_tip_orange);
        ConstraintLayout.LayoutParams bVar5 = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16));
        // The answer text's id is assigned just above, so the tip icon can be constrained to it.
        bVar5.topToTop = textView2.getId();
        bVar5.bottomToBottom = textView2.getId();
        bVar5.rightToLeft = textView2.getId();
        ((ViewGroup.MarginLayoutParams) bVar5).rightMargin = DimensionUtils.dpToPxInt(2);
        imageView2.setLayoutParams(bVar5);
        constraintLayout2.addView(textView2);
        constraintLayout2.addView(imageView2);
        RecyclerView recyclerView = new RecyclerView(viewGroup.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(viewGroup.getContext()));
        ConstraintLayout.LayoutParams bVar6 = new ConstraintLayout.LayoutParams(-1, -2);
        // This refers to the header block's id, so the option list lays out relative to the
        // header. The id must be set before this line runs.
        bVar6.topToBottom = constraintLayout2.getId();
        recyclerView.setLayoutParams(bVar6);
        recyclerView.setId(889);
        constraintLayout.addView(recyclerView);
        return new ReasonHolders.ReasonViewHolder(constraintLayout);
    }

    @Override
    public void onBindViewHolder(final ReasonHolders.ReasonViewHolder reasonViewHolder, final int i) {
        boolean z;
        ReasonQuestion reasonQuestion = this.dataList.get(i);
        final ReasonQuestion reasonQuestion2 = reasonQuestion;
        ImageView tipIcon = reasonViewHolder.getTipIcon();
        // A changed selection is shown with an orange answer. The tip icon shows only for a
        // changed selection in collapsed mode; every other case hides it with GONE.
        if (reasonQuestion2.getIsChangedSelected()) {
            reasonViewHolder.getAnswerText().setTextColor(ContextCompat.getColor(reasonViewHolder.getAnswerText().getContext(), R.color.orange_FF4C00));
            z = this.expanded;
        } else {
            reasonViewHolder.getAnswerText().setTextColor(ContextCompat.getColor(reasonViewHolder.getAnswerText().getContext(), R.color.black_131415));
            z = true;
        }
        tipIcon.setVisibility(z ^ true ? View.VISIBLE : View.GONE);
        reasonViewHolder.getAnswerText().setText(reasonQuestion2.getOptionText());
        RecyclerView optionList = reasonViewHolder.getOptionList();
        // A fresh option adapter is made on every bind, so read-only mode always follows the
        // current expanded flag.
        ReasonAdapter reasonAdapter = new ReasonAdapter();
        reasonAdapter.setReadOnly(this.expanded);
        reasonAdapter.setReasons(reasonQuestion2.getOptionList());
        reasonAdapter.setOnItemSelectedListener(new Function3<Integer, Integer, ReasonOption, Unit>() {
            @Override
            public Unit invoke(Integer num, Integer num2, ReasonOption reasonOption) {
                invoke(num.intValue(), num2.intValue(), reasonOption);
                return Unit.INSTANCE;
            }

            public final void invoke(int i2, int i3, ReasonOption reasonOption) {
                // Only event type 1 matters here. It rebinds this row so the answer text and
                // colour refresh, then tells the listener with argument 0. The captured position
                // is the one from bind time.
                if (i2 == 1) {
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
            // Expanded mode writes open=true into the model itself, so the flag stays set after
            // expanded is turned off.
            reasonQuestion2.setOpenList(Boolean.TRUE);
            reasonViewHolder.getAnswerText().setText("");
            // INVISIBLE rather than GONE keeps the arrow's space, so the answer text stays
            // anchored to it.
            reasonViewHolder.getArrowIcon().setVisibility(View.INVISIBLE);
            reasonViewHolder.getTitleView().setTextSize(2, 14.0f);
            ViewGroup.LayoutParams layoutParams = reasonViewHolder.getTitleView().getLayoutParams();
            if (layoutParams != null) {
                ConstraintLayout.LayoutParams bVar = (ConstraintLayout.LayoutParams) layoutParams;
                bVar.matchConstraintMaxWidth = 0;
            }
            String questionName = reasonQuestion2.getQuestionName();
            if (questionName == null) {
                questionName = "";
            }
            // A null name becomes "", so the title is just the red asterisk. With a 4-character
            // name, the black span covers 0–4 and the red span covers 4–5.
            SpannableString spannableString = new SpannableString(questionName + "*");
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(reasonViewHolder.getTitleView().getContext(), R.color.black_131415)), 0, questionName.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(reasonViewHolder.getTitleView().getContext(), R.color.red_FF3232)), questionName.length(), (questionName + "*").length(), 33);
            reasonViewHolder.getTitleView().setTypeface(Typeface.defaultFromStyle(1));
            reasonViewHolder.getTitleView().setText(spannableString);
            reasonViewHolder.getContentLayout().setOnClickListener(view -> trackClick(view));
        } else {
            reasonViewHolder.getTitleView().setText(reasonQuestion2.getQuestionName());
            reasonViewHolder.getArrowIcon().setVisibility(View.VISIBLE);
            reasonViewHolder.getTitleView().setTextSize(2, 12.0f);
            reasonViewHolder.getTitleView().setTypeface(Typeface.defaultFromStyle(0));
            ViewGroup.LayoutParams layoutParams2 = reasonViewHolder.getTitleView().getLayoutParams();
            if (layoutParams2 != null) {
                ConstraintLayout.LayoutParams bVar2 = (ConstraintLayout.LayoutParams) layoutParams2;
                bVar2.matchConstraintMaxWidth = DimensionUtils.dpToPxInt(83);
            }
            // Arrow up when open, down otherwise. A null open flag counts as closed.
            reasonViewHolder.getArrowIcon().setImageResource(Boolean.TRUE.equals(reasonQuestion2.getOpenList()) ? R.mipmap.arrow_stroke_up_gray : R.mipmap.arrow_stroke_down_gray);
            reasonViewHolder.getContentLayout().setOnClickListener(view -> onContentClick(this, i, reasonQuestion2, view));
        }
        // This runs after both branches, so in expanded mode it reads the true value written above
        // and always shows the list.
        reasonViewHolder.getOptionList().setVisibility(Boolean.TRUE.equals(reasonQuestion2.getOpenList()) ? View.VISIBLE : View.GONE);
    }

    public final void toggleOpen(int i, ReasonQuestion reasonQuestion) {
        // Null is treated as closed, so the first toggle opens the list.
        reasonQuestion.setOpenList(!Boolean.TRUE.equals(reasonQuestion.getOpenList()));
        notifyItemChanged(i);
    }

    /**
     * A null list leaves the adapter empty. The input list is copied, not kept.
     */
    public final void replaceData(ArrayList<ReasonQuestion> arrayList) {
        this.dataList.clear();
        if (arrayList != null) {
            this.dataList.addAll(arrayList);
        }
        notifyDataSetChanged();
    }
}
