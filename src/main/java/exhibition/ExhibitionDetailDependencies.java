package exhibition;

import app.exhibition.usecase.ExhibitionDetailUseCase;
import app.exhibition.usecase.ShowroomProductsLoader;
import app.inject.Provider;
import app.order.api.ProductOrderHolder;
import app.wiring2.WishlistController;
import coupon4.CouponDownloader;
import coupon4.CouponIssuer;

/**
 * The exhibition (showroom) detail's use cases (ExhibitionDetailUseCase), built anew on each get from the sources the
 * generated injector passes in its order: the keyword product pages, the product API's holder (the showroom's product
 * pages), the wishlist toggle, a coupon-API source the listed use case has no slot for (kept unread), the single coupon
 * issue and the showroom coupon download.
 */
public final class ExhibitionDetailDependencies implements Provider<ExhibitionDetailUseCase> {
    public final Provider keywordProductsProvider;
    public final Provider productApiHolderProvider;
    public final Provider wishlistProvider;
    public final Provider couponSourceProvider;
    public final Provider couponIssuerProvider;
    public final Provider couponDownloaderProvider;
    public final int kind;

    public ExhibitionDetailDependencies(Provider keywordProductsProvider, Provider productApiHolderProvider, Provider wishlistProvider,
            Provider couponSourceProvider, Provider couponIssuerProvider, Provider couponDownloaderProvider, int kind) {
        this.keywordProductsProvider = keywordProductsProvider;
        this.productApiHolderProvider = productApiHolderProvider;
        this.wishlistProvider = wishlistProvider;
        this.couponSourceProvider = couponSourceProvider;
        this.couponIssuerProvider = couponIssuerProvider;
        this.couponDownloaderProvider = couponDownloaderProvider;
        this.kind = kind;
    }

    @Override
    public final ExhibitionDetailUseCase get() {
        ProductOrderHolder products = (ProductOrderHolder) this.productApiHolderProvider.get();
        return new ExhibitionDetailUseCase((ShowroomProductsLoader) this.keywordProductsProvider.get(), new ShowroomProductsLoader(products.getApi()),
                (WishlistController) this.wishlistProvider.get(), (CouponDownloader) this.couponDownloaderProvider.get(),
                (CouponIssuer) this.couponIssuerProvider.get());
    }
}
