package kr.zalnobex.me.idus.presentation.address

/**
 * Lowercase names are kept as they stand, so name and valueOf give these exact spellings.
 */
enum class ShippingAddressRoute {
	checkout, gift_given_detail, gift_sent_detail, mypage, scheme, order_detail
}
