/*
 * Five send states. Their declared order, NONE through DONE, fixes the ordinals 0 to 4.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

enum class SendStatus {
    NONE, PENDING, SEND, ACCEPT, DONE
}
