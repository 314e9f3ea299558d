// Stand-in for com.gyf.barlibrary.ImmersionBar (the ImmersionBar library, not served from Maven
// Central); written from the app's callers. One instance per activity: the settings are applied
// to the activity's window by init(), which also installs the soft-keyboard watcher.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> INSTANCES = new WeakHashMap<>();

    private final WeakReference<Activity> activityRef;

    private boolean fitsSystemWindows;
    private boolean statusBarDarkFont;
    /** Darkening of the status bar where dark icons can't be had (below API 23). */
    private float statusBarAlpha;
    private boolean transparentNavigationBar;
    private boolean keyboardEnable;
    private OnKeyboardListener onKeyboardListener;

    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private boolean keyboardShown;
    private int keyboardHeight;

    private ImmersionBar(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** The activity's one instance; settings made earlier are kept. */
    public static ImmersionBar with(Activity activity) {
        synchronized (INSTANCES) {
            ImmersionBar bar = INSTANCES.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                INSTANCES.put(activity, bar);
            }
            return bar;
        }
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont = isDarkFont;
        statusBarAlpha = isDarkFont ? statusAlpha : 0f;
        return this;
    }

    /** Transparent status and navigation bars. */
    public ImmersionBar transparentBar() {
        transparentNavigationBar = true;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        transparentNavigationBar = true;
        return this;
    }

    /** Keeps focused inputs above the soft keyboard by padding the content by its height. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        onKeyboardListener = listener;
        return this;
    }

    /**
     * Lays the content out under a transparent status bar (and navigation bar when asked), sets
     * the status-bar icon style, and watches the soft keyboard when a listener is set or
     * keyboardEnable is on.
     */
    public void init() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (statusBarDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(Color.argb((int) (255 * statusBarAlpha), 0, 0, 0));
        }
        if (transparentNavigationBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        decor.setSystemUiVisibility(flags);

        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            if (fitsSystemWindows) {
                root.requestApplyInsets();
            }
        }

        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if ((onKeyboardListener != null || keyboardEnable) && keyboardWatcher == null) {
            installKeyboardWatcher(activity);
        }
    }

    private void installKeyboardWatcher(Activity activity) {
        final View decor = activity.getWindow().getDecorView();
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decor.getRootView().getHeight();
                if (screenHeight <= 0) {
                    return;
                }
                int hidden = screenHeight - visible.bottom;
                boolean shown = hidden > screenHeight / 4;
                int height = shown ? hidden : 0;
                if (shown == keyboardShown && height == keyboardHeight) {
                    return;
                }
                keyboardShown = shown;
                keyboardHeight = height;
                if (keyboardEnable) {
                    Activity a = activityRef.get();
                    View content = a == null ? null : a.findViewById(android.R.id.content);
                    if (content != null) {
                        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                                content.getPaddingRight(), height);
                    }
                }
                if (onKeyboardListener != null) {
                    onKeyboardListener.onKeyboardChange(shown, height);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    /** Gives the view the status bar's height, so it stands in for the bar's background. */
    public static void setStatusBarView(Activity activity, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
        } else {
            params.height = getStatusBarHeight(activity);
        }
        view.setLayoutParams(params);
    }

    /** The status bar's height in px, from the system dimension status_bar_height. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
