package cases;

import api2.CartApi;
import api2.ProductApi;
import app.api.collections.ArtistApis;
import app.api.holders.UpdateOrderMessageUseCase;
import app.inject.Provider;
import app.wiring2.HomeApisProvider;

/**
 * Builds a use case over the API its provider yields, chosen by kind. Kind 27: the recommendation
 * list scheme screen's next-page use case, the product API holder of the use case set's second
 * slot (UseCaseSet's recommendation constructor: getRecommendationList, an ArtistApis).
 * Kinds 6 and 25: the cart use cases' order message use case (cart API) and favorite products
 * holder (product API), the sixth and twelfth slots of CartUseCases.
 * Other kinds are not known here and fail as the generated switches do.
 */
public final class CaseProvider implements Provider {
    public final Provider provider;
    public final int kind;

    public CaseProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 6:
                return new UpdateOrderMessageUseCase((CartApi) provider.get());
            case 25:
                return new HomeApisProvider((ProductApi) provider.get());
            case 27:
                return new ArtistApis((ProductApi) provider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
