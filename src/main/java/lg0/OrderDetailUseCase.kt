package lg0

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.order.detail.GetOrderDetailUseCase

/** Use cases of the order detail screen: [fetchUseCase] loads the order with the user's review of it. */
class OrderDetailUseCase @Inject constructor(
    val fetchUseCase: GetOrderDetailUseCase
)
