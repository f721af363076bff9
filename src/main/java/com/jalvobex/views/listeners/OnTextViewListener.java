package com.jalvobex.views.listeners;

/**
 * A text input that can be asked to give up its focus.
 */
public interface OnTextViewListener {

    void resignFocus();
}
