/*
 * Keeps an ArtistApi in the public apis property; the class has no behaviour of its own.
 */
package repository

import api2.ArtistApi

class UserRepository(val apis: ArtistApi)
