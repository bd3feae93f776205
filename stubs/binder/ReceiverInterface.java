// Stand-in for androidx.core's IResultReceiver: extends the real interface.
package binder;

import android.support.v4.os.IResultReceiver;

public interface ReceiverInterface extends IResultReceiver {
}
