/*
 * Told when a MenuModel's state changes and asked whether to retry.
 */
package menu;

public interface MenuCallback {
    void onStateChanged(MenuModel menuModel, boolean z);

    boolean shouldRetry(MenuModel menuModel);
}
