/*
 * Holds the observable network status, success value and loading flag for a list screen, with
 * starting values chosen by the type argument.
 */
package app.products

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class ListState(type: Int) {
    val status: ObservableField<Any?>
    val success: ObservableField<Any?>
    val loading: ObservableBoolean

    init {
        // Variant 1 leaves [status] unset and starts [success] at SUCCESS
        when (type) {
            1 -> {
                status = ObservableField()
                success = ObservableField(NetworkStatus.SUCCESS)
                // Both variants start with loading set to false.
                loading = ObservableBoolean(false)
            }
            else -> {
                status = ObservableField(NetworkStatus.SUCCESS)
                success = ObservableField(false)
                loading = ObservableBoolean(false)
            }
        }
    }
}
