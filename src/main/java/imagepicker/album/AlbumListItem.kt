/*
 * Marks album-list entries as typed items keyed by AlbumListViewType.
 */
package imagepicker.album

import app.ui.list.TypedItem
import kr.jalveren.imagepicker.presentation.album.view.AlbumListViewType

interface AlbumListItem : TypedItem<AlbumListViewType>
