package shop

/**
 * A product shown in a section of the product detail screen: what the click log of that product
 * sends (section, ad type, event value, artist and list position).
 */
class ShopViewModel(
    val sectionName: String?,
    val adType: String?,
    val eventValue: String?,
    val artistId: String?,
    val position: Int
)
