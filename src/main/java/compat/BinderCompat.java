package compat;

import android.os.Build;

public final class BinderCompat {
    public static final int version = Build.VERSION.SDK_INT;
}
