/*
 * Single callback the exit flow uses when there is no channel exit view.
 */
package com.bririrex.game.interf;

/**
 * Told when the channel has no exit view, so the game runs its own exit.
 */
public interface SGExitCallbackInf {
	public void onNo3rdExiterProvide();
}
