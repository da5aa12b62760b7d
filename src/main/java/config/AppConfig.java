package config;

import app.net.ApiUrls;

/**
 * Written for the project from its callers (BuyModule's low-balance dialog): the in-app H5 pages of
 * the wallet, the top-up page (funds transfer in) and the wallet page, as ApiUrls names them.
 */
public class AppConfig {

    public static final String H5_NEW_WALLET_INVEST = ApiUrls.fundsTransferInUrl;

    public static final String H5_NEW_MY_WALLET = ApiUrls.myWalletUrl;
}
