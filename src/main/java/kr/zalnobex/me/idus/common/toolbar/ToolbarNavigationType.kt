/*
 * Lists the three navigation modes a toolbar can be set to.
 */
package kr.zalnobex.me.idus.common.toolbar

enum class ToolbarNavigationType {
    MAIN, CART, SEARCH
}
