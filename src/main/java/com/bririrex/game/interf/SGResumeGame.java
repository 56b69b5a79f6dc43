/*
 * Callback base class whose single abstract resume method runs when the game resumes.
 */
package com.bririrex.game.interf;

public abstract class SGResumeGame {
	/**
	 * 游戏恢复时调用
	 */
	public abstract void resume();
}
