package base;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the given looper; variant 0 is the only one used.
 */
public class BaseHandler extends Handler {
    public final int variant;

    public BaseHandler(Looper looper, int variant) {
        super(looper);
        this.variant = variant;
    }
}
