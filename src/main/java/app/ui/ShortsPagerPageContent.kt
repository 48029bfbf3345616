/*
 * Shows one pager page as a ProductCard for items[page]. A click invokes a DialogCancelCallback
 * built from onAction, 1 and that item.
 */
package app.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.product.ui.ProductItemState
import kr.zalnobex.me.idus.presentation.shorts.view.ProductCard
import ui.home.recommend.DialogCancelCallback

/**
 * 쇼츠 플레이어 페이지 컨텐츠
 */
class ShortsPagerPageContent(
  private val items: List<ProductItemState>,
  private val onAction: (ProductItemState) -> Unit,
) {
  
  @Composable
  operator fun invoke(pagerScope: PagerScope, page: Int) {
    // page must be a valid index of items, or indexing throws IndexOutOfBoundsException.
    val item = items[page]
    
    // The callback is keyed on onAction and item, so it is rebuilt only when either of them
    // changes between recompositions.
    val onClickAction = remember(onAction, item) {
      DialogCancelCallback(onAction, 1, item)
    }
    
    ProductCard(
      product = item,
      onClick = { onClickAction.invoke() },
    )
  }
}
