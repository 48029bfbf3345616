/*
 * Resolves subscription screen texts from Android string resources through the given context.
 * getString delegates to the context, getMessage maps each Code to one resource, and formatPrice
 * builds a price label from a grouped number and the currency unit string.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.view

import android.content.Context
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import stringprovider.StringProvider

class SubscriptionManagementStringProvider(
        val context: Context
) : StringProvider {
        /**
         * getMessage maps each constant to exactly one string resource. Its when has no else
         * branch, so a new constant needs a matching branch there.
         */
        enum class Code {
                MAINTAIN_TICKET,
                MAINTAIN_AUTO_RENEWAL,
                OFF_AUTO_RENEWAL,
                AUTO_RENEWAL_OFF_TOAST,
                NO_SUBSCRIPTION,
        }

        private var isInitialized = false
        private var cachedText: String? = null

        override fun getString(id: Int): String = context.getString(id)

        fun formatPrice(price: Long): String {
                // The US locale groups digits with commas whatever the device locale is, so 12000
                // becomes "12,000", followed directly by the currency unit text with no space.
                val numberFormat = NumberFormat.getInstance(Locale.US)
                return "${numberFormat.format(price)}${getString(R.string.currency_unit)}"
        }

        fun getMessage(code: Code): String = getString(
                when(code) {
                        Code.MAINTAIN_TICKET -> R.string.online_class_subscription_maintain_ticket
                        Code.MAINTAIN_AUTO_RENEWAL -> R.string.online_class_subscription_maintain_auto_renewal
                        Code.OFF_AUTO_RENEWAL -> R.string.online_class_subscription_off_auto_renewal
                        Code.AUTO_RENEWAL_OFF_TOAST -> R.string.online_class_subscription_auto_renewal_off_toast
                        Code.NO_SUBSCRIPTION -> R.string.online_class_subscription_no_subscription
                }
        )
}
