package app.magazine.data

import api2.ArtistApi

/**
 * The magazine home's source: the ArtistApi whose fetchMagazines (GET /cms/magazines) pages the magazine
 * articles by the "next" cursor (app.presentation.magazine.MagazineHomeViewModel reads [api] from its
 * use-case holder's slot b).
 */
class MagazineRepository(val api: ArtistApi)
