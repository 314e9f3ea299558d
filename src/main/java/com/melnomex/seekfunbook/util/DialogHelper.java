/*
 * Builds AlertDialogs and bottom-sheet wheel pickers on top of a BaseActivity and returns each one
 * so the caller can dismiss it later. The overloads that take a string resource id resolve the
 * message text. They then delegate to showCancelableTextDialog or
 * showTextTwoButtonCancelableDialog, passing cancelable=false and a null cancel listener unless
 * the caller supplies them. Each method calls show() only while the activity is not finishing, but
 * returns the dialog either way. So a returned dialog is not guaranteed to be visible. The wheel
 * pickers give each WheelListView the same styling, chain neighbouring wheels with setRightWheel,
 * and cancel the sheet after the confirm callback runs.
 */
package com.melnomex.seekfunbook.util;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.widget.BottomSheetDialog;
import com.melnomex.seekfunbook.widget.wheelview.LineConfig;
import com.melnomex.seekfunbook.widget.wheelview.WheelListView;

import java.util.List;

public class DialogHelper {

    /**
     * Single-button message dialog that the user cannot cancel, so back press and outside touch
     * leave it open; only the confirm button closes it.
     */
    public static AlertDialog showConfirmDialog(BaseActivity context, @StringRes
            int messageRes, @StringRes int confirmRes, DialogInterface.OnClickListener confirmListener) {
        String text = context.getString(messageRes);
        return showCancelableTextDialog(context, text, confirmRes, confirmListener, false, null);
    }


    /**
     * The left button goes into the negative slot and the right button into the positive slot. The
     * dialog is not cancelable, so one of the two buttons must be pressed.
     */
    public static AlertDialog showTwoButtonDialog(BaseActivity context, @StringRes
            int messageRes, @StringRes int leftRes, DialogInterface.OnClickListener leftListener,
                                                               @StringRes int rightRes, DialogInterface.OnClickListener rightListener) {
        String text = context.getString(messageRes);
        return showTextTwoButtonCancelableDialog(context, text, leftRes, leftListener,
                rightRes, rightListener, false, null);
    }

    /**
     * Same as showTwoButtonDialog except that the caller picks cancelability. cancelListener is
     * only attached when cancelable is true, so with false it is ignored even when non-null.
     */
    public static AlertDialog showTwoButtonCancelableDialog(BaseActivity context, int
            messageRes, @StringRes int leftRes, DialogInterface.OnClickListener leftListener,
                                                                         @StringRes int rightRes, DialogInterface.OnClickListener rightListener,
                                                                         boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        String text = context.getString(messageRes);
        return showTextTwoButtonCancelableDialog(context, text, leftRes, leftListener,
                rightRes, rightListener, cancelable, cancelListener);
    }

    /**
     * Single-button counterpart of showTwoButtonCancelableDialog; cancelListener takes effect only
     * when cancelable is true.
     */
    public static AlertDialog showCancelableDialog(BaseActivity context, @StringRes
            int messageRes, @StringRes int confirmRes, DialogInterface.OnClickListener confirmListener, boolean cancelable,
                                                                DialogInterface.OnCancelListener cancelListener) {
        String text = context.getString(messageRes);
        return showCancelableTextDialog(context, text, confirmRes, confirmListener, cancelable, cancelListener);
    }


    /**
     * Loading dialog with a text message that the user cannot cancel; showListener fires once the
     * window is on screen.
     */
    public static AlertDialog showLoadingDialogWithText(BaseActivity context, @StringRes
            int messageRes, DialogInterface.OnShowListener showListener) {
        return showCancelableLoadingDialogWithText(context, messageRes, showListener, false, null);
    }


