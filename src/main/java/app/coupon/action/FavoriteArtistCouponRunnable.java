/*
 * Wraps one coupon-shown event as a Runnable: run() builds a CouponShown change from the stored
 * coupon code, selection flag and artist coupon item and hands it to the store's event notifier as
 * an added entity.
 */
package app.coupon.action;

import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem;

import favorites.FavoriteAction;

public final class FavoriteArtistCouponRunnable implements Runnable {
    public final WebBridge store;
    public final String couponCode;
    public final boolean selected;
    public final FavoriteArtistCouponItem item;

    public FavoriteArtistCouponRunnable(WebBridge store, String couponCode, boolean selected, FavoriteArtistCouponItem item) {
        this.store = store;
        this.couponCode = couponCode;
        this.selected = selected;
        this.item = item;
    }

    @Override
    public final void run() {
        store.eventNotifier.onEntityAdded(new FavoriteAction.CouponChange.CouponShown(this.couponCode, this.selected, this.item));
    }
}
