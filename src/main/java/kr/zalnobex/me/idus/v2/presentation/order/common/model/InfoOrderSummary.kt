/*
 * Holds a flat, nullable summary of one order, its product and its cancel history. It can travel
 * between Android components as a Parcelable and be read or written as JSON through the generated
 * Moshi adapter. Mapper.fromResponse builds it from an OrderResponse. writeToParcel and CREATOR
 * must use the same field order for a round trip to restore the values.
 */
package kr.zalnobex.me.idus.v2.presentation.order.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.data.info.InfoDataImage_IDusData
import kr.jalveren.iduscommon.data.info.InfoOrderHistory_IDusData
import kr.jalveren.iduscommon.data.info.InfoOrder_IDusData
import kr.jalveren.iduscommon.data.info.InfoProduct_IDusData
import orderinfo.OrderResponse

/**
 * Every field is a nullable String, so any piece missing from the response or the JSON just stays
 * null.
 */
@JsonClass(generateAdapter = true)
data class InfoOrderSummary(
    val orderUuid: String?,
    val artistUuid: String?,
    val userUuid: String?,
    val orderState: String?,
    val paymentMethod: String?,
    val artistName: String?,
    val productName: String?,
    val mainProductImageSrc: String?,
    val productImageSrc: String?,
    val orderHistoryCause: String?,
    val orderHistoryCauseMessage: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the eleven strings in constructor order, and createFromParcel reads them back by
     * position. Adding or reordering a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderUuid)
        parcel.writeString(artistUuid)
        parcel.writeString(userUuid)
        parcel.writeString(orderState)
        parcel.writeString(paymentMethod)
        parcel.writeString(artistName)
        parcel.writeString(productName)
        parcel.writeString(mainProductImageSrc)
        parcel.writeString(productImageSrc)
        parcel.writeString(orderHistoryCause)
        parcel.writeString(orderHistoryCauseMessage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InfoOrderSummary> {
            override fun createFromParcel(parcel: Parcel) = InfoOrderSummary(
                orderUuid = parcel.readString(),
                artistUuid = parcel.readString(),
                userUuid = parcel.readString(),
                orderState = parcel.readString(),
                paymentMethod = parcel.readString(),
                artistName = parcel.readString(),
                productName = parcel.readString(),
                mainProductImageSrc = parcel.readString(),
                productImageSrc = parcel.readString(),
                orderHistoryCause = parcel.readString(),
                orderHistoryCauseMessage = parcel.readString()
            )
            
            override fun newArray(size: Int) = arrayOfNulls<InfoOrderSummary>(size)
        }
    }

    object Mapper {
        /**
         * Walks from order to product to main image, and to the order history, using safe calls. A
         * null at any level gives null for every field beneath it; for example, a response without
         * orderHistory leaves both cause fields null.
         */
        fun fromResponse(response: OrderResponse): InfoOrderSummary {
            val infoOrder: InfoOrder_IDusData? = response.order
            val product: InfoProduct_IDusData? = infoOrder?.product
            val mainImageUrlModel: InfoDataImage_IDusData? = product?.images?.mainImage?.image
            val infoOrderHistory: InfoOrderHistory_IDusData? = response.orderHistory
            val infoOrderHistoryCancel: InfoOrderHistory_IDusData.oh_info? = infoOrderHistory?.info

            return InfoOrderSummary(
                orderUuid = infoOrder?.orderUuid,
                artistUuid = infoOrder?.artistUuid,
                userUuid = infoOrder?.userUuid,
                orderState = infoOrder?.orderState,
                paymentMethod = infoOrder?.paymentMethod,
                artistName = infoOrder?.artistName,
                productName = product?.name,
                mainProductImageSrc = mainImageUrlModel?.url,
                productImageSrc = product?.imageUrl,
                orderHistoryCause = infoOrderHistoryCancel?.cause,
                orderHistoryCauseMessage = infoOrderHistoryCancel?.causeMessage
            )
        }
    }
}
