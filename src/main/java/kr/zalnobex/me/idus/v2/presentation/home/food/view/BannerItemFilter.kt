/*
 * Matches only items that are BannerState, used as a predicate over CategoryShopItem values.
 */
package kr.zalnobex.me.idus.v2.presentation.home.food.view

import banners.BannerState
import category.shop2.CategoryShopItem

internal object BannerItemFilter : (CategoryShopItem) -> Boolean {
    override fun invoke(item: CategoryShopItem): Boolean {
        return item is BannerState
    }
}
