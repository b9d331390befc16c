package org.apache.cordova;

/**
 * Marker role of ProfileInstallerInitializer; no member is called.
 */
public interface e0_2 {
}
