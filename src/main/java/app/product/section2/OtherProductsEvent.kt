package app.product.section2

/** Events of the product detail's "other products of this artist" section (ProductListBinding16). */
sealed class OtherProductsEvent {
    /** The section's more button was tapped: the artist artistUuid's products are asked for. */
    class SectionMessage(val artistUuid: String) : OtherProductsEvent()
}
