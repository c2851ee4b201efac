/*
 * Turns the system close-dialogs broadcast into observer notifications that report whether the
 * home key or the recent-apps key caused it. A single shared instance keeps an inner receiver
 * registered on the application context while observers are attached: adding the first observer
 * registers it, and removing the last one unregisters it. On each broadcast that carries a reason,
 * the receiver updates one shared flags object and passes it to all observers.
 */
package messenger.free.call.chat.social.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

import messenger.free.call.chat.social.data.settings.PreferenceFlags;

/**
 * Home键与最近任务键监听
 */
public class HomeKeyObservable extends Observable {

	private static HomeKeyObservable instance;
	private static final Object lock = new Object();

	private HomeKeyReceiver receiver;
	private Context appContext;

	private PreferenceFlags state;

	private HomeKeyObservable(Context appContext) {
		receiver = new HomeKeyReceiver();
		state = new PreferenceFlags();
		// The application context is stored so the singleton holds no activity and register and
		// unregister always use the same context.
		this.appContext = appContext.getApplicationContext();
	}

	public static HomeKeyObservable getInstance(Context appContext) {
		// The lock guards only creation; the context passed on later calls is ignored.
		synchronized (lock) {
			if (instance == null) {
				instance = new HomeKeyObservable(appContext);
			}
			return instance;
		}
	}

	@Override public void addObserver(Observer observer) {
		super.addObserver(observer);

		// Registers on the first observer and skips if the receiver is already registered, so
		// adding more observers never registers it twice.
		if (countObservers() > 0 && !receiver.isRegistered()) {
			receiver.register(appContext);
		}
	}

	@Override public synchronized void deleteObserver(Observer observer) {
		super.deleteObserver(observer);

		// Unregisters only once the last observer is gone and only if currently registered, which
		// avoids unregistering a receiver the system doesn't hold.
		if (countObservers() == 0 && receiver.isRegistered()) {
			receiver.unregister(appContext);
		}
	}

	/**
	 * 监听关闭系统对话框广播（Home键、最近任务键）
	 */
	class HomeKeyReceiver extends BroadcastReceiver {

		private final String reasonKey;
		private final String homeKeyValue;
		private final String recentAppsValue;

		/**
		 * Lets the observable check registration state before registering or unregistering the
		 * receiver.
		 */
		private boolean registered;

		HomeKeyReceiver() {
			reasonKey = "reason";
			homeKeyValue = "homekey";
			recentAppsValue = "recentapps";

			registered = false;
		}

		public boolean isRegistered() {
			return registered;
		}

		public void unregister(Context context) {
			// A null context does nothing and leaves the registered flag unchanged.
			if (context != null) {
				context.unregisterReceiver(this);
				registered = false;
			}
		}

		public void register(Context context) {
			if (context != null) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
				context.registerReceiver(this, intentFilter);
				registered = true;
			}
		}

		@Override public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A broadcast without a reason extra is dropped, so observers hear only about
			// close-dialog events that give a cause.
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(reasonKey);
				if (reason != null) {
					// The home key sets homeKeyPressed, and recent apps sets recentAppsPressed. Any
					// other reason clears both. The same state object is reused and passed to every
					// observer.
					state.setHomeKeyPressed(reason.equals(homeKeyValue));
					state.setRecentAppsPressed(reason.equals(recentAppsValue));
					// Observable.notifyObservers does nothing unless the changed flag is set, and
					// it clears that flag afterwards, so this call is needed on every broadcast.
					setChanged();
					notifyObservers(state);
				}
			}
		}
	}
}
