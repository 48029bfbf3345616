/*
 * Pairs two optional ExhibitionNudgingMessage values, discountMessage and imminentMessage, and
 * adds no behaviour of its own.
 */
package kr.zalnobex.me.idus.api.model.product

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class ExhibitionNudgingMessageInfo(
    @f_2(name = "discount_message")
    val discountMessage: ExhibitionNudgingMessage?,

    @f_2(name = "imminent_message")
    val imminentMessage: ExhibitionNudgingMessage?
)
