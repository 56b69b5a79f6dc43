/*
 * Tests UnicomWoOpenPayment under Robolectric. setUp starts StubServer, opens channel ch01 with
 * UnicomApi and builds a plain host activity. Each case passes an order map to pay and takes the
 * payment screen from UnicomPlayer. It presses that screen's Button to pay or its ImageView to go
 * back, then checks the SMS captured by ShadowSmsManager and the toasts. Finally it returns the
 * screen's result and compares the first entry in results. The cases cover a paid order, a failed
 * SMS with a retry, refusals for signature, limits and channel, the server's ban holding offline,
 * and the offline day and month quotas.
 */
package com.unicom.woopenchannelsmspayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.ImageView;

import com.unicom.woopenchannelsmspayment.utiltools.DataTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import example.Await;
import example.UnicomPlayer;
import stubserver.StubServer;
import stubserver.UnicomApi;

@RunWith(RobolectricTestRunner.class)
public class UnicomWoOpenPaymentTest {
	/**
	 * Each result callback appends "code text". end removes entry 0, so results are checked in the
	 * order they arrived.
	 */
	private final List<String> results = new ArrayList<String>();
	private final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
	private Activity game;

	@Before
	public void setUp() {
		StubServer.start();
		// Only ch01 is opened here; the test for ch02 closes that channel itself.
		UnicomApi.open("ch01", 20001);
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Activity pay(Map<String, String> order) {
		new UnicomWoOpenPayment().pay(game, order, (code, text) -> results.add(code + " " + text));
		return UnicomPlayer.open(game);
	}

	private void end(Activity screen, String result) {
		UnicomPlayer.returnResult(game, screen);
		assertEquals(result, results.remove(0));
	}

	private void offline() {
		// A null active network makes the device look offline to any code that asks
		// ConnectivityManager.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The screen shows why it refuses the order, sends no pay SMS, and its back arrow ends it unpaid. */
	private void refused(Map<String, String> order, String why) {
		Activity screen = pay(order);
		assertEquals(why, ShadowToast.getTextOfLatestToast());
		// Cleared first, so the null check below proves that this press sent nothing, not merely
		// that no SMS was ever sent.
		sms.clearLastSentTextMessageParams();
		UnicomPlayer.press(screen.getWindow().getDecorView(), Button.class);
		assertNull(sms.getLastSentTextMessageParams());
		UnicomPlayer.press(screen.getWindow().getDecorView(), ImageView.class);
		end(screen, "1 未支付，已返回");
	}

	@Test
	public void payShowsTheOrderSendsThePaySmsAndReportsTheResult() throws Exception {
		Activity screen = pay(UnicomPlayer.order("ch01", "1.00"));
		assertTrue(UnicomPlayer.texts(screen.getWindow().getDecorView())
				.containsAll(Arrays.asList("Game", "Bririrex", "Gems", "1.00元", "4001234567")));

		UnicomPlayer.press(screen.getWindow().getDecorView(), Button.class);
		ShadowSmsManager.TextSmsParams paySms = sms.getLastSentTextMessageParams();
		assertEquals("1060000000000", paySms.getDestinationAddress());
		// Each %Ns pads its value on the left with spaces to N characters, so "1" in %2s becomes "
		// 1". The signature is computed over the text with those spaces removed, but it is
		// appended to the padded text.
		String fields = String.format("21%2s%36s%24s1%24s%4s10%11s", "1", "ch01", "47616d65", "47656d73", "64", "12345678901");
		assertEquals(fields + UnicomApi.sign(fields.replace(" ", ""), "ch01"), paySms.getText());
		// Reporting RESULT_OK as the SMS's sent result lets the screen report a successful
		// payment.
		UnicomPlayer.smsResult(Activity.RESULT_OK);
		end(screen, "0 支付成功");
	}

	/** Presses pay, reports the pay SMS as failed and answers the failure dialog with this button. */
	private void payAndFail(Activity screen, int smsError, int button) throws Exception {
		sms.clearLastSentTextMessageParams();
		UnicomPlayer.press(screen.getWindow().getDecorView(), Button.class);
		assertNotNull(sms.getLastSentTextMessageParams());
		// Reset so that the wait below is met only by the dialog this failure raises, not by the
		// previous round's dialog.
		ShadowAlertDialog.reset();
		UnicomPlayer.smsResult(smsError);
		Await.until("the failure dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idles the main looper so that the click's effects run before the caller's next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs with the land qualifier, so the screen is built from its landscape resources.
	 */
	@Config(qualifiers = "land")
	@Test
	public void aFailedPaySmsOffersToPayAgainOrToExit() throws Exception {
		Activity screen = pay(UnicomPlayer.order("ch01", "1.00"));
		// The positive button keeps the screen for a second round: pay is pressed again on the
		// same screen, and the negative button then exits with the failed result.
		payAndFail(screen, SmsManager.RESULT_ERROR_GENERIC_FAILURE, AlertDialog.BUTTON_POSITIVE);
		payAndFail(screen, SmsManager.RESULT_ERROR_NO_SERVICE, AlertDialog.BUTTON_NEGATIVE);
		end(screen, "1 支付失败");
	}

	@Test
	public void ordersWithABadSignatureOver50YuanOrWithoutAChannelAreRefused() {
		Map<String, String> forged = UnicomPlayer.order("ch01", "1.00");
		// Changing money after UnicomPlayer built the order makes the signature check fail.
		forged.put("money", "0.10");
		refused(forged, "参数验签错误");
		refused(UnicomPlayer.order("ch01", "50.10"), "超出单日支付限额");
		// Removing this meta-data entry from the package info leaves the payment without a
		// channel.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
				.applicationInfo.metaData.remove("CHINA_UNICOM_MOBILE_CHANNEL");
		refused(UnicomPlayer.order("ch01", "1.00"), "渠道号错误");
	}

	@Test
	public void theServerDecidesWhetherTheAppMayPayAndItsAnswerHoldsOffline() {
		UnicomApi.close("ch02");
		refused(UnicomPlayer.order("ch02", "1.00"), "this app may not pay");
		offline();
		// The same refusal arrives with no network, so the server's answer from the first call
		// must have been kept.
		refused(UnicomPlayer.order("ch02", "1.00"), "this app may not pay");
	}

	@Test
	public void offlineTheDayAndMonthQuotasHold() throws Exception {
		offline();
		Activity screen = pay(UnicomPlayer.order("ch01", "30.00"));
		UnicomPlayer.press(screen.getWindow().getDecorView(), Button.class);
		UnicomPlayer.smsResult(Activity.RESULT_OK);
		end(screen, "0 支付成功");
		// The offline 30.00 already counts for today, so a second 30.00 order on the same day is
		// refused.
		refused(UnicomPlayer.order("ch01", "30.00"), "超出单日支付限额");

		// 180 yuan paid earlier this month: 30 more passes the month's 200
		DataTool.setIntShareData(game, UnicomWoOpenPaymentMainActivity.PAYED_MONTH_MONEY, 18000);
		refused(UnicomPlayer.order("ch01", "30.00"), "超出单月支付限额");
	}
}
