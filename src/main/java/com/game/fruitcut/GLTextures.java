/*
 * Builds the table of image assets that are loaded as OpenGL ES textures: each int constant is a
 * slot in a Texture array that prepareLoading fills with a file name and size values.
 * prepareLoading then calls initLoadingPreffer, which gives every slot the shared linear repeat
 * parameters and switches nine slots to the nearest repeat set. Only after that does it hand the
 * finished array to the inherited initPreloading. The static int arrays group consecutive slot ids
 * into frame sequences, so a caller can pick frame k by position. The constants, MAX_TEXTURE and
 * the assignments in prepareLoading must stay in step, because every slot of the array is
 * dereferenced.
 */
package com.game.fruitcut;

import android.content.res.Resources;

import javax.microedition.khronos.opengles.GL10;

import com.melverio.game.model3d.AbstractGLTextures;
import com.melverio.game.model3d.Texture;
import com.melverio.game.model3d.TextureParameters;
import com.melverio.game.ui.Frame;

public class GLTextures extends AbstractGLTextures {
    
    /**
     * Passes the resources, path and maxlength unchanged to AbstractGLTextures; the texture table
     * itself is built later, when prepareLoading runs, not here.
     */
    public GLTextures(Resources res, String path, int maxlength) {
        super(res, path, maxlength);
    }

