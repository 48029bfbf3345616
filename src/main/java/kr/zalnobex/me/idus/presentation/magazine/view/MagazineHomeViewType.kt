/*
 * Single view type, MAGAZINE, for rows of the magazine home list.
 */
package kr.zalnobex.me.idus.presentation.magazine.view

enum class MagazineHomeViewType {
    MAGAZINE
}
