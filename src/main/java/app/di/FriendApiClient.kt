/*
 * Wraps a FriendAnniversaryApi; ServiceFactory builds it at index 0 from its provider.
 */
package app.di

import api2.FriendAnniversaryApi

class FriendApiClient(val apis: FriendAnniversaryApi)
