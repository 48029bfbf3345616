/*
 * Lists the share channels a point send can go through.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.send.model

enum class ShareSendType() {
    kakaotalk, sms
}
