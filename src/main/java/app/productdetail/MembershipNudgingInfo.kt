/*
 * Groups a title with the direct-purchase and membership nudging menus.
 */
package app.productdetail

data class MembershipNudgingInfo(
    val title: String,
    val directPurchaseMenu: NudgingMenu,
    val membershipNudgingMenu: NudgingMenu
)
