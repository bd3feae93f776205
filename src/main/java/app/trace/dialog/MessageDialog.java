/*
 * Builds the message dialog from values fixed at construction: inflates dialog_message, binds four
 * views, then fills them in onViewCreated. iconType picks the logo, the title becomes the positive
 * view's text and the subtitle the negative view's, and an empty one hides that view. The message
 * is shown plain or parsed as HTML. Touches on the two text views go to DialogTouchListener for
 * colour feedback, and clicks go to DialogClickListener, which calls listener and closes the
 * dialog. onResume sizes the window from the activity's display width.
 */
package app.trace.dialog;

import weltaro.trace.R;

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

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.trace.binding.DialogMessageBinding;

import miritia.tracer.ui.activity.AboutActivity;
import miritia.tracer.ui.activity.DonateActivity;

import com.google.android.material.textview.MaterialTextView;

/**
 * Dialog showing a message with an optional title and subtitle. binding is set only in
 * onCreateView, so onViewCreated must run after it.
 */
public final class MessageDialog extends DialogFragment {

    /**
     * Null until onCreateView succeeds; onViewCreated dereferences it without a check.
     */
    public DialogMessageBinding binding;

    public final Activity activity;
    public final String message;
    public final boolean isHtml;
    public final String title;
    public final String subtitle;
    /**
     * Logo selector read in onViewCreated: 0 custom, 1 error, 2 info, 4 lock; defaults to 1.
     */
    public int iconType;
    /**
     * -1 means no custom drawable; used only when iconType is 0.
     */
    public int iconRes;
    /**
     * -1 means no tint; applied only together with a custom iconRes.
     */
    public int iconTint;
    /**
     * Optional; set it before the user can click, as DialogClickListener reads it at click time.
     */
    public DialogActionListener listener;

    /**
     * title and subtitle must be non-null, since isEmpty is called on both; a non-empty value is
     * stored as is.
     */
    public MessageDialog(Activity activity, String message, boolean isHtml, String title, String subtitle) {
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
     * Same as the general constructor with isHtml fixed to false.
     */
    public MessageDialog(DonateActivity context, String message, String title, String subtitle) {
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
     * Fixes isHtml to false and the subtitle to empty, so onViewCreated hides the negative view.
     */
    public MessageDialog(AboutActivity about, String message, String title) {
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
            // Width is the display width minus 100 px, e.g. 1080 becomes 980; -2 is WRAP_CONTENT,
            // so height follows the content.
            window.setLayout(displayMetrics.widthPixels - 100, -2);
        }

        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Any iconType other than 0, 1, 2 or 4 leaves whatever image the layout defines.
        switch (this.iconType) {
            default: {
                break;
            }
            case 4: {
                binding.ivLogo.setImageResource(R.drawable.ic_lock);
                break;
            }
            case 2: {
                binding.ivLogo.setImageResource(R.drawable.ic_info);
                break;
            }
            case 1: {
                binding.ivLogo.setImageResource(R.drawable.ic_error);
                // Type 1 also shows the negative view, but the later subtitle check hides it again
                // when the subtitle is empty.
                binding.tvNegative.setVisibility(View.VISIBLE);
                break;
            }
            case 0: {
                // With no custom drawable the info icon is used and any iconTint is ignored.
                if (this.iconRes != -1) {
                    binding.ivLogo.setImageResource(this.iconRes);
                    if (this.iconTint != -1) {
                        binding.ivLogo.setColorFilter(this.iconTint);
                        break;
                    }
                } else {
                    binding.ivLogo.setImageResource(R.drawable.ic_info);
                }
                break;
            }
        }
        // An empty title or subtitle hides its view.
        if (this.title.isEmpty()) {
            binding.tvPositive.setVisibility(View.GONE);
        } else {
            binding.tvNegative.setVisibility(View.VISIBLE);
            binding.tvPositive.setText(this.title);
        }
        // Runs after the icon and title steps, so its visibility choice for the negative view is
        // the one that sticks.
        if (this.subtitle.isEmpty()) {
            binding.tvNegative.setVisibility(View.GONE);
        } else {
            binding.tvNegative.setVisibility(View.VISIBLE);
            binding.tvNegative.setText(this.subtitle);
        }
        if (this.isHtml) {
            // API 24 and later use HtmlCompat in legacy mode; older releases fall back to the
            // single-argument Html.fromHtml.
            binding.tvMessage.setText(Build.VERSION.SDK_INT >= 24 ? HtmlCompat.fromHtml(this.message, HtmlCompat.FROM_HTML_MODE_LEGACY) : Html.fromHtml(this.message));
        } else {
            binding.tvMessage.setText(this.message);
        }
        // Positive view: touch kind 0 and click kind 1 (confirm). Negative view: touch kind 1 and
        // click kind 0 (dismiss).
        binding.tvPositive.setOnTouchListener(new DialogTouchListener(this, 0));
        binding.tvNegative.setOnTouchListener(new DialogTouchListener(this, 1));
        binding.tvPositive.setOnClickListener(new DialogClickListener(this, 1));
        binding.tvNegative.setOnClickListener(new DialogClickListener(this, 0));
    }

    @Override
    public final int getTheme() {
        return R.style.Theme_TraceDialogBase;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = layoutInflater.inflate(R.layout.dialog_message, viewGroup, false);
        // id is advanced before each lookup, so the exception below names the first view that is
        // missing.
        int id = R.id.iv_logo;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_logo);
        if (imageView != null) {
            id = R.id.tv_negative;
            TextView textView = ViewBindings.findChildViewById(view, R.id.tv_negative);
            if (textView != null) {
                id = R.id.tv_positive;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_positive);
                if (textView2 != null) {
                    id = R.id.tv_message;
                    MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.tv_message);
                    if (materialTextView != null) {
                        this.binding = new DialogMessageBinding(imageView, textView, textView2, materialTextView);
                        return view;
                    }
                }
            }
        }
        // Reached only when any of the four views is absent from the layout; binding stays null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
