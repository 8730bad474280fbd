/*
 * Clickable text span that RichTextRenderer creates for each user mention. On tap it starts
 * UserCenterActivity with the user's id under the "userid" extra.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvavio.mobile.score.activity.qiuba.UserCenterActivity;

class UserLinkSpan extends ClickableSpan {

    final RichTextRenderer renderer;
    final Context context;
    final String userId;

    UserLinkSpan(RichTextRenderer renderer, Context context, String userId) {
        this.renderer = renderer;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        intent.setClass(context, UserCenterActivity.class);
        // The id is passed on as the digit string captured from the link, not parsed to a number.
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

}
