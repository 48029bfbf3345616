/*
 * Two kinds of autocomplete row, used as the item type that SearchActivity's autocomplete list
 * keeps.
 */
package kr.zalnobex.me.idus.presentation.search.main.view

enum class AutoCompleteType {
    AUTO_COMPLETE_WORD,
    AUTO_COMPLETE_CONTENTS
}
