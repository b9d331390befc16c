/*
 * Exposes PendingIntent.FLAG_IMMUTABLE, which needs API level 23, as a constant.
 */
package compat;

import android.app.PendingIntent;

public final class PendingIntentFlags {
    public static final int immutable = PendingIntent.FLAG_IMMUTABLE;
}
