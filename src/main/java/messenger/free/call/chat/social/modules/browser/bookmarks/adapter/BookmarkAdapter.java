/*
 * Shows bookmarks as rows of title, URL and a checkbox, and tracks which rows the user has
 * checked. Selection is kept two ways: checkedStates records the last checkbox state per adapter
 * position, and selectedItems holds the checked LinkItem objects. A position with no entry in
 * checkedStates takes the selectAll value. setItems, setEditMode and setSelectAll each clear both
 * records and rebind every row. Checkboxes are visible and wired only in edit mode; outside it, a
 * row tap reports the item to itemClickListener.
 */
package messenger.free.call.chat.social.modules.browser.bookmarks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.search.link.LinkItem;

public class BookmarkAdapter extends RecyclerView.Adapter {

    /**
     * Null until setOnItemClickListener is called; the row click handler checks for null before
     * using it.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Owned list: setItems copies the caller's elements into it rather than keeping the caller's
     * list.
     */
    private List<LinkItem> items = new ArrayList<>();
    /**
     * Returned as is by getSelectedItems, so callers see later changes made by checkbox toggles
     * and rebinds.
     */
    private List<LinkItem> selectedItems = new ArrayList<>();

    private boolean editMode;

    /**
     * Switching modes drops all recorded checks, so rows come back showing only the selectAll
     * default.
     */
    public void setEditMode(boolean editMode) {
        selectedItems.clear();
        checkedStates.clear();
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    private boolean selectAll;
    /**
     * Keyed by adapter position, not by item. Example: with selectAll true, unchecking row 3
     * stores put(3, false), so get(3, selectAll) then gives false while every other row still
     * gives true.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    public boolean getSelectAll() {
        return selectAll;
    }

    /**
     * After the selection and checked states are cleared, each rebind sets every checkbox to this
     * value until it is toggled. When it is true, each bind also refills selectedItems with every
     * item that has not been unchecked since.
     */
    public void setSelectAll(boolean selectAll) {
        selectedItems.clear();
        checkedStates.clear();
        this.selectAll = selectAll;
        notifyDataSetChanged();
    }

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    public BookmarkAdapter(Context context){
        this.context = context;
    }

    /**
     * Selection is cleared because checkedStates is keyed by position and would point at the wrong
     * rows in the new list.
     */
    public void setItems(List<LinkItem> items){
        this.items.clear();
        this.selectedItems.clear();
        this.checkedStates.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    public BookmarkViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        return new BookmarkViewHolder(LayoutInflater.from(context).inflate(R.layout.browse_bookmarket_item,parent,false));
    }

    /**
     * A null entry skips all binding, so a recycled holder keeps the text and listeners from its
     * previous row.
     */
    public void bindItem(BookmarkViewHolder holder, final int position){
        final LinkItem item = items.get(position);
        if (item != null){
            holder.titleView.setText(item.getTitle());
            holder.urlView.setText(item.getUrl());
            holder.itemView.setTag(position);

            // This runs in both modes, before any listener is set, so a rebind neither changes the
            // selection nor loses a toggle. Outside edit mode the checkbox is hidden, but its
            // checked state still follows selectAll.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checkedStates.get(position, selectAll));
            if (editMode){
                holder.checkBox.setVisibility(View.VISIBLE);
                // The tag carries the position into the listener, which reads it back to find the
                // row.
                holder.checkBox.setTag(position);
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int index = (int) buttonView.getTag();
                        checkedStates.put(index, isChecked);
                        if (isChecked){
                            selectedItems.add(items.get((int) holder.checkBox.getTag()));
                        } else {
                            // Matching is by URL rather than by object, so an entry whose URL is
                            // null or empty stays in selectedItems.
                            for (int i = 0; i < selectedItems.size(); i++){
                                String url = item.getUrl();
                                if (!TextUtils.isEmpty(url) && url.equals(selectedItems.get(i).getUrl())){
                                    selectedItems.remove(i);
                                }
                            }
                        }
                    }
                });
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            // Rebuilt from scratch on every bind while selectAll is set: every position not
            // recorded as false counts as selected. Example: five items with row 2 unchecked gives
            // items 0, 1, 3 and 4.
            if (selectAll){
                selectedItems.clear();
                for (int i = 0; i < items.size(); i++){
                    if (checkedStates.get(i, true)) selectedItems.add(items.get(i));
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.checkBox.setChecked(!checkedStates.get(position, selectAll));
                }
            });

            // A row tap flips the checkbox using the position's last recorded state; outside edit
            // mode it then reports the item to itemClickListener if one is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.checkBox.setChecked(!checkedStates.get(position, selectAll));
                    if (itemClickListener != null && !editMode) itemClickListener.onItemClick(item);
                }
            });
        }
    }

    /**
     * Only BookmarkViewHolder instances are created here, which is what the cast in
     * onBindViewHolder depends on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BookmarkViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Sized by the copied list, so it changes only through setItems.
        return items.size();
    }

    /**
     * Receives the tapped LinkItem; it is called only outside edit mode.
     */
    public interface OnItemClickListener{
        void onItemClick(LinkItem item);
    }

    public void setOnItemClickListener(OnItemClickListener l){
        this.itemClickListener = l;
    }

    /**
     * This is the live field, not a copy.
     */
    public List<LinkItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Looks up the three row views once per holder, so binding does not search the view tree
     * again.
     */
    class BookmarkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView urlView;
        CheckBox checkBox;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.browser_bookmarks_title_textView);
            urlView = itemView.findViewById(R.id.browser_bookmarks_url_textView);
            checkBox = itemView.findViewById(R.id.browser_bookmarks_checkbox);
        }
    }
}
