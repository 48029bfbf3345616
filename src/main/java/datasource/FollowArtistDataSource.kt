package datasource

import api2.ArtistApi

/**
 * The followed artists of the favourite artists tab (FollowArtistFragment): cursor pages of
 * [ArtistApi.fetchFollowArtists], the first page with a null cursor and each next one with the
 * cursor's next token.
 */
class FollowArtistDataSource(val api: ArtistApi)
