/*
 * Abstract f_2 adapter over e_2 items that also keeps an Activity. Its renderContent method
 * normalizes an HTML body with RichTextRenderer.normalizeHtml and renders the result into a
 * LinearLayout through a new RichTextRenderer.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.e_2;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public abstract class RichTextAdapter<T extends e_2> extends f_2<T> {
    /**
     * Stays null when the no-argument constructor is used.
     */
    Activity activity;

    public RichTextAdapter() {
    }

    public RichTextAdapter(List<T> items, Context context, m mPageListener, Activity activity) {
        super(items, context, mPageListener);
        this.activity = activity;
    }

    public void renderContent(String id, LinearLayout container, String html, int faceSize, int mediaMaxSize) {
        // Normalizing first turns paragraph and line-break tags into the "<br />" form that the
        // renderer trims around images.
        String normalized = RichTextRenderer.normalizeHtml(html);
        new RichTextRenderer().renderHtml(ˈ, id, container, normalized, faceSize, mediaMaxSize);
    }
}
