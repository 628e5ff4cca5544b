package com.game.fruitcut;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.es.ESActivity;
import com.es.ESSetting;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric hosts the app as a phone would. It launches the launcher activity, lets
 * its timer run and follows the Intent it starts, then plays the script named by -Dplay.script,
 * one action a line, printing what a player would see after each.
 * Run: mvn -q test -Dtest=Play -Dplay.script=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        String file = System.getProperty("play.script");
        List<String> script = file == null ? new ArrayList<String>() : Files.readAllLines(Paths.get(file));

        ActivityController<ESActivity> splash = Robolectric.buildActivity(ESActivity.class).setup();
        say("launch " + ESSetting.currentLaunchCount + " counted, logo shown: "
                + (logo(splash.get()).getDrawable() != null));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        say("splash finished: " + splash.get().isFinishing() + ", started: "
                + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    private static ImageView logo(ESActivity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        return (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static void say(String line) {
        System.out.println("> " + line);
    }
}
