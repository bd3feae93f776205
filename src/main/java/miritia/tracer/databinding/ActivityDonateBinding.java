/*
 * Inflates activity_donate and splits it into two nested bindings, one for the donate list and
 * progress bar and one for the error part. Each nested binding searches only its own subtree.
 * Instances come only from inflate.
 */
package miritia.tracer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import miritia.tracer.R;

/** View binding of activity_donate: the list part and the error part. */
public final class ActivityDonateBinding {
    public final FrameLayout root;
    public final LayoutContent layoutContent;
    public final LayoutError layoutError;

    private ActivityDonateBinding(FrameLayout root) {
        this.root = root;
        // The nested lookups run within these two containers, so a tv_error outside layout_error
        // is never picked up. A missing container id passes null and the nested constructor throws
        // NullPointerException.
        layoutContent = new LayoutContent(root.findViewById(R.id.layout_content));
        layoutError = new LayoutError(root.findViewById(R.id.layout_error));
    }

    public static ActivityDonateBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller sets root as the content view. The
        // layout's top element must be a FrameLayout or the cast throws.
        return new ActivityDonateBinding((FrameLayout) inflater.inflate(R.layout.activity_donate, null, false));
    }

    public static final class LayoutContent {
        public final RecyclerView rvDonate;
        /**
         * Kept as a plain View, so only View methods such as visibility changes apply to it.
         */
        public final View progressBar;

        LayoutContent(View root) {
            rvDonate = root.findViewById(R.id.rv_donate);
            progressBar = root.findViewById(R.id.progress_bar);
        }
    }

    public static final class LayoutError {
        /**
         * The error part's root is kept so the whole part can be shown or hidden at once.
         */
        public final View root;
        public final Button btnRetry;
        public final TextView tvError;
        public final ImageView ivError;

        LayoutError(View root) {
            this.root = root;
            btnRetry = root.findViewById(R.id.btn_retry);
            tvError = root.findViewById(R.id.tv_error);
            ivError = root.findViewById(R.id.iv_error);
        }
    }
}
