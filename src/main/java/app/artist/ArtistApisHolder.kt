/*
 * Wraps a single ArtistApi instance so it can be passed around as one object.
 */
package app.artist

import api2.ArtistApi

class ArtistApisHolder(
    val apis: ArtistApi
)
