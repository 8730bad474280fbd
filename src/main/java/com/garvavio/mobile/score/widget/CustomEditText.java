/*
 * EditText that attaches a TextChangeWatcher and keeps an EditTextHandler, both created with a
 * reference to this view. They share lastChangeTime and the optional TextCallback set through
 * setListener.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garvavio.mobile.score.callback.TextCallback;

public class CustomEditText extends EditText {

    /**
     * Field initializers run before each constructor body, so textWatcher exists when addWatcher
     * registers it.
     */
    TextWatcher textWatcher = new TextChangeWatcher(this);

    long lastChangeTime = 0;
    Handler handler = new EditTextHandler(this);

    /**
     * Stays null until setListener is called.
     */
    TextCallback listener;

    public void setListener(TextCallback listener) {
        this.listener = listener;
    }

    public CustomEditText(Context context) {
        super(context);
        addWatcher();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addWatcher();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addWatcher();
    }

    void addWatcher() {
        addTextChangedListener(textWatcher);
    }
}
