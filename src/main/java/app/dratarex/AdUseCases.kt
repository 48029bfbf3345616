package app.dratarex

import app.recommend2.AdCartRecommendLoader as GetAdCartRelatedProductListUseCase
import app.recommend2.AdNewProductRecommendLoader as GetAdNewProductListUseCase
import app.recommend2.WeldaTroLoader as GetAdPdpRelatedProductListUseCase
import app.recommend2.AdSessionRecommendLoader as GetAdSessionProductListUseCase
import app.wiring2.WishlistController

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
        updateFavoriteUseCase: WishlistController,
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
