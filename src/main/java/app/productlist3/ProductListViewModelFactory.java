package app.productlist3;

import app.product.repurchase.RepurchaseListPage;
import kr.zalnobex.me.idus.presentation.order.frequently.log.FrequentlyPurchasedProductDetailLogService;
import kr.zalnobex.me.idus.presentation.order.frequently.viewmodel.FrequentlyPurchasedProductDetailViewModel;
import productlist.ProductListDependencies;
import purchaseusecase.FrequentlyPurchasedUseCase;

/**
 * The frequently purchased products screen's view-model factory (FrequentlyPurchasedProductDetailActivity
 * .viewModelFactory): each create builds the screen's log service on the page's owner and the view model over the
 * use cases the dependencies give.
 */
public final class ProductListViewModelFactory implements FrequentlyPurchasedProductDetailViewModel.Factory {
    public final ProductListDependencies dependencies;

    public ProductListViewModelFactory(ProductListDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final FrequentlyPurchasedProductDetailViewModel create(RepurchaseListPage page) {
        return new FrequentlyPurchasedProductDetailViewModel(new FrequentlyPurchasedProductDetailLogService(page.getOwner()),
                (FrequentlyPurchasedUseCase) this.dependencies.get());
    }
}
