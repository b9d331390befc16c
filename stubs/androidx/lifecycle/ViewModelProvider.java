// Stand-in for androidx.lifecycle's ViewModelProvider: its Factory alone.
package androidx.lifecycle;

import extras.ModelExtras;

public class ViewModelProvider {
    public interface Factory {
        ViewModel create(Class modelClass);

        ViewModel create(Class modelClass, ModelExtras extras);
    }
}
