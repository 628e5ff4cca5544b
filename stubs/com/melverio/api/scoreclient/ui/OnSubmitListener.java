/*
 * Small replacement for the score client library's name submit callback (outside code): name is
 * what the player typed, or null when nothing was submitted.
 */
package com.melverio.api.scoreclient.ui;

public interface OnSubmitListener {
    void OnSubmit(String name);
}
