/*
 * Only stores the given FriendAnniversaryApi in apis and adds no methods.
 */
package app.di

import api2.FriendAnniversaryApi

class FriendApiGateway(val apis: FriendAnniversaryApi)
