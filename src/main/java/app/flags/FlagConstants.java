/*
 * Holds one deprecated integer code and two process-wide AtomicBoolean flags, both starting as
 * false.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public class FlagConstants {

    @Deprecated
    public static final int LEGACY_CODE = 12451000;


    public static final AtomicBoolean firstFlag = new AtomicBoolean();
    public static final AtomicBoolean secondFlag = new AtomicBoolean();
}
