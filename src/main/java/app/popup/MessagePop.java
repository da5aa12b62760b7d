/*
 * Focusable full-screen popup that shows one text message in a tips layout. setMessage writes into
 * the inflated text view, so it works only once initView has filled binding.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PermissionTipsBinding;

public class MessagePop extends BaseFullScreenPopWindow {

    public PermissionTipsBinding binding;

    public void setMessage(String message) {
        binding.tipsText.setText(message);
    }

    public MessagePop(@NonNull Context context){
        super(context);
        setFocusable(true);
        setClippingStatus();
    }

    @Override
    public View initView() {
        binding =  PermissionTipsBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }
}
