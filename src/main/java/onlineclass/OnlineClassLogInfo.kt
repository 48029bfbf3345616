package onlineclass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the online class checkout hands the payment screen (extra ONLINE_LOG_INFO) for its order and payment-complete
 * logs: the class id, the order id, the total price and the checkout log session id.
 */
@Parcelize
data class OnlineClassLogInfo(
    val productId: Int,
    val orderId: Int,
    val totalPrice: Long,
    val checkoutId: String,
) : Parcelable
