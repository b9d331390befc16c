/*
 * Three transport priorities, the keys of SchedulerConfig's values map.
 */
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
