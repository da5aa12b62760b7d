/*
 * Builds an Android questionnaire screen from a list of QItemOne questions, tracks which options
 * the user taps, and turns the selections into a JSON submission. bindQuestions must run first. It
 * clears all shared state, keeps only questions with at least one option of non-blank content, and
 * builds one card per question. Each card's option views and optional free-text input are stored
 * under the question's position in that kept list. Taps go through onOptionClick to toggleOption,
 * which updates selectedOptions, restyles that question's options, shows or hides the extra inputs
 * and calls onSelectionChanged. validateAnswers gates submission, and buildSubmitPayload reads the
 * same maps to produce the answers array.
 */
package app.ui.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.QItemOne;
import com.dh.auction.bean.QItemTwo;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Ref;

import kotlin.text.StringsKt;

public final class QuestionnaireForm {
    /**
     * Used to create every view and to resolve colors.
     */
    public final Context context;
    /**
     * Invoked after every option toggle and on every text change in an extra input, so the host
     * can re-run validateAnswers.
     */
    public final kotlin.jvm.functions.Function0<Unit> onSelectionChanged;
    /**
     * Maps a question's position in questions to the positions of its selected options within that
     * question's getValidOptions list. The LinkedHashSet keeps tap order, which decides which
     * placeholder getExtraHint picks first.
     */
    public final Map<Integer, Set<Integer>> selectedOptions;
    /**
     * Option views per question, in getValidOptions order, so a view's position in its list is
     * also the option index that refreshOptionStyles passes to updateOptionStyle.
     */
    public final Map<Integer, List<View>> optionViewsByQuestion;
    /**
     * Holds only the questions kept by bindQuestions; a question's index here is the key used in
     * all three maps.
     */
    public final List<QItemOne> questions;
    /**
     * Has an entry only for questions that own a type-1 option; other indices stay absent.
     */
    public final Map<Integer, EditText> extraInputs;

    public QuestionnaireForm(Context context, kotlin.jvm.functions.Function0<Unit> onSelectionChanged) {
        this.context = context;
        this.onSelectionChanged = onSelectionChanged;
        this.selectedOptions = new LinkedHashMap<>();
        this.optionViewsByQuestion = new LinkedHashMap<>();
        this.questions = new ArrayList<>();
        this.extraInputs = new LinkedHashMap<>();
    }

    /**
     * Walks every kept question and skips those without an extra input. Hiding an input also
     * clears its text, so text typed for a deselected option is neither validated nor submitted.
     * Clearing non-empty text fires the input's text watcher and so onSelectionChanged.
     */
    public final void refreshExtraInputs() {
        int index = 0;
        for (Object item : questions) {
            int position = index++;
            QItemOne question = (QItemOne) item;
            EditText extraInput = extraInputs.get(Integer.valueOf(position));
            if (extraInput == null) continue;
            boolean shouldShow = isExtraInputShown(position);
            extraInput.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            if (shouldShow) {
                // The hint is recomputed because it depends on which type-1 option is currently
                // selected.
                extraInput.setHint(getExtraHint(question, position));
            } else {
                Editable text = extraInput.getText();
                if (text != null) text.clear();
            }
        }
    }

    public final void bindQuestions(LinearLayout container, List<QItemOne> questions) {
        List<QItemOne> validQuestions;
        // All views and maps are reset first, so calling this again replaces the form instead of
        // appending to it.
        container.removeAllViews();
        selectedOptions.clear();
        optionViewsByQuestion.clear();
        this.questions.clear();
        extraInputs.clear();
        if (questions != null) {
            validQuestions = new ArrayList<>();
            for (QItemOne element : questions) {
                // Questions whose options all have null or blank content are dropped, which shifts
                // indices: for input [A with no usable options, B, C], B becomes index 0 and C
                // index 1.
                if (!getValidOptions(element).isEmpty()) {
                    validQuestions.add(element);
                }
            }
        } else {
            validQuestions = null;
        }
        if (validQuestions == null) {
            // A null input list yields an empty form, for which validateAnswers later returns
            // false.
            validQuestions = CollectionsKt.emptyList();
        }
        int questionIndex = 0;
        for (Object item : validQuestions) {
            int currentIndex = questionIndex++;
            QItemOne question = (QItemOne) item;
            this.questions.add(question);
            // Each kept question gets an empty selection before its view is built, because
            // buildQuestionView reads the selection for initial styles and the hint.
            selectedOptions.put(Integer.valueOf(currentIndex), new LinkedHashSet<>());
            container.addView(buildQuestionView(question, currentIndex));
        }
    }

