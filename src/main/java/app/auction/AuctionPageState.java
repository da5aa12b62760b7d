/*
 * Holds a page URL and title in mutable static fields shared process-wide.
 */
package app.auction;

@Deprecated
public abstract class AuctionPageState {
    public static String auctionPageUrl;
    public static String auctionPageTitle;
}
