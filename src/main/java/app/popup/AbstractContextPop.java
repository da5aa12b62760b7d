/*
 * Abstract popup that adds nothing to LevelSelectPopWindow except a constructor that rejects a
 * null context and an empty Kotlin-style Companion holder; ContextPop builds on it.
 */
package app.popup;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextPop extends LevelSelectPopWindow {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AbstractContextPop(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
