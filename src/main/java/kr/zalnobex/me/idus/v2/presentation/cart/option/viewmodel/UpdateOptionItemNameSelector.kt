/*
 * Returns the option's optionName, which is null when the Option has none.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.viewmodel

import kr.zalnobex.me.idus.v2.presentation.cart.option.model.Option

internal object UpdateOptionItemNameSelector : (Option) -> String? {
    override fun invoke(option: Option): String? {
        return option.optionName
    }
}
