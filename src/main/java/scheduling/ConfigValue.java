/*
 * One priority's scheduling: a delta, an upper bound on delay and the required flags. The set is
 * kept as passed, not copied.
 */
package scheduling;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<Flag> flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set<Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
