/*
 * Join form screen whose identity type is 3, reported through getIdentityType. Companion.start
 * launches it for a result with the given request code, and a null activity starts nothing.
 */
package com.dh.auction.ui.join;

import android.app.Activity;
import android.content.Intent;

public final class JoinBusinessBothAc extends JoinBusinessFormBaseAc {

    public int businessType = 3;
    public static final Companion companion = new Companion();

    public static final class Companion {
        public final void start(Activity ac, int requestCode) {
            if (ac != null) {
                ac.startActivityForResult(new Intent(ac, JoinBusinessBothAc.class), requestCode);
            }
        }
    }

    @Override
    public int getIdentityType() {
        return businessType;
    }
}
