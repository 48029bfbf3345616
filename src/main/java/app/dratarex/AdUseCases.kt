package app.dratarex

import adproduct.GetAdCartRelatedProductListUseCase
import adproduct.GetAdNewProductListUseCase
import adproduct.GetAdPdpRelatedProductListUseCase
import adproduct.GetAdSessionProductListUseCase
import favorite.UpdateFavoriteUseCase

/**
 * Bundles the five ad and favorite use cases. The fields are untyped, so readers must cast them.
 */
class AdUseCases {
    val updateFavoriteUseCase: Any?
    val getAdSessionProductListUseCase: Any?
    val getAdPdpRelatedProductListUseCase: Any?
    val getAdCartRelatedProductListUseCase: Any?
    val getAdNewProductListUseCase: Any?

    constructor(first: String?, second: String?, third: String?, fourth: String?, fifth: String?) {
        updateFavoriteUseCase = first
        getAdSessionProductListUseCase = second
        getAdPdpRelatedProductListUseCase = third
        getAdCartRelatedProductListUseCase = fourth
        getAdNewProductListUseCase = fifth
    }

    /**
     * Typed constructor. Argument order maps one-to-one onto the fields.
     */
    constructor(
        updateFavoriteUseCase: UpdateFavoriteUseCase,
        getAdSessionProductListUseCase: GetAdSessionProductListUseCase,
        getAdPdpRelatedProductListUseCase: GetAdPdpRelatedProductListUseCase,
        getAdCartRelatedProductListUseCase: GetAdCartRelatedProductListUseCase,
        getAdNewProductListUseCase: GetAdNewProductListUseCase
    ) {
        this.updateFavoriteUseCase = updateFavoriteUseCase
        this.getAdSessionProductListUseCase = getAdSessionProductListUseCase
        this.getAdPdpRelatedProductListUseCase = getAdPdpRelatedProductListUseCase
        this.getAdCartRelatedProductListUseCase = getAdCartRelatedProductListUseCase
        this.getAdNewProductListUseCase = getAdNewProductListUseCase
    }
}
