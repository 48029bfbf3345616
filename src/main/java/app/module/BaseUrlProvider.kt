/*
 * Declares a contract for supplying a base URL, which may be null.
 */
package app.module

interface BaseUrlProvider {

    fun baseUrl(): String?
}
