/*
 * Shows the user's message-reminder switches and saves each change to the server through
 * MessageViewModel. onResume loads the reminder list on the io scheduler, then on the main thread
 * stores it in remindList and sets each checkbox whose name matches. A user toggle calls
 * submitRemindStatus, which looks up the reminder id by name in remindList and sends the update.
 * When the update fails, the list is reloaded so the switches show the server state again.
 */
package com.dh.auction.ui.personalcenter.remind;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.MessageRemind;
import com.dh.auction.bean.UserInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.ActivityMessageRemindBinding;

import app.util2.LogUtil;
import app.util2.ToastUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageRemindActivity extends BaseStatusActivity {

    public ActivityMessageRemindBinding binding;
    public MessageViewModel viewModel;
    /**
     * Holds the last list loaded from the server; findRemindId reads ids from it, so a toggle made
     * before the first load finds nothing.
     */
    public List<MessageRemind> remindList = new ArrayList<>();
    /**
     * Holds only the latest Rx request, because each load or submit overwrites it; onDestroy
     * disposes just that one.
     */
    public Disposable subscription;

    /**
     * Needs binding, so onCreate calls it after inflating. The pay reminder is wired as a text
     * click, not as a switch change.
     */
    public final void setListener() {
        binding.remindBackImage.setOnClickListener(v -> onBackClick(v));
        binding.bidRemindCheckBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onPushSwitchChanged(buttonView, isChecked));
        binding.payRemindText.setOnClickListener(v -> onPayRemindClick(v));
        binding.saleRemindCheckBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onAfterSaleSwitchChanged(buttonView, isChecked));
        binding.orderRemindCheckBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onOrderSwitchChanged(buttonView, isChecked));
    }

    /**
     * Runs inside the io map step. A name not found in remindList returns false without a network
     * call, which makes onStatusUpdated reload the list.
     */
    private Boolean updateRemindStatus(boolean isChecked, String name, String remindName) throws Exception {
        int id = findRemindId(remindName);
        if (id < 0)
            return false;
        return viewModel.setStatus(id, isChecked, name);
    }

    /**
     * False means the change was not applied, so the list is reloaded and the switches reset to
     * the server's state; true leaves the user's toggle as it is.
     */
    private void onStatusUpdated(Boolean shouldUpdate) throws Exception {
        if (isFinishing())
            return;
        if (!shouldUpdate) {
            loadRemindList();
        }
    }

    /**
     * Uses a substring match where the first hit wins, so "订单提醒" finds any subscriptionName
     * containing it. Returns -1 when the list is null, empty or has no match.
     */
    public final int findRemindId(String remindName) {
        if (remindList == null || remindList.size() == 0)
            return -1;
        for (MessageRemind remind : remindList) {
            if (remind.subscriptionName.contains(remindName))
                return remind.id;
        }
        return -1;
    }

    public final void loadRemindList() {
        UserInfo info = BaseApplication.getCurrentUser();
        if (info == null) {
            return;
        }
        subscription = Observable.just(info.id)
                .map(userId -> fetchRemindList(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remindList -> onRemindListLoaded(remindList),
                        throwable -> LogUtil.debug("MessageRemindActivity", "load error = " + throwable));
    }

    /**
     * A null result is replaced by an empty list because an RxJava 2 map step may not emit null; a
     * null here would end in the error callback instead.
     */
    private List fetchRemindList(Long id) throws Exception {
        List<MessageRemind> remindList = null;
        if ((remindList = viewModel.getRemindStatus(id)) == null)
            remindList = new ArrayList<>();
        return remindList;
    }

    /**
     * The load can finish after the activity is finishing or destroyed, when binding is already
     * null.
     */
    private void onRemindListLoaded(List mes) throws Exception {
        if (isFinishing() || binding == null)
            return;
        remindList = mes;
        applyRemindList(mes);
    }

    /**
     * Unlike findRemindId, names must match exactly, and unknown names are skipped. setChecked
     * fires the switch listeners, and their isPressed checks stop these programmatic changes from
     * sending updates back.
     */
    public final void applyRemindList(List<MessageRemind> remindList) {
        if (remindList == null)
            return;
        for (MessageRemind remind : remindList) {
            String name = remind.subscriptionName;
            switch (name) {
                case "开拍提醒":
                    binding.bidRemindCheckBox.setChecked(remind.subscribed);
                    break;
                case "售后提醒":
                    binding.saleRemindCheckBox.setChecked(remind.subscribed);
                    break;
                case "订单提醒":
                    binding.orderRemindCheckBox.setChecked(remind.subscribed);
                    break;
                case "付款提醒":
                    binding.payRemindCheckBox.setChecked(remind.subscribed);
                    break;
            }
        }
    }

    /**
     * Errors are only logged, so the switch keeps the user's value and no reload happens.
     */
    public final void submitRemindStatus(boolean isChecked, String name) {
        LogUtil.debug("MessageRemindActivity", "status = " + isChecked + " - name = " + name);
        subscription = Observable.just(name)
                .map(remindName -> updateRemindStatus(isChecked, name, remindName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shouldUpdate -> onStatusUpdated(shouldUpdate),
                        throwable -> LogUtil.debug("MessageRemindActivity", "update error = " + throwable));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before setContentView and setListener use it; the view model
        // comes from ViewModelProvider, so it is scoped to this activity.
        super.onCreate(savedInstanceState);
        binding = ActivityMessageRemindBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        setContentView(binding.getRoot());
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Async callbacks check isFinishing and binding before touching binding.
        this.binding = null;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the switches show the server state after the user returns to
        // the screen.
        loadRemindList();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
        }
        submitRemindStatus(isChecked, "开拍提醒");
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onAfterSaleSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
        }
        submitRemindStatus(isChecked, "售后提醒");
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onOrderSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
        }
        submitRemindStatus(isChecked, "订单提醒");
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onPayRemindClick(View v) {
        ToastUtils.showCenterToast(getResources().getString(R.string.string_205));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
