package com.melnomex.seekfunbook.util;

import android.text.method.PasswordTransformationMethod;

/**
 * Shows the text of a field masked, as a password field does; the text itself is unchanged.
 */
public class MaskedTransformationMethod extends PasswordTransformationMethod {
}