    /**
     * Ids 0 to 110 follow the alphabetical order of their image file names. They are only array
     * positions, so each must be unique and below MAX_TEXTURE, and the value must match the slot
     * prepareLoading assigns.
     */
    public static final int BLACKBOON = 0;
    public static final int BOLUO = 1;
    public static final int CAOMEI = 2;
    public static final int HUOHUA_01 = 3;
    public static final int HUOHUA_02 = 4;
    public static final int HUOHUA_03 = 5;
    public static final int JUICE_BOLUO_1 = 6;
    public static final int JUICE_BOLUO_4 = 7;
    public static final int JUICE_BOLUO_5 = 8;
    public static final int JUICE_FLY_BOLUO_00 = 9;
    public static final int JUICE_FLY_BOLUO_01 = 10;
    public static final int JUICE_FLY_BOLUO_02 = 11;
    public static final int JUICE_FLY_BOLUO_03 = 12;
    public static final int JUICE_FLY_BOLUO_04 = 13;
    public static final int JUICE_FLY_BOLUO_05 = 14;
    public static final int JUICE_FLY_BOLUO_06 = 15;
    public static final int JUICE_FLY_BOLUO_07 = 16;
    public static final int JUICE_FLY_BOLUO_08 = 17;
    public static final int JUICE_FLY_BOLUO_09 = 18;
    public static final int JUICE_FLY_BOLUO_10 = 19;
    public static final int JUICE_FLY_BOLUO_11 = 20;
    /**
     * The green, white and BOLUO fly series start at frame 00, while the kiwifruit, red and yellow
     * series start at 01. The frame arrays at the end of the class reflect this difference.
     */
    public static final int JUICE_FLY_GREEN_00 = 21;
    public static final int JUICE_FLY_GREEN_01 = 22;
    public static final int JUICE_FLY_GREEN_02 = 23;
    public static final int JUICE_FLY_GREEN_03 = 24;
    public static final int JUICE_FLY_GREEN_04 = 25;
    public static final int JUICE_FLY_GREEN_05 = 26;
    public static final int JUICE_FLY_GREEN_06 = 27;
    public static final int JUICE_FLY_GREEN_07 = 28;
    public static final int JUICE_FLY_GREEN_08 = 29;
    public static final int JUICE_FLY_GREEN_09 = 30;
    public static final int JUICE_FLY_GREEN_10 = 31;
    public static final int JUICE_FLY_GREEN_11 = 32;
    public static final int JUICE_FLY_KIWIFRUIT_01 = 33;
    public static final int JUICE_FLY_KIWIFRUIT_02 = 34;
    public static final int JUICE_FLY_KIWIFRUIT_03 = 35;
    public static final int JUICE_FLY_KIWIFRUIT_04 = 36;
    public static final int JUICE_FLY_KIWIFRUIT_05 = 37;
    public static final int JUICE_FLY_KIWIFRUIT_06 = 38;
    public static final int JUICE_FLY_KIWIFRUIT_07 = 39;
    public static final int JUICE_FLY_KIWIFRUIT_08 = 40;
    public static final int JUICE_FLY_KIWIFRUIT_09 = 41;
    public static final int JUICE_FLY_KIWIFRUIT_10 = 42;
    public static final int JUICE_FLY_KIWIFRUIT_11 = 43;
    public static final int JUICE_FLY_KIWIFRUIT_12 = 44;
    public static final int JUICE_FLY_RED_01 = 45;
    public static final int JUICE_FLY_RED_02 = 46;
    public static final int JUICE_FLY_RED_03 = 47;
    public static final int JUICE_FLY_RED_04 = 48;
    public static final int JUICE_FLY_RED_05 = 49;
    public static final int JUICE_FLY_RED_06 = 50;
    public static final int JUICE_FLY_RED_07 = 51;
    public static final int JUICE_FLY_RED_08 = 52;
    public static final int JUICE_FLY_RED_09 = 53;
    public static final int JUICE_FLY_RED_10 = 54;
    public static final int JUICE_FLY_RED_11 = 55;
    public static final int JUICE_FLY_RED_12 = 56;
    public static final int JUICE_FLY_WHITE_00 = 57;
    public static final int JUICE_FLY_WHITE_01 = 58;
    public static final int JUICE_FLY_WHITE_02 = 59;
    public static final int JUICE_FLY_WHITE_03 = 60;
    public static final int JUICE_FLY_WHITE_04 = 61;
    public static final int JUICE_FLY_WHITE_05 = 62;
    public static final int JUICE_FLY_WHITE_06 = 63;
    public static final int JUICE_FLY_WHITE_07 = 64;
    public static final int JUICE_FLY_WHITE_08 = 65;
    public static final int JUICE_FLY_WHITE_09 = 66;
    public static final int JUICE_FLY_WHITE_10 = 67;
    public static final int JUICE_FLY_WHITE_11 = 68;
    public static final int JUICE_FLY_YELLOW_01 = 69;
    public static final int JUICE_FLY_YELLOW_02 = 70;
    public static final int JUICE_FLY_YELLOW_03 = 71;
    public static final int JUICE_FLY_YELLOW_04 = 72;
    public static final int JUICE_FLY_YELLOW_05 = 73;
    public static final int JUICE_FLY_YELLOW_06 = 74;
    public static final int JUICE_FLY_YELLOW_07 = 75;
    public static final int JUICE_FLY_YELLOW_08 = 76;
    public static final int JUICE_FLY_YELLOW_09 = 77;
    public static final int JUICE_FLY_YELLOW_10 = 78;
    public static final int JUICE_FLY_YELLOW_11 = 79;
    public static final int JUICE_FLY_YELLOW_12 = 80;
    public static final int JUICE_GREEN_1 = 81;
    public static final int JUICE_GREEN_4 = 82;
    public static final int JUICE_GREEN_5 = 83;
    public static final int JUICE_KIWIFRUIT_1 = 84;
    public static final int JUICE_KIWIFRUIT_4 = 85;
    public static final int JUICE_KIWIFRUIT_5 = 86;
    public static final int JUICE_RED_1 = 87;
    public static final int JUICE_RED_4 = 88;
    public static final int JUICE_RED_5 = 89;
    public static final int JUICE_WHITE_1 = 90;
    public static final int JUICE_WHITE_4 = 91;
    public static final int JUICE_WHITE_5 = 92;
    public static final int JUICE_YELLOW_1 = 93;
    public static final int JUICE_YELLOW_4 = 94;
    public static final int JUICE_YELLOW_5 = 95;
    public static final int LI = 96;
    public static final int MIHOUTAO = 97;
    public static final int PINGGUO = 98;
    public static final int SCRATCH_SHINING_LONG = 99;
    public static final int SCRATCH_SHINING_SHORT = 100;
    public static final int SLICE_BODY_01 = 101;
    public static final int SLICE_BODY_02 = 102;
    public static final int SLICE_BODY_03 = 103;
    public static final int SLICE_BODY_04 = 104;
    public static final int SLICE_BODY_05 = 105;
    public static final int SLICE_BODY_06 = 106;
    public static final int XIANGJIAO = 107;
    public static final int XIGUA = 108;
    public static final int XIHONGSHI = 109;
    public static final int YEZI = 110;
    /**
     * A second alphabetical run starts at 111 and ends with TIP_GUIDE at 165. Any id inserted
     * inside a run shifts every later value, so new ids are safer appended at the end.
     */
    public static final int ACHIVEMENT = 111;
    public static final int ALARM = 112;
    public static final int BELT = 113;
    public static final int BORDER = 114;
    public static final int BUTTON_BG_BLUE = 115;
    public static final int BUTTON_BG_GREEN = 116;
    public static final int BUTTON_BG_ORANGE = 117;
    public static final int BUTTON_BG_RED = 118;
    public static final int CLASSIC = 119;
    public static final int COMBO = 120;
    public static final int COMINGSOON = 121;
    public static final int FRUITOUT_TIP = 122;
    public static final int GAME_BACKGROUND = 123;
    public static final int GAMEOVER_SCORE_BACK = 124;
    public static final int HELP_1 = 125;
    public static final int HELP_2 = 126;
    public static final int HELP_3 = 127;
    public static final int HIGHSCORE = 128;
    public static final int ICON_APPLE = 129;
    public static final int LIFE = 130;
    public static final int LOGO = 131;
    public static final int MODE_SELECT = 132;
    public static final int MOREGAMES = 133;
    public static final int MOREGAMES_H = 134;
    public static final int NEWBEST = 135;
    public static final int NEWGAME = 136;
    public static final int NUMBER_3 = 137;
    public static final int NUMBER_BIG = 138;
    public static final int NUMBER_SMALL = 139;
    public static final int ONESHOT = 140;
    public static final int PAUSE_BUTTON = 141;
    public static final int PIPELINE = 142;
    public static final int PLAY = 143;
    public static final int POINTS = 144;
    public static final int RETRY = 145;
    public static final int ROCK_24H = 146;
    public static final int SCORES = 147;
    public static final int SHUIGUO = 148;
    public static final int STAGE = 149;
    public static final int STAGES = 150;
    public static final int START_GENERAL = 151;
    public static final int SUBMIT = 152;
    public static final int SUPER_COMBO = 153;
    public static final int TASK_HELP1 = 154;
    public static final int TASK_LEVELUP = 155;
    public static final int TASK_NUMBER = 156;
    public static final int TASKBORDER = 157;
    public static final int TIME_MODE = 158;
    public static final int TIMER_GREEN = 159;
    public static final int TIMER_LIGHT = 160;
    public static final int TIMER_RED = 161;
    public static final int TIP_BEST = 162;
    public static final int TIP_GAMEOVER = 163;
    public static final int TIP_GONGRATS = 164;
    public static final int TIP_GUIDE = 165;
    /**
     * CHENGZI stands outside both alphabetical runs, at 166, which is currently the highest id.
     */
    public static final int CHENGZI = 166;
	/**
	 * Length of the array in prepareLoading, one more than the highest id. With 167 slots, 166 is
	 * the last valid index; storing a texture at an id of 167 or more would throw
	 * ArrayIndexOutOfBoundsException. Adding a texture means taking the next id, raising this
	 * value, and assigning the slot in prepareLoading.
	 */
	public static final int MAX_TEXTURE = 167;
    
