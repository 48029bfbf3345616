package shippingbanner

/**
 * The shipping banner row that ShippingBannerBinding binds: the banner's text; a null text hides the banner (an empty one
 * still shows it).
 */
class ShippingBannerItem(@JvmField val text: String?)
