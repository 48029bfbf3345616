package followviewmodel

import datasource.FollowArtistDataSource
import datasource.RecommendArtistDataSource

/** The two page sources of the followed artists list that FollowArtistViewModel and its screen page through. */
class FollowArtistRepository(
    val followArtistDataSource: FollowArtistDataSource,
    val recommendArtistDataSource: RecommendArtistDataSource,
)
