package com.game.fruitcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.es.ESSetting;
import com.es.ads.AdsManager;
import com.game.fruitcut.replay.GameReplay;
import com.game.fruitcut.view3d.BombDrawable;
import com.game.fruitcut.view3d.FruitDrawable;
import com.melverio.game.GameSettings;
import com.melverio.game.PrefferHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayJobsTest {
    GameActivity game;

    @Before
    public void open() {
        // Each test starts from a fresh game on the cover menu.
        game = Play.start(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class));
        // no waiting between frames: each frame is a fixed step of game time anyway
        game.radio = 0;
        // The cover menu (80) must come within 300 frames.
        until(80, 300);
    }

    /** Starts a mode as the mode select's fruit does. */
    private AbstractGameAdapter mode(int id) {
        // One frame lets the game act on the message before the id is checked.
        game.sendMessage(id);
        Play.frames(game, 1);
        assertEquals(id, game.currentAdapter.id);
        return (AbstractGameAdapter) game.currentAdapter;
    }

    private void until(int screen, int maxFrames) {
        for (int i = 0; i < maxFrames && game.currentAdapter.id != screen; i++) {
            Play.frames(game, 1);
        }
        // Checked after the loop, so a timeout fails showing the screen reached.
        assertEquals(screen, game.currentAdapter.id);
    }

    /** A swipe through the point (x, y) of the game's plane, centre origin, y up. */
    private void sliceAt(float x, float y) {
        // Plane to pixels as in screen(); the stroke runs 90 px each side of the point, 60 plane
        // units.
        float px = (x + GameConstant.screenWidth / 2f) * 1.5f, py = (GameConstant.screenHeight / 2f - y) * 1.5f;
        Play.swipe(game, px - 90, py, px + 90, py);
    }

    /** Waits for the menu's fruits to come in, then slices the start fruit. */
    private void toModeSelect() {
        // 60 frames, three seconds, for the menu's fruits to fly in; the start fruit sits at (0,
        // -90). 85 is mode select.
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
        // Plane positions of the mode fruits, paired with the adapter each one opens.
        float[][] fruits = { { -79, 0 }, { 19, -93 }, { 77, 20 }, { 161, -75 } };
        int[] modes = { 81, 82, 83, 79 };
        for (int i = 0; i < modes.length; i++) {
            toModeSelect();
            sliceAt(fruits[i][0], fruits[i][1]);
            until(modes[i], 150);
            back();
            // Back in a game opens the pause screen (77) with its overlay.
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
        // The pause message pauses the game as the back key does.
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
        // Slicing stops after the first point, so fruits then fall out and the missed ones end the
        // game. At 50 ms a frame, 4000 frames cap it at 200 seconds.
        for (int i = 0; i < 4000 && game.currentAdapter.id == 81; i++) {
            if (classic.getScore() == 0) {
                FruitDrawable[] snap = new FruitDrawable[32];
                int n = game.gamecontext.fruitlayer.takeSnap(snap);
                for (int k = 0; k < n; k++) {
                    FruitDrawable f = snap[k];
                    // A fruit near its peak (slow vertically, near the middle) is where the stroke
                    // will still find it.
                    if (!f.touched && !f.fruitmodel.isBomb && Math.abs(f.getY()) < 140 && Math.abs(f.getSpeedY()) < 2
                            && !bombNear(snap, n, f)) {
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
        // The final score becomes the saved classic record.
        assertEquals(score, PrefferHelper.getPreffer(game, "class_highscore", 0));
        assertTrue(game.findViewById(R.id.gameoverview).isShown());
        back();
        assertEquals(80, game.currentAdapter.id);
    }

    @Test
    public void classicLivesCombosAndGameOver() {
        ClassicGameAdapter classic = (ClassicGameAdapter) mode(81);
        // A combo of 2 scores nothing; combos of 3 and 4 together score 15.
        classic.doFindCombo(2, 0, 0);
        assertEquals(0, classic.getScore());
        classic.doFindCombo(3, 0, 0);
        classic.doFindCombo(4, 0, 0);
        assertEquals(15, classic.getScore());

        // a bomb or a sliced fruit falling out costs no life, each missed fruit one of three
        FruitDrawable sliced = new FruitDrawable();
        sliced.touched = true;
        classic.fruitFallOut(new BombDrawable(null));
        classic.fruitFallOut(sliced);
        classic.fruitFallOut(new FruitDrawable());
        // Two lives gone, the game still running.
        classic.fruitFallOut(new FruitDrawable());
        assertEquals(AbstractGameAdapter.STATUS_GAMING, classic.status);
        // The third miss ends the game.
        classic.fruitFallOut(new FruitDrawable());
        until(84, 300);
        // Game over remembers which mode it came from, for retry.
        assertEquals(81, game.gameoverMenu.getPreviousMenu());
        assertEquals(15, game.gameoverMenu.getScore());
        assertEquals(15, PrefferHelper.getPreffer(game, "class_highscore", 0));
    }

    @Test
    public void slicingABombEndsClassicAndVibratesOnlyWithShakeOn() {
        ClassicGameAdapter classic = (ClassicGameAdapter) mode(81);
        classic.doFruitTouch(new BombDrawable(null), null);
        Play.frames(game, 1);
        ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        until(84, 300);

        // With shake off, a bomb must not vibrate.
        PrefferHelper.putPreffer(game, "Shake", false);
        classic = (ClassicGameAdapter) mode(81);
        // Moves the clock a second, letting the first bomb's vibration run out before the check.
        SystemClock.sleep(1000);
        classic.doFruitTouch(new BombDrawable(null), null);
        Play.frames(game, 1);
        assertFalse(vibrator.isVibrating());
        until(84, 300);
    }

    @Test
    public void theNameTypedAtGameOverIsKeptAndABlankOneRefused() {
        ((ClassicGameAdapter) mode(81)).doFruitTouch(new BombDrawable(null), null);
        until(84, 300);
        TextView name = game.findViewById(R.id.username_edit);
        // "Ann" is accepted; then a name of only spaces is refused and "Ann" stays.
        for (String typed : new String[] { "Ann", "   " }) {
            click(R.id.username_edit);
            Play.type(typed);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Ann", name.getText().toString());
        }
    }

    @Test
    public void zenEndsWhenTimeRunsOutAndRetryRestartsIt() {
        ZenGameAdapter zen = (ZenGameAdapter) mode(82);
        // 1900 frames are 95 seconds of game time, and the mode still runs; game over within 300
        // more frames puts its end before 110 seconds.
        Play.frames(game, 1900);
        assertEquals(82, game.currentAdapter.id);
        until(84, 300);
        assertEquals(82, game.gameoverMenu.getPreviousMenu());
        // the retry fruit sits below the score
        Play.frames(game, 40);
        sliceAt(0, -100);
        until(82, 200);
        // Over 90 seconds left means the retry started a fresh round.
        assertTrue(zen.timer.getTimeLeft() > 90000);
    }

    @Test
    public void taskEndsWhenTheStageTimeRunsOutAndSavesTheStage() {
        mode(79);
        // The first stage's time must run out within 1200 frames, one minute.
        until(84, 1200);
        // Reaching stage 1 is saved as the best stage.
        assertEquals(1, PrefferHelper.getPreffer(game, "task_maxstage", 0));
        back();
        assertEquals(80, game.currentAdapter.id);
    }

    @Test
    public void pipelineEndsWhenTheBeltStaysFullAndUnlocksFromAHundred() {
        // Without a saved record, pipeline and task start as helper adapters.
        assertTrue(mode(83) instanceof PipelineHelperAdapter);
        until(84, 1500);
        assertEquals(83, game.gameoverMenu.getPreviousMenu());
        assertTrue(mode(79) instanceof TaskHelperAdapter);

        // a round of 100 swaps in the full adapter at the next start of the mode
        back();
        click(R.id.pauseview_menu);
        PipelineGameAdapter pipeline = (PipelineGameAdapter) mode(83);
        pipeline.setScore(100);
        game.sendMessage(153);
        Play.frames(game, 1);
        AbstractGameAdapter full = mode(83);
        assertEquals(PipelineGameAdapter.class, full.getClass());
        assertEquals(100, full.getHighScore());
        PipelineGameAdapter copy = new PipelineGameAdapter(game.getGamecontext(), 83);
        copy.clone((PipelineGameAdapter) full);
        // onStart is run at half the screen size; the finally restores the real size so a failing
        // onStart leaves later steps at full size.
        GameSettings.onChange(GameSettings.screenRealWidth / 2, GameSettings.screenRealHeight / 2);
        try {
            copy.onStart();
        } finally {
            GameSettings.onChange(GameSettings.screenRealWidth, GameSettings.screenRealHeight);
        }

        // saved records choose the full adapters when the game opens
        PrefferHelper.putPreffer(game, "task_maxstage", 10);
        // A fresh game reads the saved records when it opens.
        open();
        assertEquals(PipelineGameAdapter.class, mode(83).getClass());
        back();
        click(R.id.pauseview_menu);
        assertEquals(TaskGameAdapter.class, mode(79).getClass());
    }

    @Test
    public void fromTheSecondLaunchTheBannerLeavesPlayAndInterstitialsShow() {
        // the launcher's part
        ESSetting.init(game);
        ESSetting.currentLaunchCount = 2;
        // 0 leaves no recent interstitial, so the one at game over can show.
        ESSetting.lastInterstitialTime = 0;
        View banner = AdsManager.createBannerView();
        int shown = Play.interstitialsShown();
        Play.frames(game, 1);
        assertTrue(banner.isShown());
        ClassicGameAdapter classic = (ClassicGameAdapter) mode(81);
        // The banner shows on menus but hides while a mode is played.
        assertFalse(banner.isShown());

        for (int i = 0; i < 3; i++) {
            // Three misses end classic.
            classic.fruitFallOut(new FruitDrawable());
        }
        until(84, 300);
        assertTrue(banner.isShown());
        assertTrue("the game-over interstitial", ESSetting.lastInterstitialTime > 0);
        assertEquals(shown + 1, Play.interstitialsShown());

        // the timed loop shows one every 30 seconds, interval or not
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(shown + 2, Play.interstitialsShown());
    }

    /** Whether a bomb is close enough to the stroke through f to be cut with it. */
    private static boolean bombNear(FruitDrawable[] snap, int n, FruitDrawable f) {
        for (int k = 0; k < n; k++) {
            // The stroke reaches 60 units each side of f, so bombs within 120 in x and 60 in y
            // count as near.
            if (snap[k].isBomb() && Math.abs(snap[k].getX() - f.getX()) < 120 && Math.abs(snap[k].getY() - f.getY()) < 60) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void optionButtonsStoreSoundAndShake() {
        assertTrue(game.gamecontext.sound instanceof SoundAdapter);
        click(R.id.music_bt);
        // Sound off is saved and swaps the sound manager for a silent one.
        assertFalse(PrefferHelper.getPreffer(game, "sound", true));
        assertFalse("a silent manager while sound is off", game.gamecontext.sound instanceof SoundAdapter);
        click(R.id.shake_bt);
        assertFalse(PrefferHelper.getPreffer(game, "Shake", true));
        click(R.id.music_bt);
        assertTrue(PrefferHelper.getPreffer(game, "sound", false));
        assertTrue(game.gamecontext.sound instanceof SoundAdapter);
    }

    @Test
    public void replayRoundTrips() throws Exception {
        File file = new File("/data/data/com.melverio.fruit/replay.data");
        // Starts with no replay file, so existence is known to come from save().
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
            // Deleted even when an assertion fails, so later runs start without a replay.
            file.delete();
        }
    }
}
