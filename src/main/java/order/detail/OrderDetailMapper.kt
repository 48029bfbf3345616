/*
 * Converts order detail API responses into the legacy InfoOrder_IDusData and InfoProduct_IDusData
 * holders, and turns product responses into OrderDetailImpressionItem entries. toOrderInfo calls
 * toProductInfo for the product part and reads the current user's UUID from UserSession, so its
 * result depends on session state. Missing nested fields pass through as null, or as the text
 * "null" where a nullable number is turned into a string.
 */
package order.detail

import app.util3.toBooleanOrFalse
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailProductResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoDataImage_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrderHistory_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProductImages_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import orderdetail.OrderDetailImpressionItem
import session.UserSession

object OrderDetailMapper {

    fun toOrderInfo(orderDetailResponse: OrderDetailResponse): InfoOrder_IDusData {
        val orderInfo = InfoOrder_IDusData().apply {
            uuid = orderDetailResponse.uuid
            // Uses only the first history entry. With no history the ordinal is null, and toString
            // then gives the string "null", not a null state.
            state = orderDetailResponse.orderHistory?.firstOrNull()?.state?.ordinal.toString()
            productInfo = toProductInfo(orderDetailResponse.productInfo)
            paymentMethod = orderDetailResponse.paymentMethod
            artistName = orderDetailResponse.artistName
            artistUuid = orderDetailResponse.artistUuid
            userUuid = UserSession.get().userInfo?.uuid
            // Always an array of exactly one entry; when there is no history, that entry keeps its
            // default fields.
            orderHistory = arrayOf(
                InfoOrderHistory_IDusData().apply {
                    orderDetailResponse.orderHistory?.firstOrNull()
                        ?.run {
                            this@apply.uuid = this.uuid
                            this@apply.created = this.created
                            this@apply.modified = this.modified
                            this@apply.artistUuid = this.artistUuid
                            this@apply.orderUuid = this.orderUuid
                            this@apply.userUuid = this.userUuid
                            // The state is stored as the enum ordinal in text form, so the enum's
                            // third constant becomes "2".
                            this@apply.state = this.state?.ordinal.toString()
                            this@apply.stateInfo = InfoOrderHistory_IDusData.oh_info().apply {
                                cause = this@run.stateInfo?.cause
                                message = this@run.stateInfo?.message
                            }
                        }
                }
            )
        }

        return orderInfo
    }

    /**
     * A null productInfo returns a new InfoProduct_IDusData with its default fields untouched; the
     * result is never null.
     */
    fun toProductInfo(productInfo: OrderDetailProductResponse?): InfoProduct_IDusData {
        val product_info = InfoProduct_IDusData()

        if (productInfo != null) {
            val i = productInfo.productAllImages
            val x = productInfo.productInfo

            product_info.productName = productInfo.productName
            product_info.uuid = productInfo.uuid

            product_info.pInfo = InfoProduct_IDusData.p_info().apply {
                saleState = x?.saleState
                productPrice = x?.productPrice
                // A null item count becomes the string "null" here.
                itemCount = x?.itemCount.toString()
                productDescription = x?.productDescription
                salePrice = x?.salePrice
                productName = x?.productName
            }

            // The main image's original and thumbnail forms fill the image pair; any missing level
            // gives a null path and type.
            val product_image1 = InfoDataImage_IDusData(
                i?.productMainImage?.originImage?.picPath,
                i?.productMainImage?.originImage?.picType
            )
            val product_image2 = InfoDataImage_IDusData(
                i?.productMainImage?.thumbImage?.picPath,
                i?.productMainImage?.thumbImage?.picType
            )
            // Only the main image pair is set; the second argument is passed as null.
            product_info.pImages = InfoProduct_IDusData.p_images(
                InfoProductImages_IDusData(
                    product_image1,
                    product_image2
                ),
                null
            )
        }

        return product_info
    }

    /**
     * Null artist ID and thumbnail become empty strings. A null sale rate counts as 0, so
     * isSaleApplied is true only for a positive rate: a saleRate of 15 gives true and a
     * salePercent of 15. A null sale price becomes 0.0.
     */
    fun ProductsResponse.toProductItemViewModel(
        index: Int,
        eventListener: EntityEventListener
    ) = OrderDetailImpressionItem(
        index,
        artistId = this.artistId ?: "",
        productId = this.uuid,
        productName = this.productName,
        productImageUrl = this.thumbImageUrl ?: "",
        isSaleApplied = (this.saleRate ?: 0) > 0,
        salePercent = this.saleRate ?: 0,
        price = this.priceSale?.toDouble() ?: 0.0,
        this.adType,
        this.logProperty,
        this.isFavorite.toBooleanOrFalse(),
        eventListener
    )
}
