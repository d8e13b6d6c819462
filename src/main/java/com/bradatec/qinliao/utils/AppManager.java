/*
 * Keeps a process-wide list of live activities in one eagerly created singleton and can finish
 * them singly or by class name. Finishing removes the activity from the list before calling
 * finish.
 */
package com.bradatec.qinliao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有打开的 Activity(BaseActivity 在创建和销毁时加入和移除)
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice still leaves one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        removeActivity(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 按类名关闭所有该类的 Activity
     */
    public void finishActivity(String className) {
        // Iterates over a copy because finishActivity removes from the list, which would otherwise
        // make the loop throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                finishActivity(activity);
            }
        }
    }
}
