package followempty

import app.favorite3.FollowArtistItem

/**
 * Followed artists entry showing that no artist is followed.
 */
interface FollowEmptyItem : FollowArtistItem