    /**
     * Held by reference: initLoadingPreffer stores this same object in most textures. Changing one
     * of its fields later changes the setting for every texture that holds it.
     */
    public static TextureParameters linerRepeat = new TextureParameters();
    /**
     * Shared in the same way as linerRepeat, but only by the nine slots that initLoadingPreffer
     * switches to it.
     */
    public static TextureParameters nearestRepeat = new TextureParameters();
    static{
    	// Linear filtering blends neighbouring texels when the image is drawn larger or smaller
    	// than its stored size. GL_REPEAT on S and T tiles the image when texture coordinates
    	// leave the 0 to 1 range.
    	linerRepeat.textureMagFilter = GL10.GL_LINEAR;
    	linerRepeat.textureMinFilter = GL10.GL_LINEAR;
    	linerRepeat.textureWrapS = GL10.GL_REPEAT;
    	linerRepeat.textureWrapT = GL10.GL_REPEAT;
    	
    	// Nearest filtering takes the single closest texel, so scaled pixels stay sharp and are
    	// not blended. Wrapping is still GL_REPEAT, so the two sets differ only in filtering.
    	nearestRepeat.textureMagFilter = GL10.GL_NEAREST;
    	nearestRepeat.textureMinFilter = GL10.GL_NEAREST;
    	nearestRepeat.textureWrapS = GL10.GL_REPEAT;
    	nearestRepeat.textureWrapT = GL10.GL_REPEAT;
    }
    
