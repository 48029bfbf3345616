package home.mapper

import app.home.action.TemplateItem2

/**
 * One row of a home template list (recommend tab, feed, sale, discovery): the template it was
 * built from, a stable id for diffing, and the adapter view type.
 */
interface SectionItem {
    /** The home template whose data this row shows. */
    val template: TemplateItem2

    /** Identity of the row: adapters treat rows with equal ids as the same row. */
    val itemId: String

    /** The adapter view type, the ordinal of the list's view type enum for this row. */
    val viewType: Int
}
