// Adapter: Room's DatabaseConfiguration under its R8 name, wrapping the real one (a context, b name, c open-helper factory).
package x0;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public final class b_2 {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final C0.d_2.Factory c;

    public b_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new C0.d_2.Factory(configuration.sqliteOpenHelperFactory);
    }
}
