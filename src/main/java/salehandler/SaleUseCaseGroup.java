package salehandler;

import app.inject.Provider;
import app.sale.handler.SaleUseCases;
import app.wiring2.WishlistController;
import sale.discount.GetDiscountProductListUseCase;
import sale.discount.GetInstantDiscountUseCase;
import sale.discount.GetSaleTemplateUseCase;
import sale.discount.GetSpecialDiscountUseCase;
import sale.discount.GetTodayDiscountUseCase;
import sale.discount.SaleDiscountRepository;

/**
 * The sale tab's use case group: a new SaleUseCases on each get from the seven providers, in the order of its
 * constructor (template, today, special, personalized, instant, product list, favourite toggle).
 */
public final class SaleUseCaseGroup implements Provider<SaleUseCases> {
    public final Provider<?> templateProvider;
    public final Provider<?> todayProvider;
    public final Provider<?> specialProvider;
    public final Provider<?> personalizedProvider;
    public final Provider<?> instantProvider;
    public final Provider<?> productListProvider;
    public final Provider<?> favoriteProvider;

    public SaleUseCaseGroup(Provider<?> templateProvider, Provider<?> todayProvider, Provider<?> specialProvider,
                            Provider<?> personalizedProvider, Provider<?> instantProvider, Provider<?> productListProvider,
                            Provider<?> favoriteProvider) {
        this.templateProvider = templateProvider;
        this.todayProvider = todayProvider;
        this.specialProvider = specialProvider;
        this.personalizedProvider = personalizedProvider;
        this.instantProvider = instantProvider;
        this.productListProvider = productListProvider;
        this.favoriteProvider = favoriteProvider;
    }

    @Override
    public SaleUseCases get() {
        return new SaleUseCases(
                (GetSaleTemplateUseCase) this.templateProvider.get(),
                (GetTodayDiscountUseCase) this.todayProvider.get(),
                (GetSpecialDiscountUseCase) this.specialProvider.get(),
                (SaleDiscountRepository) this.personalizedProvider.get(),
                (GetInstantDiscountUseCase) this.instantProvider.get(),
                (GetDiscountProductListUseCase) this.productListProvider.get(),
                (WishlistController) this.favoriteProvider.get());
    }
}
