/*
 * Makes the tapped round button the only selected one, stores its label in the activity's area and
 * reloads the activity's data.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.Button;

/**
 * 按钮项点击事件监听
 */
class ButtonSelectListener implements View.OnClickListener
{
    final Wq_ScheduleActivity activity;

    ButtonSelectListener(Wq_ScheduleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        for (int i = 0; i < activity.roundButtons.length; i++)
            activity.roundButtons[i].setSelected(false);
        Button b = (Button)v;
        b.setSelected(true);
        // The cast requires the button text to be a String instance.
        activity.area = (String) b.getText();
        activity.loadData(false);
    }
}
