package app.callback;

/**
 * Result of a screen started through PermissionRequester: the text it returned (a scan result,
 * an edited picture's path, a verification result or an address as JSON).
 */
public interface PermissionResultCallback {
    void onResult(String result);
}
