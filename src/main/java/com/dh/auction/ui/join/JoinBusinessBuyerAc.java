/*
 * Opens the business form for buyers by reporting identity type 1 to the form base class; the
 * companion starts it for a result under the caller's request code and does nothing when the
 * activity is null.
 */
package com.dh.auction.ui.join;

import android.app.Activity;
import android.content.Intent;

public final class JoinBusinessBuyerAc extends JoinBusinessFormBaseAc {
    public static final Companion Companion = new Companion();

    @Override
    public int getIdentityType() {
        return this.type;
    }

    public int type = 1;

    public static final class Companion {
        public Companion() {
        }

        public final void start(Activity activity, int requestCode) {
            if (activity == null) {
                return;
            }
            activity.startActivityForResult(new Intent(activity, JoinBusinessBuyerAc.class), requestCode);
        }
    }
}
