/*
 * Names the row types of the weekly artist list; only one exists.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.list.view

enum class SolveViaListViewType {
    WEEKLY_ARTIST_ITEM
}
