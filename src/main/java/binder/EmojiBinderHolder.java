/*
 * Parcelable that carries a binder stub: the stub is created on first write and then reused, so
 * every parcel written from one holder holds the same binder. onReply is an empty hook for
 * subclasses.
 */
package binder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class EmojiBinderHolder implements Parcelable {
    public static final Parcelable.Creator<EmojiBinderHolder> CREATOR;
    public ReceiverInterface stub;
    static {
        CREATOR = new ParcelCreator(21);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public void onReply(int i, Bundle bundle) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Locking on the holder keeps two concurrent writes from creating two stubs.
        synchronized (this) {
            if (this.stub == null) {
                this.stub = new ReceiverStub(this);
            }
            parcel.writeStrongBinder(this.stub.asBinder());
        }
    }
}
