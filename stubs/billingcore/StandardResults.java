// Stand-in for Google Play Billing's internal table of fixed results, under an invented name.
package billingcore;

public final class StandardResults {
    private StandardResults() {
    }

    public static final ResultInfo OK = new ResultInfo(0, "");
    public static final ResultInfo SERVICE_DISCONNECTED = new ResultInfo(-1, "Service connection is disconnected.");
    public static final ResultInfo TIMEOUT = new ResultInfo(-3, "Timeout communicating with service.");
    public static final ResultInfo ERROR = new ResultInfo(6, "Internal error.");
    public static final ResultInfo SUBSCRIPTIONS_UNSUPPORTED = new ResultInfo(-2, "Client does not support subscriptions.");
    public static final ResultInfo EXTRA_PARAMS_UNSUPPORTED = new ResultInfo(-2, "Client does not support extra params.");
    public static final ResultInfo MULTI_ITEM_UNSUPPORTED = new ResultInfo(-2, "Client does not support multi-item purchases.");
    public static final ResultInfo PRODUCT_DETAILS_UNSUPPORTED = new ResultInfo(-2, "Client does not support ProductDetails.");
    public static final ResultInfo OFFER_TOKEN_UNSUPPORTED = new ResultInfo(-2, "Client does not support offer tokens.");
}
