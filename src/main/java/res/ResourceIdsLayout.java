/*
 * Holds one int constant, layoutId, readable without an instance.
 */
package res;

public final class ResourceIdsLayout {

    public static final int layoutId = 2131558608;

}
