/*
 * Kinds of rows in a bottom sheet; ordinals serve as RecyclerView view types.
 */
package kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view

enum class BottomSheetItemViewType {
    PRODUCT,
    ARTIST
}
