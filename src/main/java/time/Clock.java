/*
 * Lets code read elapsed time through an interface; DefaultClock reads the system.
 */
package time;

public interface Clock {
    long elapsedRealtime();
}
