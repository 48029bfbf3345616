/*
 * Plain holder of six long fields, each zero until a caller assigns it; it has no logic of its
 * own.
 */
package app.measurement;

public final class TimingStats {
    public long firstSample;
    public long lastSample;
    public long minValue;
    public long maxValue;
    public long sum;
    public long count;
}
