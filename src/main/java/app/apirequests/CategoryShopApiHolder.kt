package app.apirequests

import api2.CategoryShopApi

/**
 * Holds the category shop API so callers can share one instance (app.factory.ProviderFactory kind 19).
 */
class CategoryShopApiHolder(val apis: CategoryShopApi)
