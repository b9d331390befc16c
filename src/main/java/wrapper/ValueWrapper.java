package wrapper;

import android.os.Binder;

/**
 * A binder that carries a value.
 */
public final class ValueWrapper extends Binder {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
