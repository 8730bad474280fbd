/*
 * A PopupWindow that carries a string tag and any data object, both null until set.
 * SimpleFilterBuilder.build creates one from a context.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.widget.PopupWindow;

//带有tag的popup window
public class TaggedPopupWindow extends PopupWindow {
    public void setTag(String tag) { this.tag = tag; }
    public String getTag() { return this.tag; }
    private String tag;

    public Object getData() { return data; }
    public void setData(Object value) { this.data = value; }
    private Object data;

    public TaggedPopupWindow(Context context) {
        super(context);
    }
}
