package payment

import app.util.Result2
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse

/** Receives an order's payment detail: Success with the detail, Empty when the response held none. */
interface PaymentDetailCallback : (Result2<OrderPaymentDetailResponse>) -> Unit
