package model.strings

/**
 * A plain class, so two instances are equal only when they are the same object.
 */
class ProductItemUi(
    val productUuid: String,
    val productImageUrl: String,
    val productName: String
)
{
    /*
     * The coupon master's product row (ImageTextBinding11, layout_coupon_master_product_item) reads the item by these names.
     * CouponResponseHandler builds it as (name, thumbnail URL, "price and quantity" text): the row shows the thumbnail,
     * then the name in its first label and the price and quantity in its second.
     */
    @JvmField val imageUrl: String = productImageUrl
    @JvmField val feeText: String = productUuid
    @JvmField val couponText: String = productName
}
