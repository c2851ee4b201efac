/*
 * Lists stored AppInfo rows and looks up each installed app's icon and label live from the
 * PackageManager by package name. One row is marked as selected. setApps and setSelectedIndex
 * refresh every row so contents and the mark rebind. getSelectedApp reads the selection back, and
 * row clicks go to an optional listener with the holder and position.
 */
package messenger.free.call.chat.social.modules.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.bean.AppInfo;

public class SearchAppsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final PackageManager packageManager;
    private OnItemClickListener listener;

    private List<AppInfo> apps;
    /**
     * Starts at 0, so the first row is marked and returned by getSelectedApp until a caller
     * changes it.
     */
    private int selectedIndex = 0;

    public SearchAppsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
    }

    public void setApps(List<AppInfo> apps) {
        // Keeps the caller's list itself, so later changes to it appear once rows rebind.
        this.apps = apps;
        notifyDataSetChanged();
    }

    public SearchAppViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_app, parent, false);
        return new SearchAppViewHolder(view);
    }

    public void bindViewHolder(final SearchAppViewHolder holder, final int position) {
        try {
            // If a package is no longer installed, its icon and name are cleared, so the row does
            // not keep a previous app's.
            holder.icon.setImageDrawable(packageManager.getApplicationIcon(apps.get(position).getPkgName()));
            holder.name.setText(packageManager.getApplicationInfo(apps.get(position).getPkgName(), 0).loadLabel(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            holder.icon.setImageDrawable(null);
            holder.name.setText(null);
        }

        // Both branches set the mark because holders are recycled; without the else a reused row
        // could keep another row's mark.
        if (position == selectedIndex)
            holder.selectedMark.setVisibility(View.VISIBLE);
        else
            holder.selectedMark.setVisibility(View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(holder, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SearchAppViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public AppInfo getSelectedApp() {
        // Returns null when there is no list or the index is at or past its end, for example three
        // apps with index 3; the index is expected to be zero or more.
        return (apps != null && apps.size() > selectedIndex) ? apps.get(selectedIndex) : null;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SearchAppViewHolder holder, int position);
    }

    /*---<ViewHolder>---*/
    public static class SearchAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView selectedMark;

        public SearchAppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivAppIcon);
            selectedMark = view.findViewById(R.id.ivSelected);
            name = view.findViewById(R.id.tvAppName);
        }
    }
}
