/*
 * Captures a list item into a shared ObjectRef when it is a SelvaZaGatewayItem, aliased here as
 * GiftRecommendItem. Any other item type stores null, overwriting the previous value.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homeitem.HomeListItem as RecommendItem
import selvaza.SelvaZaGatewayItem as GiftRecommendItem
import kotlin.jvm.internal.Ref

internal class GiftRecommendItemHandler(
    private val itemRef: Ref.ObjectRef<GiftRecommendItem?>
) : Function1<RecommendItem, Unit> {

    override fun invoke(item: RecommendItem) {
        itemRef.element = item as? GiftRecommendItem
    }
}
