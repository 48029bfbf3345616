/*
 * Marks list items of the followed-artist screen, typed by FollowArtistViewType.
 */
package app.favorite3

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.favorite.content.artist.view.FollowArtistViewType

interface FollowArtistItem : ViewTypedItem<FollowArtistViewType>
