// Stand-in for androidx.lifecycle's ViewModel, whose AAR Maven can't put on a class path.
package androidx.lifecycle;

public abstract class ViewModel {
}
