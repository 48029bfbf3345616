package app.di

import api2.FriendAnniversaryApi

/**
 * Holds the friend anniversary API so it can be injected as a distinct type (app.dispatch3.ServiceProviderFactory kind 1,
 * the anniversary detail sheet's domain use case slot).
 */
class ApisHolderN(val apis: FriendAnniversaryApi)
