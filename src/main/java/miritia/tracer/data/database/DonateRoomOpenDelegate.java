/*
 * Creates and drops the donation table for DonateRoomDatabase_Impl and forwards the open event to
 * it. The table's columns and nullability mirror Donation's fields, so the two must change
 * together.
 */
package miritia.tracer.data.database;

import androidx.annotation.NonNull;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open-helper delegate for DonateRoomDatabase (schema version 1).
 */
public final class DonateRoomOpenDelegate extends RoomOpenHelper.Delegate {
    private final DonateRoomDatabase_Impl database;

    public DonateRoomOpenDelegate(DonateRoomDatabase_Impl database) {
        // 1 is the schema version passed to Room.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeated call from failing. purchaseToken is the NOT NULL primary
        // key and the other text columns allow NULL, as DonationDao_Impl's binding expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `donation` (`purchaseToken` TEXT NOT NULL, `productId` TEXT, `skuId` TEXT, `productDesc` TEXT, `purchaseState` INTEGER NOT NULL, `orderId` TEXT, `purchaseTime` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`purchaseToken`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes the schema's identity hash into Room's master table so later opens can compare
        // it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{"5ad93699af20f86a0ff4f800a64cef4b"});
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Room calls this when it has to rebuild the schema, before createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `donation`");
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Forwards the open so the database object can run its own open handling.
        database.onOpen(db);
    }

    @Override
    @NonNull
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
