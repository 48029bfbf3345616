package kr.jalveren.iduscommon.v2.ui.online.filter.model

/**
 *  Filter section types for client use cases
 *
 *  @property DEFAULT Filter section for additional filters, this section will respond to additional filters input
 *  @property FREEPASS Filter section for freepass filter
 *  @property SORT Filter section for sort option of products
 *  @property CATEGORY Filter section containing category items
 *
 **/
enum class FilterSectionType {
    /**
     * Only this section type responds to additional filter input; the others cover fixed purposes.
     */
    DEFAULT,
    FREEPASS,
    SORT,
    CATEGORY,
}
