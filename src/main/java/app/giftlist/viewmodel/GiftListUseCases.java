package app.giftlist.viewmodel;

import app.inject.Provider;
import com.google.android.gms.internal.ads.qn0_2;

/**
 * The gift list's use-case group (GiftListViewModel.useCase): qn0_2(first, kind, second) puts the kind in
 * slot a, the received-gift source in b and the sent-gift source in c. A new group on every get.
 */
public final class GiftListUseCases implements Provider<qn0_2> {
    private final Provider first;
    private final Provider second;
    private final int kind;

    public GiftListUseCases(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final qn0_2 get() {
        return new qn0_2(first.get(), kind, second.get());
    }
}
