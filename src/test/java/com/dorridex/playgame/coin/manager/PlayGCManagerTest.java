/*
 * Runs PlayGCManager's init, its info query, the static-lib update and its payment paths against
 * the stub server and its PlayGCApi settings. setUp resets the stub's requests and settings,
 * points StaticLibLoader at the app's files directory and builds a plain activity as the game;
 * tearDown calls closeSDK so the next init starts again. The payment pages are found as the
 * intents the SDK started from that activity and are built by the test itself, and buttons are
 * clicked by their view tags. inits and results gather callback codes across every call in a test,
 * so waits and indexes count from the test's start.
 */
package com.dorridex.playgame.coin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorridex.playgame.coin.R;
import com.dorridex.playgame.coin.ui.PlayGCActivity;
import com.dorridex.playgame.coin.util.StaticLibLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import example.Await;
import example.UnicomPlayer;
import stubserver.PlayGCApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayGCManagerTest {
    private StubServer server;
    private Activity game;
    private final List<Integer> inits = new CopyOnWriteArrayList<Integer>();
    private final List<String> results = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() {
        server = StubServer.start();
        server.received.clear();
        // The lib file is then written where the download test reads it.
        StaticLibLoader.dataRoot = RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/";
        // Version 7 matches the built-in lib, so no download is made unless a test raises it.
        PlayGCApi.libVersion = 7;
        PlayGCApi.directPay = false;
        // "6001" is the Alipay result unless a test sets another.
        PayTask.resultStatus = "6001";
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        PlayGCManager.instance().closeSDK();
    }

    /**
     * count is the total number of init answers expected so far in the test, not the number for
     * this call.
     */
    private void init(int count) {
        PlayGCManager.instance().initSDK(game, code -> inits.add(code));
        Await.until("init", () -> inits.size() >= count);
    }

    private boolean reached(String path) {
        return server.received.stream().anyMatch(request -> request.startsWith(path));
    }

    private void pay() {
        PlayGCManager.instance().intentPayActivity((code, msg, type) -> results.add(code + " " + msg), 401,
                "order-1", "mm", "game", "key", "gems", 1, "6.0", "item-1", "60 gems");
    }

    private void await(int count) {
        Await.until(count + " results", () -> results.size() >= count);
    }

    // The page that the SDK started last (the pay page, the Unicom confirm page or screen).
    private <T extends Activity> T page(Class<T> type) {
        // A one-element array lets the lambda keep the intent; each getNextStartedActivity call
        // takes the next started activity, so each page call moves on to the next page.
        Intent[] started = new Intent[1];
        Await.until(type.getSimpleName(), () -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Buttons are found by their tag, such as "coin", "unicom" or "alipay".
     */
    private void click(Activity page, String button) {
        page.getWindow().getDecorView().findViewWithTag(button).performClick();
    }

    @Test
    public void withoutNetworkTheLibIsNotCheckedAndTheLoginAndQueriesFail() {
        init(1);
        PlayGCManager.instance().getInfoByHttp(1, null, (type, code, info) -> results.add(code + " " + info));
        await(1);
        // With the network up the query answers 0 and a JSON object.
        assertTrue(results.get(0), results.get(0).startsWith("0 {"));
        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        PlayGCManager.instance().getInfoByHttp(1, null, (type, code, info) -> results.add(code + " " + info));
        // Without a network the query answers "9005" at once, before it returns, so the test
        // asserts without waiting.
        assertEquals("9005 网络异常", results.get(1));

        PlayGCManager.instance().closeSDK();
        server.received.clear();
        init(2);
        // An init with no network answers 9010 and never reaches the lib check.
        assertEquals("INIT_SDK_FAIL", 9010, (int) inits.get(1));
        assertFalse(reached("/platform_manage/interface/index!index.action"));
    }

    @Test
    public void missingAppInfoStopsTheInit() throws Exception {
        // Removing the APP_KEY meta-data leaves the app's information incomplete.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.remove("APP_KEY");
        PlayGCManager.instance().initSDK(game, code -> inits.add(code));
        Await.until("toast", () -> ShadowToast.shownToastCount() > 0);
        // The init only shows the 9014 message as a toast: no callback is made and no request is
        // sent.
        assertEquals(PlayGCMessageUtils.sResultStatus.get("9014"), ShadowToast.getTextOfLatestToast());
        assertTrue(inits.isEmpty());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void aNewerLibIsDownloadedWithItsProgressShown() throws Exception {
        File lib = new File(StaticLibLoader.dataRoot + game.getPackageName() + "/playgclib.apk");
        init(1);
        // With lib version 7 the init answers 9009 and keeps the built-in lib.
        assertEquals(9009, (int) inits.get(0));
        assertTrue("the built-in lib", new String(Files.readAllBytes(lib.toPath()), "UTF-8").contains("version 7"));
        assertFalse(reached("/platform_manage/interface/lib!download.action"));

        PlayGCManager.instance().closeSDK();
        // Version 8 makes the next init download the lib, record version 8 and show its progress
        // dialog, which reads 100% and is closed.
        PlayGCApi.libVersion = 8;
        init(2);
        assertEquals("a new start, with the kept session", 9009, (int) inits.get(1));
        assertEquals(8, PlayGCConfigManager.instance().getStaticLibVersion());
        assertTrue(new String(Files.readAllBytes(lib.toPath()), "UTF-8").contains("version 8"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("资源更新", ((TextView) progress.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_app_progress_state)).getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void paymentsStayUnpaidUnlessPaid() {
        init(1);
        pay();
        PlayGCActivity payPage = page(PlayGCActivity.class);
        // Paying with coins fails with "not enough coins" and finishes the pay page.
        click(payPage, "coin");
        await(1);
        assertEquals("9022 not enough coins", results.get(0));
        assertTrue(payPage.isFinishing());

        pay();
        // Backing out of the pay page reports 9023.
        page(PlayGCActivity.class).onBackPressed();
        await(2);
        assertEquals("9023 取消支付", results.get(1));

        pay();
        click(page(PlayGCActivity.class), "unicom");
        PlayGCActivity confirm = page(PlayGCActivity.class);
        // The "unicom" button opens a confirm page with ACTIVITY_MODE -100, and its own "unicom"
        // button opens the Unicom screen.
        assertEquals(-100, confirm.getIntent().getIntExtra(PlayGCManager.ACTIVITY_MODE, 0));
        click(confirm, "unicom");
        Activity unicom = UnicomPlayer.open(game);
        unicom.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Leaving that screen with back and returning its result reports a 9022 code.
        UnicomPlayer.returnResult(game, unicom);
        await(3);
        assertTrue(results.get(2), results.get(2).startsWith("9022 错误码:1"));

        // The platform's direct pay, told at the next login (a repeat of the live session).
        PlayGCApi.directPay = true;
        init(2);
        // With direct pay the second init answers 9011, and the payment answers without any page
        // being opened.
        assertEquals(9011, (int) inits.get(1));
        pay();
        await(4);
        assertEquals("9022 not enough coins", results.get(3));
    }

    @Test
    public void alipayResultsAreParsed() {
        init(1);
        PayTask.resultStatus = "9000";
        pay();
        click(page(PlayGCActivity.class), "alipay");
        await(1);
        // An Alipay status of "9000" reports 9021 with an order id of "PG" and digits.
        assertTrue(results.get(0), results.get(0).matches("9021 PG\\d+"));

        PayTask.resultStatus = "4000";
        pay();
        click(page(PlayGCActivity.class), "alipay");
        await(2);
        // A status of "4000" reports 9022 with its failure message.
        assertEquals("9022 支付失败", results.get(1));
    }
}
