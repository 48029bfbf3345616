package placeholderitem

import app.viewtype.toFollowArtistViewType
import followempty.FollowEmptyItem

/**
 * The empty entry of the followed artist list, shown above the recommended artists while no
 * artist is followed.
 */
class PlaceholderItem : FollowEmptyItem {
    override val viewType: Int
        get() = toFollowArtistViewType(this).ordinal
}
