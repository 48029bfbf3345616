package app.gifts;

import api2.GiftApi;

/**
 * Holds the GiftApi for the gift use cases (built by ApiProviderFactory kind 6).
 */
public final class GiftRepository {
    public final GiftApi giftApi;

    public GiftRepository(GiftApi giftApi) {
        this.giftApi = giftApi;
    }
}
