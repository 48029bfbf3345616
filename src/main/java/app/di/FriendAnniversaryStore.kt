package app.di

import api2.FriendAnniversaryApi

/**
 * Holds the friend anniversary API so it can be injected as a distinct type (ScreenProviderSwitch kind 0).
 */
class FriendAnniversaryStore(val apis: FriendAnniversaryApi)
