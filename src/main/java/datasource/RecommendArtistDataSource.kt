package datasource

import api2.ArtistApi

/**
 * The recommended artists shown below the followed ones (FollowArtistFragment): numbered pages of
 * [ArtistApi.fetchRecommendedArtists], requested through MappingHelper.loadNumberPage.
 */
class RecommendArtistDataSource(val api: ArtistApi)
