package com.melnomex.seekfunbook.util;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.TextView;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;

import java.util.regex.Pattern;

/**
 * Builds the check of one form field and runs it: validate() trims the field's text; an empty
 * text shows the empty tip, a text of another length than setLength or one the regex does not
 * match shows the error tip, each in a dialog, and validate() then returns false.
 */
public class FieldDialogBuilder {

    private BaseActivity context;
    private TextView editText;
    private String regex;
    private int length;
    @StringRes
    private int emptyTip;
    @StringRes
    private int errorTip;

    public FieldDialogBuilder setContext(BaseActivity context) {
        this.context = context;
        return this;
    }

    /**
     * The pattern the whole trimmed text must match; null or empty means no pattern.
     */
    public FieldDialogBuilder setRegex(String regex) {
        this.regex = regex;
        return this;
    }

    /**
     * The exact length the text must have; 0 means any length.
     */
    public FieldDialogBuilder setLength(int length) {
        this.length = length;
        return this;
    }

    public FieldDialogBuilder setEmptyTip(@StringRes int emptyTip) {
        this.emptyTip = emptyTip;
        return this;
    }

    public FieldDialogBuilder setErrorTip(@StringRes int errorTip) {
        this.errorTip = errorTip;
        return this;
    }

    /**
     * The field checked: an EditText, or a TextView a picker fills.
     */
    public FieldDialogBuilder setEditText(TextView editText) {
        this.editText = editText;
        return this;
    }

    public FieldDialogBuilder build() {
        if (context == null || editText == null) {
            throw new IllegalStateException("FieldDialogBuilder needs a context and a field");
        }
        return this;
    }

    public boolean validate() {
        String text = editText.getText() == null ? "" : editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showTip(emptyTip);
            return false;
        }
        if ((length > 0 && text.length() != length)
                || (!TextUtils.isEmpty(regex) && !Pattern.compile(regex).matcher(text).matches())) {
            showTip(errorTip);
            return false;
        }
        return true;
    }

    private void showTip(@StringRes int tip) {
        if (tip != 0) {
            DialogHelper.showConfirmDialog(context, tip, R.string.confirm, null);
        }
    }
}
