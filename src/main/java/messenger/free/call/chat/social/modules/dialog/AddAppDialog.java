/*
 * Dialog that searches installed apps by the typed text, lets the user pick one from a grid and
 * hands it to a listener, or opens a store search for the same text. Each edit schedules a search
 * on the main thread after a short pause. Results drop any app whose package name already has a
 * stored AppInfo row, and the Add button is enabled only while results are shown. Add and Cancel
 * only report to the listeners set through the chaining setters; closing the dialog is left to
 * them.
 */
package messenger.free.call.chat.social.modules.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.bean.AppInfo;
import messenger.free.call.chat.social.data.bean.AppInfoDao;
import messenger.free.call.chat.social.modules.adapters.SearchAppsAdapter;
import messenger.free.call.chat.social.utils.AppSearchUtils;
import messenger.free.call.chat.social.utils.AutoFitGridLayoutManager;
import messenger.free.call.chat.social.utils.database.DatabaseManager;

public class AddAppDialog extends BaseDialog {

    private TextView cancelButton;
    private TextView addButton;
    private EditText searchInput;
    private SearchAppsAdapter adapter;

    private RecyclerView appList;
    private View searchOnPlayContainer;

    /**
     * Either listener may be null, in which case its button click does nothing.
     */
    private AppSelectListener selectListener;
    private AddAppCancelListener cancelListener;

    /**
     * The pending search, kept so the next edit can cancel it before it runs.
     */
    private Runnable searchRunnable;
    /**
     * Bound to the main looper, so posted searches run on the UI thread and may touch views
     * directly; the app search and the database lookups run there too.
     */
    private final Handler handler;


    public AddAppDialog(Context context) {
        // super() calls createContentView before this body runs, so handler is still null while
        // the views are built; it is only used later, when text changes.
        super(context);
        handler = new Handler(context.getMainLooper());
        // Keeps the soft keyboard open when the dialog appears, so typing can start at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @Override
    protected int getThemeResId() {
        // Zero makes BaseDialog use the plain Dialog(Context) constructor.
        return 0;
    }

    /**
     * Runs from BaseDialog's constructor, so the fields assigned here must not get initializers of
     * their own, since those would run after super() returns and overwrite them.
     */
    @Override
    protected View createContentView() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_add_app, null);
        searchInput = v.findViewById(R.id.etSearch);
        appList = v.findViewById(R.id.rvAppInstalled);
        searchOnPlayContainer = v.findViewById(R.id.containerSearchOnGooglePlay);
        cancelButton = v.findViewById(R.id.btnCancel);
        addButton = v.findViewById(R.id.btnAdd);
        // Stays off until a search returns at least one app that is not already stored.
        addButton.setEnabled(false);

        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(context, 3);
        layoutManager.setAutoMeasureEnabled(false);
        appList.setLayoutManager(layoutManager);
        adapter = new SearchAppsAdapter(context);
        adapter.setListener(new SearchAppsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SearchAppsAdapter.SearchAppViewHolder holder, int position) {
                // Only records the choice; the Add button reads it back with getSelectedApp.
                adapter.setSelectedIndex(position);
            }
        });
        appList.setAdapter(adapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("AddAppDialog", "beforeTextChanged = " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("AddAppDialog", "onTextChanged = " + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is captured for each edit, so each runnable searches the text as it was
                // when posted.
                final String query = s.toString();
                // An empty field resets the grid and Add at once instead of waiting for the delay;
                // a search for the empty text is still scheduled below.
                if (query == null || query.equals("")) {
                    addButton.setEnabled(false);
                    appList.setVisibility(View.GONE);
                    adapter.setApps(null);
                }
                // Cancelling the earlier runnable is what merges quick edits: typing "ab" within
                // 200 ms removes the search for "a" and runs only the one for "ab".
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                // Debounce the search so it only runs once typing pauses
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        List<AppInfo> apps = AppSearchUtils.searchInstalledApps(context, query);
                        if (apps != null && apps.size() > 0) {
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException that removing from the list inside
                            // the loop would throw.
                            Iterator<AppInfo> iterator = apps.iterator();
                            while (iterator.hasNext()) {
                                AppInfo info = iterator.next();
                                // An app counts as already added when a stored AppInfo row has the
                                // same package name.
                                boolean isExists = DatabaseManager.getInstance().getSession().getAppInfoDao().queryBuilder().where(AppInfoDao.Properties.pkgName.eq(info.getPkgName())).unique() != null;
                                if (isExists) {
                                    iterator.remove();
                                }
                            }
                        }
                        // Filtering can empty the list: if both matches for a query are already
                        // stored, the size drops to 0, the grid is hidden and Add is disabled.
                        if (apps == null || apps.size() <= 0) {
                            appList.setVisibility(View.GONE);
                            addButton.setEnabled(false);
                        } else {
                            appList.setVisibility(View.VISIBLE);
                            addButton.setEnabled(true);
                        }
                        if (adapter != null) {
                            // The adapter gets the list even when it is empty or null, which
                            // replaces the old results.
                            adapter.setApps(apps);
                        }
                    }
                };
                // The search runs only after 200 ms pass with no further edit.
                handler.postDelayed(searchRunnable, 200);

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfo appInfo = null;
                if(adapter != null){
                    // Whatever getSelectedApp returns is passed to the listener without a null
                    // check.
                    appInfo = adapter.getSelectedApp();
                }
                if (selectListener != null) {
                    selectListener.onAppSelected(appInfo);
                }
            }
        });

        searchOnPlayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text does nothing.
                String search = searchInput.getText().toString().trim();
                if (search != null && !search.equals("")) {
                    try {
                        // Uri.encode escapes the text, so "chat app" becomes "chat%20app"; the
                        // market scheme is opened by a store app.
                        String uri = "market://search?q=" + Uri.encode(search);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(uri));
                        context.startActivity(i);
                    } catch (Exception e) {
                        // If starting the market intent throws, for example because no app handles
                        // that scheme, the same search opens as a web address instead.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?q=" + Uri.encode(search)));
                        context.startActivity(intent);
                    }
                }
            }
        });

        return v;
    }


    public void clearSearch(){
        // Setting empty text fires afterTextChanged, which hides the grid and schedules a search
        // for the empty text.
        searchInput.setText("");
        adapter.setApps(null);
        // The selection goes back to the first position.
        adapter.setSelectedIndex(0);
        addButton.setEnabled(false);
    }

    public interface AppSelectListener {
        void onAppSelected(AppInfo appInfo);
    }

    public interface AddAppCancelListener {
        void onCancel();
    }


    /**
     * Setters return this so they can be chained after the constructor and before show.
     */
    public AddAppDialog setCancelListener(AddAppCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public AddAppDialog setSelectListener(AppSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
