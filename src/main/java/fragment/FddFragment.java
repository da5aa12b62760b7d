package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.MainActivity;
import com.dh.auction.bean.FddResultBean;
import com.dh.auction.ui.personalcenter.user.phone.UpdatePNCommitActivity;
import com.dh.auction.ui.personalcenter.user.phone.UpdatePNViewModel;
import com.google.gson.Gson;

import app.binding.FragmentGetFddResultBinding;
import app.util2.AppExecutors;
import app.util2.TextUtil;

/**
 * Result page of the e-sign real-name check in the change-bound-phone job. Written from its one
 * caller: UpdatePNCommitActivity adds it over its form while the check is still running
 * ("loading"). It asks the activity's UpdatePNViewModel for the result again and shows the
 * loading, succeeded, failed or still-running (timeout) group of fragment_get_fdd_result.
 */
public class FddFragment extends Fragment {
    private FragmentGetFddResultBinding binding;
    private UpdatePNViewModel viewModel;

    public static FddFragment newInstance() {
        return new FddFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGetFddResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(UpdatePNViewModel.class);
        binding.title.setText("实名认证");
        binding.loadingText.setText("认证结果查询中");
        binding.loadingHintText.setText("请稍候...");
        binding.succeedText.setText("认证成功");
        binding.succeedButton.setText("完成");
        binding.failedText.setText("认证失败");
        binding.reAuthenticButton.setText("重新认证");
        binding.timeoutText.setText("认证结果暂未返回，请稍后刷新");
        binding.refreshButton.setText("刷新");
        binding.backHomeButton.setText("返回首页");
        // Clicks on the page must not reach the form below it.
        binding.getRoot().setClickable(true);
        binding.backButton.setOnClickListener(v -> requireActivity().finish());
        binding.backHomeButton.setOnClickListener(v -> backHome());
        binding.refreshButton.setOnClickListener(v -> fetchResult());
        binding.reAuthenticButton.setOnClickListener(v -> reAuthentic());
        binding.succeedButton.setOnClickListener(v -> onSucceedClick());
        fetchResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void fetchResult() {
        showGroup(binding.loadingGroup);
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            final String fddResult = viewModel.getFddResult();
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> onResult(fddResult));
        });
    }

    private void onResult(String fddResult) {
        if (binding == null) {
            return;
        }
        switch (fddResult) {
            case "false":
                showFailed("");
                break;
            case "loading":
                showGroup(binding.timeoutGroup);
                break;
            default:
                FddResultBean bean = new Gson().fromJson(fddResult, FddResultBean.class);
                if (bean.result) {
                    showGroup(binding.succeedGroup);
                } else {
                    showFailed(bean.failMsg);
                }
                break;
        }
    }

    private void showFailed(String failMsg) {
        binding.failedHintText.setText(TextUtil.isBlankOrNullString(failMsg) ? "" : failMsg);
        showGroup(binding.failedGroup);
    }

    private void showGroup(View shown) {
        binding.loadingGroup.setVisibility(shown == binding.loadingGroup ? View.VISIBLE : View.GONE);
        binding.succeedGroup.setVisibility(shown == binding.succeedGroup ? View.VISIBLE : View.GONE);
        binding.failedGroup.setVisibility(shown == binding.failedGroup ? View.VISIBLE : View.GONE);
        binding.timeoutGroup.setVisibility(shown == binding.timeoutGroup ? View.VISIBLE : View.GONE);
    }

    /**
     * The phone is bound once the check succeeds; the activity's success dialog then sends the
     * user to log in again.
     */
    private void onSucceedClick() {
        if (getActivity() instanceof UpdatePNCommitActivity) {
            ((UpdatePNCommitActivity) getActivity()).showBindSuccessDialog();
        }
    }

    /**
     * Closes this page so the form is back and the user can commit again, which starts a new check.
     */
    private void reAuthentic() {
        viewModel.setAuthenticDone(false);
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    private void backHome() {
        Intent intent = new Intent(requireActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        requireActivity().finish();
    }
}
