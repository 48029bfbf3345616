/*
 * Lists the magazine home view types, with MAGAZINE the only one.
 */
package kr.zalnobex.me.idus.v2.presentation.magazine.view

enum class MagazineHomeViewType {
    MAGAZINE
}
