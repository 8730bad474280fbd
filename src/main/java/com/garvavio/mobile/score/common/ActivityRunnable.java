package com.garvavio.mobile.score.common;

/**
 * Calls checkLoginState on the activity, on whatever thread this is posted to.
 */
class ActivityRunnable
    implements Runnable
{

    final BaseActivity activity;

    ActivityRunnable(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void run()
    {
        activity.checkLoginState();
    }
}
