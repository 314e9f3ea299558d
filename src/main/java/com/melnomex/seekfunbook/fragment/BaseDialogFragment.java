/*
 * Builds a dialog whose content view a subclass supplies through getLayoutId and initContentView,
 * and places its window on the screen. onCreateView inflates the layout and hands it to
 * initContentView before returning it. onStart then sets the window's gravity from the chosen
 * Local and, when isFullWidth is true, its width. Because local is read only in onStart, setLocal
 * must be called before the dialog starts.
 */
package com.melnomex.seekfunbook.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose content comes from getLayoutId(). It sits at the chosen edge of the screen
 * (setLocal) and spans the whole width when isFullWidth() says so.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Where the dialog sits on the screen.
     */
    public enum Local {
        BOTTOM, CENTER, TOP
    }

    /**
     * Defaults to CENTER; a later setLocal applies only on the next onStart.
     */
    private Local local = Local.CENTER;

    public abstract int getLayoutId();

    /**
     * Called with the inflated content, before it is shown.
     */
    public abstract void initContentView(View container);

    protected boolean isFullWidth() {
        return false;
    }

    public void setLocal(Local local) {
        this.local = local;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The tag is the simple class name, so every instance of one subclass shows under the same
        // tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog; the title feature must be
        // requested before the content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // attachToRoot is false because the fragment adds the view to its container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initContentView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog window there is nothing to place, so the method returns.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        switch (local) {
            case BOTTOM:
                params.gravity = Gravity.BOTTOM;
                break;
            case TOP:
                params.gravity = Gravity.TOP;
                break;
            default:
                params.gravity = Gravity.CENTER;
                break;
        }
        if (isFullWidth()) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Clears the decor view's padding so the MATCH_PARENT width reaches both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // The attributes are changed on a copy-like object and only take effect once set back on
        // the window.
        window.setAttributes(params);
    }
}
