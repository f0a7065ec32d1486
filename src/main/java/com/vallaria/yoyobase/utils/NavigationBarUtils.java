/*
 * Hides the system navigation bar for either an Activity or a Dialog, passed in as a plain Object.
 * The public method picks a private overload by runtime type. The Activity path sets flags on the
 * window attributes and on the decor view in one call. The Dialog path first hides only the bar,
 * then installs a listener that applies a fuller immersive flag set each time the system UI
 * visibility changes.
 */
package com.vallaria.yoyobase.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class NavigationBarUtils {

    /**
     * 隐藏底部虚拟导航栏
     */
    public static void hideNavigationBar(Object object) {
        // Dialog is checked first; null or any other type does nothing.
        if (object instanceof Dialog) {
            hideNavigationBar((Dialog) object);
        } else if (object instanceof Activity) {
            hideNavigationBar((Activity) object);
        }
    }

    /**
     * 隐藏底部虚拟导航栏
     */
    private static void hideNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                | View.SYSTEM_UI_FLAG_FULLSCREEN

                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);

        // The layout flags lay content out as if the bars were absent. IMMERSIVE_STICKY keeps the
        // bars hidden after the user swipes them into view for a moment.
        int uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }


    /**
     * 隐藏底部虚拟导航栏
     */
    private static void hideNavigationBar(final Dialog mDialog) {
        if (mDialog == null) {
            Log.e("yoyo", "mDialog == null ");
            return;
        }
        Window window = mDialog.getWindow();
        if (window == null) {
            Log.e("yoyo", "window == null ");
            return;
        }

        View decorView = mDialog.getWindow().getDecorView();
        // HIDE_NAVIGATION on its own is cleared by the system on the first user touch, and that
        // change fires the listener below.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                        | View.SYSTEM_UI_FLAG_FULLSCREEN

                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

                // Immersive sticky mode exists from KitKat (API 19) onward; older versions fall
                // back to LOW_PROFILE, which only dims the bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }

                mDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }

}
