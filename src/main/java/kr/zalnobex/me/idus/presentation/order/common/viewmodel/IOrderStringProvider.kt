package kr.zalnobex.me.idus.presentation.order.common.viewmodel

import bb0.c_2

/**
 * Extends c_2; Code currently holds only DEPOSIT_WAITING.
 */
interface IOrderStringProvider : c_2 {
    enum class Code {
        DEPOSIT_WAITING
    }
}
