/*
 * Opens PrizeActivity for the bound DetailGroup's topic when clicked, starting it through the
 * delegate's adapter rather than notifying the adapter's listener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.qiuba.PrizeActivity;
import com.garvavio.mobile.score.model.DetailGroup;

class PrizeNavClickListener implements View.OnClickListener {
    final TopicReplyAdapter.MainItemDelegate holder;
    final DetailGroup item;

    PrizeNavClickListener( TopicReplyAdapter.MainItemDelegate mainItemDelegate, DetailGroup detailGroup ) {

        holder = mainItemDelegate;
        item = detailGroup;
    }

    @Override
    public void onClick(View v) {
        // A null or empty topic id stops here, so no activity is started for an item without a
        // topic.
        if ( item.getTopicId() == null || item.getTopicId().equals( "" ) )
            return;

        Intent intent = new Intent();
        intent.setClass( holder.adapter.ˈ, PrizeActivity.class );
        // The id travels under the extra key "topicid", which any reader of the intent must use.
        intent.putExtra( "topicid", item.getTopicId() );
        holder.adapter.ˈ.startActivity( intent );
    }
}
