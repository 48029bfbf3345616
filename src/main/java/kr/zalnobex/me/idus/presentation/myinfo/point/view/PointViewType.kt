/*
 * Four view-type constants: header, point, footer and load-more.
 */
package kr.zalnobex.me.idus.presentation.myinfo.point.view

enum class PointViewType {
    HEADER,
    POINT,
    FOOTER,
    LOAD_MORE,
}
