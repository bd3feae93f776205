/*
 * Binds donation items to item_donate rows, diffing each submitted list off the main thread
 * through an AsyncListDiffer. The differ's current list is the one source for the row count and
 * for every bind. Callers replace the list with submitList and read it with getCurrentList. A row
 * tap reports its current adapter position to onItemClickListener.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import miritia.tracer.R;

import model.DonateItem;

/**
 * The donate list; a tap on a row hands its position to onItemClickListener.
 */
public final class DonateAdapter extends RecyclerView.Adapter<DonateAdapter.ViewHolder> {

    /**
     * Both checks compare by reference, so an item counts as unchanged only when the very same
     * DonateItem object is submitted again. A changed item must arrive as a new object, which the
     * diff then treats as one row removed and another inserted.
     */
    private static final DiffUtil.ItemCallback<DonateItem> DIFF = new DiffUtil.ItemCallback<DonateItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull DonateItem oldItem, @NonNull DonateItem newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull DonateItem oldItem, @NonNull DonateItem newItem) {
            return oldItem == newItem;
        }
    };

    public final AsyncListDiffer<DonateItem> differ = new AsyncListDiffer<>(this, DIFF);

    public Function1<Integer, Unit> onItemClickListener;

    public List<DonateItem> getCurrentList() {
        return differ.getCurrentList();
    }

    public void submitList(List<DonateItem> list) {
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_donate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A value of -1 means unset. The icon and tint branches also reset the view, because a
        // recycled holder would otherwise keep the icon or tint of the row it showed before.
        DonateItem item = differ.getCurrentList().get(position);
        if (item.iconRes != -1) {
            holder.icon.setImageResource(item.iconRes);
        } else {
            holder.icon.setImageDrawable(null);
        }
        if (item.iconTint != -1) {
            holder.icon.setColorFilter(item.iconTint);
        } else {
            holder.icon.clearColorFilter();
        }
        if (item.iconWidth != -1 && item.iconHeight != -1) {
            holder.icon.getLayoutParams().width = item.iconWidth;
            holder.icon.getLayoutParams().height = item.iconHeight;
        }
        // Loaded SKU details take precedence over the item's own title and price.
        holder.title.setText(item.skuDetails != null ? item.skuDetails.getTitle() : item.title);
        holder.price.setText(item.skuDetails != null ? item.skuDetails.getPrice() : item.price);
        holder.message.setText(item.message);
        // An empty message hides its view so it takes no space.
        holder.message.setVisibility(item.message.isEmpty() ? View.GONE : View.VISIBLE);
        holder.progress.setVisibility(item.isLoading ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the row is tapped, not captured at bind time, so it
                // reflects moves since binding. It may be RecyclerView.NO_POSITION while an update
                // is pending.
                onItemClickListener.invoke(holder.getAdapterPosition());
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView price;
        final TextView message;
        final View progress;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_title);
            price = view.findViewById(R.id.tv_price);
            message = view.findViewById(R.id.tv_item_message);
            progress = view.findViewById(R.id.pb_item);
        }
    }
}
