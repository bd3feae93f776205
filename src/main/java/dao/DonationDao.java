package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

@Dao
public interface DonationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Donation donation);
}
