package followrecommend

import app.favorite3.FollowArtistItem

/**
 * Followed artists entry showing the header of the recommended artists.
 */
interface FollowRecommendHeaderItem : FollowArtistItem
