/*
 * Builds a bottom-anchored dialog that hosts a PayPasswordView and passes its result on. The
 * constructor inflates the layout, creates the AlertDialog once and wires the listeners, so
 * showDialog only shows and styles that one instance. When the view reports a completed password,
 * or the forgotten-password text is tapped, the dialog is cancelled and the input cleared before
 * the PayDialogListener is called. On show, a delayed message carries the edit field through the
 * WeakHandler to handlerMessage, which asks the input method to show the keyboard for it.
 */
package com.melnomex.seekfunbook.widget.paypasswordview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.util.WeakHandler;

public class PayPasswordDialog extends AlertDialog.Builder implements WeakHandler.MessageListener, PayPasswordView.OnPasswordInputListener {
    private AlertDialog dialog;
    private PayPasswordView payPasswordView;
    private Context context;
    private AppCompatEditText passwordEditText;
    private AppCompatImageButton closeButton;
    private AppCompatTextView forgetPasswordView;
    private PayDialogListener listener;
    /**
     * Messages sent here come back to handlerMessage on this object; the show listener posts to
     * it.
     */
    private WeakHandler handler = new WeakHandler(this);

    public PayPasswordDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
        initListeners();
    }

    private void initViews() {
        // The view is inflated with no parent and handed to setView. create() runs once here, so
        // every later show reuses this same dialog and its views.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_paypasswordview, null);
        closeButton = dialogView.findViewById(R.id.ibClose);
        payPasswordView = dialogView.findViewById(R.id.ppvPayPassword);
        passwordEditText = payPasswordView.findViewById(R.id.etPayPassword);
        forgetPasswordView = dialogView.findViewById(R.id.tvForgetPassword);
        dialog = setView(dialogView).create();
    }

    private void initListeners() {
        payPasswordView.setListener(this);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Show the soft keyboard shortly after the dialog appears
                Message message = new Message();
                message.obj = passwordEditText;
                // The message has no what code; handlerMessage treats every message as a keyboard
                // request and casts obj to View.
                handler.sendMessageDelayed(message, 100);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener != null) {
                    listener.onForgetPassword();
                }
            }
        });
    }

    private void dismissDialog() {
        // The input is cleared after cancelling, so the next showDialog starts with empty boxes.
        dialog.cancel();
        payPasswordView.clear();
    }

    public interface PayDialogListener {
        void onPasswordComplete(String password);
        void onForgetPassword();
    }

    /**
     * Only one listener is held and each call replaces it; null is allowed because every use
     * checks for it.
     */
    public void setListener2(PayDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPasswordComplete(String password) {
        // The password already arrives as a String, so clearing the field during dismissal does
        // not change the value passed on.
        dismissDialog();
        if (listener != null) {
            listener.onPasswordComplete(password);
        }
    }

    public void showDialog() {
        // Guards against showing the already visible dialog a second time.
        if (!dialog.isShowing()) {
            dialog.show();
            // Window settings are applied after show(): bottom gravity, full width, content
            // height, and a colour of 0, which is fully transparent, so only the layout draws a
            // background.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable the keyboard is simply not shown.
        if (inputManager != null) {
            inputManager.showSoftInput((View) msg.obj, 0);
        }
    }
}
