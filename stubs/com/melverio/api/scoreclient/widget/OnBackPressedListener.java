/*
 * Small replacement for the score client library's back key callback (outside code).
 */
package com.melverio.api.scoreclient.widget;

public interface OnBackPressedListener {
    void OnBackPressed();
}
