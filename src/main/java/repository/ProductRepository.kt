/*
 * Wraps an ArtistApi as the public apis property and defines no methods.
 */
package repository

import api2.ArtistApi

class ProductRepository(val apis: ArtistApi)
