/*
 * Logs the given value at info level to Bugly's log under the fixed tag "bugly_tag".
 */
package messenger.free.call.chat.social.utils;

public class CrashReportUtils {
    public static void setCrashTag(String value) {
        com.tencent.bugly.crashreport.BuglyLog.i("bugly_tag", value);
    }
}
