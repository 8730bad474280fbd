/*
 * Item click handler for the message list. It sets the tapped message's text5 to "1", then opens
 * msg.aspx in WebViewActivity. The URL carries the session cookie value and the message id from
 * getText1.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.model.SwitchItem;
import com.garvavio.mobile.score.network.HttpHelper;
import com.garvavio.mobile.score.constants.ServerConfig;

/**
 * Message item click listener - flags the message and opens it in a web view
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter index is position - 1, so list position 1 maps to item 0. A null item opens
        // nothing and stays unflagged.
        SwitchItem item = activity.messageAdapter.getItem(position - 1);
        if (item != null) {
            item.setText5("1");

            var sid = HttpHelper.getCookieValue("ASP.NET_SessionId");
            String url = ServerConfig.getDataUrl() + "/msg.aspx?sessionid=" + sid + "&id=" + item.getText1();
            WebViewActivity.open(activity, url, false);
        }
    }
}
