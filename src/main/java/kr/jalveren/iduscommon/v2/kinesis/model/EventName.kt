/*
 * Kinds of log event, each paired with the string key written for it.
 */
package kr.jalveren.iduscommon.v2.kinesis.model

enum class EventName(val key: String) {
    VIEW("page_view"),
    RESUME("resume"),
    CLICK("click"),
    IMPRESSION("impr"),
    BG("bg"),
}
