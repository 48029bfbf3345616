/*
 * Two kinds of autocomplete entry: a suggested word or suggested contents.
 */
package kr.zalnobex.me.idus.v2.presentation.search.main.view

enum class AutoCompleteType {
    AUTO_COMPLETE_WORD,
    AUTO_COMPLETE_CONTENTS
}
