/*
 * Lets the user pick device models grouped by brand: a radio group lists the brands and a
 * RecyclerView shows the selected brand's models. Two states are kept per brand: the committed
 * DeviceModelCheck list in dataMap, and a boolean working copy of the same length in teamMap that
 * is bound to the adapter. Each show copies the committed state into the working state, confirm
 * copies working into committed, and reset clears both. Either button then reports the checked
 * model names to OnConfirmListener, but only if the committed state changed, and then dismisses.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.adapter.BrandRecyclerAdapter;
import com.dh.auction.bean.DeviceModelCheck;
import com.dh.auction.util.UnitUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.util2.LogUtil;

/**
 * @Description: 品牌和型号的对照列表，根据适配器来选择样式
 */
public class BrandAndModelMapPopWindow extends BasePopWindowWrapper {
    private static final String TAG = "BrandAndModelMapPopWindow";
    private ConstraintLayout outsideLayout;
    private ConstraintLayout innerLayout;
    private RadioGroup brandRadio;
    private RecyclerView modelRecycler;
    private CheckBox allChecked;
    private Button resetButton;
    private Button confirmButton;

    /* 正式数据，确定后的选择状态保存在这里 */
    private Map<String, List<DeviceModelCheck>> dataMap;

    /* 中间地图管理，key 为品牌名称，value 为品牌支持的型号选择状态，提供给用户选择，确定状态后才能设置给 dataMap*/
    private Map<String, boolean[]> teamMap;

    /* key 的集合 */
    private List<String> keys = new ArrayList<>();

    /**
     * Gets the shown brand's list and working array swapped in when a brand radio button is
     * checked, and is given the select-all CheckBox.
     */
    private BrandRecyclerAdapter brandRecyclerAdapter;

    public BrandAndModelMapPopWindow(Context context, Map<String, List<DeviceModelCheck>> dm,
                                     WindowManager windowManager) {
        // keys has a field initializer, so it is only usable after super() returns; initView,
        // which runs inside super(), does not touch it.
        super(context, windowManager);

        this.dataMap = dm;

        // 生成中间地图
        if (dm != null) {
            // A null map leaves teamMap null and keys empty, so no brands are shown.
            teamMap = new HashMap<>(dm.size());

            Object[] objects = dm.keySet().toArray();
            int temp = objects.length;

            for (int i = 0; i < temp; i++) {
                String key = (String)objects[i];

                // Each working array starts all false and matches its brand's model count; reNew
                // fills it from the committed flags on every show.
                boolean[] team = new boolean[dm.get(key).size()];

                // keys fixes the brand order used for the radio buttons and for the order of the
                // returned model list.
                keys.add(key);

                teamMap.put(key, team);
            }
        }

        initRecycler();
    }

    private void setOnConfirm(List<String> modelList, boolean change) {
        LogUtil.debug(TAG, "isChange = " + change + " - modelList = " + Arrays.toString(modelList.toArray()));

        // An unchanged selection is only logged; the listener is not called.
        if (!change) {
            return;
        }

        if (mOnConfirmListener == null) {
            return;
        }

        mOnConfirmListener.confirm(modelList);
    }

    /* 外部手动调用清理选择 */
    public void resetOutside() {
        // Clears both states without calling the listener or dismissing, for callers that reset
        // the filter themselves.
        for (String key : keys) {
            // 遍历正式数据，置空
            for (int j = 0; j < dataMap.get(key).size(); j++) {
                if (dataMap.get(key).get(j).isCheck) {
                    dataMap.get(key).get(j).isCheck = false;
                }
            }
            // 遍历队员，置空
            for (int j = 0; j < teamMap.get(key).length; j++) {
                teamMap.get(key)[j] = false;
            }
        }
    }

    /**
     * 主动来获取数据
     */
    public List<String> getDataList() {
        // 比较中间员和正式数据
        for (String key : keys) {
            // Commits the working flags the same way the confirm button does, but without
            // notifying or dismissing, then returns the committed checked models.
            LogUtil.debug(TAG, "\ndata = s" + Arrays.toString(dataMap.get(key).toArray()));

            // 没有选择过
            if (teamMap.get(key) == null) {
                continue;
            }

            for (int j = 0; j < dataMap.get(key).size(); j++) {
                if (dataMap.get(key).get(j).isCheck == teamMap.get(key)[j]) {
                    continue;
                }

                dataMap.get(key).get(j).isCheck = teamMap.get(key)[j];
            }

            LogUtil.debug(TAG, "data = c" + Arrays.toString(dataMap.get(key).toArray()));
        }

        return getCheckedDeviceModelList();
    }

