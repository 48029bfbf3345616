/*
 * Lists the two kinds of item a talk detail bottom sheet can show: product and artist.
 */
package kr.zalnobex.me.idus.v2.presentation.talk.detail.bottomsheet.view

enum class BottomSheetItemViewType {
    PRODUCT,
    ARTIST
}
