/*
 * Click handler for a topic row's avatar. It sends the row's MatchDetail to the callback as
 * "UserClick", with the home-score field as value, the same event the username sends.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchDetail;

class UserAvatarClickListener implements View.OnClickListener {
    final QiubaTopicAdapter adapter;
    final MatchDetail topic;

    UserAvatarClickListener(QiubaTopicAdapter adapter, MatchDetail topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        this.adapter.eventHandler.notifyObject(this.topic, "UserClick", this.topic.getHomeScore());
    }
}
