package app.survey

import api2.FriendAnniversaryApi

/**
 * Holds the API; AnniversaryListUseCases calls it for the calendar event.
 */
class CategoryApiHolder(val apis: FriendAnniversaryApi)
