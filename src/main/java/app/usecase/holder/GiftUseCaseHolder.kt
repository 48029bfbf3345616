package app.usecase.holder

import api2.GiftApi

/**
 * Holds one GiftApi instance for use-case construction (app.factory.ProviderFactory kind 10).
 */
class GiftUseCaseHolder(val apis: GiftApi)
