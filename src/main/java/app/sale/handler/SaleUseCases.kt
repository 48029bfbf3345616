package app.sale.handler

import app.wiring2.WishlistController
import sale.discount.GetDiscountProductListUseCase
import sale.discount.GetInstantDiscountUseCase
import sale.discount.GetSpecialDiscountUseCase
import sale.discount.GetSaleTemplateUseCase
import sale.discount.GetTodayDiscountUseCase
import sale.discount.SaleDiscountRepository

/**
 * Groups the sale discount use cases, a discount repository and the wishlist controller into one
 * constructor argument. Unlike the others, getPersonalizedDiscount is a repository and
 * updateFavorite is the wishlist controller.
 */
class SaleUseCases(
    val getSaleTemplate: GetSaleTemplateUseCase,
    val getTodayDiscount: GetTodayDiscountUseCase,
    val getSpecialDiscount: GetSpecialDiscountUseCase,
    val getPersonalizedDiscount: SaleDiscountRepository,
    val getInstantDiscount: GetInstantDiscountUseCase,
    val getDiscountProductList: GetDiscountProductListUseCase,
    val updateFavorite: WishlistController,
)