    public final JSONArray buildAnswers() throws JSONException {
        JSONArray answers = new JSONArray();
        int position = 0;
        for (Object item : questions) {
            int index = position++;
            Set<Integer> selection;
            QItemOne question = (QItemOne) item;
            // Questions with nothing selected, or with no questionId, contribute nothing to the
            // array.
            if ((selection = selectedOptions.get(index)) == null) continue;
            selection = selection.isEmpty() ? null : selection;
            if (selection == null) continue;
            Integer questionId = question.getQuestionId();
            if (questionId == null) continue;
            int id = questionId.intValue();
            List<QItemTwo> options = getValidOptions(question);
            JSONArray optionsArray = new JSONArray();
            // Selected indices are emitted in ascending order regardless of tap order. Each index
            // is looked up in the same filtered list used to build the views, and indices with no
            // option or no optionId are skipped.
            for (Iterator<Integer> iterator = CollectionsKt.sorted(selection).iterator(); iterator.hasNext(); ) {
                Integer optionId;
                int optionIndex = iterator.next();
                QItemTwo output = (QItemTwo) CollectionsKt.getOrNull(options, optionIndex);
                if (output == null || (optionId = output.getOptionId()) == null) continue;
                int optionIdValue = optionId.intValue();
                JSONObject option = new JSONObject();
                option.put("optionId", optionIdValue);
                Integer extraType = output.getExtraInputType();
                // A question has a single extra input, so its trimmed text is attached to every
                // selected type-1 option; a missing input or blank text leaves the extraText key
                // out.
                if (extraType != null && extraType == 1) {
                    EditText extraInput = extraInputs.get(index);
                    String text;
                    if (extraInput != null) {
                        Editable editable = extraInput.getText();
                        if (editable != null && (text = editable.toString()) != null) {
                            text = kotlin.text.StringsKt.trim(text).toString();
                        } else {
                            text = null;
                        }
                    } else {
                        text = null;
                    }
                    if (text == null) {
                        text = "";
                    }
                    if (text.length() > 0) {
                        option.put("extraText", text);
                    }
                }
                optionsArray.put(option);
            }
            // A question whose selections all lacked an optionId is omitted. Example result:
            // [{"questionId":7,"options":[{"optionId":3,"extraText":"abc"}]}].
            if (optionsArray.length() <= 0) continue;
            JSONObject qobj = new JSONObject();
            qobj.put("questionId", id);
            qobj.put("options", optionsArray);
            answers.put(qobj);
        }
        return answers;
    }

