/*
 * Exposes FlagConstants.LEGACY_CODE as BUILD_CODE, together with a single shared instance.
 */
package app.flags;

public class ConstantsHolder {
    public static final int BUILD_CODE = FlagConstants.LEGACY_CODE;

    public static final ConstantsHolder INSTANCE = new ConstantsHolder();
}
