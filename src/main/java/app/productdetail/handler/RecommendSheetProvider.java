package app.productdetail.handler;

import app.inject.Provider;
import app.productdetail.domain.ProductDetailUseCases;
import com.google.android.gms.internal.ads.wd1_2;
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider;
import user.session.LoginStateStore;

/**
 * ProductDetailViewModel2.Factory (the product detail's recommendation sheet, ProductDetailActivityInjector): the holder's
 * three providers give, on each create, the log-in state store (a), the product detail strings (b) and the use-case
 * group (c), the view model's constructor order after the assisted product uuid.
 */
public final class RecommendSheetProvider implements ProductDetailViewModel2.Factory {
    public final wd1_2 providers;

    public RecommendSheetProvider(wd1_2 providers) {
        this.providers = providers;
    }

    @Override
    public ProductDetailViewModel2 create(String baseProductUuid) {
        return new ProductDetailViewModel2(baseProductUuid, (LoginStateStore) ((Provider) providers.a).get(),
                (ProductDetailStringProvider) ((Provider) providers.b).get(), (ProductDetailUseCases) ((Provider) providers.c).get());
    }
}
