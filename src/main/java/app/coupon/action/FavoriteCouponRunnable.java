/*
 * Defers a coupon-hidden event: run() sends a CouponHidden change with the stored code and
 * selection flag to the store's event notifier each time it runs.
 */
package app.coupon.action;

import favorites.FavoriteAction;

public final class FavoriteCouponRunnable implements Runnable {
    public final WebBridge store;
    public final String couponCode;
    public final boolean selected;

    public FavoriteCouponRunnable(WebBridge store, String couponCode, boolean selected) {
        this.store = store;
        this.couponCode = couponCode;
        this.selected = selected;
    }

    @Override
    public final void run() {
        store.eventNotifier.onEntityAdded(new FavoriteAction.CouponChange.CouponHidden(this.couponCode, this.selected));
    }
}
