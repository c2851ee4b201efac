/*
 * Shows speed-dial items either as a linear list with radio buttons and dividers or as a grid of
 * icons, depending on a mode flag read when holders are created. setItems copies the given items
 * into the adapter's own list and redraws. onBindViewHolder stores each item as its row view's
 * tag, and the holder's bind reads it back to fill the title, the icon and the click listeners.
 * selectItem keeps a single item checked, on the items and on visible radio buttons. Clicks go to
 * one optional OnItemClickListener with the item and its current adapter position.
 */
package messenger.free.call.chat.social.modules.browser.main;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.model.SpeedDialItem;
import messenger.free.call.chat.social.utils.image.ImageLoader;

public class BrowserSafeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final LayoutInflater inflater;
  /**
   * Adapter-owned copy, so later changes to the caller's list are not seen until setItems is
   * called again.
   */
  private List<SpeedDialItem> items = new ArrayList<>();
  private Context context;
  /**
   * Read only in onCreateViewHolder, and no per-position view type is reported, so set it before
   * holders are created; holders already made keep the layout they were inflated with.
   */
  private boolean gridMode;

  public BrowserSafeAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setGridMode(boolean mode) {
    gridMode = mode;
  }

  public void setItems(List<SpeedDialItem> list) {
    items.clear();
    items.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Marks only position pos as checked and clears every other item; for example, pos 2 of 4 leaves
   * items 0, 1 and 3 unchecked. Visible holders are cast to LinearViewHolder, so this expects
   * linear mode. A pos outside the list clears all items.
   */
  public void selectItem(RecyclerView recyclerView, int pos) {
    int size = items.size();
    for (int i = 0; i < size; i++) {
      LinearViewHolder holder = (LinearViewHolder)recyclerView.findViewHolderForAdapterPosition(i);
      boolean checked = pos == i;
      items.get(i).withChecked(checked);
      // Rows scrolled out of view have no holder; they pick up the state when bound.
      if (holder != null) {
        holder.radioButton.setChecked(checked);
      }
    }
  }

  private OnItemClickListener listener = null;

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Fresco.initialize(parent.getContext());
    if (gridMode) {
      return new GridViewHolder(
          inflater.inflate(R.layout.browser_safe_url_grid_item, parent, false));
    } else {
      return new LinearViewHolder(
          inflater.inflate(R.layout.browser_safe_url_linear_item, parent, false));
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
    if (holder instanceof GridViewHolder) {
      GridViewHolder gridHolder = ((GridViewHolder)holder);
      SpeedDialItem item = items.get(pos);
      View view = holder.itemView;
      view.setTag(item);
      gridHolder.bind(view);
    } else if (holder instanceof LinearViewHolder) {
      LinearViewHolder linearHolder = ((LinearViewHolder)holder);
      SpeedDialItem item = items.get(pos);
      View view = holder.itemView;
      view.setTag(item);
      linearHolder.bind(view);
    }
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  private class LinearViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    SimpleDraweeView iconView;
    RadioButton radioButton;
    View divider;

    public LinearViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.browser_safe_linear_title_tv);
      iconView = itemView.findViewById(R.id.browser_safe_linear_icon_img);
      radioButton = itemView.findViewById(R.id.browser_safe_linear_radiobtn);
      divider = itemView.findViewById(R.id.browser_safe_linear_divide_view);
    }

    void bind(View view) {
      final SpeedDialItem item = (SpeedDialItem)view.getTag();
      // The divider is hidden on the last row only: with 5 items, position 4 gives 4 + 1 == 5 and
      // the divider is gone, while every other row shows it.
      int itemCount = getItemCount();
      int position = getAdapterPosition();
      if (itemCount == (position + 1)) {
        divider.setVisibility(View.GONE);
      } else {
        divider.setVisibility(View.VISIBLE);
      }
      titleView.setText(item.getName());
      // An icon id of 0 means no bundled resource, so the icon is loaded from the item's URL;
      // otherwise the resource id is turned into a resource URI and goes through the same loader.
      if (item.getIconId() == 0) {
        new ImageLoader.Builder(context, iconView,
            item.getIconUrl()).setScaleType(ScalingUtils.ScaleType.CENTER_CROP).load();
      } else {
        Uri imageUri = UriUtil.getUriForResourceId(item.getIconId());
        new ImageLoader.Builder(context, iconView,
            imageUri.toString()).setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            .load();
      }
      // Set on every bind because recycled holders carry the previous row's state; the flag stored
      // on the item is what survives scrolling.
      radioButton.setChecked(item.isChecked());
      // The item is captured at bind time, but the position is read at click time with
      // getAdapterPosition, so it follows moves; it is RecyclerView.NO_POSITION if the row has
      // just been removed.
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            listener.onItemClick(item, getAdapterPosition());
          }
        }
      });
      radioButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            listener.onItemClick(item, getAdapterPosition());
          }
        }
      });
    }
  }

  private class GridViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    SimpleDraweeView iconView;
    View layoutView;

    public GridViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.browser_safe_grid_title_tv);
      iconView = itemView.findViewById(R.id.browser_safe_grid_icon_img);
      layoutView = itemView.findViewById(R.id.browser_safe_grid_icon_layout);
    }

    void bind(View view) {
      final SpeedDialItem item = (SpeedDialItem)view.getTag();
      titleView.setText(item.getName());
      if (item.getIconId() == 0) {
        new ImageLoader.Builder(context, iconView,
            item.getIconUrl()).setPlaceholder(0).setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            .load();
      } else {
        Uri imageUri = UriUtil.getUriForResourceId(item.getIconId());
        new ImageLoader.Builder(context, iconView,
            imageUri.toString()).setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            .load();
      }
      // In grid mode only the icon area is clickable, not the whole row.
      layoutView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            listener.onItemClick(item, getAdapterPosition());
          }
        }
      });
    }
  }

  public interface OnItemClickListener {
    void onItemClick(SpeedDialItem item, int pos);
  }
}
