/*
 * Kinds of rows in the point list: header, entry, footer, load-more.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.point.view

enum class PointViewType { HEADER, POINT, FOOTER, LOAD_MORE }
