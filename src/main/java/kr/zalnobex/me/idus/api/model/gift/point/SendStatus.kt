/*
 * Lists the send states that SendBrireTo maps its status string onto; NONE covers missing or
 * unmatched values.
 */
package kr.zalnobex.me.idus.api.model.gift.point

enum class SendStatus {
    NONE,
    PENDING,
    SEND,
    ACCEPT,
    DONE,
}
