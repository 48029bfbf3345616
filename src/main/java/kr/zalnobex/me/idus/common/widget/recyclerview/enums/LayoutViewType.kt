/*
 * Two ways a list can be laid out: default or grid.
 */
package kr.zalnobex.me.idus.common.widget.recyclerview.enums

enum class LayoutViewType {
    DEFAULT,
    GRID
}
