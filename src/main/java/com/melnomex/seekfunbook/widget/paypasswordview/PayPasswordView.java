/*
 * Provides a six-box password entry: one AppCompatEditText holds the typed text and six text views
 * show it masked. initView inflates the layout into this view and collects the boxes in order,
 * then initListener attaches a watcher to the field. On each change the watcher repaints every box
 * from the current text and, when the change ends at the sixth position, hands the text to the
 * OnPasswordInputListener. clear empties both the field and the boxes.
 */
package com.melnomex.seekfunbook.widget.paypasswordview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melnomex.seekfunbook.R;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordView extends LinearLayout{
    /**
     * Filled in tvPart1 to tvPart6 order, so index i shows character i of the text.
     */
    private List<AppCompatTextView> partList = new ArrayList<>();
    private AppCompatEditText etPayPassword;
    private Context context;
    private OnPasswordInputListener listener;

    public PayPasswordView(Context context) {
        super(context);
        this.context = context;
        initView();
        initListener();
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initListener();
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initListener();
    }

    private void initListener() {
        etPayPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editString = s.toString();
                // End offset of the changed span. Typing a sixth digit after "12345" gives start 5
                // and count 1, so 6 and the callback fires; deleting back to five characters gives
                // start 5 and count 0, so 5 and no callback.
                int currentTextLength = start + count;
                // Mirror every position into its box, masked with "*". Positions past the end of
                // the text are blanked and made inactive.
                for (int i = 0; i < partList.size(); i++) {
                    // For "123", boxes 0 to 2 are activated with "*" and boxes 3 to 5 are inactive
                    // and blank.
                    boolean filled = i < editString.length();
                    partList.get(i).setActivated(filled);
                    partList.get(i).setText(filled ? "*" : "");
                }
                if (currentTextLength == 6) {
                    if (listener != null) {
                        // s.toString() is evaluated before the call, so the listener gets a
                        // separate String even though the dialog clears the field inside this
                        // callback.
                        listener.onPasswordComplete(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_paypasswordview, this, true);
        etPayPassword = findViewById(R.id.etPayPassword);
        partList.add((AppCompatTextView) findViewById(R.id.tvPart1));
        partList.add((AppCompatTextView) findViewById(R.id.tvPart2));
        partList.add((AppCompatTextView) findViewById(R.id.tvPart3));
        partList.add((AppCompatTextView) findViewById(R.id.tvPart4));
        partList.add((AppCompatTextView) findViewById(R.id.tvPart5));
        partList.add((AppCompatTextView) findViewById(R.id.tvPart6));
    }

    /**
     * Emptying the text makes the watcher blank all boxes as well. The loop resets all
     * six.
     */
    public void clear() {
        // The watcher sees start 0 and count 0 here, so the length check gives 0 and no completion
        // callback is fired.
        etPayPassword.setText("");
        for (AppCompatTextView textView : partList) {
            textView.setActivated(false);
            textView.setText("");
        }
    }

    /**
     * Exposes the field itself so callers can focus it or read its text directly.
     */
    public AppCompatEditText getEtPayPassword() {
        return etPayPassword;
    }

    public interface OnPasswordInputListener {
        void onPasswordComplete(String password);
    }

    /**
     * Holds one listener; each call replaces it, and null stops the completion callbacks.
     */
    public void setListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }
}
