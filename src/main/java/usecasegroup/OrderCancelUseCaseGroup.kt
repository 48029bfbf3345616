package usecasegroup

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.order.cancel.GetOrderCancelProductListUseCase

/** Use cases of the order cancel selection screen: [api] loads the products that can be cancelled. */
class OrderCancelUseCaseGroup @Inject constructor(
    val api: GetOrderCancelProductListUseCase
)
