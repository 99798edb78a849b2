/*
 * Binds a list of CarolItem to inflated carol_item rows and sends row taps to one static listener.
 * The ViewHolder finds the title and image views once per inflated row. onBindViewHolder fills
 * them from items and sets a fresh click handler each time, because a holder is reused for other
 * positions.
 */
package app.carols.items.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.carols.items.CarolItem;

import com.c17.christmascarols13.R;

import java.util.ArrayList;

/**
 * Shows each carol's image and title, and hands a tapped row to the click listener.
 */
public class CarolAdapter extends RecyclerView.Adapter<CarolAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * Gets the adapter's own list, so the listener can index it with the position it is given.
         */
        void onItemClick(int position, View view, ArrayList<CarolItem> items);
    }

    /**
     * Shared by every adapter, so a listener set on one made with no arguments reaches the rows of
     * the one the list shows.
     */
    public static OnItemClickListener onItemClickListener;
    public ArrayList<CarolItem> items;

    public CarolAdapter() {
        // The context argument is never used, so null is fine here; the list starts empty, so the
        // count is 0.
        this(null, new ArrayList<CarolItem>());
    }

    public CarolAdapter(Context context, ArrayList<CarolItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.carol_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CarolItem item = items.get(position);
        holder.title.setText(item.title);
        holder.image.setImageResource(item.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // right after rows move. With no listener set, the tap does nothing.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v, items);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.carol_title);
            image = view.findViewById(R.id.carol_image);
        }
    }
}
