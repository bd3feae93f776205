// Stand-in for androidx.core's ResultReceiver.MyResultReceiver: a binder that hands results to its holder.
package binder;

import android.os.Bundle;
import android.support.v4.os.IResultReceiver;

public final class ReceiverStub extends IResultReceiver.Stub implements ReceiverInterface {
    private final EmojiBinderHolder holder;

    public ReceiverStub(EmojiBinderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void send(int resultCode, Bundle resultData) {
        holder.onReply(resultCode, resultData);
    }
}
