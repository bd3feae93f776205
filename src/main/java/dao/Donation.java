/*
 * The Room entity for a stored donation purchase, one row per purchase token. DonationDao_Impl.get
 * rebuilds it from a row map whose value types must match the casts below.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Map;

/**
 * A purchase as PurchaseListener records it.
 */
@Entity(tableName = "donation")
public class Donation {
    /**
     * The primary key, so the DAO's REPLACE insert overwrites any row that has the same token.
     */
    @PrimaryKey
    @NonNull
    public String purchaseToken;
    public String productId;
    public String skuId;
    public String productDesc;
    public int purchaseState;
    public String orderId;
    public long purchaseTime;
    public int quantity;

    /** From PurchaseListener's row map (its keys are the column names). */
    public Donation(Map<String, Object> row) {
        purchaseToken = (String) row.get("purchaseToken");
        productId = (String) row.get("productId");
        skuId = (String) row.get("skuId");
        productDesc = (String) row.get("productDesc");
        // Unboxing needs the exact box types: Integer for purchaseState and quantity, Long for
        // purchaseTime. A missing key gives a NullPointerException, and, for example, a Long
        // stored under quantity gives a ClassCastException.
        purchaseState = (Integer) row.get("purchaseState");
        orderId = (String) row.get("orderId");
        purchaseTime = (Long) row.get("purchaseTime");
        quantity = (Integer) row.get("quantity");
    }
}
