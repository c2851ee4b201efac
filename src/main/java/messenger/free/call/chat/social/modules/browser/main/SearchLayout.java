/*
 * Search overlay inflated from XML: once inflation ends it binds its child views, fills a paged
 * banner of hot-word grids and listens to the search field's text and keyboard action. Interaction
 * leaves through three optional listeners. A hot-word tap or a submitted query goes to the
 * OnHotWordListener, the enable button to the OnEnableClickListener, and touches on the touch
 * layout to the OnCloseClickListener. animateIn and animateOut fade the overlay while scaling and
 * sliding the bar, and resetAndShow restores it without animation.
 */
package messenger.free.call.chat.social.modules.browser.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.transition.Fade;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import java.util.List;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.data.model.HotWord;
import messenger.free.call.chat.social.data.model.HotWordResponse;
import messenger.free.call.chat.social.utils.AnimatorUtils;
import messenger.free.call.chat.social.utils.KeyboardUtils;
import cn.bingoogolapple.bgabanner.BGABanner;

public class SearchLayout extends RelativeLayout implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * All three listeners may stay null; every use checks first.
     */
    private OnEnableClickListener enableListener;
    private OnCloseClickListener closeListener;
    private OnHotWordListener enterListener;
    @BindView(R.id.browser_safe_search_etv)
    EditText mSearchEtv;
    @BindView(R.id.browser_safe_search_touch_layout)
    FrameLayout mTouchLayout;
    @BindView(R.id.browser_safe_notification_enable_layout)
    LinearLayout mEnableLayout;
    @BindView(R.id.browser_safe_hot_word_layout)
    LinearLayout mHotWordLayout;
    @BindView(R.id.browser_safe_hot_word_banner)
    BGABanner mContentBanner;
    @BindView(R.id.browser_safe_search_icon_img)
    ImageView mSearchIconImg;
    @BindView(R.id.browser_safe_search_clear_img)
    ImageView mClearImg;
    @BindView(R.id.browser_safe_search_bar_layout)
    LinearLayout mBarLayout;
    @BindView(R.id.browser_safe_search_content_layout)
    LinearLayout mSearchContentLayout;
    /**
     * Changed only through setShow; nothing in this class reads it or updates it on show or hide.
     */
    private boolean shown = false;

    public SearchLayout(Context context) {
        super(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void setupViews() {
        // Assigns every @BindView field and click or touch handler through
        // SearchLayout_ViewBinding; it must run before the banner and search field below are
        // touched.
        ButterKnife.bind(this);

        // Each banner page's model is one list of hot words. Every fill builds a new adapter and a
        // three-column grid for it, so a page of 7 words shows rows of 3, 3 and 1.
        mContentBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<HotWord>>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, List<HotWord> model, int position) {
                RecyclerView recyclerView = itemView.findViewById(R.id.browser_safe_banner_recycle);
                HotWordAdapter adapter = new HotWordAdapter(getContext());
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(adapter);
                adapter.setItems(model);
                adapter.setOnItemClickListener(new HotWordAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(HotWord data) {
                        if (enterListener != null) {
                            enterListener.onHotWordClick(data);
                        }
                    }
                });
            }
        });

        // DONE is the action onEditorAction checks, so the keyboard's action key submits the
        // search.
        mSearchEtv.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSearchEtv.setOnEditorActionListener(this);
        mSearchEtv.addTextChangedListener(this);
    }

    public boolean isShow() {
        return shown;
    }

    public void setShow(boolean shown) {
        this.shown = shown;
    }

    /**
     * show the soft keyboard
     */
    public void requestSearchFocus() {
        // Focus comes first so the keyboard attaches to the search field.
        mSearchEtv.requestFocus();
        KeyboardUtils.showKeyboard(mSearchEtv);
    }

    /**
     * hide the soft keyboard
     */
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mSearchEtv);
    }

    public void setData(HotWordResponse data) {
        // Autoplay runs only with two or more pages; a single page stays still. Each page list
        // becomes one banner item built from browser_safe_banner_item.
        mContentBanner.setAutoPlayAble(data.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item, data.getHotWords(), null);
    }

    public void setSearchText(String text) {
        mSearchEtv.setText(text);
    }

    /**
     * reset the layout and show it
     */
    public void resetAndShow() {
        // Undoes what animateOut leaves on the bar, whose animators end at 0.8 scale and the given
        // offset, so the overlay reappears at full size and in place without animating.
        setAlpha(1f);
        mBarLayout.setScaleX(1f);
        mBarLayout.setScaleY(1f);
        mBarLayout.setY(0);
        setVisibility(View.VISIBLE);
        requestSearchFocus();
    }

    public void setShowContentLayout(boolean show) {
        mSearchContentLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTouchLayoutBg(int resId) {
        mTouchLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setClearVisible(boolean visible) {
        mClearImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSearchIcon(int icon) {
        mSearchIconImg.setImageResource(icon);
    }

    public void setEnableLayoutHidden(boolean hidden) {
        mEnableLayout.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setHotWordVisibility(boolean visible) {
        mHotWordLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * translationY is the bar's start offset, truncated to int, so 120.7 becomes 120. Over 200 ms
     * the bar scales from 0.8 to 1 and slides to 0 while the overlay fades in; focus and the
     * keyboard come only when the fade ends.
     */
    public void animateIn(ViewGroup rootView, final float translationY) {
        TransitionSet searchSet = new TransitionSet();
        searchSet.addTransition(new Fade()).setDuration(200L).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                requestSearchFocus();
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }

            @Override
            public void onTransitionStart(Transition transition) {
                AnimatorUtils.createScaleAnimator(mBarLayout, 0.8f, 1f, 200L).start();
                AnimatorUtils.createTranslationYAnimator(mBarLayout, (int) translationY, 0, 200L).start();
            }
        });
        // Must precede the visibility change: the transition records the current state here and
        // animates the change made next.
        TransitionManager.beginDelayedTransition(rootView, searchSet);
        setVisibility(VISIBLE);
    }

    /**
     * Mirror of animateIn: the bar shrinks to 0.8 and slides to the given offset while the overlay
     * fades out, and the keyboard is hidden only once the fade ends.
     */
    public void animateOut(ViewGroup rootView, final float translationY) {
        TransitionSet searchSet = new TransitionSet();
        searchSet.addTransition(new Fade()).setDuration(200L).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                hideKeyboard();
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }

            @Override
            public void onTransitionStart(Transition transition) {
                AnimatorUtils.createScaleAnimator(mBarLayout, 1f, 0.8f, 200L).start();
                AnimatorUtils.createTranslationYAnimator(mBarLayout, 0, (int) translationY, 200L).start();
            }
        });
        TransitionManager.beginDelayedTransition(rootView, searchSet);
        setVisibility(GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * After each edit, shows the clear button while the field has any text and hides it once the
     * field is empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            setClearVisible(!TextUtils.isEmpty(s.toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true for DONE consumes the action even when the text is empty, so the editor's
        // default handling for it does not run; other actions return false and get that default.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(mSearchEtv.getText().toString())) {
                String query = mSearchEtv.getText().toString();
                // addLinks returns true when it finds at least one web URL, so "example.com" gives
                // true and "cats" gives false. It also attaches link spans to the field's text.
                boolean hasUrl = Linkify.addLinks(mSearchEtv.getText(), Linkify.WEB_URLS);
                if (enterListener != null) {
                    enterListener.onSearch(hasUrl, query);
                }
                // Reached only for non-empty text.
                hideKeyboard();
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.browser_safe_search_bar_layout)
    public void clickSearchBar() {
        //do nothing,to intercept click event
    }

    @OnClick(R.id.browser_safe_notification_enable_tv)
    public void clickEnable() {
        // The enable row hides itself before the listener is told, whether or not one is set.
        setEnableLayoutHidden(true);
        if (enableListener != null) {
            enableListener.onEnable();
        }
    }

    @OnClick(R.id.browser_safe_notification_enable_layout)
    public void clickEnableLayout() {
        //do nothing,to intercept click event
    }

    @OnClick(R.id.browser_safe_search_icon_layout)
    public void clickSearchIcon() {
        //do nothing,to intercept click event
    }

    @OnClick(R.id.browser_safe_search_clear_layout)
    public void clickClear() {
        // The empty text fires onTextChanged, which already hides the button.
        mSearchEtv.setText("");
        setClearVisible(false);
    }

    /**
     * Called for every touch event on the layout, not once per tap. Returning true claims the
     * gesture, so each later move and up event also reaches here and calls onClose again.
     */
    @OnTouch(R.id.browser_safe_search_touch_layout)
    public boolean touchClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
        return true;
    }

    public void setOnEnableClickListener(OnEnableClickListener listener) {
        this.enableListener = listener;
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    /**
     * This one listener receives both hot-word taps from the banner and queries submitted from the
     * keyboard.
     */
    public void setOnEnterClickListener(OnHotWordListener listener) {
        this.enterListener = listener;
    }

    public interface OnEnableClickListener {
        void onEnable();
    }

    public interface OnCloseClickListener {
        void onClose();
    }

    public interface OnHotWordListener {
        void onHotWordClick(HotWord data);

        /**
         * Gets the raw field text and whether Linkify found a web URL in it.
         */
        void onSearch(boolean hasUrl, String query);
    }
}
