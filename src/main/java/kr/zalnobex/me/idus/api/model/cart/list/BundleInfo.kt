/*
 * Holds bundle data: its id, whether it applies, badges, a decorated title, first and last product
 * flags, the quantity and price still needed, whether to show the bundle list, that list's title
 * and member product ids. Every property is nullable.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class BundleInfo(
    @f_2(name = "bundle_benefit_id") val bundleId: Long?,
    @f_2(name = "is_applicable") val isApplied: Boolean?,
    @f_2(name = "badges") val badges: List<Badge>?,
    @f_2(name = "title") val title: List<DecoratedString>?,
    @f_2(name = "is_first") val isFirstProduct: Boolean?,
    @f_2(name = "is_last") val isLastProduct: Boolean?,
    @f_2(name = "more_quantity") val needMoreQuantity: Long?,
    @f_2(name = "more_price") val needMorePrice: Long?,
    @f_2(name = "show_bundle_list") val isShowBundleList: Boolean?,
    @f_2(name = "bundle_list_title") val bundleListTitle: List<DecoratedString>?,
    @f_2(name = "product_id_list") val bundleProductIds: List<Long>?
)