    // Lays the options out two per row.
    public final List<View> addGridOptions(LinearLayout container, QItemOne question, int questionIndex) {
        // The option at position pos goes to row pos / 2 and column pos % 2, and a new row starts
        // at each even position. With five options, rows start at 0, 2 and 4, and the last row
        // holds one tile plus the spacer.
        List<QItemTwo> options = getValidOptions(question);
        List<View> optionViews = new ArrayList<>();
        // The current row is kept in a holder so each odd-position tile joins the row created one
        // step earlier.
        Ref.ObjectRef<LinearLayout> rowHolder = new Ref.ObjectRef<>();
        int position = 0;
        for (Object item : options) {
            int pos = position++;
            QItemTwo option = (QItemTwo) item;
            int column = pos % 2;
            if (column == 0) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                // Only rows after the first get the 8dp gap above them.
                if (pos > 0) {
                    lp.topMargin = DimensionUtils.dpToPxInt(8);
                }
                row.setLayoutParams(lp);
                rowHolder.element = row;
                container.addView(row);
            }
            // Mask 16 sets only bit 0x10, so isTallList is forced false while isGrid stays true.
            View tile = optionViewDefaults(this, question, questionIndex, pos, option, false, true, 16, null);
            String desc = option.getDescription();
            // Tiles split the row width by weight 1. Without a description they are a fixed 40dp
            // high; with one they wrap their content but keep at least 40dp.
            boolean hasDescription = desc != null && !StringsKt.isBlank(desc);
            ViewGroup.MarginLayoutParams tileParams = new LinearLayout.LayoutParams(0,
                    hasDescription ? -2 : DimensionUtils.dpToPxInt(40), 1.0f);
            if (hasDescription) {
                tile.setMinimumHeight(DimensionUtils.dpToPxInt(40));
            }
            // The second column's 8dp start margin forms the gap between the two tiles.
            if (column == 1) {
                tileParams.setMarginStart(DimensionUtils.dpToPxInt(8));
            }
            tile.setLayoutParams(tileParams);
            LinearLayout activeRow = rowHolder.element;
            if (activeRow != null) {
                activeRow.addView(tile);
            }
            optionViews.add(tile);
        }
        // Fills the last row when the option count is odd.
        if (options.size() % 2 == 1) {
            // The spacer has the same weight and margin, so the lone last tile keeps half the row
            // width instead of stretching across it.
            View spacer = new View(context);
            ViewGroup.MarginLayoutParams spacerParams = new LinearLayout.LayoutParams(0,
                    DimensionUtils.dpToPxInt(40), 1.0f);
            spacerParams.setMarginStart(DimensionUtils.dpToPxInt(8));
            spacer.setLayoutParams(spacerParams);
            LinearLayout activeRow = rowHolder.element;
            if (activeRow != null) {
                activeRow.addView(spacer);
            }
        }
        return optionViews;
    }

    // Options without visible content are left out.
    public final List<QItemTwo> getValidOptions(QItemOne question) {
        // Returns a new list, in source order, of the options whose content is neither null nor
        // blank; a null option list gives an empty list. Every option index in this class is a
        // position in this filtered list.
        Iterable<QItemTwo> rawOptions = question.getOptions();
        List<QItemTwo> filtered;
        if (rawOptions != null) {
            filtered = new ArrayList<>();
            for (QItemTwo item : rawOptions) {
                String content = item.getContent();
                if (content != null && !StringsKt.isBlank(content)) {
                    filtered.add(item);
                }
            }
        } else {
            filtered = null;
        }
        return filtered == null ? CollectionsKt.emptyList() : filtered;
    }

    /**
     * Priority order: the first selected type-1 option in tap order with a non-blank placeholder,
     * then the first type-1 option of the question if its placeholder is non-blank, then
     * getDefaultExtraHint.
     */
    public final String getExtraHint(QItemOne question, int questionIndex) {
        List<QItemTwo> options = getValidOptions(question);
        Set<Integer> selection = selectedOptions.get(questionIndex);
        if (selection == null) return getDefaultExtraHint();
        for (int optionIndex : selection) {
            QItemTwo selected = (QItemTwo) CollectionsKt.getOrNull(options, optionIndex);
            if (selected == null) continue;
            Integer extraType = selected.getExtraInputType();
            QItemTwo match = extraType != null && extraType == 1 ? selected : null;
            if (match == null) continue;
            String hint = match.getExtraPlaceholder();
            if (hint == null || StringsKt.isBlank(hint)) continue;
            return hint;
        }
        // Only the first type-1 option is consulted here. If its placeholder is blank, later
        // type-1 options are not tried and the default hint is used.
        QItemTwo mainOption = null;
        for (QItemTwo candidate : options) {
            Integer extraType = candidate.getExtraInputType();
            if (extraType != null && extraType == 1) {
                mainOption = candidate;
                break;
            }
        }
        if (mainOption != null) {
            String hint = mainOption.getExtraPlaceholder();
            if (hint != null) {
                String nonBlankHint = StringsKt.isBlank(hint) ? null : hint;
                if (nonBlankHint != null) return nonBlankHint;
            }
        }
        return getDefaultExtraHint();
    }

    /**
     * True when any valid option has extra input type 1; this decides whether buildQuestionView
     * creates an input at all.
     */
    public final boolean hasExtraInput(QItemOne question) {
        List<QItemTwo> options = getValidOptions(question);
        boolean anyMatch = false;
        if (!options.isEmpty()) {
            for (QItemTwo option : options) {
                Integer extraType = option.getExtraInputType();
                if (extraType != null && extraType == 1) {
                    anyMatch = true;
                    break;
                }
            }
        }
        return anyMatch;
    }

    public final boolean isExtraInputShown(int questionIndex) {
        QItemOne question;
        // True only when the index maps to a kept question and at least one selected option is
        // type 1; getOrNull ignores indices past the end of either list.
        if ((question = (QItemOne) CollectionsKt.getOrNull(questions, questionIndex)) == null) {
            return false;
        }
        Set<Integer> selection = selectedOptions.get(questionIndex);
        if (selection == null) return false;
        List<QItemTwo> options = getValidOptions(question);
        if (selection.isEmpty()) return false;
        for (int optionIndex : selection) {
            Integer extraType;
            QItemTwo selected = (QItemTwo) CollectionsKt.getOrNull(options, optionIndex);
            if (selected != null && (extraType = selected.getExtraInputType()) != null && extraType == 1) return true;
        }
        return false;
    }

    public final LinearLayout buildQuestionView(QItemOne question, int questionIndex) {
        // Builds a vertical card holding a title line, an option container laid out per
        // getLayoutType and, when the question has a type-1 option, a hidden extra input.
        ListStyle layoutType = getLayoutType(question);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        ShapeStyles shapeStyles = ShapeStyles.INSTANCE;
        Context containerContext = container.getContext();
        container.setBackground(shapeStyles.whiteBackground8(containerContext));
        int padding = DimensionUtils.dpToPxInt(12);
        container.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
        containerParams.bottomMargin = DimensionUtils.dpToPxInt(8);
        container.setLayoutParams(containerParams);
        String title = question.getTitle();
        if (title != null) {
            title = kotlin.text.StringsKt.trim(title).toString();
        }
        // A null title becomes empty, so the card still shows the required star and the type
        // label.
        title = title != null ? title : "";
        container.addView(createTitleView(title, getTypeLabel(question), question.getRequired()));

        LinearLayout optionContainer = new LinearLayout(context);
        optionContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(-1, -2);
        optionParams.topMargin = DimensionUtils.dpToPxInt(12);
        optionContainer.setLayoutParams(optionParams);
        List<View> optionViews;
        switch (layoutType) {
            case TALL_LIST:
            case SHORT_LIST:
                optionViews = addListOptions(optionContainer, question, questionIndex, layoutType);
                break;
            case GRID:
                optionViews = addGridOptions(optionContainer, question, questionIndex);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Stored so that refreshOptionStyles can restyle this question's views after each toggle.
        optionViewsByQuestion.put(questionIndex, optionViews);
        container.addView(optionContainer);

        if (hasExtraInput(question)) {
            QItemTwo exitOption = null;
            for (QItemTwo exitCheck : getValidOptions(question)) {
                Integer extraType = exitCheck.getExtraInputType();
                if (extraType != null && extraType == 1) {
                    exitOption = exitCheck;
                    break;
                }
            }
            // The length limit comes from the first type-1 option only and is applied only when it
            // is positive.
            Integer maxLength = null;
            if (exitOption != null) {
                maxLength = exitOption.getExtraMaxLength();
            }
            EditText exitInput = new EditText(context);
            exitInput.setHint(getExtraHint(question, questionIndex));
            exitInput.setHintTextColor(Color.parseColor("#FFBBBBBB"));
            exitInput.setTextColor(ContextCompat.getColor(exitInput.getContext(),
                    R.color.black_131415));
            exitInput.setTextSize(12.0f);
            Context inputContext = exitInput.getContext();
            exitInput.setBackground(shapeStyles.lightGrayBackground8(inputContext));
            int inputHorizontalPadding = DimensionUtils.dpToPxInt(12);
            int inputVerticalPadding = DimensionUtils.dpToPxInt(8);
            exitInput.setPadding(inputHorizontalPadding, inputVerticalPadding, inputHorizontalPadding,
                    inputVerticalPadding);
            exitInput.setMinHeight(DimensionUtils.dpToPxInt(56));
            // Typing starts at the top left of the 56dp box.
            exitInput.setGravity(Gravity.START | Gravity.TOP);
            // The input starts GONE, and refreshExtraInputs shows it once a type-1 option is
            // selected.
            exitInput.setVisibility(View.GONE);
            if (maxLength != null && maxLength > 0) {
                exitInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(-1, -2);
            extraParams.topMargin = DimensionUtils.dpToPxInt(8);
            exitInput.setLayoutParams(extraParams);
            // Text edits notify the host through the same callback that selection changes use.
            kotlin.jvm.functions.Function0<Unit> callback = () -> {
                onSelectionChanged.invoke();
                return Unit.INSTANCE;
            };
            addTextWatcher(exitInput, callback);
            // This registration is what lets refreshExtraInputs, validateAnswers and buildAnswers
            // find the input by question index.
            extraInputs.put(questionIndex, exitInput);
            container.addView(exitInput);
        }

        return container;
    }

    /**
     * The label depends only on isSingleChoice, so a question with a null or other type gets the
     * multiple-choice label.
     */
    public final String getTypeLabel(QItemOne question) { return isSingleChoice(question) ? "（单选）" : "（多选）"; }

    public final TextView createTitleView(String titleText, String typeText, boolean required) {
        // Title, optional star and type label form one spannable, so they wrap together as a
        // single run of text.
        SpannableStringBuilder titleSpannable = new SpannableStringBuilder(titleText);
        int titleLength = titleSpannable.length();
        // With SPAN_EXCLUSIVE_EXCLUSIVE the appended star and type label do not inherit
        // the bold 16dp title style and need their own spans.
        titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpannable.setSpan(new AbsoluteSizeSpan(16, true), 0, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (required) {
            titleSpannable.append("*");
            int startStar = titleSpannable.length() - 1;
            // The star gets its own color, bold and 16dp size spans covering exactly its one
            // character.
            titleSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF3232")), startStar,
                    titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), startStar, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new AbsoluteSizeSpan(16, true), startStar, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // typeStart marks where the label begins, after the star if one was added.
        int typeStart = titleSpannable.length();
        titleSpannable.append(typeText);
        titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.text_color_gray_999999)), typeStart, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Normal weight keeps the type label unbolded.
        titleSpannable.setSpan(new StyleSpan(Typeface.NORMAL), typeStart, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpannable.setSpan(new AbsoluteSizeSpan(12, true), typeStart, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView titleView = new TextView(context);
        titleView.setText(titleSpannable);
        // The view's 16sp size is only a base, since every part of the text carries its own size
        // span.
        titleView.setTextSize(16.0f);
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.black_131415));
        return titleView;
    }

    public final List<View> addListOptions(LinearLayout container, QItemOne question, int questionIndex, ListStyle layoutType) {
        // Tall-list rows are 56dp high and short-list rows 40dp. A description switches a row to
        // wrap-content with that height as its minimum.
        boolean useTallLayout = layoutType == ListStyle.TALL_LIST;
        List<View> optionViews = new ArrayList<>();
        Iterator<QItemTwo> iterator = getValidOptions(question).iterator();
        int optionPosition = 0;
        while (iterator.hasNext()) {
            QItemTwo output = iterator.next();
            int optionIndex = optionPosition++;
            // Mask 32 sets only bit 0x20, so isGrid is forced false while isTallList passes
            // through.
            View optionView = optionViewDefaults(this, question, questionIndex, optionIndex, output, useTallLayout, false, 32, null);
            String description = output.getDescription();
            boolean hasDescription = !(description == null || StringsKt.isBlank(description));
            ViewGroup.MarginLayoutParams optionParams = new LinearLayout.LayoutParams(-1,
                    hasDescription ? -2 : useTallLayout ? DimensionUtils.dpToPxInt(56) : DimensionUtils.dpToPxInt(40));
            if (hasDescription) {
                optionView.setMinimumHeight(useTallLayout ? DimensionUtils.dpToPxInt(56) : DimensionUtils.dpToPxInt(40));
            }
            // Every option except the first gets an 8dp gap above it.
            if (optionIndex > 0) optionParams.topMargin = DimensionUtils.dpToPxInt(8);
            optionView.setLayoutParams(optionParams);
            container.addView(optionView);
            optionViews.add(optionView);
        }
        return optionViews;
    }

    public final View createOptionView(QItemOne question, int questionIndex, int optionIndex, QItemTwo output, boolean isTallList, boolean isGrid) {
        String description;
        // Returns a row whose first child is a vertical text container whose first child is the
        // primary TextView. findOptionTextView depends on this nesting to find the text when
        // restyling.
        String content = output.getContent();
        if (content != null) content = kotlin.text.StringsKt.trim(content).toString();
        String primaryText = content != null ? content : "";

        description = output.getDescription();
        if (description != null) description = kotlin.text.StringsKt.trim(description).toString();
        // Content and description are trimmed and null becomes empty; an empty description adds no
        // second line.
        String descriptionText = description != null ? description : "";

        int primaryColor = ContextCompat.getColor(context, R.color.black_131415);
        int secondaryColor = ContextCompat.getColor(context, R.color.text_color_gray_999999);

        float primaryTextSize = calcOptionTextSize(primaryText, isGrid);

        TextView primaryView = new TextView(context);
        primaryView.setText(primaryText);
        primaryView.setTextSize(primaryTextSize);
        primaryView.setMaxLines(2);
        // Grid tiles center their text, while list rows align it to the start.
        primaryView.setGravity(isGrid ? Gravity.CENTER : Gravity.START);
        primaryView.setTextColor(primaryColor);

        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        textContainer.setGravity(isGrid ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        textContainer.addView(primaryView, new LinearLayout.LayoutParams(-1, -2));

        if (descriptionText.length() > 0) {
            TextView descView = new TextView(context);
            descView.setText(descriptionText);
            descView.setTextSize(12.0f);
            descView.setTextColor(secondaryColor);
            descView.setGravity(!isGrid ? Gravity.START : Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = DimensionUtils.dpToPxInt(2);
            textContainer.addView(descView, lp);
        }

        LinearLayout optionRow = new LinearLayout(context);
        optionRow.setOrientation(LinearLayout.HORIZONTAL);
        optionRow.setGravity(Gravity.CENTER_VERTICAL);
        int horizontalPadding = isGrid ? DimensionUtils.dpToPxInt(8) : DimensionUtils.dpToPxInt(20);
        // Vertical padding is added only when a description is shown; single-line rows rely on the
        // fixed height their caller sets.
        int verticalPadding = descriptionText.length() > 0 ? DimensionUtils.dpToPxInt(8) : 0;
        optionRow.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Weight 1 with zero width lets the text container take the row's whole inner width.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        optionRow.addView(textContainer, rowParams);

        // The listener captures this option's question and indices, and every tap is routed
        // through onOptionClick.
        optionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onOptionClick(QuestionnaireForm.this, question, questionIndex, optionIndex, v);
            }
        });
        // The initial style reflects the current selection, which is empty right after
        // bindQuestions.
        updateOptionStyle(optionRow, primaryView, questionIndex, optionIndex, isTallList, isGrid);
        return optionRow;
    }

    public final float calcOptionTextSize(String source, boolean isGrid) {
        // List rows use 14 for up to 20 characters and 12 beyond. Grid tiles use 12 for up to 15
        // characters and 11 beyond. Example: an 18-character option gets 14 in a list and 11 in a
        // grid.
        return !isGrid ? source.length() <= 20 ? 14.0f : 12.0f :
                source.length() > 25 || source.length() > 15 ? 11.0f : 12.0f;
    }

    public final void updateOptionStyle(View wrapper, TextView titleView, int questionIndex, int optionIndex, boolean isTallList, boolean isGrid) {
        // Selected options get the orange border background and orange text, the rest the light
        // gray card and dark text; a null titleView leaves the text color unchanged.
        Set<Integer> selection = selectedOptions.get(questionIndex);
        boolean isSelected = selection != null && selection.contains(Integer.valueOf(optionIndex));
        wrapper.setBackground(isSelected ? ShapeStyles.INSTANCE.orangeBorderBackground(context) :
                ShapeStyles.INSTANCE.lightGrayCardBackground8(context));
        int selectedColor = ContextCompat.getColor(context, R.color.orange_FF4C00);
        int normalColor = ContextCompat.getColor(context, R.color.black_131415);
        int textColor = isSelected ? selectedColor : normalColor;
        if (titleView != null) titleView.setTextColor(textColor);
    }

    public final void refreshOptionStyles(int questionIndex) {
        // Returns without effect for an index that has no question or no stored views.
        QItemOne question = (QItemOne) CollectionsKt.getOrNull(questions, questionIndex);
        if (question == null) return;

        ListStyle layoutType = getLayoutType(question);
        List<View> optionViews = optionViewsByQuestion.get(questionIndex);
        if (optionViews == null) return;

        int indexWrapper = 0;
        for (Object item : optionViews) {
            int idx = indexWrapper++;
            View optionView = (View) item;
            // The view's position in the stored list serves as the option index, matching the
            // order in which the views were built.
            updateOptionStyle(optionView, findOptionTextView(optionView), questionIndex, idx,
                    layoutType == ListStyle.TALL_LIST, layoutType == ListStyle.GRID);
        }
    }

    // Looks for the option's text at most two levels deep, always following the first child.
    public final TextView findOptionTextView(View itemView) {
        // For rows built by createOptionView this reaches the primary text through row, then text
        // container, then its first TextView. It returns null when nothing matches, and
        // updateOptionStyle tolerates that.
        if (itemView instanceof TextView) {
            return (TextView) itemView;
        }
        if (itemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) itemView;
            if (group.getChildCount() > 0) {
                View child = group.getChildAt(0);
                if (child instanceof TextView) {
                    return (TextView) child;
                } else if (child instanceof ViewGroup) {
                    ViewGroup childGroup = (ViewGroup) child;
                    if (childGroup.getChildCount() > 0) {
                        View grandchild = childGroup.getChildAt(0);
                        if (grandchild instanceof TextView) {
                            return (TextView) grandchild;
                        }
                    }
                }
            }
        }
        return null;
    }

    public final boolean validateAnswers() {
        // Checks questions in order and returns false at the first required question with no
        // selection, or at the first shown extra input that is blank.
        int indexWrapper = 0;
        for (Object item : questions) {
            int idx = indexWrapper++;
            QItemOne question = (QItemOne) item;
            if (question.getRequired()) {
                Set<Integer> selection = selectedOptions.get(idx);
                if (selection == null || selection.isEmpty()) {
                    return false;
                }
            }
            // A visible extra input must hold text that is non-empty after kotlin.text.StringsKt.trim.
            if (hasExtraInput(question) && isExtraInputShown(idx)) {
                EditText extraInput = extraInputs.get(idx);
                String value = extraInput != null && extraInput.getText() != null
                        ? kotlin.text.StringsKt.trim(extraInput.getText().toString()).toString() : null;
                if (value == null) value = "";
                if (value.length() == 0) {
                    return false;
                }
            }
        }
        // An empty form never validates, even though no rule inside the loop failed.
        return !questions.isEmpty();
    }

    // Multiple choice questions use the grid; single choice ones use a list sized by the longest option.
    public final ListStyle getLayoutType(QItemOne question) {
        List<QItemTwo> options = getValidOptions(question);
        // Multiple-choice questions return GRID before any option lengths are measured.
        if (!isSingleChoice(question)) return ListStyle.GRID;

        Iterator<QItemTwo> iterator = options.iterator();
        Integer maxLength = null;
        // Lengths are taken from untrimmed content, and null content counts as 0. Example: lengths
        // 10 and 17 give a maximum of 17 > 16, so TALL_LIST. A maximum of 16, or an empty option
        // list, gives SHORT_LIST.
        if (iterator.hasNext()) {
            String firstContent = iterator.next().getContent();
            maxLength = firstContent != null ? firstContent.length() : 0;
            while (iterator.hasNext()) {
                String content = iterator.next().getContent();
                int length = content != null ? content.length() : 0;
                if (maxLength.compareTo(length) < 0) {
                    maxLength = length;
                }
            }
        }

        int threshold = 16;
        int maxCompare = maxLength != null ? maxLength : 0;
        return maxCompare > threshold ? ListStyle.TALL_LIST : ListStyle.SHORT_LIST;
    }

    public final void toggleOption(QItemOne question, int questionIndex, int optionIndex) {
        Set<Integer> selection = selectedOptions.get(Integer.valueOf(questionIndex));
        // Creates the set when missing, covering an index that bindQuestions did not prepare.
        if (selection == null) {
            selection = new LinkedHashSet<>();
            selectedOptions.put(questionIndex, selection);
        }
        // Single choice replaces the selection, so tapping the selected option again keeps it
        // selected; multiple choice toggles membership.
        if (isSingleChoice(question)) {
            selection.clear();
            selection.add(Integer.valueOf(optionIndex));
        } else {
            if (selection.contains(Integer.valueOf(optionIndex))) {
                selection.remove(Integer.valueOf(optionIndex));
            } else {
                selection.add(Integer.valueOf(optionIndex));
            }
        }

        // Styles and extra-input visibility are updated before onSelectionChanged runs, so a host
        // calling validateAnswers from the callback sees the new state. Only this question's
        // option styles are redone, but every extra input is refreshed.
        refreshOptionStyles(questionIndex);
        refreshExtraInputs();
        kotlin.jvm.functions.Function0<Unit> callback = onSelectionChanged;
        callback.invoke();
    }

    // Falls back to false for each flag whose bit (0x10, 0x20) is set in defaultMask.
    public static View optionViewDefaults(QuestionnaireForm form, QItemOne question, int questionIndex, int optionIndex,
                                          QItemTwo option, boolean isTallList, boolean isGrid, int defaultMask, Object unused) {
        // The grid calls this with mask 16 and the lists with mask 32.
        return form.createOptionView(question, questionIndex, optionIndex, option,
                (defaultMask & 0x10) != 0 ? false : isTallList, (defaultMask & 0x20) != 0 ? false : isGrid);
    }

    @SensorsDataInstrumented
    public static final void onOptionClick(QuestionnaireForm form, QItemOne question, int questionIndex, int optionIndex, View view) {
        // The selection changes first; then the tapped view is reported to
        // SensorsDataAutoTrackHelper.
        form.toggleOption(question, questionIndex, optionIndex);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void addTextWatcher(EditText editText, kotlin.jvm.functions.Function0<Unit> callback) {
        // Only onTextChanged forwards to the callback, and it fires on every edit, including
        // clears made in code.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                callback.invoke();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final JSONObject buildSubmitPayload(int identityTypeValue, int versionValue) {
        // Produces {"identityType":...,"version":...,"answers":[...]}. A JSONException from
        // buildAnswers is rethrown unchecked, so callers are not forced to catch it.
        try {
            JSONObject payload = new JSONObject();
            payload.put("identityType", identityTypeValue);
            payload.put("version", versionValue);
            payload.put("answers", buildAnswers());
            return payload;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getDefaultExtraHint() {
        return "请输入具体渠道，方便平台为您提供更好服务";
    }

    public final boolean isSingleChoice(QItemOne question) {
        // Only type 1 counts as single choice. A null or any other value means multiple choice,
        // which selects the grid layout and toggle behavior.
        Integer type = question.getQuestionType();
        return type != null && type == 1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unchanged. The
        // method never returns normally; its return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }
}
