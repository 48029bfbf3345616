/*
 * Six constants naming bottom navigation types, NONE among them.
 */
package kr.zalnobex.me.idus.common.util

enum class BottomNavigationType {
    NONE, MAIN, GIFT_RECOMMEND, CATEGORY, FAVORITE, MY_INFO
}
