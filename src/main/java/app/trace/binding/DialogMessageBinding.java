package app.trace.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the dialog_message layout: the icon, the negative and positive text buttons and
 * the message.
 */
public final class DialogMessageBinding {
    public final ImageView ivLogo;
    public final TextView tvNegative;
    /**
     * Constructor order is ivLogo, tvNegative, tvPositive, tvMessage. The two TextViews share a
     * type, so swapping them still compiles but crosses the buttons.
     */
    public final TextView tvPositive;
    public final MaterialTextView tvMessage;

    public DialogMessageBinding(ImageView ivLogo, TextView tvNegative, TextView tvPositive, MaterialTextView tvMessage) {
        this.ivLogo = ivLogo;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvMessage = tvMessage;
    }
}
