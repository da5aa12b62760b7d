package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dh.auction.R;

import app.binding.ConfirmDialogBinding;

/**
 * Written for the project from its callers (the send-out screen): when the server recommends
 * another receiving depository, this asks whether to switch. The choice goes to the listener: 1
 * switches to the recommended depository, 2 keeps the current one. Either button closes the
 * dialog. It uses the two-button confirm layout of the video upload popup.
 */
public class RecommendDepositoryDialog extends Dialog {

    public interface ChoiceListener {
        void onChoice(int choice);
    }

    private final ConfirmDialogBinding binding;
    private ChoiceListener choiceListener;

    public RecommendDepositoryDialog(Context context) {
        super(context, R.style.dialogTransparent);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_video_upload_confirm, null, false);
        binding = ConfirmDialogBinding.bind(view);
        setContentView(view);
        binding.titleText.setText("推荐收货仓");
        binding.leftButton.setText("不切换");
        binding.rightButton.setText("切换");
        binding.leftButton.setOnClickListener(v -> choose(2));
        binding.rightButton.setOnClickListener(v -> choose(1));
    }

    /** The current depository and the recommended one, as the content text. */
    public void setContent(String currentName, String recommendName) {
        binding.contentText.setText("当前收货仓：" + (currentName == null ? "" : currentName)
                + "\n推荐收货仓：" + (recommendName == null ? "" : recommendName));
    }

    public void setChoiceListener(ChoiceListener listener) {
        choiceListener = listener;
    }

    private void choose(int choice) {
        dismiss();
        if (choiceListener != null) {
            choiceListener.onChoice(choice);
        }
    }
}