    /**
     * Fills a fresh array of MAX_TEXTURE entries, one per id constant, then sets parameters before
     * passing it on. Every slot must be assigned here, because initLoadingPreffer dereferences
     * each element and would throw NullPointerException on a slot left null.
     */
    @Override
    public void prepareLoading() {
        // All slots start as null; the assignments below must cover every index from 0 to
        // MAX_TEXTURE minus 1.
        Texture[] textures = new Texture[MAX_TEXTURE];
        
        // Each call gives a file name and two pairs of numbers. In every call here, each number in
        // the second pair is a power of two no smaller than the matching number in the first pair.
        // For these 256 by 256 images both pairs are the same.
        textures[BLACKBOON] = new Texture("blackboon.png", 256, 256, 256, 256);
        textures[BOLUO] = new Texture("boluo.png", 256, 256, 256, 256);
        textures[CAOMEI] = new Texture("caomei.png", 256, 256, 256, 256);
        textures[HUOHUA_01] = new Texture("huohua_01.png", 256, 256, 256, 256);
        textures[HUOHUA_02] = new Texture("huohua_02.png", 256, 256, 256, 256);
        textures[HUOHUA_03] = new Texture("huohua_03.png", 256, 256, 256, 256);
        // Each juice colour uses a 64 by 64 image for suffix _1 and 128 by 128 for _4 and _5. The
        // fly frames are all 128 by 128.
        textures[JUICE_BOLUO_1] = new Texture("juice_boluo_1.png", 64, 64, 64, 64);
        textures[JUICE_BOLUO_4] = new Texture("juice_boluo_4.png", 128, 128, 128, 128);
        textures[JUICE_BOLUO_5] = new Texture("juice_boluo_5.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_00] = new Texture("juice_fly_boluo_00.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_01] = new Texture("juice_fly_boluo_01.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_02] = new Texture("juice_fly_boluo_02.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_03] = new Texture("juice_fly_boluo_03.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_04] = new Texture("juice_fly_boluo_04.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_05] = new Texture("juice_fly_boluo_05.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_06] = new Texture("juice_fly_boluo_06.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_07] = new Texture("juice_fly_boluo_07.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_08] = new Texture("juice_fly_boluo_08.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_09] = new Texture("juice_fly_boluo_09.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_10] = new Texture("juice_fly_boluo_10.png", 128, 128, 128, 128);
        textures[JUICE_FLY_BOLUO_11] = new Texture("juice_fly_boluo_11.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_00] = new Texture("juice_fly_green_00.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_01] = new Texture("juice_fly_green_01.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_02] = new Texture("juice_fly_green_02.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_03] = new Texture("juice_fly_green_03.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_04] = new Texture("juice_fly_green_04.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_05] = new Texture("juice_fly_green_05.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_06] = new Texture("juice_fly_green_06.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_07] = new Texture("juice_fly_green_07.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_08] = new Texture("juice_fly_green_08.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_09] = new Texture("juice_fly_green_09.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_10] = new Texture("juice_fly_green_10.png", 128, 128, 128, 128);
        textures[JUICE_FLY_GREEN_11] = new Texture("juice_fly_green_11.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_01] = new Texture("juice_fly_kiwifruit_01.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_02] = new Texture("juice_fly_kiwifruit_02.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_03] = new Texture("juice_fly_kiwifruit_03.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_04] = new Texture("juice_fly_kiwifruit_04.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_05] = new Texture("juice_fly_kiwifruit_05.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_06] = new Texture("juice_fly_kiwifruit_06.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_07] = new Texture("juice_fly_kiwifruit_07.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_08] = new Texture("juice_fly_kiwifruit_08.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_09] = new Texture("juice_fly_kiwifruit_09.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_10] = new Texture("juice_fly_kiwifruit_10.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_11] = new Texture("juice_fly_kiwifruit_11.png", 128, 128, 128, 128);
        textures[JUICE_FLY_KIWIFRUIT_12] = new Texture("juice_fly_kiwifruit_12.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_01] = new Texture("juice_fly_red_01.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_02] = new Texture("juice_fly_red_02.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_03] = new Texture("juice_fly_red_03.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_04] = new Texture("juice_fly_red_04.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_05] = new Texture("juice_fly_red_05.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_06] = new Texture("juice_fly_red_06.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_07] = new Texture("juice_fly_red_07.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_08] = new Texture("juice_fly_red_08.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_09] = new Texture("juice_fly_red_09.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_10] = new Texture("juice_fly_red_10.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_11] = new Texture("juice_fly_red_11.png", 128, 128, 128, 128);
        textures[JUICE_FLY_RED_12] = new Texture("juice_fly_red_12.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_00] = new Texture("juice_fly_white_00.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_01] = new Texture("juice_fly_white_01.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_02] = new Texture("juice_fly_white_02.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_03] = new Texture("juice_fly_white_03.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_04] = new Texture("juice_fly_white_04.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_05] = new Texture("juice_fly_white_05.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_06] = new Texture("juice_fly_white_06.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_07] = new Texture("juice_fly_white_07.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_08] = new Texture("juice_fly_white_08.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_09] = new Texture("juice_fly_white_09.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_10] = new Texture("juice_fly_white_10.png", 128, 128, 128, 128);
        textures[JUICE_FLY_WHITE_11] = new Texture("juice_fly_white_11.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_01] = new Texture("juice_fly_yellow_01.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_02] = new Texture("juice_fly_yellow_02.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_03] = new Texture("juice_fly_yellow_03.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_04] = new Texture("juice_fly_yellow_04.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_05] = new Texture("juice_fly_yellow_05.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_06] = new Texture("juice_fly_yellow_06.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_07] = new Texture("juice_fly_yellow_07.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_08] = new Texture("juice_fly_yellow_08.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_09] = new Texture("juice_fly_yellow_09.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_10] = new Texture("juice_fly_yellow_10.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_11] = new Texture("juice_fly_yellow_11.png", 128, 128, 128, 128);
        textures[JUICE_FLY_YELLOW_12] = new Texture("juice_fly_yellow_12.png", 128, 128, 128, 128);
        textures[JUICE_GREEN_1] = new Texture("juice_green_1.png", 64, 64, 64, 64);
        textures[JUICE_GREEN_4] = new Texture("juice_green_4.png", 128, 128, 128, 128);
        textures[JUICE_GREEN_5] = new Texture("juice_green_5.png", 128, 128, 128, 128);
        textures[JUICE_KIWIFRUIT_1] = new Texture("juice_kiwifruit_1.png", 64, 64, 64, 64);
        textures[JUICE_KIWIFRUIT_4] = new Texture("juice_kiwifruit_4.png", 128, 128, 128, 128);
        textures[JUICE_KIWIFRUIT_5] = new Texture("juice_kiwifruit_5.png", 128, 128, 128, 128);
        textures[JUICE_RED_1] = new Texture("juice_red_1.png", 64, 64, 64, 64);
        textures[JUICE_RED_4] = new Texture("juice_red_4.png", 128, 128, 128, 128);
        textures[JUICE_RED_5] = new Texture("juice_red_5.png", 128, 128, 128, 128);
        textures[JUICE_WHITE_1] = new Texture("juice_white_1.png", 64, 64, 64, 64);
        textures[JUICE_WHITE_4] = new Texture("juice_white_4.png", 128, 128, 128, 128);
        textures[JUICE_WHITE_5] = new Texture("juice_white_5.png", 128, 128, 128, 128);
        textures[JUICE_YELLOW_1] = new Texture("juice_yellow_1.png", 64, 64, 64, 64);
        textures[JUICE_YELLOW_4] = new Texture("juice_yellow_4.png", 128, 128, 128, 128);
        textures[JUICE_YELLOW_5] = new Texture("juice_yellow_5.png", 128, 128, 128, 128);
        textures[LI] = new Texture("li.png", 256, 256, 256, 256);
        textures[MIHOUTAO] = new Texture("mihoutao.png", 256, 256, 256, 256);
        textures[PINGGUO] = new Texture("pingguo.png", 256, 256, 256, 256);
        // The scratch images use 64 by 256 for both pairs, and the slice body images use 64 by 32.
        // Their second pair needs no rounding up.
        textures[SCRATCH_SHINING_LONG] = new Texture("scratch_shining_long.png", 64, 256, 64, 256);
        textures[SCRATCH_SHINING_SHORT] = new Texture("scratch_shining_short.png", 64, 256, 64, 256);
        textures[SLICE_BODY_01] = new Texture("slice_body_01.png", 64, 32, 64, 32);
        textures[SLICE_BODY_02] = new Texture("slice_body_02.png", 64, 32, 64, 32);
        textures[SLICE_BODY_03] = new Texture("slice_body_03.png", 64, 32, 64, 32);
        textures[SLICE_BODY_04] = new Texture("slice_body_04.png", 64, 32, 64, 32);
        textures[SLICE_BODY_05] = new Texture("slice_body_05.png", 64, 32, 64, 32);
        textures[SLICE_BODY_06] = new Texture("slice_body_06.png", 64, 32, 64, 32);
        textures[XIANGJIAO] = new Texture("xiangjiao.png", 256, 256, 256, 256);
        textures[XIGUA] = new Texture("xigua.png", 256, 256, 256, 256);
        textures[XIHONGSHI] = new Texture("xihongshi.png", 256, 256, 256, 256);
        textures[YEZI] = new Texture("yezi.png", 256, 256, 256, 256);
        // From here the first pair is often smaller than the second. For example, achivement.png
        // lists 135 by 31, then 256 by 32, the next powers of two at or above each number.
        textures[ACHIVEMENT] = new Texture("achivement.png", 135, 31, 256, 32);
        textures[ALARM] = new Texture("alarm.png", 296, 65, 512, 128);
        textures[BELT] = new Texture("belt.png", 66, 65, 128, 128);
        textures[BORDER] = new Texture("border.png", 296, 65, 512, 128);
        textures[BUTTON_BG_BLUE] = new Texture("button_bg_blue.png", 76, 76, 128, 128);
        textures[BUTTON_BG_GREEN] = new Texture("button_bg_green.png", 110, 110, 128, 128);
        textures[BUTTON_BG_ORANGE] = new Texture("button_bg_orange.png", 76, 76, 128, 128);
        textures[BUTTON_BG_RED] = new Texture("button_bg_red.png", 76, 76, 128, 128);
        textures[CLASSIC] = new Texture("classic.png", 89, 31, 128, 32);
        textures[COMBO] = new Texture("combo.png", 131, 78, 256, 128);
        textures[COMINGSOON] = new Texture("comingsoon.png", 135, 31, 256, 32);
        textures[FRUITOUT_TIP] = new Texture("fruitout_tip.png", 58, 58, 64, 64);
        // The only JPEG in the table. Its first pair, 480 by 320, rounds up to 512 by 512 in the
        // second pair.
        textures[GAME_BACKGROUND] = new Texture("game_background.jpg", 480, 320, 512, 512);
        textures[GAMEOVER_SCORE_BACK] = new Texture("gameover_score_back.png", 343, 147, 512, 256);
        textures[HELP_1] = new Texture("help_1.png", 275, 84, 512, 128);
        textures[HELP_2] = new Texture("help_2.png", 342, 50, 512, 64);
        textures[HELP_3] = new Texture("help_3.png", 488, 50, 512, 64);
        textures[HIGHSCORE] = new Texture("highscore.png", 135, 31, 256, 32);
        textures[ICON_APPLE] = new Texture("icon_apple.png", 43, 43, 64, 64);
        // LIFE and the other six-argument calls below (NUMBER_3, NUMBER_BIG, NUMBER_SMALL, POINTS,
        // SHUIGUO, TASK_NUMBER) pass two extra integers. Their meaning is defined by the Texture
        // constructor.
        textures[LIFE] = new Texture("life.png", 67, 34, 128, 64, 1, 2);
        textures[LOGO] = new Texture("logo.png", 252, 150, 256, 256);
        textures[MODE_SELECT] = new Texture("mode_select.png", 249, 62, 256, 64);
        textures[MOREGAMES] = new Texture("moregames.png", 138, 27, 256, 32);
        // The MOREGAMES_H slot loads new.png, so here the file name does not follow the constant
        // name.
        textures[MOREGAMES_H] = new Texture("new.png", 60, 42, 64, 64);
        textures[NEWBEST] = new Texture("newbest.png", 62, 62, 64, 64);
        textures[NEWGAME] = new Texture("newgame.png", 148, 31, 256, 32);
        // NUMBER_3 and NUMBER_SMALL pass 1 and 10 as the extra integers, while NUMBER_BIG and
        // TASK_NUMBER pass 1 and 11.
        textures[NUMBER_3] = new Texture("number_3.png", 214, 43, 256, 64, 1, 10);
        textures[NUMBER_BIG] = new Texture("number_big.png", 214, 26, 256, 32, 1, 11);
        textures[NUMBER_SMALL] = new Texture("number_small.png", 154, 19, 256, 32, 1, 10);
        textures[ONESHOT] = new Texture("oneshot.png", 120, 25, 128, 32);
        textures[PAUSE_BUTTON] = new Texture("pause_button.png", 36, 36, 64, 64);
        textures[PIPELINE] = new Texture("pipeline.png", 91, 25, 128, 32);
        textures[PLAY] = new Texture("play.png", 89, 31, 128, 32);
        textures[POINTS] = new Texture("points.png", 36, 13, 64, 16, 1, 2);
        textures[RETRY] = new Texture("retry.png", 89, 31, 128, 32);
        textures[ROCK_24H] = new Texture("rock_24h.png", 135, 31, 256, 32);
        textures[SCORES] = new Texture("scores.png", 62, 15, 64, 16);
        textures[SHUIGUO] = new Texture("shuiguo.png", 400, 43, 512, 64, 1, 10);
        textures[STAGE] = new Texture("stage.png", 58, 18, 64, 32);
        textures[STAGES] = new Texture("stages.png", 62, 15, 64, 16);
        textures[START_GENERAL] = new Texture("start_general.png", 253, 279, 256, 512);
        textures[SUBMIT] = new Texture("submit.png", 87, 26, 128, 32);
        textures[SUPER_COMBO] = new Texture("super_combo.png", 131, 78, 256, 128);
        textures[TASK_HELP1] = new Texture("task_help1.png", 410, 58, 512, 64);
        textures[TASK_LEVELUP] = new Texture("task_levelup.png", 289, 45, 512, 64);
        textures[TASK_NUMBER] = new Texture("task_number.png", 213, 26, 256, 32, 1, 11);
        textures[TASKBORDER] = new Texture("taskborder.png", 245, 65, 256, 128);
        textures[TIME_MODE] = new Texture("time_mode.png", 89, 31, 128, 32);
        textures[TIMER_GREEN] = new Texture("timer_green.png", 45, 50, 64, 64);
        textures[TIMER_LIGHT] = new Texture("timer_light.png", 45, 50, 64, 64);
        textures[TIMER_RED] = new Texture("timer_red.png", 45, 50, 64, 64);
        textures[TIP_BEST] = new Texture("tip_best.png", 66, 21, 128, 32);
        textures[TIP_GAMEOVER] = new Texture("tip_gameover.png", 343, 86, 512, 128);
        textures[TIP_GONGRATS] = new Texture("tip_gongrats.png", 343, 86, 512, 128);
        textures[TIP_GUIDE] = new Texture("tip_guide.png", 97, 97, 128, 128);
		
		// The last slot, 166. Without this assignment, the loop in initLoadingPreffer would reach
		// a null element and throw.
		textures[CHENGZI] = new Texture("chengzi.png", 256, 256, 256, 256);
        
        
        
        // Parameters are assigned first, so the array handed to initPreloading already carries a
        // filter and wrap setting on every texture. Swapping these two calls would pass textures
        // whose _parameter is not yet set.
        initLoadingPreffer(textures);        
        initPreloading(textures);
    }
    
    /**
     * Sets each texture's _parameter by writing a default into every slot, then overriding a fixed
     * list of slots. It assumes the array is fully populated and at least MAX_TEXTURE long. A
     * shorter array throws ArrayIndexOutOfBoundsException at the fixed indices below.
     */
    @Override
    protected void initLoadingPreffer(Texture[] textures) {
        
        // Uses the array's own length, so the loop covers whatever size the caller passes,
        // including any null slot, which would throw NullPointerException.
        int len = textures.length;
        for (int i = 0; i < len; i++) {
            textures[i]._parameter = linerRepeat;
        }
        // These overrides must come after the loop; if they ran first, the loop would reset them
        // to linerRepeat. The nine nearest-filtered slots are the background, BELT, the six slice
        // body images and TIMER_LIGHT.
        textures[GAME_BACKGROUND]._parameter = nearestRepeat;
        textures[BELT]._parameter = nearestRepeat;
        textures[SLICE_BODY_01]._parameter = nearestRepeat;
        textures[SLICE_BODY_02]._parameter = nearestRepeat;
        textures[SLICE_BODY_03]._parameter = nearestRepeat;
        textures[SLICE_BODY_04]._parameter = nearestRepeat;
        textures[SLICE_BODY_05]._parameter = nearestRepeat;
        textures[SLICE_BODY_06]._parameter = nearestRepeat;
        textures[TIMER_LIGHT]._parameter = nearestRepeat;    
    }
    
    /**
     * Public Frame fields that this class declares but never assigns, so they hold null unless
     * other code sets them.
     */
    public Frame rectFrame;
    public Frame circleFrame;
    
    /**
     * A public, non-final static float, so any code can change it and the change is seen by every
     * reader of the class. Nothing in this class reads it.
     */
    public static float SLICE_HEIGHT = 64.0f;
    
    /**
     * Twelve consecutive ids from 45 to 56, so JUICE_FLY_RED[k] equals JUICE_FLY_RED_01 plus k.
     * For example, JUICE_FLY_RED[3] is 48, which is JUICE_FLY_RED_04.
     */
    public static final int[] JUICE_FLY_RED = { JUICE_FLY_RED_01, JUICE_FLY_RED_02,
        JUICE_FLY_RED_03, JUICE_FLY_RED_04, JUICE_FLY_RED_05,
        JUICE_FLY_RED_06, JUICE_FLY_RED_07, JUICE_FLY_RED_08,
        JUICE_FLY_RED_09, JUICE_FLY_RED_10, JUICE_FLY_RED_11,
         JUICE_FLY_RED_12};
    
    /**
     * Twelve consecutive ids from 69 to 80; index 11 gives JUICE_FLY_YELLOW_12, which is 80.
     */
    public static final int[] JUICE_FLY_YELLOW = { JUICE_FLY_YELLOW_01, JUICE_FLY_YELLOW_02,
        JUICE_FLY_YELLOW_03, JUICE_FLY_YELLOW_04, JUICE_FLY_YELLOW_05,
        JUICE_FLY_YELLOW_06, JUICE_FLY_YELLOW_07, JUICE_FLY_YELLOW_08,
        JUICE_FLY_YELLOW_09, JUICE_FLY_YELLOW_10, JUICE_FLY_YELLOW_11,
        JUICE_FLY_YELLOW_12};
    
    /**
     * Twelve consecutive ids from 33 to 44, matching the kiwifruit fly frames 01 to 12.
     */
    public static final int[] JUICE_FLY_KIWIFRUIT = { JUICE_FLY_KIWIFRUIT_01, JUICE_FLY_KIWIFRUIT_02,
        JUICE_FLY_KIWIFRUIT_03, JUICE_FLY_KIWIFRUIT_04, JUICE_FLY_KIWIFRUIT_05,
        JUICE_FLY_KIWIFRUIT_06, JUICE_FLY_KIWIFRUIT_07, JUICE_FLY_KIWIFRUIT_08,
        JUICE_FLY_KIWIFRUIT_09, JUICE_FLY_KIWIFRUIT_10, JUICE_FLY_KIWIFRUIT_11,
        JUICE_FLY_KIWIFRUIT_12};

    /**
     * Eleven ids, frames 01 to 11 (22 to 32); JUICE_FLY_GREEN_00 at 21 is not included. Its length
     * differs from the twelve-entry arrays above, so loops should take the count from the array.
     */
    public static final int[] JUICE_FLY_GREEN = {
            JUICE_FLY_GREEN_01, JUICE_FLY_GREEN_02, JUICE_FLY_GREEN_03,
            JUICE_FLY_GREEN_04, JUICE_FLY_GREEN_05, JUICE_FLY_GREEN_06,
            JUICE_FLY_GREEN_07, JUICE_FLY_GREEN_08, JUICE_FLY_GREEN_09,
            JUICE_FLY_GREEN_10, JUICE_FLY_GREEN_11};

    /**
     * Eleven ids, frames 01 to 11 (58 to 68); JUICE_FLY_WHITE_00 at 57 is not included, as in the
     * green set.
     */
    public static final int[] JUICE_FLY_WHITE = {
            JUICE_FLY_WHITE_01, JUICE_FLY_WHITE_02, JUICE_FLY_WHITE_03,
            JUICE_FLY_WHITE_04, JUICE_FLY_WHITE_05, JUICE_FLY_WHITE_06,
            JUICE_FLY_WHITE_07, JUICE_FLY_WHITE_08, JUICE_FLY_WHITE_09,
            JUICE_FLY_WHITE_10, JUICE_FLY_WHITE_11};

    /**
     * Eleven ids, frames 01 to 11 (10 to 20). The trailing comma in the initializer is legal Java
     * and does not add an element, so the length stays 11.
     */
    public static final int[] JUICE_FLY_BOLUO = { JUICE_FLY_BOLUO_01, JUICE_FLY_BOLUO_02,
        JUICE_FLY_BOLUO_03, JUICE_FLY_BOLUO_04, JUICE_FLY_BOLUO_05,
        JUICE_FLY_BOLUO_06, JUICE_FLY_BOLUO_07, JUICE_FLY_BOLUO_08,
        JUICE_FLY_BOLUO_09, JUICE_FLY_BOLUO_10, JUICE_FLY_BOLUO_11,
         };
    
    
    /**
     * Three ids in the order 87, 88, 89, for suffixes 1, 4 and 5; there are no 2 or 3 variants.
     * Entry 0 is the 64 by 64 image and entries 1 and 2 are the 128 by 128 ones. The trailing
     * comma adds no element.
     */
    public static final int[] JUICE_RED = { JUICE_RED_1, JUICE_RED_4,
        JUICE_RED_5, };
    
    /**
     * Same layout as JUICE_RED: ids 93, 94 and 95, with the 64 by 64 image first.
     */
    public static final int[] JUICE_YELLOW = { JUICE_YELLOW_1, JUICE_YELLOW_4,
        JUICE_YELLOW_5, };
    
    /**
     * Same layout: ids 84, 85 and 86, with the 64 by 64 image first.
     */
    public static final int[] JUICE_KIWIFRUIT = { JUICE_KIWIFRUIT_1, JUICE_KIWIFRUIT_4,
        JUICE_KIWIFRUIT_5, };
    
    /**
     * Same layout: ids 81, 82 and 83, with the 64 by 64 image first.
     */
    public static final int[] JUICE_GREEN = { JUICE_GREEN_1, JUICE_GREEN_4,
        JUICE_GREEN_5, };
    
    /**
     * Same layout: ids 90, 91 and 92, with the 64 by 64 image first.
     */
    public static final int[] JUICE_WHITE = { JUICE_WHITE_1, JUICE_WHITE_4,
        JUICE_WHITE_5, };
    
    /**
     * Same layout: ids 6, 7 and 8, with the 64 by 64 image first.
     */
    public static final int[] JUICE_BOLUO = { JUICE_BOLUO_1, JUICE_BOLUO_4,
        JUICE_BOLUO_5, };
    
    /**
     * The three HUOHUA ids, 3, 4 and 5, in order; each is a 256 by 256 image with linear
     * filtering.
     */
    public static final int[] SPIRES = {HUOHUA_01, HUOHUA_02, HUOHUA_03};
}
