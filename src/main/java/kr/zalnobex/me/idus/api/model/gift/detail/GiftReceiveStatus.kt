/*
 * Enumerates six named gift receive states, from PENDING through UNKNOWN.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

enum class GiftReceiveStatus {
    PENDING,
    EXPIRED,
    ENDED,
    RECEIVED,
    SHIPPED,
    UNKNOWN
}
