/*
 * Small replacement for the score client library's manager (outside code): it keeps the game's
 * mode titles and how many entries a local score list holds.
 */
package com.melverio.api.scoreclient.ui;

import android.content.Context;

public class ScoreClientManager {
    private final Context context;
    private String[] modes = new String[0];
    private int localScoreListSize;

    ScoreClientManager(Context context) {
        this.context = context;
    }

    public void setModes(String[] modes) {
        this.modes = modes.clone();
    }

    public String[] getModes() {
        return modes.clone();
    }

    public void setLocalScoreListSize(int size) {
        this.localScoreListSize = size;
    }

    public int getLocalScoreListSize() {
        return localScoreListSize;
    }
}
