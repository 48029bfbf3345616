package realtimediscovery;

/**
 * A row of the real-time discovery list: its view type (a RealTimeDiscoveryViewType ordinal) and
 * a stable id that the list's diff callback matches rows by.
 */
public interface RealTimeDiscoveryItem {
    int getItemViewType();

    String getItemId();
}
