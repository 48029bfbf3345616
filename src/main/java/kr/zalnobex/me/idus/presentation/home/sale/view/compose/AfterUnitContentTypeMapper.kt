/*
 * Returns SaleContentType.AFTER_UNIT for any SaleUnit, ignoring the unit itself, as a (SaleUnit)
 * -> SaleContentType function.
 */
package kr.zalnobex.me.idus.presentation.home.sale.view.compose

import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

internal class AfterUnitContentTypeMapper : (SaleUnit) -> SaleContentType {
    
    override fun invoke(it: SaleUnit): SaleContentType = SaleContentType.AFTER_UNIT
}
