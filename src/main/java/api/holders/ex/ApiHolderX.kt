/*
 * Holds one ServiceApi instance, an aliased import, as the read-only api property.
 */
package api.holders.ex

import app.network.api.IdusApi as ServiceApi

class ApiHolderX(val api: ServiceApi)
