/*
 * One list section: an integer style, optional title and subtitle, and its template items.
 */
package app.home.action

class SectionData(val style: Int, val title: String?, val subtitle: String?, val items: List<TemplateItem2>)
