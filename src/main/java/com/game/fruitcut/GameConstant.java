/*
 * Holds shared game constants as static fields on a GameSettings subclass. These cover fruit id
 * numbers and arrays built from them, storage key strings, a replay file path, and tuning numbers
 * for motion, slicing, combos and juice. Most fields are final compile-time constants, but
 * SCRETCH_LIFE, continePlay and resumeKey are not final and can be reassigned at run time. Several
 * values are derived from others, so changing a base constant also shifts the ones built on it.
 */
package com.game.fruitcut;

import com.melverio.game.GameSettings;

public class GameConstant extends GameSettings {

    /**
     * A fixed absolute path written as a literal, not built from the running context, so it
     * changes only if edited here.
     */
    public static final String replayFile = "/data/data/com.melverio.fruit/replay.data";

    /**
     * Chained so that the three ids come out as 0, 1 and 2. Changing CONTEXT_BASE shifts the other
     * two with it.
     */
    public static final int CONTEXT_BASE = 0;
    public static final int CONTEXT_FRUIT = CONTEXT_BASE + 1;
    public static final int CONTEXT_PLANE = CONTEXT_FRUIT + 1;

    public static final long TASK_MAXSLICE = 400;

    public static final float ACCLERATE = -0.8f;
    public static final int SHAPE_BALL = 0;
    public static final int SHAPE_PLANET = 1;
    public static final int SHAPE_STAR = 2;

    public static final float FALL_ACCELERATE_BOOST = -2.2f;
    public static final float MAX_MOVE = 15;
    public static final float MAX_RANGE = 150;
    public static final float SLICE_MIN_WIDTH = 2;
    public static final float SLICE_MAX_WIDTH = 12;
    public static final float SHOW_RANGE = 200;
    public static final float FADE_STRIDES = 7;
    public static final float TOUCH_FREEZE = 3f;

    public static final int ACTIVE_SLICE = 5;
    public static final float PIPELINE_TIP_SCORE = 100;

    public static final float TASK_TIP_SGATE = 10;
    public static final int TASKS_IN_STAGE = 6;
    public static final float TASK_SWITCH_SPEED = 6f;
    public static final float COMBO = 3;
    public static final float PIPELINE_COMBO = 5;

    /**
     * Fruit ids run from 0 to 9 with one per name. ICON_MAX (10) is one past the last id, so it
     * matches the number of ids.
     */
    public static final int ICON_FRUIT_PEAR = 0;
    public static final int ICON_FRUIT_WATERMELON = 1;
    public static final int ICON_FRUIT_STRAWBERRY = 2;
    public static final int ICON_FRUIT_APPLE = 3;
    public static final int ICON_FRUIT_TOMATO = 4;
    public static final int ICON_FRUIT_PINEAPPLE = 5;
    public static final int ICON_FRUIT_BANANA = 6;
    public static final int ICON_FRUIT_KIWIFRUIT = 7;
    public static final int ICON_FRUIT_COCONUT = 8;
    public static final int ICON_FRUIT_ORANGE = 9;
    public static final int ICON_MAX = 10;

    public static final float ICON_BEATLASTING = 3;
    public static final float ICON_BEATSCALE = 1.2f;

    /**
     * Not final, so any code can overwrite it at run time. The trailing l makes the literal
     * 220,000,000 a long.
     */
    public static long SCRETCH_LIFE = 220000000l;

    // play data
    public static final int ZEN_TIME = 100;
    public static final String CLASSIC_HIGHSCORE_KEY = "class_highscore";
    public static final String ZEN_HIGHSCORE_KEY = "zen_highscore";
    public static final String PIPELINE_HIGHSCORE_KEY = "pipeline_highscore";
    public static final String TASK_MAXSTAGE_KEY = "task_maxstage";

    /**
     * Like resumeKey, this is not final, so the key string can be reassigned at run time, unlike
     * the final key strings around it.
     */
    public static String continePlay = "continuePlay";
    public static String resumeKey = "resume";
    public static final String SOUND_KEY = "sound";
    public static final String MUSIC_KEY = "music";

    // popup curve
    public static final float[] POPUP_CURVE = new float[] { 0.15f, 0.45f, 0.65f, 0.8f, 0.93f, 1.0f, 1.04f, 1.08f,
            1.135f, 1.07f, 0.98f, 0.935f, 0.97f, 1.0f };

    // touch points
    public static final float TOCHEPOINT_HIGHTSPEED = 60.0f;
    public static final float TOCHEPOINT_LOWSPEED = 20.0f;

    /**
     * Protected rather than public, so only subclasses and classes in this package can read it
     * directly.
     */
    protected static final float TOCHEPOINT_DISSQUR = 64.0f;

    public static final long TASK_SHOOT_WAITING = 400;
    /**
     * Evaluates to 24 at compile time.
     */
    public static final float COMBO_LASTING = 20+4;
    public static final int COMBO_SCORE = 5;
    public static final float SUPER_COMBO_LASTING = 30;
    public static final int SUPER_COMBO_SCORE = 10;

    /**
     * Holds the same ten ids as ALL_FRUIT but in the order 2, 0, 7, 3, 6, 1, 4, 5, 8, 9. Code that
     * indexes one array must not assume the other's order.
     */
    public static final int[] ALL_ICONS = { 
        GameConstant.ICON_FRUIT_STRAWBERRY,
        GameConstant.ICON_FRUIT_PEAR,
        GameConstant.ICON_FRUIT_KIWIFRUIT, 
        GameConstant.ICON_FRUIT_APPLE,
        GameConstant.ICON_FRUIT_BANANA, 
        GameConstant.ICON_FRUIT_WATERMELON,
        GameConstant.ICON_FRUIT_TOMATO, 
        GameConstant.ICON_FRUIT_PINEAPPLE, 
        GameConstant.ICON_FRUIT_COCONUT,
        GameConstant.ICON_FRUIT_ORANGE };
    
    /**
     * Lists the ids in ascending order 0 to 9, so ALL_FRUIT[i] equals i at every index.
     */
    public static final int[] ALL_FRUIT = new int[] { ICON_FRUIT_PEAR, ICON_FRUIT_WATERMELON, ICON_FRUIT_STRAWBERRY,
            ICON_FRUIT_APPLE, ICON_FRUIT_TOMATO, ICON_FRUIT_PINEAPPLE, ICON_FRUIT_BANANA, ICON_FRUIT_KIWIFRUIT,
            ICON_FRUIT_COCONUT, ICON_FRUIT_ORANGE };

    public static final float JUICE_LASTING = 60;
    /**
     * Equals -0.02; a value lowered by this each step goes from 1 to 0 in 50 steps. Writing 1f /
     * 50 forces float division, where 1 / 50 would give 0.
     */
    public static final float JUICE_FADING = -1f / 50;
    
    public static final int WIRE_FRUITMODEL = 1;
    
    /**
     * Derived as WIRE_FRUITMODEL - 1, so it is 0, and it moves whenever WIRE_FRUITMODEL changes.
     */
    public static final int WIRE_FRUITBUTTON = WIRE_FRUITMODEL - 1;

    public static final float SLICE_FREEZE_TIME = 5;
    
}
