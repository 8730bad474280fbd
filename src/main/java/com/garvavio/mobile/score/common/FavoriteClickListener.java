/*
 * Click handler that checks AdEntry for the entry's type and index. When AdEntry reports it as not
 * shown, the handler records it as shown, hides the given layout and asks the optional
 * RefreshCallback to create its holder. Otherwise the click does nothing.
 */
package com.garvavio.mobile.score.common;

import android.view.View;
import android.widget.RelativeLayout;

import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.model.AdEntry;

final class FavoriteClickListener implements View.OnClickListener {
    final AdEntry entry;
    final RelativeLayout layout;
    final RefreshCallback callback;

    FavoriteClickListener(AdEntry entry, RelativeLayout layout, RefreshCallback callback) {
        this.entry = entry;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        final boolean isNotShown = AdEntry.isNotShown(entry.getType(), entry.getIndex());
        if (isNotShown) {
            AdEntry.markShown(entry.getType(), entry.getIndex());
            layout.setVisibility(View.GONE);
            // With a null callback only the mark and the hide take place.
            if (callback != null) {
                callback.createHolder();
            }
        }

    }
}
