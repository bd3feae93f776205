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
import n0.u_2;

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

            n0_2 preferenceManager = this.p0_3;

            // The manager exists only once the base fragment has been created, so inflating before
            // that point has nothing to attach to.
            if (preferenceManager == null)
                throw new RuntimeException("This should be called after super.onCreate.");

            Context stylizedContext = this.H();
            // The flag is raised only while the XML is inflated and attached, and it is lowered
            // again once the pending edits have been applied.
            preferenceManager.c = true;
            u_2 inflater = new u_2(stylizedContext, preferenceManager);

            XmlResourceParser parser = stylizedContext.getResources().getXml(2132082690);
            PreferenceGroup root;

            try {
                root = inflater.c(parser);
            } finally {
                // The parser is closed even when inflation throws, so a bad XML resource does not
                // leak it.
                parser.close();
            }

            PreferenceScreen screen = (PreferenceScreen) root;
            screen.j(preferenceManager);
            // Edits gathered while the preferences were attached are written out in one
            // asynchronous apply; when no editor was opened, nothing is written.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferenceManager.f;
            if (editor != null)
                editor.apply();

            preferenceManager.c = false;
            PreferenceScreen preferenceScreen;

            // A null key shows the whole inflated screen; any other key must name a nested
            // PreferenceScreen, or an IllegalArgumentException is thrown.
            if (rootKey == null) {
                preferenceScreen = screen;
            } else {
                Preference preference = screen.w(rootKey);
                if (!(preference instanceof PreferenceScreen))
                    throw new IllegalArgumentException(p0.a_2.q("Preference object with key ", rootKey, " is not a PreferenceScreen"));

                preferenceScreen = (PreferenceScreen) preference;
            }

            PreferenceScreen newScreen = preferenceScreen;
            n0_2 manager = this.p0_3;
            PreferenceGroup oldScreen = (PreferenceScreen) manager.g;
            // Setting the same screen again does nothing, so no refresh message is posted.
            if (newScreen != oldScreen) {
                if (oldScreen != null)
                    oldScreen.m();

                manager.g = newScreen;
                if (newScreen != null) {
                    r0 = true;
                    if (s0) {
                        Handler handler = this.u0;
                        // At most one refresh message is queued at a time, so repeated calls
                        // before the handler runs bind the list only once.
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
        }

    }
}
