package androidx.lifecycle;

import extras.ModelExtras;

/**
 * View-model factory.
 */
public interface s0_2 {
    p0_2 b(Class cls);

    p0_2 r(Class cls, ModelExtras modelExtras);
}
