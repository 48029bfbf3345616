package app.product.alternative;

import com.google.android.gms.internal.ads.pz_2;

import app.inject.Provider;
import product.recommend2.InactiveRecommendViewModel;

/**
 * PritaNixViewModel's assisted factory: the screen passes the base product and its log service, the
 * provider gives the use-case pair (alternative products fetcher + favourite toggle); each call builds a
 * new view model.
 */
public final class PritaNixProvider implements PritaNixViewModel.Factory {
    private final Provider useCaseProvider;

    public PritaNixProvider(Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public PritaNixViewModel create(String baseProductUuid, InactiveRecommendViewModel logService) {
        return new PritaNixViewModel((pz_2) useCaseProvider.get(), baseProductUuid, logService);
    }
}
