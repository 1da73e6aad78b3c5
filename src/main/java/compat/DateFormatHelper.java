/*
 * Builds a new ICU date formatter from ApiUrls.DATE_PATTERN and the current default locale.
 */
package compat;

import android.icu.text.SimpleDateFormat;

import java.util.Locale;

import config.ApiUrls;

public final class DateFormatHelper {

    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat(ApiUrls.DATE_PATTERN, Locale.getDefault());
    }
}
