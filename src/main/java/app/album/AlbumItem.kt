package app.album

import imagepicker.album.AlbumListItem
import kr.jalveren.imagepicker.presentation.album.view.AlbumListViewType
import kr.jalveren.imagepicker.presentation.album.viewmodel.AlbumsViewModel

/**
 * One album row of the image picker's album list: the album's bucket id (null for the recent-media
 * album), the path of its newest image shown as the thumbnail, its display name and its number of
 * media, which the row shows as its count. A click on the row is dispatched to [dispatcher].
 */
class AlbumItem(
    val albumId: Long?,
    val thumbnail: String,
    val albumName: String,
    val position: Int,
    val dispatcher: AlbumsViewModel
) : AlbumListItem {

    override fun getViewType(): Int = AlbumListViewType.ALBUM.ordinal
}
