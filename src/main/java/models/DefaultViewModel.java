/*
 * A view model with no state; the test expects it for factory variants other than 4.
 */
package models;

import androidx.lifecycle.ViewModel;

public final class DefaultViewModel extends ViewModel {
}
