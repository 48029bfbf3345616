/*
 * An enum of two banner constants; their order fixes each ordinal.
 */
package kr.jalveren.iduscommon.v2.presentation.common.banner.item

enum class BannerType {
	SHOWROOM,
	SHOWROOM_COUPON

}
