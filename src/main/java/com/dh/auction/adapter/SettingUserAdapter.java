/*
 * Lists the current user's profile fields as title/value rows, taking titles from a static array
 * and values from BaseApplication.getUserInfo() on each bind. getItemCount sets both the row count
 * and the wording of two titles from the user's type, and each row tap reports its position to the
 * optional OnItemClickListener.
 */
package com.dh.auction.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;

public class SettingUserAdapter extends RecyclerView.Adapter<SettingUserAdapter.UserViewHolder> {
    private static final String TAG = "SettingUserAdapter";
    /**
     * The array is shared by all instances; getItemCount rewrites entries 2 and 3, so the titles
     * follow the most recent count query.
     */
    private static final String items[] = {"用户ID", "绑定手机号", "（法人）姓名", "（法人）身份证号", "企业名称", "统一信用代码"};
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting_user, parent, false);
        return new UserViewHolder(view);
    }

    /***
     * Item的点击事件
     * @param listener 点击事件的接口
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 设置item点击事件
     * @param position 点击的位置
     */
    private void setItemClick(int position) {
        if (mOnItemClickListener == null) {
            return;
        }

        mOnItemClickListener.itemClick(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder viewHolder, int i) {
        viewHolder.titleText.setText(items[i]);
        // The user is fetched on every bind so values follow the current user; with no user, every
        // value is blank while titles and clicks still work.
        UserInfo userInfo = BaseApplication.getUserInfo();

        viewHolder.mainLayout.setOnClickListener(view -> setItemClick(i));

        if (userInfo == null) {
            viewHolder.valueText.setText("");
            return;
        }

        // The row index picks the field in the same order as items; id is turned into text by
        // string concatenation.
        switch (i) {
            case 0:
                viewHolder.valueText.setText("" + userInfo.id);
                break;
            case 1:
                viewHolder.valueText.setText(userInfo.phone);
                break;
            case 2:
                viewHolder.valueText.setText(userInfo.name);
                break;
            case 3:
                viewHolder.valueText.setText(userInfo.idCard);
                break;
            case 4:
                viewHolder.valueText.setText(userInfo.company);
                break;
            case 5:
                viewHolder.valueText.setText(userInfo.creditCode);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {

        UserInfo info = BaseApplication.getUserInfo();
        items[2] = "（法人）姓名";
        items[3] = "（法人）身份证号";
        // Type 1 users get 4 rows, so the company name and credit code rows at indexes 4 and 5
        // fall outside the count and are never bound.
        if (info != null && info.type == 1) {
            // The array is static, so the default titles are restored above before renaming them
            // for the current user.
            items[2] = "姓名";
            items[3] = "身份证号";

            return items.length - 2;
        }
        return items.length;
    }

    /**
     * 每个列表的数据创建
     */
    protected static final class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView valueText;
        private ConstraintLayout mainLayout;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_item_setting_user_layout);
            valueText = itemView.findViewById(R.id.id_user_info_value_text);
            titleText = itemView.findViewById(R.id.id_user_item_title_text);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
