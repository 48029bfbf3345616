/*
 * Holds a gift banner's display fields, each defaulting to an empty string.
 */
package app.gift.model

class GiftBanner(
    val title: String = "",
    val imageUrl: String = "",
    val tag: String = "",
    val backgroundColor: String = "",
    val subtitle: String = "",
    val id: String = ""
)
