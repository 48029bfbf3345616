/*
 * Sources a keyword can come from; the names are lower case, so name() gives strings such as
 * mkt_deeplink.
 */
package kr.jalveren.clazz.online.client.presentation.search.container.model

enum class KeywordChannel {
    user, mkt_deeplink
}
