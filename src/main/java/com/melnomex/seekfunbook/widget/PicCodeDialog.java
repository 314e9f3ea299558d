/*
 * Shows a modal picture-code prompt built from the dialog_pic_code layout. The constructor
 * inflates the views, creates the AlertDialog once and wires its listeners, and showDialog then
 * displays it. The caller's PicCodeListener loads the picture into the image button each time the
 * dialog opens or the picture is tapped, and it receives the typed code on confirm. Every way of
 * closing goes through dismissAndReset (close button, cancel, or a successful confirm), so the
 * next show starts with an empty field and no image.
 */
package com.melnomex.seekfunbook.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.WeakHandler;

/**
 * Description --图文验证码
 */

public class PicCodeDialog extends AlertDialog.Builder implements WeakHandler.MessageListener {
    /**
     * Matches the literal 2 sent from the show listener; handlerMessage never checks the message
     * code, so any message toggles the keyboard.
     */
    private static final int MSG_SHOW_INPUT = 2;

    private Context context;

    private WeakHandler handler = new WeakHandler(this);

    private AppCompatImageButton closeButton;
    private AppCompatImageButton picImage;
    private AppCompatEditText inputEdit;
    private AppCompatButton confirmButton;
    private AlertDialog dialog;

    private PicCodeListener listener;

    /**
     * bindViews must run before bindListeners, because the listeners are attached to the dialog
     * and views that bindViews creates.
     */
    public PicCodeDialog(@NonNull Context context) {
        super(context);

        this.context = context;

        bindViews();
        bindListeners();
    }

    private void bindViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_code, null);

        closeButton = view.findViewById(R.id.ibClose);
        inputEdit = view.findViewById(R.id.etPicCode);
        picImage = view.findViewById(R.id.ibPicCode);
        confirmButton = view.findViewById(R.id.btnConfirm);

        // The dialog is built once here and reused by every later showDialog call.
        dialog = setView(view).create();
    }

    private void bindListeners() {
        // Outside touches are ignored, so the prompt closes only through the close button, a
        // cancel such as back press, or confirm.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // opens the soft keyboard shortly after the dialog appears
                handler.sendEmptyMessageDelayed(2, 100);

                // If no listener has been set, the dialog opens with no picture loaded.
                if (listener != null) {
                    listener.requestPicCode(picImage);
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissAndReset();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndReset();
            }
        });

        picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The old picture is cleared first, so a stale image is not shown while the
                    // listener fetches a new one.
                    picImage.setImageDrawable(null);
                    listener.requestPicCode(picImage);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String picCode = inputEdit.getText().toString();

                // An empty entry keeps the dialog open and only shows a hint toast.
                if (TextUtils.isEmpty(picCode)) {
                    ToastUtil.showToast(context, R.string.enterPicCode);
                    return;
                }

                // The code was already read into picCode, so clearing the field here does not
                // change the value passed to confirm.
                dismissAndReset();

                if (listener != null) {
                    listener.confirm(picCode);
                }
            }
        });
    }

    private void dismissAndReset() {
        inputEdit.setText("");
        picImage.setImageDrawable(null);
        dialog.cancel();
    }

    public void setListener(PicCodeListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        // A call while the dialog is showing is ignored, so the show listener and its picture
        // request do not run twice.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void handlerMessage(Message message) {
        // This toggles the current keyboard state, so it opens the keyboard only if the keyboard
        // was hidden when the delayed message arrives.
        KeyboardHelper.toggleSoftInput(context);
    }

    /**
     * Owner callbacks: requestPicCode receives the image button to fill, and confirm receives the
     * non-empty typed code after the dialog has closed.
     */
    public interface PicCodeListener {
        void requestPicCode(View view);
        void confirm(String picCode);
    }
}
