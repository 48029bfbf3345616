package app.home.survey

import api.container.ApiContainer
import api.container.SurveyRejector
import api.container.SurveySubmitter
import app.api.collections.ArtistApis
import app.api.collections.MagazineApis
import lg0.OrderDetailUseCase as OrderDetail
import app.order.list.OrderAddressUpdater
import app.wiring2.WishlistController

// Shared holder: what each slot contains depends on the constructor used; readers cast [first],
// [second] and [third] back to the types of the constructor their screen uses.
class UseCaseSet(
    val first: Any?,
    val second: Any?,
    val third: Any?
) {
    /**
     * Used for the survey category step. SurveyCategoryViewModel casts the first slot back to
     * ApiContainer, so argument order matters.
     */
    constructor(
        getSurveyCategoryItemList: ApiContainer,
        updateSurvey: SurveySubmitter,
        updateSurveyShowState: SurveyRejector
    ) : this(
        getSurveyCategoryItemList as Any?,
        updateSurvey as Any?,
        updateSurveyShowState as Any?
    )

    /**
     * Recommendation use: the slots hold the magazine, artist and wishlist objects in that order.
     */
    constructor(
        getBaseRecommendation: MagazineApis,
        getRecommendationList: ArtistApis,
        updateFavoriteUseCase: WishlistController
    ) : this(
        getBaseRecommendation as Any?,
        getRecommendationList as Any?,
        updateFavoriteUseCase as Any?
    )

    /**
     * Order use: the slots hold the order detail, wishlist and address updater in that order.
     */
    constructor(
        orderDetail: OrderDetail,
        updateFavoriteUseCase: WishlistController,
        updateOrderAddress: OrderAddressUpdater
    ) : this(orderDetail as Any?, updateFavoriteUseCase as Any?, updateOrderAddress as Any?)
}
