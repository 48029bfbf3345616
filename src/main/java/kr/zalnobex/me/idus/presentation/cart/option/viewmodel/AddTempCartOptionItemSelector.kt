/*
 * Function object that reads tmpCartItemId from an Option and returns it as Any?.
 */
package kr.zalnobex.me.idus.presentation.cart.option.viewmodel

import kr.zalnobex.me.idus.v2.presentation.cart.option.model.Option

internal object AddTempCartOptionItemSelector : (Option) -> Any? {
    override fun invoke(option: Option): Any? = option.tmpCartItemId
}
