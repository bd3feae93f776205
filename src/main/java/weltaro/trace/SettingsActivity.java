package weltaro.trace;

import N2.n0_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import g0.F_2;

import j.k;

import n0.q_2;

/**
 *
 * Settings Activity
 *
 */
public final class SettingsActivity extends k {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558548);

        F_2 sfm = A();
        sfm.getClass();
        // The fragment goes into the container with this id; the transaction is committed right
        // away rather than queued for later.
        g0.a_2 mFragmentTransactions = new g0.a_2(sfm);

        SettingsFragment fragment = new SettingsFragment();
        mFragmentTransactions.e(2131362262, fragment, null, 2);
        mFragmentTransactions.d(false);

        Toolbar toolbar = this.findViewById(2131362263);
        this.I(toolbar);

        a.a_2 ab = this.z();
        if (ab != null)
            ab.l0(true);
    }

    public static final class SettingsFragment extends q_2 {

        @Override
        public final void M(String rootKey) {
            setPreferencesFromResource(2132082690, rootKey);
        }

    }
}
