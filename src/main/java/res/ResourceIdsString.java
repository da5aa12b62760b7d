/*
 * Holds one int constant, stringId, readable without an instance.
 */
package res;

public final class ResourceIdsString {

    public static final int stringId = 2131952202;

}
