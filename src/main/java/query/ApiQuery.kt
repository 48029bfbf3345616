package query

import filterquery.buildQuery

/** The API query string of key-value filter pairs ("key=value&..."), as FavoriteProductViewModel.applyFilterQuery parses it back. */
fun Set<Pair<String, String>>.toApiQuery(): String = buildQuery()
