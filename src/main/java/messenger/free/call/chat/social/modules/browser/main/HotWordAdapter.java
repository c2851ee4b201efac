/*
 * Feeds a RecyclerView with hot-word cells, each showing a title and a cover image loaded by
 * Glide. setItems copies the caller's list into the adapter's own list and refreshes every cell.
 * onBindViewHolder stores the item for a position as the cell's tag, and the holder's bind reads
 * it back from that tag. A tap on a cell's container reports that item to the single listener, if
 * one is set.
 */
package messenger.free.call.chat.social.modules.browser.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.model.HotWord;

public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setItems copies into it, so later changes to the caller's list are not
     * seen until setItems runs again.
     */
    private List<HotWord> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;
    private OnItemClickListener itemListener = null;
    /**
     * Zero means bind leaves the title color from the layout untouched.
     */
    private int titleColor;

    public HotWordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing before adding means the result never keeps old items; notifyDataSetChanged then
     * rebinds every visible cell.
     */
    public void setItems(List<HotWord> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotWordViewHolder(inflater.inflate(R.layout.browser_safe_hot_word_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotWordViewHolder hotWordViewHolder = (HotWordViewHolder) holder;
        HotWord item = items.get(position);
        // bind gets the item only through this tag, so the tag must be set before bind is called.
        holder.itemView.setTag(item);
        hotWordViewHolder.bind(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class HotWordViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;
        FrameLayout container;

        public HotWordViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.browser_safe_hot_word_title_tv);
            iconView = itemView.findViewById(R.id.browser_safe_hot_word_icon_img);
            container = itemView.findViewById(R.id.browser_safe_hot_word_layout);
        }

        void bind(View itemView) {
            final HotWord item = (HotWord) itemView.getTag();
            titleView.setText(item.getTitle());
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
            }

            Glide.with(itemView.getContext()).load(item.getCoverImageUrl()).into(iconView);

            // A new listener is set on each bind, replacing the one from the cell's previous item.
            // It captures this item and reads itemListener at tap time, so a listener set after
            // binding still receives taps.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onItemClick(item);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HotWord item);
    }
}
