/*
 * Holds one step's status together with its completed and active flags.
 */
package delivery.progress

import kr.zalnobex.me.idus.presentation.order.common.component.delivery.DeliveryStatus

data class DeliveryProgressStep(
    val status: DeliveryStatus,
    val isCompleted: Boolean,
    val isActive: Boolean,
) {
    /**
     * A step counts as reached once it is completed or current, and this decides its highlight
     * colour.
     */
    fun isReached(): Boolean = isCompleted || isActive
}
