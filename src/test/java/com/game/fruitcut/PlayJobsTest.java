package com.game.fruitcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.game.fruitcut.replay.GameReplay;
import com.game.fruitcut.view3d.FruitDrawable;
import com.melverio.game.PrefferHelper;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayJobsTest {
    GameActivity game;

    @Before
    public void openTheCover() {
        game = Play.start(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class));
        until(80, 300);
    }

    private void until(int screen, int maxFrames) {
        for (int i = 0; i < maxFrames && game.currentAdapter.id != screen; i++) {
            Play.frames(game, 1);
        }
        assertEquals(screen, game.currentAdapter.id);
    }

    /** A swipe through the point (x, y) of the game's plane, centre origin, y up. */
    private void sliceAt(float x, float y) {
        float px = (x + GameConstant.screenWidth / 2f) * 1.5f, py = (GameConstant.screenHeight / 2f - y) * 1.5f;
        Play.swipe(game, px - 90, py, px + 90, py);
    }

    /** Waits for the menu's fruits to come in, then slices the start fruit. */
    private void toModeSelect() {
        Play.frames(game, 60);
        sliceAt(0, -90);
        until(85, 120);
        Play.frames(game, 60);
    }

    private void back() {
        Play.back(game);
    }

    private void click(int id) {
        Play.click(game, id);
    }

    @Test
    public void slicingTheStartFruitOpensModeSelect() {
        toModeSelect();
        assertFalse(game.findViewById(R.id.option_view).isShown());
    }

    @Test
    public void eachModeFruitStartsItsModeAndPauseMenuLeadsBack() {
        float[][] fruits = { { -79, 0 }, { 19, -93 }, { 77, 20 }, { 161, -75 } };
        int[] modes = { 81, 82, 83, 79 };
        for (int i = 0; i < modes.length; i++) {
            toModeSelect();
            sliceAt(fruits[i][0], fruits[i][1]);
            until(modes[i], 150);
            back();
            assertEquals(77, game.currentAdapter.id);
            assertTrue(game.findViewById(R.id.pauseview).isShown());
            click(R.id.pauseview_menu);
            assertEquals(80, game.currentAdapter.id);
            assertFalse(game.findViewById(R.id.pauseview).isShown());
        }
    }

    @Test
    public void pauseResumesAndRetriesTheSameGame() {
        toModeSelect();
        sliceAt(-79, 0);
        until(81, 150);
        Play.frames(game, 100);
        back();
        assertEquals(77, game.currentAdapter.id);
        click(R.id.pauseview_resume);
        assertEquals(81, game.currentAdapter.id);
        assertFalse(game.findViewById(R.id.pauseview).isShown());
        game.sendMessage(GameActivity.GAMEING_PAUSE);
        ShadowLooper.idleMainLooper();
        assertEquals(77, game.currentAdapter.id);
        click(R.id.pauseview_retry);
        assertEquals(81, game.currentAdapter.id);
    }

    @Test
    public void classicEndsInGameOverAndSavesTheRecord() {
        toModeSelect();
        sliceAt(-79, 0);
        until(81, 150);
        ClassicGameAdapter classic = (ClassicGameAdapter) game.currentAdapter;
        for (int i = 0; i < 4000 && game.currentAdapter.id == 81; i++) {
            if (classic.getScore() == 0) {
                FruitDrawable[] snap = new FruitDrawable[32];
                int n = game.gamecontext.fruitlayer.takeSnap(snap);
                for (int k = 0; k < n; k++) {
                    FruitDrawable f = snap[k];
                    if (!f.touched && !f.fruitmodel.isBomb && Math.abs(f.getY()) < 60 && Math.abs(f.getSpeedY()) < 2) {
                        sliceAt(f.getX(), f.getY());
                        break;
                    }
                }
            }
            Play.frames(game, 1);
        }
        assertEquals(84, game.currentAdapter.id);
        int score = classic.getScore();
        assertTrue(score > 0);
        assertEquals(score, PrefferHelper.getPreffer(game, "class_highscore", 0));
        assertTrue(game.findViewById(R.id.gameoverview).isShown());
        back();
        assertEquals(80, game.currentAdapter.id);
    }

    @Test
    public void optionButtonsStoreSoundAndShake() {
        click(R.id.music_bt);
        assertFalse(PrefferHelper.getPreffer(game, "sound", true));
        click(R.id.shake_bt);
        assertFalse(PrefferHelper.getPreffer(game, "Shake", true));
        click(R.id.music_bt);
        assertTrue(PrefferHelper.getPreffer(game, "sound", false));
    }

    @Test
    public void replayRoundTrips() throws Exception {
        File file = new File("/data/data/com.melverio.fruit/replay.data");
        file.delete();
        assertFalse(GameReplay.isReplayExist());
        GameReplay replay = new GameReplay();
        replay.score = 42;
        replay.avaiable = true;
        GameReplay.save(replay);
        try {
            assertTrue(GameReplay.isReplayExist());
            GameReplay read = GameReplay.load();
            assertEquals(42, read.score);
            assertTrue(read.avaiable);
        } finally {
            file.delete();
        }
    }
}
