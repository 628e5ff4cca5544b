/*
 * Configures the shared score client once when the Android application starts, before any activity
 * is created.
 */
package com.game.fruitcut;

import android.app.Application;

import com.melverio.api.scoreclient.ui.ScoreClientManager;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.api.scoreclient.widget.UsernameEdit;

public class GameApplication extends Application {

    public static final int MODE_CLASSIC = 0;
    public static final int MODE_TIME = 1;
    public static final int MODE_PIPELINE = 2;
    public static final int MODE_TASK = 3;

    /**
     * Indexed by the MODE_ values, so MODE_CLASSIC (0) maps to Classic and MODE_TASK (3) maps to
     * One Shot.
     */
    public static final String _modeTitles[] = new String[] { "Classic", "Time", "Pipeline","One Shot" };

    @Override
    public void onCreate() {
        super.onCreate();

        ScoreClientManager scoreClientManager = ScoreClientManagerSingleton.init(this);
        scoreClientManager.setModes(_modeTitles);
        scoreClientManager.setLocalScoreListSize(15);
        UsernameEdit.setInputHint("Tap to input");

    }
}
