/*
 * Shows the join type choice: a personal card and two company buttons. In onCreate the view
 * binding is inflated and its views copied into fields, then initRes gives them rounded
 * backgrounds. Tapping personal opens PersonalJoinActivity, and either company option opens
 * CompanyJoinCommitActivity with the chosen type. While the companion flag says a popup is needed,
 * a confirm popup is shown first, and its exposure and clicks are tracked. Each resume records a
 * step start time and, in a posted runnable, a step end time. A child result code of 8 closes this
 * screen as well.
 */
package com.dh.auction.ui.join;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

import org.json.JSONObject;

import app.util2.TimeUtil;
import app.util2.SensorsUtils;
import app.util2.StepSensorTwoUtil;

import wa.ActivityJoinTypeSelectBinding;
import app.util2.DrawableUtils;

public class JoinTypeSelectActivity extends BaseJoinActivity {
    public ActivityJoinTypeSelectBinding binding;
    public ConstraintLayout personalCard;
    public ConstraintLayout companyCard;
    public ImageView backIcon;
    public TextView backText;
    public TextView legalPersonButton;
    public TextView agentButton;
    public ConstraintLayout anchorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("选择入驻类型页");
        super.onCreate(savedInstanceState);
        // The order matters: bindInitView reads the binding, and initRes and setViewListener use
        // the fields that bindInitView fills.
        binding = ActivityJoinTypeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindInitView();
        initRes();
        setViewListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reportPageShow dereferences binding, so it must not run after this point.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageShow();
    }

    public void bindInitView() {
        anchorLayout = binding.anchorLayout;
        personalCard = binding.personalCard;
        companyCard = binding.companyCard;
        backIcon = binding.backIcon;
        backText = binding.backText;
        legalPersonButton = binding.legalPersonButton;
        agentButton = binding.agentButton;
    }

    public void initRes() {
        personalCard.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 20));
        companyCard.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 20));
        legalPersonButton.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.gray_F4F5F9), 12));
        agentButton.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.gray_F4F5F9), 12));

        legalPersonButton.setText("企业法人");
        agentButton.setText("企业代理人");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 8){
            finish();
        }
    }

    /**
     * Skipped while the activity is finishing, so no end time is recorded for a page that is going
     * away.
     */
    private void reportPageShowDelayed() {
        if (isFinishing()) {
            return;
        }
        StepSensorTwoUtil.setJoinEditStepTwoEnd(TimeUtil.now());
    }

    /**
     * t is 1 for the legal person button or 2 for the agent button, as passed from
     * setViewListener. It reaches the child under key_company_join_type.
     */
    public final void startCompanyJoinCommit(int t){
        Intent intent = new Intent(this, CompanyJoinCommitActivity.class);
        intent.putExtra("key_company_join_type", t);
        startActivityForResult(intent, 7);
    }

    /**
     * Type 0 means personal, and any other value is treated as a company type. While the popup
     * flag is set, the company screen opens only if the user confirms. Confirming clears the flag,
     * so later company taps go straight through; cancelling keeps it, so the popup appears again
     * next time.
     */
    public final void onJoinTypeClick(int type){
        if(type == 0){
            startActivityForResult(new Intent(this,PersonalJoinActivity.class), 7);
        }else {
            if(BaseJoinAc.companion.isPopupNeeded()){
                getConfirmPop()
                        .setListener(consumed -> {
                            if(consumed){
                                BaseJoinAc.companion.setPopupNeeded(false);
                                startCompanyJoinCommit(type);
                            }
                            // Both outcomes are tracked, with the label of the tapped popup button
                            // sent as button_name.
                            JSONObject jsonObjectHasJoin = new JSONObject();
                            try {
                                if(consumed){
                                    jsonObjectHasJoin.put("button_name","我有对公账户");
                                }else {
                                    jsonObjectHasJoin.put("button_name","取消");
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            SensorsUtils.trackEventWithProperties("B2B_IdentityOptions_PopUp_Click", jsonObjectHasJoin);
                        })
                        .show(anchorLayout);
                // Exposure is tracked each time the popup is shown, not once per page.
                SensorsUtils.trackEvent("B2B_IdentityOptions_PopUp_Exposure");
            }else {
                startCompanyJoinCommit(type);
            }
        }
    }

    public void setViewListener() {
        // Setting even an empty listener makes the layout clickable, so taps on it are consumed
        // here rather than reaching views behind it.
        anchorLayout.setOnClickListener(view -> {

        });
        backIcon.setOnClickListener(view -> {
            onBackPressed();
        });
        backText.setOnClickListener(view -> {
            onBackPressed();
        });
        personalCard.setOnClickListener(view -> {
            onJoinTypeClick(0);
        });
        legalPersonButton.setOnClickListener(view -> {
            onJoinTypeClick(1);
        });
        agentButton.setOnClickListener(view -> {
            onJoinTypeClick(2);
        });
    }

    /**
     * The start time is taken now. The end time is taken in a runnable posted to the root view, so
     * it runs later on the main thread, after the current work such as this resume has finished.
     */
    public final void reportPageShow() {
        StepSensorTwoUtil.setJoinEditStepTwoStart(TimeUtil.now());
        binding.getRoot().post(this::reportPageShowDelayed);
    }
}
