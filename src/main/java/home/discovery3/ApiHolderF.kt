package home.discovery3

import api2.DiscoveryApi

/**
 * Holds one DiscoveryApi instance.
 */
class ApiHolderF(val api: DiscoveryApi)
