/*
 * EditText whose paste action inserts clipboard text through RichTextRenderer instead of the
 * platform paste.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.RichTextRenderer;

public class ClipEditText extends EditText {

    private static final int PASTE_ID = android.R.id.paste;

    public ClipEditText(Context context) {
        super(context);
    }

    public ClipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed;
        if (id == PASTE_ID) {
            // Newlines become "<br />" before rendering, so line breaks in the pasted text survive
            // the renderer; returning true stops the default paste from also inserting the text.
            String txt = CommonUtils.getClipboardText(getContext());
            RichTextRenderer renderer = new RichTextRenderer();
            renderer.appendText(getContext(), this, txt.replaceAll("\n", "<br />"), 20);
            consumed = true;
        } else {
            consumed = super.onTextContextMenuItem(id);
        }
        return consumed;
    }

}
