/*
 * Feeds a RecyclerView with usage rows for stored AppInfo entries, an optional ad row and a
 * trailing "add app" row. The id -100 marks the ad entry inside the apps list, and the one
 * position past the list end is the add row. getItemCount and getItemViewType map positions to
 * three view types, which onCreateViewHolder turns into matching holders. setApps and rebuildList
 * compute the click total used by every row's percentage, sort the list, and place the ad entry.
 * Clicks on app rows bump that entry's count and time before the listener gets it; the add row
 * reports through OnAddAppListener.
 */
package messenger.free.call.chat.social.modules.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.messenger.screenlocklibrary.utils.LogUtils;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.modules.activities.MainActivity;
import messenger.free.call.chat.social.utils.TimeUtils;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Filled by setApps, which copies the entries into this list instead of keeping the caller's
     * list.
     */
    private List<AppInfo> apps = new ArrayList<AppInfo>();

    private final AppsAdapterContract.ItemClickListener clickListener;

    /**
     * Sum of counts over all non-ad entries; it is the denominator of each row's percentage.
     */
    private long totalTimes;

    private OnAddAppListener addAppListener;

    public void setAddAppListener(OnAddAppListener addAppListener) {
        this.addAppListener = addAppListener;
    }

    public AppsAdapter(Context context, AppsAdapterContract.ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setApps(List<AppInfo> apps) {
        if (this.apps == null) {
            this.apps = new ArrayList<>();
        }
        this.apps.clear();
        this.apps.addAll(apps);
        rebuildList();
    }

    public void rebuildList() {
        // Reset first so that repeated rebuilds do not accumulate; the ad entry (id -100) is left
        // out of the total.
        totalTimes = 0;
        for (AppInfo appInfo : apps) {
            if (appInfo.getId() != -100) {
                totalTimes += appInfo.getCount();
            }
        }

        Collections.sort(apps);

        // Move the ads slot to position 5 (or the end for short lists)
        for (AppInfo appInfo : apps) {
            if (appInfo.getId() == -100) {
                apps.remove(appInfo);
                // The size is checked after removal. With 8 entries including the ad, 7 remain and
                // the ad goes to index 5 (the sixth row); with 6 entries, 5 remain and the ad goes
                // last. The loop breaks right after changing the list, so its iterator is not used
                // after the edit.
                if (apps.size() > 6) {
                    apps.add(5, appInfo);
                } else {
                    apps.add(appInfo);
                }
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View contentView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case -101: // trailing "add app" item
                contentView = inflater.inflate(R.layout.use_apps_item, parent, false);
                viewHolder = new AddAppViewHolder(contentView);
                break;
            case -100: // ads slot
                // The ad row is a bare FrameLayout; the banner layout is inflated into it at bind
                // time.
                contentView = new FrameLayout(parent.getContext());
                viewHolder = new AdsViewHolder(contentView);
                break;
            default:
                contentView = inflater.inflate(R.layout.use_apps_item, parent, false);
                viewHolder = new AppViewHolder(contentView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            final AppViewHolder appHolder = (AppViewHolder) holder;
            LogUtils.debug("devtag", "appInfo === " + apps.get(position).toString());
            appHolder.bind(apps.get(position));
            appHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Count and last time are changed in place on the bound entry. The list is not
                    // re-sorted and totals are not recomputed until setApps or rebuildList runs
                    // again.
                    if (clickListener != null) {
                        int count = appHolder.appInfo.getCount();
                        appHolder.appInfo.setCount(count + 1);
                        appHolder.appInfo.setLastTime(TimeUtils.currentTimeMillis());
                        clickListener.onItemClick(v, appHolder.appInfo);
                    }
                }
            });
        } else if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).bind();
        } else if (holder instanceof AddAppViewHolder) {
            ((AddAppViewHolder) holder).bind();
        }
    }

    public void removeAdsItem() {
        for (AppInfo appInfo : apps) {
            // Removes at most one ad entry and does not notify the RecyclerView; addAdsItem
            // notifies after calling it.
            if (appInfo.getId() != null && appInfo.getId() == -100) {
                apps.remove(appInfo);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the trailing add-app row.
        return this.apps.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the list give -100 for the ad entry and the adapter default for the
        // others; the position equal to the list size gives -101, the add-app row.
        return position < this.apps.size() ? this.apps.get(position).getId() == -100 ? -100 : super.getItemViewType(position) : -101;
    }

    public void addAdsItem() {
        // Removing first keeps a single ad entry. Placement follows rebuildList: index 5 when more
        // than 6 entries remain, otherwise the end.
        removeAdsItem();
        AppInfo adsInfo = new AppInfo(-100L, null, 0L, 0, 0);
        if (this.apps.size() > 6) {
            this.apps.add(5, adsInfo);
        } else {
            this.apps.add(adsInfo);
        }
        notifyDataSetChanged();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ImageView icon;
        public final TextView label;
        public final TextView percent;
        public AppInfo appInfo;

        public AppViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            icon = itemView.findViewById(R.id.app_icon_iv);
            label = itemView.findViewById(R.id.label_tv);
            percent = itemView.findViewById(R.id.times_percent_tv);
        }

        public void bind(final AppInfo appInfo) {
            this.appInfo = appInfo;

            // Holders are reused, so icon visibility and label text are reset on each bind; a
            // package that cannot be found hides the icon and clears the label.
            PackageManager pm = context.getPackageManager();

            try {
                Drawable iconD = pm.getApplicationIcon(this.appInfo.getPkgName());
                if (iconD != null) {
                    icon.setImageDrawable(iconD);
                    icon.setVisibility(View.VISIBLE);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                icon.setVisibility(View.GONE);
            }

            try {
                ApplicationInfo info = pm.getApplicationInfo(this.appInfo.getPkgName(), 0);
                String labelS = info.loadLabel(pm).toString();
                if (labelS != null) {
                    label.setText(labelS);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                label.setText(null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            StringBuffer sb = new StringBuffer();

            if (this.appInfo.getCount() > 999) {
                sb.append("999");
            } else {
                sb.append("").append(this.appInfo.getCount());
            }

            sb.append("x (");

            // The percentage uses integer division on longs: count 3 with total 7 gives 300 / 7 =
            // 42, shown as "3x (42%)". A count of 1200 shows "999x", while its percentage still
            // uses 1200. A zero total shows 0% instead of dividing by zero.
            if (totalTimes != 0) {
                sb.append((this.appInfo.getCount() * 100L / totalTimes) + "%");
            } else {
                sb.append("0%");
            }
            sb.append(")");

            percent.setText(sb.toString());
        }

        @Override
        public String toString() {
            return super.toString() + " '" + this.percent.getText() + "'";
        }

    }

    public class AddAppViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup root;
        public final ImageView icon;
        public final TextView label;
        public final TextView percent;
        public final ImageView addPointIcon;
        public AddAppViewHolder(View itemView) {
            super(itemView);
            root = (ViewGroup)itemView;
            icon = itemView.findViewById(R.id.app_icon_iv);
            label = itemView.findViewById(R.id.label_tv);
            percent = itemView.findViewById(R.id.times_percent_tv);
            addPointIcon = itemView.findViewById(R.id.add_point);
        }

        /**
         * Reuses the app row layout: shows the add icon and marker, and hides the percentage but
         * keeps its space (INVISIBLE).
         */
        public void bind() {
            icon.setImageResource(R.mipmap.add_app);
            label.setText(context.getResources().getString(R.string.add_app_text));
            addPointIcon.setVisibility(View.VISIBLE);
            percent.setVisibility(View.INVISIBLE);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addAppListener != null) {
                        addAppListener.onAddAppClick();
                    }
                }
            });
        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;

        public AdsViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;
        }

        public void bind() {
            // The banner comes from MainActivity's static field and is shown only when that field
            // is set; otherwise the row stays an empty frame.
            if (MainActivity.bannerAd != null) {
                MainActivity.bannerAd.showAd(R.layout.use_apps_ads_item, container);
            }
        }
    }

    public interface OnAddAppListener {
        void onAddAppClick();
    }

}
