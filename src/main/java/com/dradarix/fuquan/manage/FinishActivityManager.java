package com.dradarix.fuquan.manage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, fed by BaseActivity, so that all of them can be finished at once.
 */
public class FinishActivityManager {

    private static final FinishActivityManager sInstance = new FinishActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static FinishActivityManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
