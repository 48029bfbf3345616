package app.wiring

import app.wiring2.WishlistController as UpdateFavoriteUseCase
import kr.zalnobex.me.idus.v2.domain.order.OrderCancelUseCase
import kr.zalnobex.me.idus.v2.domain.order.OrderDetailUseCase
import app.order.list.OrderAddressUpdater as UpdateOrderAddressUseCase
import uploads.ApiHolderUpload as GetPrepareWriteReviewUseCase
import uploads.ApiHolderUploadCopy as GetReviewFormUseCase
import uploads.ImageApi as UploadImagesUseCase
import kr.zalnobex.me.idus.v2.domain.review.write.UploadReviewUseCase

/**
 * Holds four values whose meaning depends on the constructor used; the scope
 * operations treat them as parent scope, evaluator, variables and constants.
 */
@Suppress("UNCHECKED_CAST")
class ScopeState {
    // R8 merged play-services-ads' internal expression-evaluator scope into this class; the library runs its own
    // evaluator, and this class serves the two use-case bundles the injectors build.

    /**
     * Holds a HashMap of names to values for evaluator scopes, or a use case or nl_2 under the
     * other constructors.
     */
    @JvmField
    var variables: Any? = null

    /**
     * Holds the names that assign and assignExisting refuse to overwrite, but only when built as
     * an evaluator scope.
     */
    @JvmField
    var constants: Any? = null

    @JvmField
    val parent: Any?

    @JvmField
    val handler: Any?

    constructor(
        getPrepareWriteReview: GetPrepareWriteReviewUseCase,
        getReviewForm: GetReviewFormUseCase,
        uploadImages: UploadImagesUseCase,
        uploadReview: UploadReviewUseCase
    ) {
        parent = getPrepareWriteReview
        handler = getReviewForm
        variables = uploadImages
        constants = uploadReview
    }

    constructor(
        orderDetailUseCase: OrderDetailUseCase,
        orderCancelUseCase: OrderCancelUseCase,
        updateFavoriteUseCase: UpdateFavoriteUseCase,
        updateOrderAddress: UpdateOrderAddressUseCase
    ) {
        parent = orderDetailUseCase
        handler = orderCancelUseCase
        variables = updateFavoriteUseCase
        constants = updateOrderAddress
    }

}
