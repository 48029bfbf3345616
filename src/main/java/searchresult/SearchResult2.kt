package searchresult

/**
 * The result count of a search (PlainViewModelBinding, its impl SearchCountBinding2, which formats
 * [totalCount] with search_result_total_count_format).
 */
class SearchResult2(
    @JvmField val totalCount: Int
)
