/*
 * Holds one process-wide boolean, false until setEnabled assigns it.
 */
package app.util2;

public class GlobalFlags {

    public static boolean enabled = false;

    public static void setEnabled(boolean flag) {
        GlobalFlags.enabled = flag;
    }
}
