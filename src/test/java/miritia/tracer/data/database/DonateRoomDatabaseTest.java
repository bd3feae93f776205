/*
 * Round-trips one Donation through DonationDao: it inserts a record from a column map, reads it
 * back by purchase token, deletes it, and then reads null.
 */
package miritia.tracer.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import dao.Donation;
import dao.DonationDao;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DonateRoomDatabaseTest {

    @Test
    public void daoInsertsReadsAndDeletesARecord() {
        // allowMainThreadQueries lets the test thread call the DAO directly; Room otherwise
        // rejects queries on the main thread.
        final DonateRoomDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                DonateRoomDatabase.class, "donation").allowMainThreadQueries().build();
        final DonationDao dao = db.donationDao();
        final HashMap<String, Object> row = new HashMap<>();
        // A token containing a quote, plus a null orderId, must round-trip unchanged.
        row.put("purchaseToken", "t'1");
        row.put("skuId", "donate_1");
        row.put("purchaseState", 1);
        row.put("orderId", null);
        row.put("purchaseTime", 42L);
        row.put("quantity", 2);
        dao.insert(new Donation(row));
        final Donation read = dao.get("t'1");
        assertEquals("donate_1", read.skuId);
        assertNull(read.orderId);
        assertEquals(42L, read.purchaseTime);
        assertEquals(2, read.quantity);
        dao.delete("t'1");
        assertNull(dao.get("t'1"));
        db.close();
    }
}
