/*
 * RecyclerView adapter base whose subclasses report taps through onItemClickListener. The listener
 * field is null until setOnItemClickListener is called.
 */
package messenger.free.call.chat.social.modules.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base adapter that reports item clicks to an ItemClickListener.
 */
public abstract class AppsAdapterContract extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ItemClickListener onItemClickListener;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        /**
         * item is typed as Object, so the receiver casts it to whatever type the adapter passed.
         */
        void onItemClick(View view, Object item);
    }
}
