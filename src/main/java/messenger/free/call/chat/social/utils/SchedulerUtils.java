/*
 * Returns the shared SchedulerProvider instance typed as a Scheduler.
 */
package messenger.free.call.chat.social.utils;

import messenger.free.call.chat.social.utils.schedulers.Scheduler;
import messenger.free.call.chat.social.utils.schedulers.SchedulerProvider;

public class SchedulerUtils {
    public static Scheduler getSchedulerProvider() {
        return SchedulerProvider.getInstance();
    }
}
