/*
 * Holds one MainApi instance, exposed read-only through its api property.
 */
package api

import api2.MainApi

class ShowroomApiHolder(

    val api: MainApi
)
