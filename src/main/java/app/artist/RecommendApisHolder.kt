/*
 * Wraps a single ArtistApi instance as a standalone holder object.
 */
package app.artist

import api2.ArtistApi

class RecommendApisHolder(val apis: ArtistApi)
