/*
 * Lists the signed-in user's account details as settings rows, taken from
 * BaseApplication.getCurrentUser(). buildItems turns the user into SettingItem rows and masks the
 * phone, name, ID card and credit code. getItemCount calls buildItems on every count, so the rows
 * follow the current user. onBindViewHolder fills the title and value and, only when a user
 * exists, wires the row click, which passes the row's type code to the registered
 * OnItemClickListener. The row of type 6 turns orange and shows an arrow when the user has no
 * invite code.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.adapter.SettingListAdapter.SettingItem;
import app.util2.TextUtil;

public class SettingUserAdapter extends RecyclerView.Adapter<SettingUserAdapter.SettingUserViewHolder> {
    /**
     * Receives the type code of a clicked row; while this is null, clicks are dropped.
     */
    public OnItemClickListener listener;

    /**
     * Rows on screen; setItems replaces them wholesale and each getItemCount call rebuilds them.
     */
    public final ArrayList<SettingItem> items = new ArrayList<>();

    public SettingUserAdapter() {
        items.addAll(buildItems());
    }


    @Override
    public SettingUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_user, parent, false);

        return new SettingUserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SettingUserViewHolder holder, int position) {
        SettingItem data = items.get(position);
        SettingUserViewHolder settingHolder = holder;
        settingHolder.getTitleText().setText(data.title);
        settingHolder.getValueText().setText(data.subtitle);

        UserInfo user = BaseApplication.getCurrentUser();
        // Without a user the row keeps only its text: no click listener, color or arrow change is
        // applied.
        if (user == null) {
            return;
        }

        settingHolder.getLayout().setOnClickListener(v -> onItemClicked(data, v));
        // The default look is set before the type 6 branch, so a recycled holder loses the arrow
        // and orange color left by an earlier type 6 row.
        settingHolder.getArrowIcon().setVisibility(View.GONE);
        settingHolder.getValueText().setTextColor(
                ContextCompat.getColor(settingHolder.getValueText().getContext(), R.color.text_color_gray_666666));

        if (data.type == 6) {
            // A blank invite code turns the value orange and shows the arrow. The else branch
            // repeats the defaults.
            if (TextUtil.isBlankOrNullString(user.inviteCode)) {
                int orangeColor = ContextCompat.getColor(settingHolder.getValueText().getContext(), R.color.orange_FF4D00);
                settingHolder.getValueText().setTextColor(orangeColor);
                settingHolder.getArrowIcon().setVisibility(View.VISIBLE);
            } else {
                settingHolder.getValueText().setTextColor(
                        ContextCompat.getColor(settingHolder.getValueText().getContext(), R.color.text_color_gray_666666));
                settingHolder.getArrowIcon().setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null list leaves the rows empty. No change notification is sent here.
     */
    public void setItems(ArrayList<SettingItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onItemClicked(SettingItem item, View v) {
        dispatchItemClick(item.type);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Despite the parameter name, the value passed in from onItemClicked is the row's type code,
     * such as 6 for the manager row, not its adapter position.
     */
    public final void dispatchItemClick(int position) {
        if (listener == null)
            return;
        listener.onItemClick(position);
    }

    /**
     * Returns an empty list when no user is signed in. User type 1 yields five rows with types 0,
     * 1, 2, 3 and 6, user type 2 yields seven rows with types 0 to 6, and any other user type
     * yields none.
     */
    public ArrayList<SettingItem> buildItems() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        ArrayList<SettingItem> rowList = new ArrayList<>();
        if (userInfo == null) {
            return rowList;
        }

        // type 1: personal account, type 2: company account
        if (userInfo.type == 1) {
            SettingItem settingItem = new SettingItem();
            settingItem.type = 0;
            settingItem.title = "用户ID";
            settingItem.subtitle = "" + userInfo.id;

            SettingItem item2 = new SettingItem();
            item2.type = 1;
            item2.title = "绑定手机号";
            // The phone is masked over the range 3 to 8, as TextUtil.maskRange reads that range.
            item2.subtitle = TextUtil.maskRange(userInfo.phone, 3, 8);

            SettingItem item3 = new SettingItem();
            item3.type = 2;
            item3.title = "姓名(个人)";
            // The name is masked from index 0 up to two characters before its end; for example, a
            // four-character name gives the range 0 to 2.
            item3.subtitle = TextUtil.maskRange(userInfo.name, 0, userInfo.name.length() - 2);

            SettingItem item4 = new SettingItem();
            item4.type = 3;
            item4.title = "身份证号(个人)";
            // A null ID card passes 0 as the range end. Otherwise an 18-character number, for
            // example, gives the range 3 to 15.
            item4.subtitle = TextUtil.maskRange(userInfo.idCard, 3, (userInfo.idCard == null ? 0 : userInfo.idCard.length() - 3));

            SettingItem item5 = new SettingItem();
            item5.type = 6;
            item5.title = "业务经理";

            // The value is the invite code, or the add prompt when the code is blank.
            // onBindViewHolder uses the same blank test to style this row.
            if (!TextUtil.isBlankOrNullString(userInfo.inviteCode)) {
                item5.subtitle = userInfo.inviteCode;
            } else {
                item5.subtitle = "添加";
            }
            rowList.add(settingItem);
            rowList.add(item2);
            rowList.add(item3);
            rowList.add(item4);
            rowList.add(item5);

        } else if (userInfo.type == 2) {
            SettingItem item1 = new SettingItem();
            item1.type = 0;
            item1.title = "用户ID";
            item1.subtitle = "" + userInfo.id;

            SettingItem item2 = new SettingItem();
            item2.type = 1;
            item2.title = "绑定手机号";
            item2.subtitle = TextUtil.maskRange(userInfo.phone, 3, 8);

            SettingItem item3 = new SettingItem();
            item3.type = 2;
            // fddVerifyType 1 labels the name and ID rows as the legal representative's; any other
            // value labels them as an agent's.
            if (userInfo.fddVerifyType == 1) {
                item3.title = "姓名(法人)";
            } else {
                item3.title = "姓名(代理人)";
            }
            item3.subtitle = TextUtil.maskRange(userInfo.name, 0, userInfo.name.length() - 2);

            SettingItem item4 = new SettingItem();
            item4.type = 3;
            if (userInfo.fddVerifyType == 1) {
                item4.title = "身份证号(法人)";
            } else {
                item4.title = "身份证号(代理人)";
            }
            item4.subtitle = TextUtil.maskRange(userInfo.idCard, 3, (userInfo.idCard == null ? 0 : userInfo.idCard.length() - 3));

            SettingItem item5 = new SettingItem();
            item5.type = 4;
            item5.title = "企业名称";
            item5.subtitle = userInfo.company;

            SettingItem item6 = new SettingItem();
            item6.type = 5;
            item6.title = "统一信用代码";
            // The credit code range runs from its midpoint to two characters before its end, so 18
            // characters give 9 to 16. A null code gives 0 to 0.
            item6.subtitle = TextUtil.maskRange(userInfo.creditCode, userInfo.creditCode == null ? 0 : userInfo.creditCode.length() / 2, userInfo.creditCode == null ? 0 : userInfo.creditCode.length() - 2);

            SettingItem item7 = new SettingItem();
            item7.type = 6;
            item7.title = "业务经理";

            if (!TextUtil.isBlankOrNullString(userInfo.inviteCode)) {
                item7.subtitle = userInfo.inviteCode;
            } else {
                item7.subtitle = "添加";
            }
            rowList.add(item1);
            rowList.add(item2);
            rowList.add(item3);
            rowList.add(item4);
            rowList.add(item5);
            rowList.add(item6);
            rowList.add(item7);
        }
        return rowList;
    }

    @Override
    public int getItemCount() {
        // Rows are rebuilt on each count query, so any list given to setItems is overwritten. The
        // count and the rows match the current user at the moment of the query.
        setItems(buildItems());
        return items.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    public static final class SettingUserViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ConstraintLayout layout;
        public TextView valueText;
        public ImageView arrowIcon;

        public SettingUserViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.id_item_setting_user_layout);
            valueText = itemView.findViewById(R.id.id_user_info_value_text);
            titleText = itemView.findViewById(R.id.id_user_item_title_text);
            arrowIcon = itemView.findViewById(R.id.id_item_user_arrow_icon);
        }

        public final TextView getTitleText() {
            return this.titleText;
        }

        public final TextView getValueText() {
            return this.valueText;
        }

        public final ConstraintLayout getLayout() {
            return this.layout;
        }

        public final ImageView getArrowIcon() {
            return this.arrowIcon;
        }
    }
}
