/*
 * Hosts a page that the static library builds for the mode given in the intent. The page reports
 * through mHandler: back and finish messages are handled here, and every other message is copied
 * on to PlayGCManager's handler. Backing out of a pay page reports a cancelled payment before the
 * activity closes.
 */
package com.dorridex.playgame.coin.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.dorridex.playgame.coin.manager.PlayGCManager;
import com.dorridex.playgame.coin.manager.PlayGCMessageUtils;
import com.dorridex.playgame.coin.util.StaticLibLoader;

/**
 * 静态工程页面的容器：页面由静态工程按ACTIVITY_MODE创建，页面消息除返回、关闭外都交给PlayGCManager处理
 */
public class PlayGCActivity extends Activity {
    /**
     * Set in onCreate from the intent, and 0 when the extra is missing.
     */
    int mode;

    /**
     * Created while the activity is being built on the main thread, so its messages are handled
     * there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PlayGCMessageUtils.ACTION && msg.arg1 == PlayGCMessageUtils.DO_TO_BACK) {
                //支付页面返回即取消支付
                if (mode == PlayGCManager.ACTIVITY_MMUNIPAY_FLAG || mode == PlayGCManager.ACTIVITY_MMUNIPAYASYN_FLAG || mode == -100) {
                    PlayGCManager.instance().onPayRstCode(PlayGCMessageUtils.PAY_CANCLE, "取消支付",
                            mode == -100 ? PlayGCMessageUtils.CHARGE_TYPE_UNICOM : PlayGCMessageUtils.CHARGE_TYPE_COIN);
                }
                finish();
            } else if (msg.what == PlayGCMessageUtils.ACTION && msg.arg1 == PlayGCMessageUtils.DO_TO_FINISH) {
                finish();
            } else {
                // Message.obtain(msg) copies the message, because msg is recycled once
                // handleMessage returns and one message cannot be queued twice.
                PlayGCManager.instance().getHandler().sendMessage(Message.obtain(msg));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mode = getIntent().getIntExtra(PlayGCManager.ACTIVITY_MODE, 0);
        // The built view receives mHandler, so its actions come back through handleMessage; the
        // values extra may be null when the intent lacks it.
        setContentView(StaticLibLoader.getInstance(this).createComponentView(this, mode, mHandler,
                getIntent().getStringArrayListExtra("values")));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the handler instead of super.onBackPressed, so a pay page reports
        // cancellation before it finishes.
        PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.ACTION, PlayGCMessageUtils.DO_TO_BACK);
    }
}
