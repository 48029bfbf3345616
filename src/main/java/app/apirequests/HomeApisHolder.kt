/*
 * Keeps one CategoryShopApi instance available as a public property.
 */
package app.apirequests

import api2.CategoryShopApi

class HomeApisHolder(val apis: CategoryShopApi)
