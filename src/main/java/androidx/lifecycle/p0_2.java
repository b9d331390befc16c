package androidx.lifecycle;

/**
 * Base of the view models that a s0_2 factory makes.
 */
public abstract class p0_2 {
}
