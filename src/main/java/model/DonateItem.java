package model;

import com.android.billingclient.api.SkuDetails;

/**
 * A row of the donate list. -1 marks an unset icon, tint or size; isLoading marks a bought row
 * whose purchase is still to be consumed, and message holds its purchase token.
 */
public final class DonateItem {
    public SkuDetails skuDetails;
    public boolean isSelected;
    public String title = "";
    public String price = "";
    /**
     * title, price and message start empty, never null. An empty message hides its line in
     * DonateAdapter.
     */
    public int donateCode;
    public int iconWidth = -1;
    public int iconHeight = -1;
    public int iconRes = -1;
    public int iconTint = -1;
    public int extra = -1;
    public boolean isLoading;
    public String message = "";
}
