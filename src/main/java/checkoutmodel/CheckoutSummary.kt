package checkoutmodel

import androidx.databinding.ObservableField

/**
 * The reservation summary of the offline class checkout: the class (title, date, start and end time, image) and the
 * reserver's entries the form fills (name, cell phone, message, safe-number choice), which the payment request sends.
 */
class CheckoutSummary(
    val title: String?,
    val date: String?,
    val startTime: String?,
    val endTime: String?,
    val imageUrl: String?,
) {
    val reserveName = ObservableField<String>()
    val reserveCellphone = ObservableField<String>()
    val reserveMessage = ObservableField<String>()
    var isSafeCellPhone: Boolean = false
}
