/*
 * Plays the player on the screens that the GardaTro SDK opens. Robolectric only records the
 * activities and services the SDK starts, so each one is built here from the recorded intent.
 * Views are found by resource name through SGResourceUtil and clicked once they appear. The pay
 * type is chosen on the newest alert dialog that lists pay types. The float menu is checked by
 * counting FloatView instances in the window manager after show and after hide.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.utils.SGResourceUtil;
import com.gardatro.sdk.adapter.GardaTroPayListAdapter;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.FloatView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.function.Consumer;

/**
 * The player's part on the GardaTro screens that the SDK opens over the game (-Dchannel=gardatro):
 * signing in with a trial account, choosing a pay type, and the float button, whose service the
 * device runs.
 */
public final class GardaTroPlayer {
	private GardaTroPlayer() {
	}

	/** The login screens that the SDK started from the game's activity. */
	public static GardaTroMainActivity screens(Activity game) {
		// Peeking leaves the intent queued. getNextStartedActivity then removes it, so a later
		// call waits for a newer start.
		Await.until("the login screens", () -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		// Built from the SDK's own intent so the screens get its extras.
		return Robolectric.buildActivity(GardaTroMainActivity.class, intent).setup().get();
	}

	public static View view(Activity screens, String id) {
		// id is a resource name resolved at run time. The result is null until the screens have
		// inflated that view.
		return screens.findViewById(SGResourceUtil.getId(screens, id));
	}

	/** Clicks the view once the screens show it. */
	public static void click(Activity screens, String id) {
		// Waits because the screens may change their content asynchronously after a click.
		Await.until(id, () -> view(screens, id) != null);
		view(screens, id).performClick();
	}

	/** Fast join with a trial account, then into the game from the welcome screen. */
	public static GardaTroMainActivity signIn(Activity game) {
		GardaTroMainActivity screens = screens(game);
		click(screens, "ly_fast_join_trial");
		click(screens, "ly_welcome_enter");
		return screens;
	}

	/** Chooses an entry of the SDK's pay-type list. */
	public static void choosePayType(int which) {
		// Waits for the newest dialog to be showing with a list backed by GardaTroPayListAdapter,
		// so no other dialog gets clicked.
		Await.until("the pay types", () -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && dialog.getListView() != null
					&& dialog.getListView().getAdapter() instanceof GardaTroPayListAdapter;
		});
		// which is the 0-based position in that list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/** Shows and hides the float menu, printing the float buttons on screen after each. */
	public static void floatMenu(Activity game, Consumer<String> print) {
		SGGameProxy.instance().showFloatMenu(game);
		// A started service does not run by itself here. This builds the service that
		// showFloatMenu started and creates it, as the device would.
		ServiceController<GardaTroFloatService> service = Robolectric.buildService(GardaTroFloatService.class,
				shadowOf(game.getApplication()).getNextStartedService()).create();
		print.accept("float menu shown: " + floatButtons(game) + " float button(s) on screen");
		SGGameProxy.instance().hideFloatMenu(game);
		// The service is destroyed only if hideFloatMenu asked for it to be stopped.
		if (shadowOf(game.getApplication()).getNextStoppedService() != null) {
			service.destroy();
		}
		print.accept("float menu hidden: " + floatButtons(game) + " float button(s) on screen");
	}

	private static long floatButtons(Activity game) {
		ShadowWindowManagerImpl windows = Shadow.extract(game.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		// Counts only FloatView instances among the views added to the application's window
		// manager.
		return windows.getViews().stream().filter(v -> v instanceof FloatView).count();
	}
}
