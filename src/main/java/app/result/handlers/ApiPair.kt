/*
 * Groups an AccountApi and a ProductApi into one value.
 */
package app.result.handlers

import api2.AccountApi

import api2.ProductApi

class ApiPair(val newApis : AccountApi, val productApis: ProductApi)
