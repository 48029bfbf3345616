/*
 * Holds only an enum naming four contexts for tagged product clicks.
 */
package kr.zalnobex.me.idus.v2.presentation.common.tag

class TagProductClickFactory {

    enum class TagProductType {
        FEED,
        FEED_EVENT,
        BOTTOM_SHEET,
        ARTIST_HOME
    }
}
