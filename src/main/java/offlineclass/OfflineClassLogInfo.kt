package offlineclass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the offline class checkout hands the payment screen (extra OFFLINE_LOG_INFO) for its order and payment-complete
 * logs: the checkout log session id, the class id and the total price.
 */
@Parcelize
data class OfflineClassLogInfo(
    val checkoutId: String,
    val productId: Int,
    val totalPrice: Long,
) : Parcelable
