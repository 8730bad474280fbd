/*
 * Confirm handler on ManagerActivity that gathers the title of each selected record from
 * dataManager into activity.removedIds. It joins them into one string and sends it to ApiClient
 * with action code 4. The batch call is chosen by ScoreApplication.listMode.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.matchdata.ApiClient;

import java.util.ArrayList;

/**
 * Batch process dialog listener - collects selected items and sends batch process API request
 */
class ManagerBatchProcessListener implements DialogInterface.OnClickListener {
    final ManagerActivity activity;

    ManagerBatchProcessListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // removedIds is replaced by a new list on each click, so it holds only this batch's
        // titles.
        activity.removedIds = new ArrayList<>();
        var list = activity.dataManager.getRecords();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                activity.removedIds.add(list.get(i).getTitle());
            }
        }
        // With nothing selected, the method sends no request and shows no progress page.
        if (activity.removedIds.size() > 0) {
            var s = activity.removedIds.toString();
            // ArrayList.toString gives "[a, b]". Dropping the first and last characters leaves "a,
            // b", a list separated by commas and spaces.
            s = s.substring(1, s.length() - 1);
            activity.onPage("正在处理...");
            // pendingLevel is set to 4, the same value as the action code passed to the batch
            // call.
            activity.pendingLevel = 4;

            if (ScoreApplication.listMode == 1) {
                (new ApiClient()).batchProcessMode1(activity, 4, s);
            } else if (ScoreApplication.listMode == 2) {
                (new ApiClient()).batchProcessMode2(activity, 4, s);
            } else if (ScoreApplication.listMode == 3) {
                (new ApiClient()).batchProcessMode3(activity, 4, s);
            }

        }
    }
}
