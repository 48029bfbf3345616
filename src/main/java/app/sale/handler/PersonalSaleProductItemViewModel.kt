/*
 * Describes one personal sale product card and turns its taps and its release into events for the
 * shared listener. Clicks and favourite taps send SaleEvent values through onEntityUpdated, while
 * release sends a ProductItem2 removal through onEntityRemoved. The withFavorite helper returns a
 * new instance that differs only in the favourite flag, leaving the original unchanged.
 */
package app.sale.handler

import androidx.compose.ui.text.AnnotatedString
import app.event3.EntityEventListener
import app.sale.event.ProductItem2
import app.sale.event.SaleEvent
import lifecycle.json.ItemSource

data class PersonalSaleProductItemViewModel(
    val productUuid: String,
    val name: String,
    val imageUrl: String,
    val benefitText: AnnotatedString,
    val discountRate: Int,
    val discountedPrice: Long,
    val isFavorite: Boolean,
    val logProperty: String,
    val position: Int,
    val unitPosition: Int,
    val interestType: String,
    val eventNotifier: EntityEventListener,
) : ItemSource {
    /**
     * A constant, so every instance reports the same impression key.
     */
    override val impressionKey: String get() {
        return "sale_impression_bound"
    }

    // Opens the product; the sale view model turns the event into the detail navigation.
    fun onClick() {
        eventNotifier.onEntityUpdated(
            SaleEvent.PersonalSaleProduct(productUuid, position, unitPosition, logProperty, interestType)
        )
    }

    // Reports the favourite state at the time of the tap; the sale view model toggles it.
    fun onFavoriteClick() {
        eventNotifier.onEntityUpdated(
            SaleEvent.PersonalSaleFavorite(productUuid, isFavorite, position, unitPosition, logProperty, interestType)
        )
    }

    override fun release() {
        // The removal event carries neither interestType nor the favourite flag, only the
        // product's identity and its two positions.
        val eventType = ProductItem2.InterestDiscountProduct(
            productUuid = productUuid,
            logProperty = logProperty,
            position = position,
            unitPosition = unitPosition,
        )

        eventNotifier.onEntityRemoved(eventType)
    }

    companion object {
        /**
         * Copies every field by name and changes only isFavorite, which gives the same result as
         * copy(isFavorite = isFavorite) on this data class; being an extension declared in the
         * companion, it is called with the companion in scope.
         */
        fun PersonalSaleProductItemViewModel.withFavorite(
            isFavorite: Boolean,
        ): PersonalSaleProductItemViewModel {
            return PersonalSaleProductItemViewModel(
                productUuid = productUuid,
                name = name,
                imageUrl = imageUrl,
                benefitText = benefitText,
                discountRate = discountRate,
                discountedPrice = discountedPrice,
                isFavorite = isFavorite,
                logProperty = logProperty,
                position = position,
                unitPosition = unitPosition,
                interestType = interestType,
                eventNotifier = eventNotifier,
            )
        }
    }
}
