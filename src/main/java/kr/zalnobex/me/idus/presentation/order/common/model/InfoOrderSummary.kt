/*
 * Holds a flat summary of one order in eleven nullable strings, built from an OrderSummaryInput
 * response and made Parcelable. ResponseMapper and Mapper walk the same nested order, product,
 * image and order-history path and copy the same eleven values, so a missing level leaves every
 * field below it null. writeToParcel and ParcelCreator pass the values by position, so the two
 * must keep the same order, and CREATOR hands that creator to Android.
 */
package kr.zalnobex.me.idus.presentation.order.common.model

import android.os.Parcel
import android.os.Parcelable
import ordersummary.OrderSummaryInput
import un.h_2
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoDataImage_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrderHistory_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData

@h_2(generateAdapter = true)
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
    /**
     * Returns 0 because no field is a file descriptor; all eleven values are plain strings.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the eleven fields as nullable strings in constructor order. ParcelCreator reads them
     * back by position, so adding, removing or reordering a field here must be mirrored there, or
     * values shift into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderUuid)
        dest.writeString(artistUuid)
        dest.writeString(userUuid)
        dest.writeString(orderState)
        dest.writeString(paymentMethod)
        dest.writeString(artistName)
        dest.writeString(productName)
        dest.writeString(mainProductImageSrc)
        dest.writeString(productImageSrc)
        dest.writeString(orderHistoryCause)
        dest.writeString(orderHistoryCauseMessage)
    }

    /**
     * Copies each value through safe calls, so a null order, productInfo, images, mainImage,
     * origin, orderHistory or ohInfo makes the fields below it null instead of throwing.
     * artistName is taken from order.orderExtra and productImageSrc from productInfo.productCode.
     */
    object ResponseMapper {
        fun fromResponse(input: OrderSummaryInput) = InfoOrderSummary(
            orderUuid = input.order?.uuid,
            artistUuid = input.order?.artistUuid,
            userUuid = input.order?.userUuid,
            orderState = input.order?.state,
            paymentMethod = input.order?.orderHowToPay,
            artistName = input.order?.orderExtra,
            productName = input.order?.productInfo?.productName,
            mainProductImageSrc = input.order?.productInfo?.images?.mainImage?.origin?.picPath,
            productImageSrc = input.order?.productInfo?.productCode,
            orderHistoryCause = input.orderHistory?.ohInfo?.cause,
            orderHistoryCauseMessage = input.orderHistory?.ohInfo?.causeMessage
        )
    }

    /**
     * Rebuilds an instance by calling readString eleven times, in the order writeToParcel wrote
     * the fields; the arguments are positional and follow the constructor's parameter order.
     */
    class ParcelCreator : Parcelable.Creator<InfoOrderSummary> {
        override fun createFromParcel(parcel: Parcel): InfoOrderSummary = InfoOrderSummary(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<InfoOrderSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoOrderSummary> = ParcelCreator()
    }

    /**
     * Produces the same eleven values as ResponseMapper, naming each intermediate level as a
     * nullable local; the two results stay equal only while both mappings change together.
     */
    object Mapper {
        fun fromResponse(response: OrderSummaryInput): InfoOrderSummary {
            val infoOrder: InfoOrder_IDusData? = response.order
            val product: InfoProduct_IDusData? = infoOrder?.productInfo
            val mainImageUrlModel: InfoDataImage_IDusData? = product?.images?.mainImage?.origin
            val infoOrderHistory: InfoOrderHistory_IDusData? = response.orderHistory
            val infoOrderHistoryCancel: InfoOrderHistory_IDusData.oh_info? = infoOrderHistory?.ohInfo

            return InfoOrderSummary(
                orderUuid = infoOrder?.uuid,
                artistUuid = infoOrder?.artistUuid,
                userUuid = infoOrder?.userUuid,
                orderState = infoOrder?.state,
                paymentMethod = infoOrder?.orderHowToPay,
                artistName = infoOrder?.orderExtra,
                productName = product?.productName,
                mainProductImageSrc = mainImageUrlModel?.picPath,
                productImageSrc = product?.productCode,
                orderHistoryCause = infoOrderHistoryCancel?.cause,
                orderHistoryCauseMessage = infoOrderHistoryCancel?.causeMessage
            )
        }
    }
}
