package app.di

import api2.FriendAnniversaryApi

/**
 * Holds the friend anniversary API as the anniversary friends screen's delete-friends use case:
 * the seventh slot of the tz0_2 group that app.providers.CompositeProvider builds, read by
 * TaggedAction kind 26 (api.hideFriends with the selected friends' ids).
 */
class ApisHolderB(val api: FriendAnniversaryApi)
