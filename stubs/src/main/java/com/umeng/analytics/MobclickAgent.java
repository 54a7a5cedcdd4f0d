/*
 * Stand-in for Umeng analytics' MobclickAgent: the served jar needs Umeng's common SDK and its
 * classes fail verification under Robolectric, and analytics cannot report from here anyway.
 */
package com.umeng.analytics;

public class MobclickAgent {
    /** Ends the signed-in analytics profile; with nothing reported there is nothing to end. */
    public static void onProfileSignOff() {
    }
}
