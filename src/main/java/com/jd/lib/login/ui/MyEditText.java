package com.jd.lib.login.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose text can be locked: while not editable, every change to it is refused.
 */
public class MyEditText extends EditText {

    private boolean editable = true;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // null keeps the change; the replaced part of dest undoes it.
                return editable ? null : dest.subSequence(dstart, dend);
            }
        }});
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
