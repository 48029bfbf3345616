package shop

/**
 * A shop logo row (ItemCardBindingBase; its implementation ShopLogoBinding): the shop's [logoUrl] (the logo is hidden
 * while it is empty), [name] and [description], and whether the row keeps a top space above it ([hasSpacing]).
 */
class ProductItem2(
    @JvmField val name: String?,
    @JvmField val description: String?,
    @JvmField val logoUrl: String?,
    @JvmField val hasSpacing: Boolean,
)
