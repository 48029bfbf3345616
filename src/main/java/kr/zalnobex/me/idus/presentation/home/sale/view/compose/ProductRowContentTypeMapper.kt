/*
 * Returns PRODUCT_ROW for any list, empty or not, whatever its elements.
 */
package kr.zalnobex.me.idus.presentation.home.sale.view.compose

internal class ProductRowContentTypeMapper : (List<*>) -> SaleContentType {
    
    override fun invoke(it: List<*>): SaleContentType = SaleContentType.PRODUCT_ROW
}
