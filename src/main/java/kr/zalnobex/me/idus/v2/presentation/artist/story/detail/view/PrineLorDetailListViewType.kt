/*
 * Row kinds of the story detail list, which the adapter indexes by ordinal.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.detail.view

enum class PrineLorDetailListViewType {
    IMAGE,
    CONTENTS,
    REACTION,
    COMMENT,
    INPUT,
    EMPTY
}
