// Small working replacement for the update-dialog configuration of the in-app update library that
// OtaUpdater uses under this shrunk name: azhon's AppUpdate 2.x/3.x, UpdateConfiguration (no
// registry here serves it; its 4.x rewrite has no UpdateConfiguration). It keeps the settings the
// caller makes: the dialog head image, button text colour, whether the update is forced, and the
// listener that gets the button pressed (0 = update, 1 = cancel). The other switches (log,
// notification, background toast, install page) are kept but change nothing here.
package c9;

public class a_2 {

    /** Receives the button pressed in the update dialog: 0 = update, 1 = cancel. */
    public interface OnButtonClickListener {
        void onButtonClick(int id);
    }

    boolean enableLog;
    boolean jumpInstallPage;
    int dialogImage = -1;
    int dialogButtonTextColor = -1;
    boolean showNotification;
    boolean showBgdToast;
    boolean forcedUpgrade;
    OnButtonClickListener buttonClickListener;

    public a_2 q(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public a_2 t(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public a_2 p(int dialogImage) {
        this.dialogImage = dialogImage;
        return this;
    }

    public a_2 o(int dialogButtonTextColor) {
        this.dialogButtonTextColor = dialogButtonTextColor;
        return this;
    }

    public a_2 w(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public a_2 v(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public a_2 r(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public a_2 n(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public int getDialogImage() {
        return dialogImage;
    }

    public OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }
}
