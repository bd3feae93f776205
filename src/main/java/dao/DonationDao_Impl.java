/*
 * Runs DonationDao's three operations on a RoomDatabase. The insert and delete each run in their
 * own transaction. The read fills a column map that the Donation constructor unpacks, so the map's
 * keys and box types must stay in step with that constructor's casts.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.HashMap;

/**
 * What Room's compiler would generate for DonationDao (no annotation processor runs here).
 */
public final class DonationDao_Impl implements DonationDao {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert; it supplies the SQL and binds
     * each entity's fields.
     */
    private final EntityInsertionAdapter<Donation> __insertionAdapterOfDonation;

    public DonationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDonation = new EntityInsertionAdapter<Donation>(__db) {
            @Override
            protected String createQuery() {
                // The eight placeholders follow the column order that bind() uses, from index 1
                // for purchaseToken to index 8 for quantity. OR REPLACE gives the REPLACE conflict
                // strategy that DonationDao declares.
                return "INSERT OR REPLACE INTO `donation` (`purchaseToken`,`productId`,`skuId`,`productDesc`,`purchaseState`,`orderId`,`purchaseTime`,`quantity`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Donation entity) {
                // Bound directly because the column is the NOT NULL primary key. The nullable text
                // columns 2, 3, 4 and 6 go through bindNullable instead.
                statement.bindString(1, entity.purchaseToken);
                bindNullable(statement, 2, entity.productId);
                bindNullable(statement, 3, entity.skuId);
                bindNullable(statement, 4, entity.productDesc);
                // The int fields widen to long for binding; SQLite stores all three numeric
                // columns as INTEGER.
                statement.bindLong(5, entity.purchaseState);
                bindNullable(statement, 6, entity.orderId);
                statement.bindLong(7, entity.purchaseTime);
                statement.bindLong(8, entity.quantity);
            }
        };
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        // A null string becomes SQL NULL; otherwise the text is bound as is.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insert(final Donation donation) {
        // Room refuses a blocking call made inside a suspending transaction on this thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDonation.insert(donation);
            // Marks success before endTransaction so the row is committed. If insert throws, this
            // step is skipped and endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Donation get(final String purchaseToken) {
        // Takes a pooled query with one argument slot. The finally block releases it back to the
        // pool on every path, including the early null return.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM donation WHERE purchaseToken = ?", 1);
        _statement.bindString(1, purchaseToken);
        __db.assertNotSuspendingTransaction();
        try (Cursor _cursor = __db.query(_statement, null)) {
            // No row for the token returns null. Because the token is the primary key, at most one
            // row can match and only the first is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final HashMap<String, Object> _row = new HashMap<>();
            // Text columns may hold NULL, and getString then returns null. getColumnIndexOrThrow
            // throws IllegalArgumentException if the cursor lacks a column.
            for (String _column : new String[] {"purchaseToken", "productId", "skuId", "productDesc", "orderId"}) {
                _row.put(_column, _cursor.getString(_cursor.getColumnIndexOrThrow(_column)));
            }
            // Boxed as Integer, Long and Integer so the casts in the Donation constructor succeed;
            // reading purchaseTime with getInt instead would break its Long cast.
            _row.put("purchaseState", _cursor.getInt(_cursor.getColumnIndexOrThrow("purchaseState")));
            _row.put("purchaseTime", _cursor.getLong(_cursor.getColumnIndexOrThrow("purchaseTime")));
            _row.put("quantity", _cursor.getInt(_cursor.getColumnIndexOrThrow("quantity")));
            return new Donation(_row);
        } finally {
            _statement.release();
        }
    }

    @Override
    public void delete(final String purchaseToken) {
        __db.assertNotSuspendingTransaction();
        // A new statement is compiled on each call; the token is bound before the transaction
        // opens.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM donation WHERE purchaseToken = ?");
        _stmt.bindString(1, purchaseToken);
        __db.beginTransaction();
        try {
            // The count of deleted rows is ignored, so an absent token deletes nothing and raises
            // no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
