// Adapter: Room's Migration under its R8 name.
package y0;

import androidx.room.migration.Migration;

public abstract class a_2 extends Migration {
    protected a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
