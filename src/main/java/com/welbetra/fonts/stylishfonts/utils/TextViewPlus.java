/*
 * A text view that only passes the three standard view constructors on to AppCompatTextView, so
 * layouts inflate it and it behaves exactly like that class.
 */
package com.welbetra.fonts.stylishfonts.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the app's layouts use for labels and buttons.
 */
public class TextViewPlus extends AppCompatTextView {
    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
