/*
 * Declares the point states, each paired with the string code that identifies it.
 */
package kr.zalnobex.me.idus.presentation.myinfo.point.item.item

class PointItemMapper {
    enum class State(val state: String) {
        TO_BE_ADD("0"),
        ADDED("1"),
        DONE("2"),
        CANCEL_TO_BE("100"),
        EXPIRED("102"),
        TO_BE_EXPIRED("103"),
        CANCEL("104"),
        CANCEL_USED("105");
    }
}
