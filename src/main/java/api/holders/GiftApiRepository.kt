package api.holders

import api2.GiftApi

/**
 * Wraps one GiftApi instance so it can be injected as a distinct type (app.factory.ProviderFactory kind 5).
 */
class GiftApiRepository(val api: GiftApi)
