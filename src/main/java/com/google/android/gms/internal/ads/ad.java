package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the dialog_message layout (the app's own class under its R8 name; the last
 * constructor argument is R8's merge selector).
 */
public final class ad {
    public final ImageView v;
    public final TextView w;
    public final TextView x;
    public final MaterialTextView y;

    public ad(ImageView v, TextView w, TextView x, MaterialTextView y, int kind) {
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
    }
}
