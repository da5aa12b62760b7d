/*
 * Concrete, final form of AbstractContextPop with no behaviour of its own: the constructor passes
 * the context up and rejects null, and the Companion holder is empty.
 */
package app.popup;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContextPop extends AbstractContextPop {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ContextPop(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
