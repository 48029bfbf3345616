package app.discount

import app.api.holders.ApiHolderD
import app.api.holders.NewApisHolder
import app.data.cart.CartRepository
import app.product.LegacyGateway

/**
 * The option selector's use-case group (cart.option.OptionSelectorViewModel.useCase), as the feature switch's
 * kind 1 (app.feature.FeatureProviderSwitch) builds it: the legacy product API (the product and its options),
 * the cart repository and the cart API holder (cart requests) and the account API holder.
 */
class DiscountPriceState(
    val legacyGateway: LegacyGateway,
    val cartRepository: CartRepository,
    val cartData: ApiHolderD,
    val newApis: NewApisHolder,
)
