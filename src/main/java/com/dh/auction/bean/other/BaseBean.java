/*
 * Abstract base for response beans that carry a result code and message. isCallSuccess reports
 * success only when code equals CODE_SUCCESS. Both fields start as "", so a fresh or unfilled bean
 * reports failure. Companion has no members and serves only as the static Companion instance.
 */
package com.dh.auction.bean.other;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBean {
    public static final Companion Companion = new Companion(null);
    public static final String CODE_SUCCESS = "0000";

    private String code = "";
    private String message = "";

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isCallSuccess() {
        // Intrinsics.areEqual is a null-tolerant equality check, so a code set to null gives false
        // instead of throwing. The literal is the same value as CODE_SUCCESS.
        return Intrinsics.areEqual(this.code, "0000");
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
