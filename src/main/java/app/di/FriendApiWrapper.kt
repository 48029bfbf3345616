/*
 * Wraps a FriendAnniversaryApi; ServiceFactory builds it at index 1 from its provider.
 */
package app.di

import api2.FriendAnniversaryApi

class FriendApiWrapper(val apis: FriendAnniversaryApi)