    /**
     * Inflates dialog_loading by hand so that tvRequesting can be given messageRes before the
     * dialog is built. That layout must therefore contain a view with that id.
     */
    public static AlertDialog showCancelableLoadingDialogWithText(BaseActivity
                                                                                       context, @StringRes int messageRes, DialogInterface.OnShowListener showListener, boolean cancelable,
                                                                               DialogInterface.OnCancelListener cancelListener) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // A null parent is passed because the dialog supplies its own container; the lint
        // suppression only silences the warning about that.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_loading, null);
        AppCompatTextView textView = view.findViewById(R.id.tvRequesting);
        textView.setText(messageRes);
        final AlertDialog dialog = dialogBuilder.setView(view)
                .setCancelable(cancelable)
                .create();
        dialog.setOnShowListener(showListener);
        // The cancel listener is only attached for cancelable dialogs; a non-cancelable one cannot
        // be cancelled by back press or outside touch.
        if (cancelable) dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        if (window != null) {
            // An empty ColorDrawable is transparent, so it replaces the default dialog frame and
            // only the loading layout itself is drawn.
            window.setBackgroundDrawable(new ColorDrawable());
        }
        // Skips show() while the activity is finishing, but still returns the unshown dialog.
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }


    /**
     * Text-free loading dialog that the user cannot cancel.
     */
    public static AlertDialog showLoadingDialog(BaseActivity context,
                                                             DialogInterface.OnShowListener showListener) {
        return showCancelableLoadingDialog(context, showListener, false, null);
    }


    public static AlertDialog showCancelableLoadingDialog(BaseActivity context,
                                                                       DialogInterface.OnShowListener showListener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Sets the layout by id instead of inflating it, so tvRequesting keeps whatever text the
        // layout itself defines.
        final AlertDialog dialog = dialogBuilder
                .setView(R.layout.dialog_loading)
                .setCancelable(cancelable)
                .create();
        dialog.setOnShowListener(showListener);
        if (cancelable) dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable());
        }
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }

    /**
     * Titled update-log dialog with one button. Pressing the button dismisses the dialog and runs
     * confirmListener. Cancelling by back press or outside touch instead runs onCancel, which
     * finishes the whole activity.
     */
    public static AlertDialog showUpdateLogDialog(final BaseActivity
                                                                       context, String content, @StringRes int confirmRes,
                                                               DialogInterface.OnClickListener confirmListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.updateLog)
                .setMessage(content)
                .setPositiveButton(confirmRes, confirmListener)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Closes the host activity, so cancelling the update log also leaves the
                        // current screen.
                        context.finish();
                    }
                })
                .create();
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }

    /**
     * Two-button update-log dialog: left is the negative button and right is the positive button.
     * As in showUpdateLogDialog, a cancel rather than a button press finishes the activity.
     */
    public static AlertDialog showUpdateLogTwoButtonDialog(final BaseActivity
                                                                               context, String content, @StringRes int leftRes,
                                                                       DialogInterface.OnClickListener leftListener, @StringRes int rightRes,
                                                                       DialogInterface.OnClickListener rightListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.updateLog)
                .setMessage(content)
                .setNegativeButton(leftRes, leftListener)
                .setPositiveButton(rightRes, rightListener)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        context.finish();
                    }
                })
                .create();
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }

    /**
     * Shared builder behind every two-button text dialog. The left button is negative, the right
     * is positive, and a click on either dismisses the dialog after its listener runs.
     */
    public static AlertDialog showTextTwoButtonCancelableDialog(BaseActivity
                                                                                     context, String text, @StringRes int leftRes,
                                                                             DialogInterface.OnClickListener leftListener,
                                                                             @StringRes int rightRes, DialogInterface.OnClickListener rightListener,
                                                                             boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(text)
                .setNegativeButton(leftRes, leftListener)
                .setPositiveButton(rightRes, rightListener)
                .setCancelable(cancelable)
                .create();
        // Set after create() and only when cancelable, so a cancel listener passed with
        // cancelable=false never runs.
        if (cancelable) dialog.setOnCancelListener(cancelListener);
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }

    /**
     * Shared builder behind showConfirmDialog, showCancelableDialog and showTextDialog: a message
     * and one positive button.
     */
    public static AlertDialog showCancelableTextDialog(BaseActivity context,
                                                                    String text, @StringRes int confirmRes,
                                                                    DialogInterface.OnClickListener confirmListener,
                                                                    boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(confirmRes, confirmListener)
                .setCancelable(cancelable)
                .create();
        if (cancelable) dialog.setOnCancelListener(cancelListener);
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }


    /**
     * Single-wheel picker in a BottomSheetDialog. currentIndex selects the starting item and
     * changeListener receives wheel changes. The confirm button calls confirmListener and then
     * cancels the sheet.
     */
    public static BottomSheetDialog showWheelDialog(final BaseActivity context,
                                                    List<String> items, int currentIndex, WheelListView.OnItemChangedListener
                                                            changeListener, final View.OnClickListener confirmListener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_wheel_one, null);
        WheelListView listView = view.findViewById(R.id.wlvList);
        listView.setTextSize(14);
        listView.setSelectedTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        listView.setUnSelectedTextColor(ContextCompat.getColor(context, R.color.grayContent));
        LineConfig lineConfig = new LineConfig();
        lineConfig.setVisible(true);
        listView.setLineConfig(lineConfig);
        listView.setOffset(2);
        listView.setCanLoop(true);
        // Items are set after the styling and line settings above, with currentIndex as the
        // starting selection.
        listView.setItems(items, currentIndex);
        listView.setOnWheelChangeListener(changeListener);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes the sheet without calling confirmListener.
                dialog.cancel();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmListener runs before the sheet is cancelled and receives the confirm
                // view; it must not be null, or the click throws.
                confirmListener.onClick(v);
                dialog.cancel();
            }
        });
        // The content is attached only after every listener is wired, and hideSheet is called
        // before show().
        dialog.setContentView(view);
        dialog.hideSheet();
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }


    /**
     * Two-wheel picker. The left wheel reports selections through leftListener via
     * setOnLeftWheelChangeListener. The right wheel reports through changeListener. Cancel and
     * confirm behave as in showWheelDialog.
     */
    public static BottomSheetDialog showTwoWheelDialog(final BaseActivity context,
                                                       List<String> leftItems, int leftPosition,
                                                       List<String> rightItems, int rightPosition,
                                                       WheelListView.OnItemSelectedListener
                                                               leftListener,
                                                       WheelListView
                                                               .OnItemChangedListener changeListener, final View.OnClickListener confirmListener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_wheel_two, null);
        WheelListView leftView = view.findViewById(R.id.wlvList1);
        leftView.setTextSize(14);
        leftView.setSelectedTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        leftView.setUnSelectedTextColor(ContextCompat.getColor(context, R.color.grayContent));
        LineConfig leftLineConfig = new LineConfig();
        leftLineConfig.setVisible(true);
        leftView.setLineConfig(leftLineConfig);
        leftView.setOffset(2);
        leftView.setCanLoop(true);
        leftView.setItems(leftItems, leftPosition);
        // The left wheel takes an OnItemSelectedListener through setOnLeftWheelChangeListener,
        // unlike the right wheel, which takes an OnItemChangedListener.
        leftView.setOnLeftWheelChangeListener(leftListener);
        WheelListView rightView = view.findViewById(R.id.wlvList2);
        rightView.setTextSize(14);
        rightView.setSelectedTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        rightView.setUnSelectedTextColor(ContextCompat.getColor(context, R.color.grayContent));
        LineConfig rightLineConfig = new LineConfig();
        rightLineConfig.setVisible(true);
        rightView.setLineConfig(rightLineConfig);
        rightView.setOffset(2);
        rightView.setCanLoop(true);
        rightView.setItems(rightItems, rightPosition);
        rightView.setOnWheelChangeListener(changeListener);
        // The link is made only after the right wheel already holds its items and listener.
        leftView.setRightWheel(rightView);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(view);
        dialog.hideSheet();
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }


    /**
     * Three-wheel picker chained left to middle to right. The left and middle wheels report
     * through their OnItemSelectedListeners. The right wheel reports through changeListener.
     */
    public static BottomSheetDialog showThreeWheelDialog(final BaseActivity context,
                                                         List<String> leftItems, int leftPosition,
                                                         List<String> middleItems, int middlePosition,
                                                         List<String> rightItems, int rightPosition,
                                                         WheelListView.OnItemSelectedListener
                                                                 leftListener,
                                                         WheelListView.OnItemSelectedListener
                                                                 middleListener,
                                                         WheelListView
                                                                 .OnItemChangedListener changeListener, final View.OnClickListener confirmListener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_wheel_three, null);
        WheelListView leftView = view.findViewById(R.id.wlvList1);
        leftView.setTextSize(14);
        leftView.setSelectedTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        leftView.setUnSelectedTextColor(ContextCompat.getColor(context, R.color.grayContent));
        LineConfig leftLineConfig = new LineConfig();
        leftLineConfig.setVisible(true);
        leftView.setLineConfig(leftLineConfig);
        leftView.setOffset(2);
        leftView.setCanLoop(true);
        leftView.setItems(leftItems, leftPosition);
        leftView.setOnLeftWheelChangeListener(leftListener);
        WheelListView middleView = view.findViewById(R.id.wlvList2);
        middleView.setTextSize(14);
        middleView.setSelectedTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        middleView.setUnSelectedTextColor(ContextCompat.getColor(context, R.color.grayContent));
        LineConfig middleLineConfig = new LineConfig();
        middleLineConfig.setVisible(true);
        middleView.setLineConfig(middleLineConfig);
        middleView.setOffset(2);
        middleView.setCanLoop(true);
        middleView.setItems(middleItems, middlePosition);
        // The middle wheel uses the same selected-listener hook as the left wheel, so both
        // outer-to-inner links behave alike.
        middleView.setOnLeftWheelChangeListener(middleListener);
        // Left links to middle here. Middle links to right only after the right wheel is
        // configured further down.
        leftView.setRightWheel(middleView);
        WheelListView rightView = view.findViewById(R.id.wlvList3);
        rightView.setTextSize(14);
        rightView.setSelectedTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        rightView.setUnSelectedTextColor(ContextCompat.getColor(context, R.color.grayContent));
        LineConfig rightLineConfig = new LineConfig();
        rightLineConfig.setVisible(true);
        rightView.setLineConfig(rightLineConfig);
        rightView.setOffset(2);
        rightView.setCanLoop(true);
        rightView.setItems(rightItems, rightPosition);
        rightView.setOnWheelChangeListener(changeListener);
        // Completes the chain. The middle wheel is linked to the right wheel once the right wheel
        // holds its items.
        middleView.setRightWheel(rightView);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(view);
        dialog.hideSheet();
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }


    /**
     * Despite its name, messageRes here is the message String itself, not a resource id. The
     * dialog is not cancelable.
     */
    public static AlertDialog showTextDialog(BaseActivity context,
                                                          String messageRes, @StringRes int confirmRes,
                                                          DialogInterface.OnClickListener
                                                                  confirmListener) {
        return showCancelableTextDialog(context, messageRes, confirmRes, confirmListener,
                false, null);
    }


    /**
     * Takes the message as a String. Left is the negative button, right is the positive button,
     * and the dialog is not cancelable.
     */
    public static AlertDialog showTextTwoButtonDialog(BaseActivity context,
                                                                   String messageRes, @StringRes int leftRes,
                                                                   DialogInterface.OnClickListener
                                                                           leftListener, @StringRes int rightRes,
                                                                   DialogInterface.OnClickListener rightListener) {
        return showTextTwoButtonCancelableDialog(context, messageRes, leftRes, leftListener,
                rightRes, rightListener, false, null);
    }


}
