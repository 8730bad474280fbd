/*
 * Click handler for a user-guess link. It first checks that the running client type matches the
 * kind of page named in path. It then opens ManagerActivity for the current user, or
 * UserViewActivity for anyone else, passing the user id.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.event.SessionManager;

class UserGuessClickListener implements View.OnClickListener
{

    final RichTextRenderer renderer;
    final Context context;
    final String path;
    final String userId;

    UserGuessClickListener(RichTextRenderer richtextrenderer, String path, Context context, String userId)
    {
        renderer = richtextrenderer;
        this.path = path;
        this.context = context;
        this.userId = userId;
    }

    public void onClick(View view)
    {
        // A path containing the basket userguess page needs clientType 2, and any other path needs
        // clientType 1. A mismatch shows a fixed toast and opens nothing.
        if(path.contains("/users/basket/userguess.aspx"))
        {
            if(ScoreApplication.clientType != 2)
            {
                ToastUtils.show(context, "\u8BF7\u5230\u7BEE\u7403\u76D8\u738B\u67E5\u770B");
                return;
            }
        } else
        if(ScoreApplication.clientType != 1)
        {
            ToastUtils.show(context, "\u8BF7\u5230\u8DB3\u7403\u76D8\u738B\u67E5\u770B");
            return;
        }
        Intent intent;
        if(SessionManager.isCurrentUser(userId))
            intent = new Intent(context, ManagerActivity.class);
        else
            intent = new Intent(context, UserViewActivity.class);
        // Both target activities receive the same extras: userid and initType "2".
        intent.putExtra("userid", userId);
        intent.putExtra("initType", "2");
        context.startActivity(intent);
    }

}
