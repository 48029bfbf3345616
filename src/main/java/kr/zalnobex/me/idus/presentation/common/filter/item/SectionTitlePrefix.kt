/*
 * Prefixes a section title with an asterisk, so "Color" becomes "*Color".
 */
package kr.zalnobex.me.idus.presentation.common.filter.item

object SectionTitlePrefix : (String) -> String {
    override fun invoke(title: String) = "*$title"
}
