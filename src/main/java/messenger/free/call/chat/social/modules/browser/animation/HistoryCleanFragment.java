/*
 * Plays the history-clean effect: the security icon breaks into particles on a DisperseView
 * overlay. When that finishes, the clean-result layout fades in, grows to full scale and slides up
 * 30 dp over 400 ms. After that, the clean icon is spun with a rotation animator, and a delayed
 * task finishes the host activity. Both animators are kept in fields so that onDestroy can stop
 * whichever is still running. startCleanAnimation needs the bound views, so it must run after
 * binding.
 */
package messenger.free.call.chat.social.modules.browser.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import messenger.free.call.chat.social.R;
import messenger.free.call.chat.social.base.BaseFragment;
import messenger.free.call.chat.social.modules.browser.animation.disperse.DisperseView;
import messenger.free.call.chat.social.modules.browser.animation.disperse.ScreenshotUtils;
import messenger.free.call.chat.social.modules.browser.animation.disperse.strategy.RandomParticleStrategy;
import messenger.free.call.chat.social.utils.AnimatorUtils;

public class HistoryCleanFragment extends BaseFragment {
    @BindView(R.id.browser_history_clean_ll)
    RelativeLayout mBrowserHistoryCleanll;
    @BindView(R.id.icon_security)
    ImageView mIconSecurity;
    @BindView(R.id.browser_clean_icon)
    ImageView mBrowserCleanIcon;

    private ViewPropertyAnimator cleanAnimator;
    private ObjectAnimator iconAnimator;

    /**
     * Delay in milliseconds before the activity is finished. It counts from the end of the
     * particle phase, so it overlaps the 400 ms fade-in and the icon spin that follows it.
     */
    private int finishDelay = 1400;

    @Override
    protected int getLayoutId() {
        return R.layout.browser_history_clean_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Starts fully transparent, so the layout only appears through the alpha(1) fade in
        // startCleanAnimation.
        mBrowserHistoryCleanll.setAlpha(0);
    }

    public void startCleanAnimation() {
        // Constructing the DisperseView adds it to the activity's content view as a full-size
        // overlay, which is where the particles are drawn.
        final DisperseView disperseView = new DisperseView(getContext(), new RandomParticleStrategy());
        disperseView.disperse(mIconSecurity);

        // The listener can be set after disperse because the end callback only comes once the 1024
        // ms particle run completes. If the icon has no visible area, disperse returns without
        // animating, so this callback never runs and the activity is not finished from here.
        disperseView.setAfterAnimationListener(new DisperseView.AfterAnimationListener() {
            @Override
            public void onAnimationFinished() {
                cleanAnimator = mBrowserHistoryCleanll.animate();
                cleanAnimator.alpha(1)
                        .scaleX(1)
                        .scaleY(1)
                        .translationY(-ScreenshotUtils.dpToPx(30))
                        .setDuration(400);
                cleanAnimator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Guards the callback argument before chaining the icon spin onto the end
                        // of the fade-in.
                        if (null != animator) {
                            iconAnimator = AnimatorUtils.createRotationYAnimator(mBrowserCleanIcon, 0f, 360f, 0, 500);
                            iconAnimator.start();
                            animator.removeAllListeners();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                cleanAnimator.start();
                // Close the screen once the clean animation has had time to play
                mBrowserHistoryCleanll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getActivity returns null if the fragment was detached during the delay,
                        // and in that case there is nothing to finish.
                        if(null != getActivity()) {getActivity().finish();}
                    }
                }, finishDelay);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel and end, so stopping the spin at destroy time
        // triggers no callbacks.
        if (null != iconAnimator) {
            iconAnimator.removeAllListeners();
            iconAnimator.cancel();
            iconAnimator.end();
        }
        // Stops the fade-in if the fragment is destroyed mid-animation; its end listener would
        // otherwise start the icon spin on a dead fragment.
        if(null != cleanAnimator){cleanAnimator.cancel();}
        super.onDestroy();
    }

}
