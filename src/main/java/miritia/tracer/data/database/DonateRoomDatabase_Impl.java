/*
 * Concrete DonateRoomDatabase: it describes one "donation" table with no shadow tables or views,
 * opens storage through a q_2 wrapping a DonateRoomOpenDelegate, and reports no auto-migrations.
 * Its DonationDao is built lazily, once per instance, and onOpen keeps the opened handle and
 * starts invalidation tracking on it.
 */
package miritia.tracer.data.database;

import C0.d_2;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.DonationDao;
import dao.DonationDao_Impl;

import f2.q_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.b_2;
import x0.g_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DonateRoomDatabase_Impl extends DonateRoomDatabase {

    // Volatile so the unlocked first check in donationDao sees a fully built instance published by
    // another thread.
    public volatile DonationDao _donationDao;

    @Override
    public final g_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "donation");
    }

    @Override
    public final d_2 e(final b_2 config) {
        // Bundles the configuration, the open delegate for this database and two fixed strings
        // into one open callback.
        final q_2 _openCallback = new q_2(
                config,
                new DonateRoomOpenDelegate(this),
                "5ad93699af20f86a0ff4f800a64cef4b",
                "135300a83f4c09914ba6d855e0547468"
        );

        final Context _context = config.a;
        p5.g_2.e(_context, "context");

        // Both trailing flags are false; the factory in config.c then turns this configuration
        // into the returned d_2.
        final C0.b_2 _supportConfig = new C0.b_2(_context, config.b, _openCallback, false, false);

        return config.c.e(_supportConfig);
    }

    @Override
    public final List<y0.a_2> f(LinkedHashMap autoMigrationSpecs) {
        return Arrays.asList(new y0.a_2[0]);
    }

    @Override
    public final Set h() {
        HashSet hashSet = new HashSet();
        return hashSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        hashMap.put(DonationDao.class, Collections.emptyList());
        return hashMap;
    }

    /** The delegate's onOpen: Room keeps these members protected. */
    public final void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is initialized with it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final DonationDao donationDao() {
        // Fast path without locking; the second null check inside the lock stops two threads from
        // each creating a DonationDao_Impl.
        if (_donationDao != null) {
            return _donationDao;
        } else {
            synchronized (this) {
                if (_donationDao == null) {
                    final DonationDao instance = new DonationDao_Impl(this);
                    _donationDao = instance;
                }
                return _donationDao;
            }
        }
    }
}
