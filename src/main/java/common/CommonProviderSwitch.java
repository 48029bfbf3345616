package common;

import android.content.Context;

import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendStringProvider;

/**
 * Switching provider over the application context: the index picks what is built from it on each
 * get(). Index 21 is the gift recommendation list's string provider (GiftRecommendActivityInjector).
 */
public final class CommonProviderSwitch implements Provider {
    public final Provider provider;
    public final int index;

    public CommonProviderSwitch(Provider provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 21:
                return new GiftRecommendStringProvider((Context) this.provider.get());
            default:
                throw new AssertionError(this.index);
        }
    }
}
