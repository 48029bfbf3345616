/*
 * Holds one AccountApi reference, exposed as the read-only property newApis.
 */
package app.api.holders

import app.network.api.AccountApi

class NewApisHolder(val newApis: AccountApi)
