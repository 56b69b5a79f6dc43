/*
 * Plays the player on the PlayGC channel. The constructor has to run before login: it points the
 * lib loader at the app's files directory and has PlayGCApi publish lib version 8. After the pay
 * call it prints any lib download dialog and the lib version and account, then clicks "alipay" on
 * the page the SDK started. page() builds the newest started PlayGCActivity and waits for its text
 * before returning it.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririrex.game.SGGameProxy;
import com.dorridex.playgame.coin.R;
import com.dorridex.playgame.coin.manager.PlayGCConfigManager;
import com.dorridex.playgame.coin.ui.PlayGCActivity;
import com.dorridex.playgame.coin.util.StaticLibLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PlayGCApi;

/**
 * The player's part on the PlayGC channel (-Dchannel=playgc): the platform publishes a newer static
 * lib, which the SDK downloads at login; the player pays at the lib's pay page (Alipay, which the
 * stand-in answers unpaid) and opens the float menu's page. It prints what it sees.
 */
final class PlayGCPlayer {
	PlayGCPlayer() {
		// Set before login so the downloaded lib is stored under the app's files directory.
		StaticLibLoader.dataRoot = RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/";
		PlayGCApi.libVersion = 8;
	}

	// The player's lines, beside the game's lines of the callbacks.
	private static void print(String line) {
		System.out.println("[player] " + line);
	}

	// The page that the SDK started last, shown with its text.
	private PlayGCActivity page(Activity game) {
		// The lambda can only assign through an effectively final holder. The assignment inside
		// the condition both takes the next started intent and tests it.
		Intent[] started = new Intent[1];
		Await.until("a PlayGC page", () -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
		PlayGCActivity page = Robolectric.buildActivity(PlayGCActivity.class, started[0]).setup().get();
		// The page's text is the first child of the parent of the view tagged "back".
		TextView text = (TextView) ((ViewGroup) page.getWindow().getDecorView().findViewWithTag("back").getParent()).getChildAt(0);
		// The text is filled in asynchronously, so this waits until it is non-empty.
		Await.until("the page's text", () -> text.length() > 0);
		print("PlayGC page " + started[0].getIntExtra("activity_mode", 0) + ": " + text.getText());
		return page;
	}

	void payAtThePayPage(Activity game) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only the download dialog has tv_app_name; other shown dialogs are skipped.
			if (dialog.findViewById(R.id.tv_app_name) != null) {
				print("lib download dialog: " + ((TextView) dialog.findViewById(R.id.tv_app_name)).getText() + " "
						+ ((TextView) dialog.findViewById(R.id.tv_app_progress_state)).getText());
			}
		}
		print("PlayGC static lib version " + PlayGCConfigManager.instance().getStaticLibVersion()
				+ ", account " + PlayGCConfigManager.instance().getAccount());
		page(game).getWindow().getDecorView().findViewWithTag("alipay").performClick();
	}

	void floatMenu(Activity game) {
		View window = game.getWindow().getDecorView();
		SGGameProxy.instance().showFloatMenu(game);
		print("float view shown: " + (window.findViewWithTag("playgc_float") != null));
		// Clicking the float view starts a page, which is closed with back before the menu is
		// hidden.
		window.findViewWithTag("playgc_float").performClick();
		page(game).onBackPressed();
		SGGameProxy.instance().hideFloatMenu(game);
		print("float view shown: " + (window.findViewWithTag("playgc_float") != null));
	}
}
