package app.survey

import api2.FriendAnniversaryApi

/**
 * Holds the API and exposes nothing; it has no members of its own.
 */
class CategoryApiHolder(private val apis: FriendAnniversaryApi)
