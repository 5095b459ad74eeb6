/*
 * Sizes a view's height from the screen width so it keeps a set aspect ratio.
 */
package com.pelvorio.dccj.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ScaleSetter {

    /**
     * 根据设备宽度标记高度
     *
     * @param context 上下文
     */
    public static void setScaleWithRateToScreenWith(Context context, View view, float viewRate) {
        // The context is cast to Activity, so passing any other kind of context throws.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display dsp = wm.getDefaultDisplay();

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For example, a screen 1080 pixels wide with rate 0.5 gives a height of 540. The view
        // must already have layout parameters.
        layoutParams.height = (int) (dsp.getWidth() * viewRate);
        view.setLayoutParams(layoutParams);
    }

}
