package base;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the given looper; variant 0 is the only one passed, and nothing reads it.
 */
public class BaseHandler extends Handler {
    public BaseHandler(Looper looper, int variant) {
        super(looper);
    }
}
