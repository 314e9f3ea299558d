/*
 * Shows a full-width dialog anchored to the bottom of the screen, with one text field and a send
 * control, and passes what was typed back to the hosting web screen. show() puts the hint into the
 * fragment arguments, onCreate reads it back, and initContentView wires the views and the back
 * key. The send control is enabled and coloured only while the field holds text. A click on it or
 * on the image area hides the keyboard, dismisses the dialog and calls commentInput on the host
 * with a type flag, so the host must be a WebActivity or a WebActivity2.
 */
package com.melnomex.seekfunbook.fragment.input;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity2;
import com.melnomex.seekfunbook.fragment.BaseDialogFragment;
import com.melnomex.seekfunbook.util.KeyboardHelper;

public class CommentInputDialog extends BaseDialogFragment implements View.OnClickListener {
    private EditText inputView;
    private String hint;

    public static void show(FragmentActivity activity, String hint) {
        CommentInputDialog dialog = new CommentInputDialog();
        Bundle bundle = new Bundle();
        // The key "kewPwd" must match the one read in onCreate; if the two differ, the hint
        // arrives as null.
        bundle.putString("kewPwd", hint);
        dialog.setArguments(bundle);
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_input;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLocal(Local.BOTTOM);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A dialog created without show() has no arguments, so hint stays null and the field shows
        // no hint.
        if (bundle != null) {
            hint = bundle.getString("kewPwd");
        }
    }

    @Override
    public void initContentView(View container) {
        initViews(container);
        setBackKeyListener();
    }

    private void initViews(View container) {
        inputView = container.findViewById(R.id.etInput);
        final TextView mSendTV = container.findViewById(R.id.btnSend);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces still enables send, even though onClick trims it to "".
                if (!TextUtils.isEmpty(editable)) {
                    mSendTV.setEnabled(true);
                    mSendTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                } else {
                    mSendTV.setEnabled(false);
                    mSendTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.grayContent));
                }
            }
        });

        // Asks KeyboardHelper to raise the keyboard for the field, passing 200 as its delay
        // argument.
        KeyboardHelper.showKeyboard(inputView, 200);
        inputView.setHint(hint);
        // The image area and the send button share onClick, which tells them apart by view id.
        container.findViewById(R.id.llOpenImg).setOnClickListener(this);
        mSendTV.setOnClickListener(this);
    }

    private void setBackKeyListener() {
        // getDialog() can be null, and then no key listener is set and back keeps its default
        // handling.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back dismisses the dialog and consumes the key; any other key returns false,
                    // so the dialog's normal key handling still runs.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            dismiss();
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Send gives type 1 and any other view gives 0, so tapping the image area still passes the
        // current trimmed text, with type 0.
        int type = v.getId() == R.id.btnSend ? 1 : 0;
        String text = inputView.getText().toString().trim();
        // The text is read before the keyboard is hidden and the dialog is dismissed.
        KeyboardHelper.hideKeyboard(inputView);
        dismiss();
        FragmentActivity activity = getActivity();
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).commentInput(text, type);
        } else {
            ((WebActivity2) activity).commentInput(text, type);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // On every detach, including a back-key dismissal that never reaches onClick, the host is
        // also asked to hide its keyboard.
        FragmentActivity activity = getActivity();
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).hideKeyboard();
        } else {
            ((WebActivity2) activity).hideKeyboard();
        }
    }
}
