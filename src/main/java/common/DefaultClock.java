/*
 * A Clock that reads SystemClock.elapsedRealtime, the time since boot including sleep.
 */
package common;

import android.os.SystemClock;

import time.Clock;

public final class DefaultClock implements Clock {
    @Override // time.Clock
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
