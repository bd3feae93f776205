/*
 * Abstract database built on j_2 that exposes its single DonationDao accessor.
 */
package miritia.tracer.data.database;

import dao.DonationDao;

import x0.j_2;

public abstract class DonateRoomDatabase extends j_2 {
    public abstract DonationDao donationDao();
}
