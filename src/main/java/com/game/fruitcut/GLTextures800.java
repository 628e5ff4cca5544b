/*
 * Supplies a fixed list of Texture descriptors to the loading setup inherited from GLTextures.
 * Each descriptor is an image file name with four float sizes, and a few also carry two extra int
 * arguments. The constructor only forwards its arguments. prepareLoading builds the array and
 * passes that same instance first to initLoadingPreffer and then to initPreloading, so the list is
 * defined in one place and both base-class steps get identical entries. Adding or removing an
 * image means editing only the array literal.
 */
package com.game.fruitcut;

import android.content.res.Resources;

import com.melverio.game.model3d.Texture;

/**
 * Adds no fields of its own. Beyond GLTextures, its only behaviour is the texture list it hands
 * over in prepareLoading; everything else comes from the base class.
 */
public class GLTextures800 extends GLTextures{

	/**
	 * Passes resources, path and maxTrianglesLength through unchanged to the GLTextures
	 * constructor. No texture is declared here, because the list is built only inside
	 * prepareLoading.
	 */
	public GLTextures800(Resources resources, String path, int maxTrianglesLength) {
		super(resources, path,  maxTrianglesLength);

	}
	/**
	 * Builds a new array of new Texture objects on each call and keeps no reference to it in a
	 * field of this class. Entries such as life.png, points.png, number_3.png and shuiguo.png pass
	 * two extra int arguments, 1 followed by 2, 10 or 11. They therefore use a different Texture
	 * constructor from the four-float entries.
	 */
	@Override
	public void prepareLoading() {

		// The first block, up to yezi.png, and the final chengzi.png entry repeat the first pair
		// of floats as the second pair and use powers of two; for example juice_fly_red_01.png is
		// 128, 128, 128, 128 and slice_body_01.png is 64, 32, 64, 32. From achivement.png on, the
		// third and fourth values are at least the first and second. Most of those larger values
		// are powers of two times about 4/3, for example 341.33298 ≈ 256 × 4/3 and 85.333244 ≈ 64
		// × 4/3.
		Texture[] tt = new Texture[] {
		
				new Texture("blackboon.png", 256f, 256f, 256f, 256f),

				new Texture("boluo.png", 256f, 256f, 256f, 256f),

				new Texture("caomei.png", 256f, 256f, 256f, 256f),

				new Texture("huohua_01.png", 256f, 256f, 256f, 256f),

				new Texture("huohua_02.png", 256f, 256f, 256f, 256f),

				new Texture("huohua_03.png", 256f, 256f, 256f, 256f),

				new Texture("juice_boluo_1.png", 64f, 64f, 64f, 64f),

				new Texture("juice_boluo_4.png", 128f, 128f, 128f, 128f),

				new Texture("juice_boluo_5.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_00.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_01.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_02.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_03.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_04.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_05.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_06.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_07.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_08.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_09.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_10.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_boluo_11.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_00.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_01.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_02.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_03.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_04.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_05.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_06.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_07.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_08.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_09.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_10.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_green_11.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_01.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_02.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_03.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_04.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_05.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_06.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_07.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_08.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_09.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_10.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_11.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_kiwifruit_12.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_01.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_02.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_03.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_04.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_05.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_06.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_07.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_08.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_09.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_10.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_11.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_red_12.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_00.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_01.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_02.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_03.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_04.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_05.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_06.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_07.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_08.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_09.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_10.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_white_11.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_01.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_02.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_03.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_04.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_05.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_06.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_07.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_08.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_09.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_10.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_11.png", 128f, 128f, 128f, 128f),

				new Texture("juice_fly_yellow_12.png", 128f, 128f, 128f, 128f),

				new Texture("juice_green_1.png", 64f, 64f, 64f, 64f),

				new Texture("juice_green_4.png", 128f, 128f, 128f, 128f),

				new Texture("juice_green_5.png", 128f, 128f, 128f, 128f),

				new Texture("juice_kiwifruit_1.png", 64f, 64f, 64f, 64f),

				new Texture("juice_kiwifruit_4.png", 128f, 128f, 128f, 128f),

				new Texture("juice_kiwifruit_5.png", 128f, 128f, 128f, 128f),

				new Texture("juice_red_1.png", 64f, 64f, 64f, 64f),

				new Texture("juice_red_4.png", 128f, 128f, 128f, 128f),

				new Texture("juice_red_5.png", 128f, 128f, 128f, 128f),

				new Texture("juice_white_1.png", 64f, 64f, 64f, 64f),

				new Texture("juice_white_4.png", 128f, 128f, 128f, 128f),

				new Texture("juice_white_5.png", 128f, 128f, 128f, 128f),

				new Texture("juice_yellow_1.png", 64f, 64f, 64f, 64f),

				new Texture("juice_yellow_4.png", 128f, 128f, 128f, 128f),

				new Texture("juice_yellow_5.png", 128f, 128f, 128f, 128f),

				new Texture("li.png", 256f, 256f, 256f, 256f),

				new Texture("mihoutao.png", 256f, 256f, 256f, 256f),

				new Texture("pingguo.png", 256f, 256f, 256f, 256f),

				new Texture("scratch_shining_long.png", 64f, 256f, 64f, 256f),

				new Texture("scratch_shining_short.png", 64f, 256f, 64f, 256f),

				new Texture("slice_body_01.png", 64f, 32f, 64f, 32f),

				new Texture("slice_body_02.png", 64f, 32f, 64f, 32f),

				new Texture("slice_body_03.png", 64f, 32f, 64f, 32f),

				new Texture("slice_body_04.png", 64f, 32f, 64f, 32f),

				new Texture("slice_body_05.png", 64f, 32f, 64f, 32f),

				new Texture("slice_body_06.png", 64f, 32f, 64f, 32f),

				new Texture("xiangjiao.png", 256f, 256f, 256f, 256f),

				new Texture("xigua.png", 256f, 256f, 256f, 256f),

				new Texture("xihongshi.png", 256f, 256f, 256f, 256f),

				new Texture("yezi.png", 256f, 256f, 256f, 256f),

				new Texture("achivement.png", 134.66652f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("alarm.png", 295.9997f, 64.666595f, 341.33298f, 85.333244f),

				new Texture("belt.png", 65.99993f, 64.666595f, 85.333244f, 85.333244f),

				new Texture("border.png", 295.9997f, 64.666595f, 341.33298f, 85.333244f),

				new Texture("button_bg_blue.png", 75.99992f, 75.99992f, 85.333244f, 85.333244f),

				new Texture("button_bg_green.png", 109.33322f, 109.33322f, 170.66649f, 170.66649f),

				new Texture("button_bg_orange.png", 75.99992f, 75.99992f, 85.333244f, 85.333244f),

				new Texture("button_bg_red.png", 75.99992f, 75.99992f, 85.333244f, 85.333244f),

				new Texture("classic.png", 88.66657f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("combo.png", 130.66653f, 77.33325f, 170.66649f, 85.333244f),

				new Texture("comingsoon.png", 134.66652f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("fruitout_tip.png", 57.333275f, 57.333275f, 85.333244f, 85.333244f),

				new Texture("game_background.jpg", 533.33276f, 319.99966f, 682.66595f, 341.33298f),

				new Texture("gameover_score_back.png", 341.33298f, 146.66652f, 341.33298f, 170.66649f),

				new Texture("help_1.png", 273.99973f, 83.999916f, 341.33298f, 85.333244f),

				new Texture("help_2.png", 340.66632f, 49.333282f, 341.33298f, 85.333244f),

				new Texture("help_3.png", 485.33282f, 49.333282f, 682.66595f, 85.333244f),

				new Texture("highscore.png", 134.66652f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("icon_apple.png", 42.666622f, 42.666622f, 42.666622f, 42.666622f),

				new Texture("life.png", 66.666595f, 33.333298f, 85.333244f, 42.666622f, 1, 2),

				new Texture("logo.png", 250.66641f, 149.33318f, 341.33298f, 170.66649f),

				new Texture("mode_select.png", 247.33307f, 61.999935f, 341.33298f, 85.333244f),

				new Texture("moregames.png", 137.33319f, 26.66664f, 170.66649f, 42.666622f),

				new Texture("new.png", 60f, 42f, 64f, 64f),

				new Texture("newbest.png", 61.999935f, 61.999935f, 85.333244f, 85.333244f),

				new Texture("newgame.png", 147.33318f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("number_3.png", 213.33311f, 42.666622f, 341.33298f, 42.666622f, 1, 10),

				new Texture("number_big.png", 212.66644f, 25.999973f, 341.33298f, 42.666622f, 1, 11),

				new Texture("number_small.png", 153.33318f, 19.333313f, 170.66649f, 21.333311f, 1, 10),

				new Texture("oneshot.png", 119.333206f, 25.333307f, 170.66649f, 42.666622f),

				new Texture("pause_button.png", 35.333298f, 35.333298f, 42.666622f, 42.666622f),

				new Texture("pipeline.png", 90.66657f, 24.666641f, 170.66649f, 42.666622f),

				new Texture("play.png", 88.66657f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("points.png", 35.99996f, 13.33332f, 42.666622f, 21.333311f, 1, 2),

				new Texture("retry.png", 88.66657f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("rock_24h.png", 134.66652f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("scores.png", 61.33327f, 14.666652f, 85.333244f, 21.333311f),

				new Texture("shuiguo.png", 400f, 42.666622f, 682.66595f, 42.666622f, 1, 10),

				new Texture("stage.png", 57.99994f, 17.99998f, 85.333244f, 21.333311f),

				new Texture("stages.png", 61.33327f, 14.666652f, 85.333244f, 21.333311f),

				new Texture("start_general.png", 251.99974f, 277.33304f, 341.33298f, 341.33298f),

				new Texture("submit.png", 86.66657f, 25.999973f, 170.66649f, 42.666622f),

				new Texture("super_combo.png", 130.66653f, 77.33325f, 170.66649f, 85.333244f),

				new Texture("task_help1.png", 407.99957f, 57.99994f, 682.66595f, 85.333244f),

				new Texture("task_levelup.png", 287.33304f, 44.66662f, 341.33298f, 85.333244f),

				new Texture("task_number.png", 212.66644f, 25.999973f, 341.33298f, 42.666622f, 1, 11),

				new Texture("taskborder.png", 245.33308f, 64.666595f, 341.33298f, 85.333244f),

				new Texture("time_mode.png", 88.66657f, 30.666636f, 170.66649f, 42.666622f),

				new Texture("timer_green.png", 45.333286f, 49.999947f, 85.333244f, 85.333244f),

				new Texture("timer_light.png", 45.333286f, 49.999947f, 85.333244f, 85.333244f),

				new Texture("timer_red.png", 45.333286f, 49.999947f, 85.333244f, 85.333244f),

				new Texture("tip_best.png", 65.33327f, 21.333311f, 85.333244f, 21.333311f),

				new Texture("tip_gameover.png", 341.33298f, 85.333244f, 341.33298f, 85.333244f),

				new Texture("tip_gongrats.png", 341.33298f, 85.333244f, 341.33298f, 85.333244f),

				new Texture("tip_guide.png", 96.666565f, 96.666565f, 170.66649f, 170.66649f),

				new Texture("chengzi.png", 256f, 256f, 256f, 256f), };

		// Called first, and the array it gets is the same object later given to initPreloading, so
		// both steps see the same entries in the same order.
		initLoadingPreffer(tt);
		
		
        // Receives the array after initLoadingPreffer has already run on it, so swapping these two
        // lines changes the order in which the base class processes the list.
        initPreloading(tt);
	}
	
}
