/*
 * Fills a LazyRow for a membership-discount unit with one card per product, then an optional
 * trailing more button when isShowMore is set. Because it is a class holding its inputs, the
 * caller can remember one instance.
 */
package app.home.sale

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bulletlist.MoreButton
import app.sale.event.SaleEvent
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

class SaleLazyRowContent(
    val viewModel: SaleUnit.MembershipDiscountUnit,
    val itemSpacing: Float
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val products = viewModel.products
        // Items are keyed by product uuid, so uuids must be unique within the list or the lazy
        // list throws. The shared contentType lets product slots reuse each other's compositions.
        scope.items(
            items = products,
            key = { it.product.productResponse.uuid },
            contentType = { "membership_product" }
        ) { item ->
            SaleComposables.SaleRowItemContent(item, itemSpacing, viewModel)
        }
        if (viewModel.isShowMore) {
            scope.item(key = "trailing") {
                // Remembered per unit, so the more button keeps one click action across
                // recompositions; the tap reports the see-more at the row's end.
                val onMoreClick = remember(viewModel) {
                    { viewModel.eventNotifier.onEntityUpdated(SaleEvent.MembershipDiscountSeeMoreScrollEnd(viewModel.sourceUnitType)) }
                }
                // The button's height reuses itemSpacing, the card width, for example 274 dp tall
                // by 128 dp wide.
                MoreButton(onMoreClick, Modifier.height(itemSpacing.dp).width(128.dp))
            }
        }
    }
}
