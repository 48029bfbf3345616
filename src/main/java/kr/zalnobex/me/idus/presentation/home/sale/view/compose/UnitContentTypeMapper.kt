/*
 * Returns SaleContentType.UNIT for every SaleUnit, ignoring the unit, as a (SaleUnit) ->
 * SaleContentType function.
 */
package kr.zalnobex.me.idus.presentation.home.sale.view.compose

import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

internal class UnitContentTypeMapper : (SaleUnit) -> SaleContentType {
    
    override fun invoke(it: SaleUnit): SaleContentType = SaleContentType.UNIT
}
