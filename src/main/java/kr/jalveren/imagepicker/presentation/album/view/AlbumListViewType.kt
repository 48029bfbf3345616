/*
 * Row kinds for the album list; each constant's ordinal serves as its view type.
 */
package kr.jalveren.imagepicker.presentation.album.view

enum class AlbumListViewType {
    ALBUM
}
