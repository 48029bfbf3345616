package app.filter.listener;

import android.content.Context;

import api2.ProductApi;
import app.home.dispatch.GetProductListUseCase;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToStringProvider;

/**
 * Builds the object selected by kind from the value of its provider, a new instance on every get.
 * Kind 1: the gift point screen's string provider over the context; kind 4: the product list use
 * case over the product API (the recommendation list's first use case).
 */
public final class FilterListenerFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public FilterListenerFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                return new BrireToStringProvider((Context) provider.get());
            case 4:
                return new GetProductListUseCase((ProductApi) provider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
