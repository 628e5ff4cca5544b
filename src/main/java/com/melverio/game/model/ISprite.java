package com.melverio.game.model;

/**
 * 对场景中的动态物体的抽象
 *  
 */
public interface ISprite<T extends AbstractContext>{
	
	/**
	 * 此方法每帧被调用一次, 其中应对sprite状态进行更新。
	 * @param gameContext the game context
	 */
	public void update(T gameContext);
}
