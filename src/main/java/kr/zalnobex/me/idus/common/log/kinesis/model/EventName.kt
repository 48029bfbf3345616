/*
 * Pairs five event constants with short string keys, IMPRESSION mapping to impr.
 */
package kr.zalnobex.me.idus.common.log.kinesis.model

enum class EventName(val key: String) {
    VIEW("page_view"),
    RESUME("resume"),
    CLICK("click"),
    IMPRESSION("impr"),
    BG("bg"),
}
