/*
 * Checks text against Android's built-in email address pattern; null or empty text is rejected
 * first.
 */
package com.fennonia.core;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {
    public static final boolean isValid(CharSequence target) {
        if (TextUtils.isEmpty(target)) return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
