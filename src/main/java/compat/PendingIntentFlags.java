package compat;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public static final int immutable = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
