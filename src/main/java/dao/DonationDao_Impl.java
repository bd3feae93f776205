package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * What Room's compiler would generate for DonationDao (no annotation processor runs here).
 */
public final class DonationDao_Impl implements DonationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Donation> __insertionAdapterOfDonation;

    public DonationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDonation = new EntityInsertionAdapter<Donation>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `donation` (`purchaseToken`,`productId`,`skuId`,`productDesc`,`purchaseState`,`orderId`,`purchaseTime`,`quantity`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Donation entity) {
                statement.bindString(1, entity.purchaseToken);
                bindNullable(statement, 2, entity.productId);
                bindNullable(statement, 3, entity.skuId);
                bindNullable(statement, 4, entity.productDesc);
                statement.bindLong(5, entity.purchaseState);
                bindNullable(statement, 6, entity.orderId);
                statement.bindLong(7, entity.purchaseTime);
                statement.bindLong(8, entity.quantity);
            }
        };
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insert(final Donation donation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDonation.insert(donation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
