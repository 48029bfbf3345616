/*
 * Names two share send types, declared in lowercase as the constants stand.
 */
package kr.zalnobex.me.idus.presentation.gift.point.send.model

enum class ShareSendType {
    kakaotalk, sms
}
