package config;

/**
 * App-wide constants read by the screens.
 */
public class Cfg {

    /** Authority of the app's FileProvider, as declared in the manifest. */
    public static final String AuthorityFileProvider = "com.dh.auction.provider";
}
