/*
 * Closed set of two constants, KEYWORD and ARTIST, carrying no fields or behavior.
 */
package kr.zalnobex.me.idus.api.model.main

enum class SearchReferenceType {
    KEYWORD, ARTIST
}
