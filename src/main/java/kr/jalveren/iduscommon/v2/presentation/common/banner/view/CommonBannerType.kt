/*
 * An enum with the single constant BANNER_ITEM, whose ordinal is zero.
 */
package kr.jalveren.iduscommon.v2.presentation.common.banner.view

enum class CommonBannerType {

	BANNER_ITEM

}
