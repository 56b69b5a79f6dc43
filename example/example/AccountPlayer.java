/*
 * Runs the game's account steps in a fixed order against SGCore, turning each callback-based call
 * into a blocking step. call() stores the answer in an AtomicReference and drives the main looper
 * through Await until the answer is there. Between steps the shared SGVar state (meUser,
 * serverName, coinName) is printed, so each print reflects the steps before it. The server must be
 * registered with AccountApi before initServer asks for "s1".
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.SGCore;
import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import stubserver.AccountApi;

/**
 * The game's own account steps with SGCore, the SG account server's client: sign-in (an unknown
 * account is registered first), a wrong password, a trial account, the game server's init with
 * its coin settings, and the accounts kept on the device.
 */
final class AccountPlayer {
	private final Consumer<String> print;

	AccountPlayer(Consumer<String> print) {
		this.print = print;
	}

	/** Makes one SGCore call, waits for its answer and prints it as "step: code message". */
	private void call(String step, Consumer<SGCommonResult> call) {
		// The answer may be set from a thread other than the test's, so it crosses threads through
		// an AtomicReference. Null means no answer yet, which is the condition Await polls.
		final AtomicReference<SGResult> result = new AtomicReference<SGResult>();
		call.accept(new SGCommonResult() {
			@Override
			public void onComplete(SGResult r, Bundle bundle) {
				result.set(r);
			}
		});
		// Blocks until the callback has fired; a callback that never fires ends the run with
		// Await's timeout instead of hanging it.
		Await.until(step, () -> result.get() != null);
		print.accept(step + ": " + result.get().getCode() + " " + result.get().getMsg());
	}

	void play(Activity game) {
		// The game's operator sets up its server on the account server.
		AccountApi.gameServer(SGVar.productId, "Example Game", "s1", "Server 1", "Gems", 10, 0.5);
		SGCore core = SGCore.instance();
		call("account sign-in as hero01", r -> core.autoRegistLogin("hero01", "secret", r));
		print.accept("signed in: " + SGVar.meUser.getName() + ", uid " + SGVar.meUser.getId());
		call("sign-in with a wrong password", r -> core.login("hero01", "wrong", r));
		call("trial account", r -> core.trialAccount(game, r));
		print.accept("signed in: " + SGVar.meUser.getName() + (SGVar.meUser.getIsTrial() ? " (trial)" : ""));
		// Signs hero01 in again after the trial step, so the server init and the account cache
		// below run after a name-and-password sign-in.
		call("account sign-in as hero01", r -> core.autoRegistLogin("hero01", "secret", r));
		call("server init", r -> core.initServer(game, "s1", r));
		// These values are read only after initServer has answered, since the coin name and ratios
		// come with the server init.
		print.accept(SGVar.serverName + ": coin " + SGVar.coinName + ", " + core.getMoneyToCoinRetio()
				+ " per unit of money, gift ratio " + core.getGiftCoinRetio());
		print.accept("accounts kept: " + core.getCachedUserEntityCount(game) + ", last account "
				+ SGGameProxy.instance().getLasLogintUserName(game));
	}
}
