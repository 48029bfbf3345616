/*
 * Lists the list's row kinds; it has one, WEEKLY_ARTIST_ITEM.
 */
package kr.zalnobex.me.idus.presentation.solvevia.list.view

enum class SolveViaListViewType {
    WEEKLY_ARTIST_ITEM
}
