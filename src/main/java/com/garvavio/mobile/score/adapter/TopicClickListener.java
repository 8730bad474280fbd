/*
 * Click handler on a topic row's root view. It keeps the row's MatchDetail from bind time and
 * sends it to the callback as "TopicClick", with its game id as the value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchDetail;

class TopicClickListener implements View.OnClickListener {
    final QiubaTopicAdapter adapter;
    final MatchDetail topic;

    TopicClickListener(QiubaTopicAdapter adapter, MatchDetail topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        this.adapter.eventHandler.notifyObject(this.topic, "TopicClick", this.topic.getGameId());
    }
}
