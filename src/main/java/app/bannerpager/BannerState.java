package app.bannerpager;

/**
 * The state a banner pager binding (BannerPagerBinding2 / BannerBinding5) shows: whether the dot indicator under the
 * pager is visible.
 */
public final class BannerState {
    public final boolean indicatorVisible;

    public BannerState(boolean indicatorVisible) {
        this.indicatorVisible = indicatorVisible;
    }
}
