package app.resourceproviders;

import android.content.Context;

import api2.CategoryShopApi;
import app.inject.Provider;
import app.resources.ResourceStringProvider;
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductStringProvider;
import usecase.GetCategoryShopShowroomUseCase;

/**
 * Builds what the kind selects over the inner provider's value, a new one on every get: kind 1 is the recently viewed
 * list's string provider and kind 7 the category shop's string provider, both over the context; kind 18 the category
 * shop's showroom use case over its API.
 */
public final class ResourceProviderSwitch implements Provider {
    public final Provider provider;
    public final int kind;

    public ResourceProviderSwitch(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new RecentlyViewedProductStringProvider((Context) this.provider.get());
            case 7:
                return new ResourceStringProvider((Context) this.provider.get(), 0);
            case 18:
                return new GetCategoryShopShowroomUseCase((CategoryShopApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
