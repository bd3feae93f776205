package app.trace.dialog;

import F2.h;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import miritia.tracer.ui.activity.AboutActivity;
import miritia.tracer.ui.activity.DonateActivity;

import com.google.android.gms.internal.ads.ad;
import com.google.android.material.textview.MaterialTextView;

/**
 * Dialog showing a message with an optional title and subtitle. binding is set only in
 * onCreateView, so onViewCreated must run after it.
 */
public final class DonateDialogFragment extends DialogFragment {

    public ad binding;

    public final Activity activity;
    public final String message;
    public final boolean isHtml;
    public final String title;
    public final String subtitle;
    public int iconType;
    public int iconRes;
    public int iconTint;
    public DialogActionListener listener;

    /**
     * A null title or subtitle throws on isEmpty; empty strings are stored as they are.
     */
    public DonateDialogFragment(Activity activity, String message, boolean isHtml, String title, String subtitle) {
        // iconType defaults to 1, and -1 marks iconRes and iconTint as unset.
        this.iconType = 1;
        this.iconRes = -1;
        this.iconTint = -1;
        this.activity = activity;
        this.message = message;
        this.isHtml = isHtml;
        boolean bl = !title.isEmpty();
        String str2 = "";
        this.title = bl ? title : "";
        boolean bl2 = !subtitle.isEmpty();
        if (bl2) {
            str2 = subtitle;
        }
        this.subtitle = str2;
    }

    /**
     * Plain-text variant; isHtml is always false here.
     */
    public DonateDialogFragment(DonateActivity context, String message, String title, String subtitle) {
        this.isHtml = false;
        this.iconType = 1;
        this.iconRes = -1;
        this.iconTint = -1;
        this.activity = context;
        this.message = message;

        this.title = title.isEmpty() ? "" : title;

        this.subtitle = subtitle.isEmpty() ? "" : subtitle;

    }

    /**
     * Plain text with no subtitle.
     */
    public DonateDialogFragment(AboutActivity about, String message, String title) {
        this.isHtml = false;
        this.iconType = 1;
        this.iconRes = -1;
        this.iconTint = -1;
        this.activity = about;
        this.message = message;

        this.title = title.isEmpty() ? "" : title;
        this.subtitle = "";
    }

    @Override
    public final void onResume() {
        Window window;
        Dialog dialog = getDialog();
        // When the dialog is null or has no window, the size is left as it is.
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is the display width minus 100 px, and -2 wraps the content height. Example: a
            // 1080 px display gives 980.
            window.setLayout(displayMetrics.widthPixels - 100, -2);
        }

        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Any other iconType keeps the image from the layout.
        switch (this.iconType) {
            default: {
                break;
            }
            case 4: {
                ((ImageView)((ad)this.binding).v).setImageResource(2131230888);
                break;
            }
            case 2: {
                ((ImageView)((ad)this.binding).v).setImageResource(2131230906);
                break;
            }
            case 1: {
                ((ImageView)((ad)this.binding).v).setImageResource(2131230902);
                ((TextView)((ad)this.binding).w).setVisibility(View.VISIBLE);
                break;
            }
            case 0: {
                // iconType 0 shows iconRes when it is set. The tint applies only together with a
                // set iconRes.
                if (this.iconRes != -1) {
                    ((ImageView)((ad)this.binding).v).setImageResource(this.iconRes);
                    if (this.iconTint != -1) {
                        ((ImageView)((ad)this.binding).v).setColorFilter(this.iconTint);
                        break;
                    }
                } else {
                    ((ImageView)((ad)this.binding).v).setImageResource(2131230906);
                }
                break;
            }
        }
        // An empty title or subtitle hides its view (8 is GONE).
        if (this.title.isEmpty()) {
            ((TextView)((ad)this.binding).x).setVisibility(8);
        } else {
            ((TextView)((ad)this.binding).w).setVisibility(View.VISIBLE);
            ((TextView)((ad)this.binding).x).setText(this.title);
        }
        if (this.subtitle.isEmpty()) {
            ((TextView)((ad)this.binding).w).setVisibility(8);
        } else {
            ((TextView)((ad)this.binding).w).setVisibility(View.VISIBLE);
            ((TextView)((ad)this.binding).w).setText(this.subtitle);
        }
        // Below API 24 the single-argument Html.fromHtml is used.
        if (this.isHtml) {
            ((MaterialTextView)((ad)this.binding).y).setText(Build.VERSION.SDK_INT >= 24 ? O.c_2.a(this.message, (int)0) : Html.fromHtml((String)this.message));
        } else {
            ((MaterialTextView)((ad)this.binding).y).setText((CharSequence)this.message);
        }
        ((TextView)((ad)this.binding).x).setOnTouchListener((View.OnTouchListener)new DialogTouchListener((Object)this, 0));
        ((TextView)((ad)this.binding).w).setOnTouchListener((View.OnTouchListener)new DialogTouchListener((Object)this, 1));
        ((TextView)((ad)this.binding).x).setOnClickListener((View.OnClickListener)new DialogClickListener(this, 1));
        ((TextView)((ad)this.binding).w).setOnClickListener((View.OnClickListener)new DialogClickListener(this, 0));
    }

    @Override
    public final int getTheme() {
        return 2131951981;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(2131558452, viewGroup, false);
        // id tracks the view being looked up, so the error names the one that was missing.
        int id = 2131362075;
        ImageView imageView = (ImageView)h.i((View)view, (int)2131362075);
        if (imageView != null) {
            id = 2131362363;
            TextView textView = (TextView)h.i((View)view, (int)2131362363);
            if (textView != null) {
                id = 2131362364;
                TextView textView2 = (TextView)h.i((View)view, (int)2131362364);
                if (textView2 != null) {
                    id = 2131362372;
                    MaterialTextView materialTextView = (MaterialTextView)h.i((View)view, (int)2131362372);
                    if (materialTextView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout)view;
                        this.binding = new ad(imageView, textView, textView2, materialTextView, 5);
                        return view;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
