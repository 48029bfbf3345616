package repository

import api2.ArtistApi

/**
 * Holds an ArtistApi despite the repository's name.
 */
internal class OrderRepository(val apis: ArtistApi)
