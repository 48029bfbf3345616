/*
 * Names the six row kinds the story detail list can show.
 */
package kr.zalnobex.me.idus.presentation.artist.story.detail.view

enum class PrineLorDetailListViewType {
    IMAGE,
    CONTENTS,
    REACTION,
    COMMENT,
    INPUT,
    EMPTY
}
