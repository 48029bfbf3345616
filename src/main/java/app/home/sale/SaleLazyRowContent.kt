package app.home.sale

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.anniversary.ui.ComposeAction3
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

class SaleLazyRowContent(
    val viewModel: SaleUnit.MembershipDiscountUnit,
    val itemSpacing: Float
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val products = viewModel.products
        // Keys are product uuids, which must be unique within the row. The literal "trailing" key
        // below must not match any uuid.
        scope.items(
            items = products,
            key = { it.product.productResponse.uuid },
            contentType = { "membership_product" }
        ) { item ->
            SaleComposables.SaleRowItemContent(item, itemSpacing, viewModel)
        }
        // The trailing item is added after all products, so it always renders last.
        if (viewModel.isShowMore) {
            scope.item(key = "trailing") {
                ComposeAction3(viewModel, itemSpacing)
            }
        }
    }
}
