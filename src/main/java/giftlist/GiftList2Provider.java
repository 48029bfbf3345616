package giftlist;

import app.inject.Provider;
import com.google.android.gms.internal.ads.qn0_2;

/**
 * Builds the gift list's use case group on each get(): the first provider's value (the gift API
 * holder) and the second's (the wishlist controller) in a qn0_2 with the given kind, as
 * ProductListViewModel reads them (useCase.b, useCase.c).
 */
public final class GiftList2Provider implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public GiftList2Provider(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new qn0_2(this.first.get(), this.kind, this.second.get());
    }
}
