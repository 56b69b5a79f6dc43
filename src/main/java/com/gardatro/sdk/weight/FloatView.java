/*
 * A draggable image view in its own window. Touch events move the window through
 * WindowManager.updateViewLayout, and a release near the press point counts as a click. The
 * position is the screen point minus the status bar height, minus the touch offset inside the
 * view, so the view stays under the finger.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardatro.sdk.GardaTroGameSDK;

public class FloatView extends ImageView {
    private WindowManager windowManager;
    private float downRawX;
    private float downRawY;
    private WindowManager.LayoutParams layoutParams;
    private float rawX;
    private float rawY;
    private OnClickListener clickListener;
    /**
     * Where the finger touched inside the view at ACTION_DOWN; subtracting it keeps the same spot
     * of the view under the finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    public FloatView(Context context) {
        super(context);
        this.windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The SDK's layout params object is assigned, not copied, so moving this view writes x and
        // y into GardaTroGameSDK.windowParams.
        this.layoutParams = GardaTroGameSDK.windowParams;
    }

    private void updateWindowPosition() {
        // Example: the finger is at (300, 500) after the status bar shift and pressed 20 px into
        // the view on each axis, giving x = 280 and y = 480.
        this.layoutParams.x = (int) (this.rawX - this.touchOffsetX);
        this.layoutParams.y = (int) (this.rawY - this.touchOffsetY);
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height, so y is measured from
        // below it.
        int statusBarHeight = frame.top;
        System.out.println("statusBarHeight:" + statusBarHeight);
        this.rawX = event.getRawX();
        this.rawY = (event.getRawY() - statusBarHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchOffsetX = event.getX();
                this.touchOffsetY = event.getY();
                this.downRawX = this.rawX;
                this.downRawY = this.rawY;
                break;
            case MotionEvent.ACTION_UP:
                updateWindowPosition();
                // The offsets are cleared after the final move, so a MOVE that arrives with no
                // DOWN places the window at the raw point.
                this.touchOffsetY = 0.0F;
                this.touchOffsetX = 0.0F;
                // a release close to the press point counts as a click
                if (((Math.abs(this.rawX - this.downRawX) < 10.0F) && (Math.abs(this.rawY - this.downRawY) < 10.0F)) && (this.clickListener != null))
                    this.clickListener.onClick(this);
                break;
            case MotionEvent.ACTION_MOVE:
                updateWindowPosition();
                break;
        }
        // Every event is consumed and super is not called, so clicks come only from the check on
        // UP.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is kept here rather than given to ImageView, because clicks are detected in
        // onTouchEvent.
        this.clickListener = listener;
    }
}
