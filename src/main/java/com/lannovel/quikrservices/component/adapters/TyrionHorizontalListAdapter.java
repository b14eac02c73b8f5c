/*
 * Binds a list of title/subtitle items into RecyclerView rows, one item_tyrion_horizontal view per
 * item. All rows share one click listener. Each row carries its item as the view tag, so the
 * listener finds the tapped item through v.getTag().
 */
package com.lannovel.quikrservices.component.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.quikrservices.component.contract.WidgetTitleSubtitleItem;

import java.util.List;

public class TyrionHorizontalListAdapter extends RecyclerView.Adapter<TyrionHorizontalListAdapter.ViewHolder> {
    /**
     * Read at bind time, so it must be set before rows bind. Rows already bound keep the old
     * listener until they are bound again.
     */
    public View.OnClickListener onItemClickListener;
    /**
     * Kept by reference, not copied, so changes to the caller's list show only after a notify
     * call.
     */
    private final List<? extends WidgetTitleSubtitleItem> items;

    public TyrionHorizontalListAdapter(Context context, List<? extends WidgetTitleSubtitleItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tyrion_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WidgetTitleSubtitleItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubTitle());
        // Set on every bind because a recycled view would otherwise keep the tag of an earlier
        // item.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
