/*
 * Shows FreeAppsInfo entries in a RecyclerView, with one layout shared by every ordinary row and
 * an advertisement row marked by the id -100. getItemViewType picks the ad holder for that id and
 * the shared itemViewType otherwise. createItemViewHolder inflates the matching layout, and
 * bindViewHolder fills it and forwards clicks on non-ad rows to the inherited item-click listener.
 */
package messenger.free.call.chat.social.modules.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.bean.FreeAppsInfo;
import messenger.free.call.chat.social.modules.activities.MainActivity;

public class FreeAppsAdapter extends AppsAdapterContract {

    private List<FreeAppsInfo> freeApps = new ArrayList<>();
    /**
     * Layout code for every non-ad row: 0 is the label row, 1 the icon-only row, 2 the see-all
     * label row.
     */
    private int itemViewType = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter; any ad row is dropped and must be re-added.
     */
    public void setItems(List<FreeAppsInfo> items) {
        if (freeApps != null) {
            freeApps.clear();
            freeApps.addAll(items);
            notifyDataSetChanged();
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                viewHolder = new LabelViewHolder(inflater.inflate(R.layout.prefree_apps_item, parent, false));
                break;
            case 1:
                viewHolder = new IconViewHolder(
                        inflater.inflate(R.layout.browserfree_apps_item, parent, false));
                break;
            case 2:
                viewHolder = new LabelViewHolder(inflater.inflate(R.layout.item_see_all, parent, false));
                break;
            case -100:
                viewHolder = new AdViewHolder(new FrameLayout(parent.getContext()));
                break;
        }

        return viewHolder;
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
        holder.bind(freeApps.get(position));

        if (!(holder instanceof AdViewHolder)) {
            // Reads holder.info at click time, which bind has just set; ad rows get no listener
            // and their info stays null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, holder.info);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The ad id wins over the shared code: with an ad at position 3, that position returns
        // -100 and the others return itemViewType.
        Long id = freeApps.get(position).getId();
        if (id != null && id == -100)
            return -100;
        return itemViewType;
    }

    /**
     * Does not notify the adapter; the new layout applies once rows rebind, for example after
     * setItems or addAdItem.
     */
    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public int getItemCount() {
        return freeApps.size();
    }


    /*---<AdOperations>---*/
    public void removeAdItem() {
        // Leaving the loop right after the removal keeps the for-each iterator off the changed
        // list; only the first ad row goes, and no refresh is signalled.
        for (FreeAppsInfo info : freeApps) {
            if (info.getId() != null && info.getId() == -100) {
                freeApps.remove(info);
                break;
            }
        }
    }

    //Single Ad Item operation
    public void addAdItem() {
        // Removing first keeps a repeated call from adding a second ad. With five entries the ad
        // lands at index 3 and the list has six rows; with four or fewer it is appended last.
        removeAdItem();

        FreeAppsInfo adItem = new FreeAppsInfo(-100L, null, -100, null);
        if (freeApps.size() > 4)
            freeApps.add(3, adItem);
        else
            freeApps.add(adItem);
        notifyDataSetChanged();
    }

    /*---<ViewHolder>---*/
    protected abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Subclasses set info in bind and itemView in each constructor; this itemView shadows the
         * inherited field with the same view, and code typed as BaseViewHolder reads this one.
         */
        public FreeAppsInfo info;
        public View itemView;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected void bind(FreeAppsInfo info) {
        }
    }

    public class IconViewHolder extends BaseViewHolder {
        public final ImageView icon;

        public IconViewHolder(View view) {
            super(view);

            this.itemView = view;
            icon = view.findViewById(R.id.free_app_icon_iv);
        }

        @Override
        public void bind(FreeAppsInfo info) {
            this.info = info;
            this.icon.setImageResource(info.getAppLogoId());
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }

    public class LabelViewHolder extends BaseViewHolder {
        public final ImageView icon;
        public final TextView label;

        public LabelViewHolder(View view) {
            super(view);

            this.itemView = view;
            icon = view.findViewById(R.id.free_app_icon_iv);
            label = view.findViewById(R.id.free_label_tv);
        }

        @Override
        public void bind(FreeAppsInfo info) {
            this.info = info;
            this.icon.setImageResource(info.getAppLogoId());
            this.label.setText(info.getAppName());
        }

        @Override
        public String toString() {
            return super.toString() + " '" + label.getText() + "'";
        }
    }

    public class AdViewHolder extends BaseViewHolder {
        public AdViewHolder(View view) {
            super(view);

            itemView = view;
        }

        @Override
        public void bind(FreeAppsInfo info) {
            // Ignores the item and fills its empty frame through MainActivity.freeAppAd; while
            // that is null the frame stays empty.
            if (MainActivity.freeAppAd != null)
                MainActivity.freeAppAd.showAd(R.layout.free_item_ads_layout, (ViewGroup) itemView);
        }
    }
}
