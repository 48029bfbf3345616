package kr.zalnobex.me.idus.presentation.order.common.viewmodel

import title.TitleProvider

/**
 * Extends TitleProvider; Code currently holds only DEPOSIT_WAITING.
 */
interface IOrderStringProvider : TitleProvider {
    enum class Code {
        DEPOSIT_WAITING
    }
}
