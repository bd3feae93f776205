// Stand-in for an R8-merged Parcelable.Creator; kind 21, the only one used, creates EmojiBinderHolder.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import binder.EmojiBinderHolder;

public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        if (kind != 21) {
            throw new IllegalStateException("Unknown parcel kind " + kind);
        }
        // The parcel holds only the sender's binder; the new holder makes its own when written.
        source.readStrongBinder();
        return new EmojiBinderHolder();
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 21 ? new EmojiBinderHolder[size] : new Object[size];
    }
}