    /**
     * 初始化视图
     */
    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_brand_and_model_map, null, false);

        outsideLayout = view.findViewById(R.id.id_brand_outside_layout);
        innerLayout = view.findViewById(R.id.id_brand_double_list_layout);
        brandRadio = view.findViewById(R.id.id_brand_radio_group);
        modelRecycler = view.findViewById(R.id.id_brand_model_number);
        resetButton = view.findViewById(R.id.id_brand_list_reset_button);
        confirmButton = view.findViewById(R.id.id_brand_list_confirm);
        allChecked = view.findViewById(R.id.id_check_all_device_model);

        setViewListener();
        return view;
    }

    private void initRecycler() {
        if (keys.size() > 0) {
            // The first brand's data is bound up front; checking the first radio button below
            // binds it again through the listener.
            brandRecyclerAdapter = new BrandRecyclerAdapter(dataMap.get(keys.get(0)), teamMap.get(keys.get(0)));
        } else {
            brandRecyclerAdapter = new BrandRecyclerAdapter();
        }

        brandRecyclerAdapter.setCheckBox(allChecked);
        modelRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        modelRecycler.setAdapter(brandRecyclerAdapter);

        // 初始化品牌列表
        for (int i = 0; i < keys.size(); i++) {
            RadioButton r = getRadioButton(brandRadio.getContext(), keys.get(i));
            brandRadio.addView(r);

            // A copy of i is needed because the lambda can only capture an effectively final
            // value.
            int finalI = i;
            r.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // 链接该品牌下面的型号列表数据
                if (isChecked) {
                    LogUtil.debug(TAG,
                            "final = " + finalI + " - " + keys.get(finalI) + " - " + Arrays.toString(new List[]{dataMap.get(keys.get(finalI))}));
                    // Binds the committed list and the working array of the brand at finalI, then
                    // refreshes the list.
                    brandRecyclerAdapter.setDataList(dataMap.get(keys.get(finalI)), teamMap.get(keys.get(finalI))).setNotifyDataChange();
                }
            });
        }

        // Checking the first button fires its listener, so the first brand is shown selected.
        if (brandRadio.getChildCount() > 0) {
            ((RadioButton) brandRadio.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    protected void setViewListener() {
        outsideLayout.setOnClickListener(l -> BrandAndModelMapPopWindow.this.popDismiss());
        innerLayout.setOnClickListener(l -> {
            // do nothing
        });

        // 重置
        resetButton.setOnClickListener(v -> reset());
        // 确定
        confirmButton.setOnClickListener(v -> setConfirm());
    }

    private void reset() {
        // isChange is true only if some model was committed as checked, so resetting an empty
        // selection does not notify; when it does notify, the listener gets an empty list.
        boolean isChange = false;
        for (String key : keys) {
            // 遍历正式数据，置空
            for (int j = 0; j < dataMap.get(key).size(); j++) {
                // 以前是选择的
                if (dataMap.get(key).get(j).isCheck) {
                    dataMap.get(key).get(j).isCheck = false;
                    isChange = true;
                }
            }
            // 遍历队员，置空
            for (int j = 0; j < teamMap.get(key).length; j++) {
                teamMap.get(key)[j] = false;
            }
        }

        delWithConfirm(isChange);
    }

    private void setConfirm() {
        boolean isChange = false;
        // 比较中间员和正式数据
        for (String key : keys) {
            LogUtil.debug(TAG, "\ndata = s" + Arrays.toString(dataMap.get(key).toArray()));

            // 没有选择过
            if (teamMap.get(key) == null) {
                continue;
            }

            for (int j = 0; j < dataMap.get(key).size(); j++) {
                if (dataMap.get(key).get(j).isCheck == teamMap.get(key)[j]) {
                    continue;
                }
                // For example, committed [true, false] and working [true, true] flips the second
                // committed flag and marks a change.
                isChange = true;
                // 可以修改值
                dataMap.get(key).get(j).isCheck = teamMap.get(key)[j];
            }

            LogUtil.debug(TAG, "data = c" + Arrays.toString(dataMap.get(key).toArray()));
        }

        delWithConfirm(isChange);
    }

    private void delWithConfirm(boolean isChange) {
        // The list is built from the already updated dataMap, so it holds the new selection.
        setOnConfirm(getCheckedDeviceModelList(), isChange);
        BrandAndModelMapPopWindow.this.popDismiss();
    }

    /**
     * 查找选择的型号列表
     */
    private List<String> getCheckedDeviceModelList() {
        // Walks brands in keys order and models in list order, e.g. brand A with x checked and
        // brand B with y checked gives [x, y].
        List<String> modelList = new ArrayList<>();
        // 选择的设备型号列表
        for (String key : keys) {
            // 遍历型号
            for (int j = 0; j < dataMap.get(key).size(); j++) {
                if (dataMap.get(key).get(j).isCheck) {
                    modelList.add(dataMap.get(key).get(j).model);
                }
            }
        }

        return modelList;
    }

    @Override
    protected void onShowPop() {
        // 每次显示时初始化选中状态
        reNew();
    }

    /**
     * Discards unconfirmed edits from the last opening, e.g. committed [true, false] with working
     * [false, true] becomes working [true, false].
     */
    private void reNew() {
        for (String key : keys) {
            LogUtil.debug(TAG, "data = c re" + Arrays.toString(dataMap.get(key).toArray()));

            // 没有选择过
            if (teamMap.get(key) == null) {
                continue;
            }

            for (int j = 0; j < dataMap.get(key).size(); j++) {
                // Index 0 is cleared first, but the comparison below still copies the committed
                // flag into it, so after the loop the working array equals the committed state.
                if (j == 0) {
                    // 默认 全部 不选择
                    teamMap.get(key)[j] = false;
                }

                if (dataMap.get(key).get(j).isCheck == teamMap.get(key)[j]) {
                    continue;
                }

                // 可以修改值
                teamMap.get(key)[j] = dataMap.get(key).get(j).isCheck;
            }
        }

        if (brandRecyclerAdapter != null) {
            // 刷新
            brandRecyclerAdapter.setNotifyDataChange();
        }
    }

    private RadioButton getRadioButton(Context context, String name) {
        RadioButton r = new RadioButton(context);
        // Each button is a fixed 90 by 45 dp cell; setButtonDrawable(null) removes the radio
        // circle so the selector background alone shows the checked state.
        r.setLayoutParams(new RadioGroup.LayoutParams((int) UnitUtil.dpToPx(90), (int) UnitUtil.dpToPx(45)));
        r.setTextSize((int) UnitUtil.spToPx(14));
        r.setTextColor(context.getResources().getColor(R.color.gray_333333));
        r.setGravity(Gravity.CENTER);
        r.setText(name);
        r.setBackground(context.getResources().getDrawable(R.drawable.selector_brand_check));
        r.setButtonDrawable(null);
        r.setChecked(false);

        return r;
    }
}
