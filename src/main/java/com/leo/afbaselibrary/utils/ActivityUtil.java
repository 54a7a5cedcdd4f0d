/*
 * Keeps a static, ordered list of activities: addActivity appends, removeActivity drops the first
 * match, and getCurrentActivity returns the last entry. The finish helpers share finishAllBut,
 * which finishes every activity whose simple class name differs from the kept name.
 */
package com.leo.afbaselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in start order (BaseActivity adds and removes itself). The login and main
 * screens are recognised by their class names LoginActivity and MainActivity.
 */
public class ActivityUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently started live activity, or null.
     */
    public static Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void finishAll() {
        // A null name never equals a class name, so every activity is finished.
        finishAllBut(null);
    }

    public static void finishAllNotLogin() {
        finishAllBut("LoginActivity");
    }

    public static void finishAllNotMain() {
        finishAllBut("MainActivity");
    }

    private static void finishAllBut(String keptName) {
        // Iterates over a copy because the loop removes from activities, and removing from the
        // list being iterated would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getSimpleName().equals(keptName)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
