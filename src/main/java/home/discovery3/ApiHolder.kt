/*
 * Holds one DiscoveryApi instance as api and adds nothing else.
 */
package home.discovery3

import api2.DiscoveryApi

class ApiHolder(
    val api: DiscoveryApi
)
