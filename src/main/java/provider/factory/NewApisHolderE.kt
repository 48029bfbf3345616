/*
 * Holds an AccountApi instance under the property name newApis.
 */
package provider.factory

import app.network.api.AccountApi

class NewApisHolderE(val newApis: AccountApi)
