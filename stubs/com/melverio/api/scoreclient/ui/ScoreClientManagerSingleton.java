/*
 * Small replacement for the score client library's single manager (outside code).
 */
package com.melverio.api.scoreclient.ui;

import android.content.Context;

public class ScoreClientManagerSingleton {
    private static ScoreClientManager instance;

    public static synchronized ScoreClientManager init(Context context) {
        instance = new ScoreClientManager(context.getApplicationContext());
        return instance;
    }

    public static synchronized ScoreClientManager getInstance() {
        return instance;
    }
}
