/*
 * Plays one Unicom SMS payment with the phone's part acted out here. pay() asks the game's
 * activity to start the pay screen for a result. open() builds that screen from the recorded
 * intent and waits until its server-check dialog is gone. The pay button is pressed, and then the
 * back arrow ends the screen. returnResult() hands the screen's result code and intent back to the
 * game's activity, which lets the listener report. smsResult() can report the sent SMS's outcome
 * but is not used in play().
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.woopenchannelsmspayment.UnicomWoOpenPayment;
import com.unicom.woopenchannelsmspayment.UnicomWoOpenPaymentMainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.UnicomApi;

/**
 * The Unicom SMS pay screen with Android's part played as the phone would: the screen that
 * UnicomWoOpenPayment asked the game's activity to start is opened, the pay SMS's sent result is
 * reported, and the screen's result goes back to the game's activity. The order is made as the
 * game's server makes it, signed with the key it shares with Unicom.
 */
public final class UnicomPlayer {
	private UnicomPlayer() {
	}

	public static Map<String, String> order(String channelId, String money) {
		// Insertion order matters: the sign covers the values joined in this order with no
		// separator, before "sign" itself is added. For order("ch01", "6.00") that string is
		// "Game" + "1" + "Gems" + "6.00" + "Bririrex" + "ch01" + "1" + "12345678901" +
		// "4001234567".
		Map<String, String> order = new LinkedHashMap<String, String>();
		order.put("appName", "Game");
		order.put("appType", "1");
		order.put("productName", "Gems");
		order.put("money", money);
		order.put("company", "Bririrex");
		order.put("channelId", channelId);
		order.put("spProductType", "1");
		order.put("chlOrderId", "12345678901");
		order.put("developerServicePhone", "4001234567");
		order.put("sign", UnicomApi.sign(String.join("", order.values()), channelId));
		return order;
	}

	/** Opens the pay screen the game's activity was asked to start and waits for its server check. */
	public static Activity open(Activity game) {
		// Peek leaves the request queued, and the next line removes it.
		Await.until("the pay screen's start", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
		Activity screen = Robolectric.buildActivity(UnicomWoOpenPaymentMainActivity.class, intent).setup().get();
		Await.until("the pay screen's check", () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// A dialog counts as the screen's own when its base context is that screen. The
				// wait ends once none of these is showing.
				if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen) {
					return false;
				}
			}
			return true;
		});
		return screen;
	}

	/** The texts the screen shows. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		// Depth-first and pre-order, so a container's text comes before its children's texts.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	/** Presses the view of this type that comes first (the back arrow, the pay button). */
	public static void press(View view, Class<? extends View> type) {
		// Breadth-first: the list grows while it is scanned, so the shallowest match wins, and
		// ties go to child order. Nothing is clicked if no view matches.
		List<View> views = new ArrayList<View>();
		views.add(view);
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(i);
			if (type.isInstance(v)) {
				v.performClick();
				return;
			}
			for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
				views.add(((ViewGroup) v).getChildAt(j));
			}
		}
	}

	/** Reports the last pay SMS as sent with this result: Activity.RESULT_OK, or an SmsManager error. */
	public static void smsResult(int resultCode) throws Exception {
		// This needs an SMS already sent through SmsManager with a sent intent. Sending that
		// intent with the code plays the radio's report.
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(resultCode);
	}

	/** Waits for the screen to end and hands its result to the game's activity. */
	public static void returnResult(Activity game, Activity screen) {
		Await.until("the pay screen's end", screen::isFinishing);
		// The result goes back with the screen's intent and the code and data the screen set
		// before finishing.
		shadowOf(game).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
	}

	/**
	 * The example's step: a game pays 6 yuan by Unicom SMS. The stand-in Unicom server has opened
	 * no channel for this app, so the screen refuses to pay and its back arrow ends it unpaid; the
	 * listener's result is printed.
	 */
	public static void play(Activity game, Consumer<String> print) throws Exception {
		List<String> results = new ArrayList<String>();
		// The listener runs only after returnResult passes the result back, so results is read
		// only after the wait below.
		new UnicomWoOpenPayment().pay(game, order("ch01", "6.00"), (code, text) -> results.add(code + " " + text));
		Activity screen = open(game);
		print.accept("unicom pay screen shows " + texts(screen.getWindow().getDecorView()));
		print.accept("unicom pay screen says " + ShadowToast.getTextOfLatestToast());
		// The first Button is the pay button; the next line shows whether that press sent an SMS.
		press(screen.getWindow().getDecorView(), Button.class);
		print.accept("pay SMS sent: " + (shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null));
		// The first ImageView is the back arrow, which ends the screen unpaid.
		press(screen.getWindow().getDecorView(), ImageView.class);
		returnResult(game, screen);
		Await.until("the Unicom pay result", () -> !results.isEmpty());
		print.accept("unicom pay: " + results.get(0));
	}
}
