package app.survey

import api2.FriendAnniversaryApi

/**
 * Holds the API; AnniversaryListUseCases calls it for the anniversary calendar pages.
 */
class SurveyApiHolder(val apis: FriendAnniversaryApi)
