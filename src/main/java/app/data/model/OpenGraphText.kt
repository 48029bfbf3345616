package app.data.model

/**
 * Plain text fields of an Open Graph preview; any of them may be null.
 */
class OpenGraphText(
    val title: String?,
    val description1: String?,
    val description2: String?,
    val imageUrl: String?,
    val price: String?
)
{
    // As MultiTextDetailBinding shows them (the friend invite section: text, coupon price, text, coupon price, text):
    // the two coupon prices (underlined there) and the middle line.
    @JvmField
    val discount: String? = description1

    @JvmField
    val subtitle: String? = description2

    @JvmField
    val unit: String? = imageUrl
}
