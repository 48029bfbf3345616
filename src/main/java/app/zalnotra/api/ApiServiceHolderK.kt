package app.zalnotra.api

import api2.ZalnoTraApi

/**
 * Holds the ZalnoTraApi instance and nothing else.
 */
class ApiServiceHolderK(val apis: ZalnoTraApi)
