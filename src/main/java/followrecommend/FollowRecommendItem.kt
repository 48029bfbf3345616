package followrecommend

import app.favorite3.FollowArtistItem

/**
 * Followed artists entry showing one recommended artist.
 */
interface FollowRecommendItem : FollowArtistItem
