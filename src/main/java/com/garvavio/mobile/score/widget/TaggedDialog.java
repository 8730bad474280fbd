/*
 * A Dialog that carries a string tag and any data object, so a shared listener can tell which
 * dialog fired and read its payload. Both stay null until set, and the constructors simply forward
 * to Dialog. SimpleDialogBuilder sets them only when given a non-empty tag or non-null data.
 */
package com.garvavio.mobile.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

//带有tag的dialog
public class TaggedDialog extends Dialog {
    public void setTag(String tag) { this.tag = tag; }
    public String getTag() { return this.tag; }
    private String tag;

    public Object getData() { return data; }
    public void setData(Object value) { this.data = value; }
    private Object data;

    public TaggedDialog(Context context) {
        super(context);
    }

    public TaggedDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TaggedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
