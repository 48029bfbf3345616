package app.feature;

import app.inject.Provider;
import app.usecase.holder.ApisHolderA;
import app.usecase.holder.ContextApisHolder;
import gift.send.BrireToSendUseCaseGroup;

/**
 * Use-case group provider by kind over three providers; a new group on every get. Kind 1 (FeatureActivityInjector,
 * the gift point send screen): the context + gift API holder, then the two gift API holders (check-sendable-point,
 * send SMS), in BrireToSendUseCaseGroup's order.
 */
public final class FeatureProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int kind;

    public FeatureProvider(Provider first, Provider second, Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 1) {
            return new BrireToSendUseCaseGroup((ContextApisHolder) first.get(), (ApisHolderA) second.get(), (ApisHolderA) third.get());
        }
        throw new AssertionError(kind);
    }
}
