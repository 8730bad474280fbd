/*
 * Handles the create choice in the account dialog that UnionLoginCallback shows on status 112. It
 * closes that dialog and opens LoginUnionActivity under request code 9002, passing the platform
 * name, the union id and isbind "0".
 */
package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.LoginUnionActivity;

class OnCreateClickListener implements View.OnClickListener {
    final UnionLoginCallback parent;
    final Dialog dialog;
    final String unionId;

    OnCreateClickListener(UnionLoginCallback parent, Dialog dialog, String unionId) {
        this.parent = parent;
        this.dialog = dialog;
        this.unionId = unionId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(parent.activity, LoginUnionActivity.class);
        intent.putExtra("platform", parent.activity.clientName);
        intent.putExtra("unionid", unionId);
        // "0" is the only value that differs from OnBindClickListener, which sends "1" to the same
        // screen.
        intent.putExtra("isbind", "0");
        parent.activity.startActivityForResult(intent, 9002);
    }

}
