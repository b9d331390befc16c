/*
 * Conditions that a scheduled task may require; DEVICE_IDLE is the only one.
 */
package scheduling;

public enum Flag {
    DEVICE_IDLE
}
