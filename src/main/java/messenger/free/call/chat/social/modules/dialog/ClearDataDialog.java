/*
 * Confirmation dialog with OK and Cancel buttons that reports each tap to an optional listener,
 * leaving the action and the closing to the caller.
 */
package messenger.free.call.chat.social.modules.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import messenger.free.call.chat.social.R;

public class ClearDataDialog extends BaseDialog {

    private ClearDataConfirmListener confirmListener;
    private ClearDataCancelListener cancelListener;

    public ClearDataDialog(Context context) {
        super(context);
    }

    @Override
    protected int getThemeResId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        // Runs inside BaseDialog's constructor before any listener can be set; the click handlers
        // read the listener fields only when tapped, so setting them afterwards still works.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_clear_data, null);
        View cancelView = v.findViewById(R.id.tvCancel);
        View OKView = v.findViewById(R.id.tvOK);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        OKView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        return v;
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    public ClearDataDialog setCancelListener(ClearDataCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ClearDataDialog setConfirmListener(ClearDataConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Called when OK is tapped.
     */
    public interface ClearDataConfirmListener {
        void onConfirm();
    }

    public interface ClearDataCancelListener {
        void onCancel();
    }

}
