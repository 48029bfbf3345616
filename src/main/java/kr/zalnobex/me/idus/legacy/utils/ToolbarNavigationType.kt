/*
 * Three toolbar navigation targets: main, cart and search.
 */
package kr.zalnobex.me.idus.legacy.utils

enum class ToolbarNavigationType {
    MAIN, CART, SEARCH
}
