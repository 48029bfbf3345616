/*
 * Holds a config source that is passed through checks.Guard.notNull before it is stored, together
 * with a mutable long.
 */
package app.measurement;

public final class ConfigHolder {
    public final settings.ConfigSource config;
    public long lastValue;

    public ConfigHolder(settings.DefaultConfigSource source) {
        checks.Guard.notNull(source);
        this.config = source;
    }
}
