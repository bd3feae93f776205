/*
 * Room data access for the donation table, keyed by purchase token: insert or replace, read one
 * row, delete one row.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface DonationDao {
    /**
     * On a token clash the old row is replaced rather than the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Donation donation);

    @Query("SELECT * FROM donation WHERE purchaseToken = :purchaseToken")
    Donation get(String purchaseToken);

    @Query("DELETE FROM donation WHERE purchaseToken = :purchaseToken")
    void delete(String purchaseToken);
}
