/*
 * A lazily created singleton that forwards custom events, each with a property map, to the
 * analytics library. init must run before getInstance, which otherwise throws
 * IllegalStateException.
 */
package messenger.free.call.chat.social.analytics;

import android.content.Context;

import com.umeng.analytics.dplus.UMADplus;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

	private static AnalyticsTracker instance = null;
	/**
	 * Repeated calls keep the first instance.
	 */
	public static void init() {
		if (instance == null) {
			instance = new AnalyticsTracker();
		}
	}
	
	public static AnalyticsTracker getInstance() {
		if (instance != null) {
			return instance;
		} else {
			throw new IllegalStateException("Analyze should init");
		}
	}
	
	/**
	 * Wraps the single pair in a new one-entry map: ("open", "source", "push") tracks event open
	 * with {source=push}.
	 */
	public void trackEvent(Context context, String event, String key, String value) {
		Map<String, Object> properties = new HashMap<>();
		properties.put(key, value);
		UMADplus.track(context, event, properties);
	}

	public void trackEvent(Context context, String event, Map<String, Object> properties) {
		UMADplus.track(context, event, properties);
	}
}
