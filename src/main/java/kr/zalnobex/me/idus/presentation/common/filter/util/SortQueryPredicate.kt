package kr.zalnobex.me.idus.presentation.common.filter.util

/**
 * 쿼리 파라미터 중 키가 "sort"인 항목인지 판별하는 람다
 */
val sortQueryPredicate: (Pair<String, String>) -> Boolean = { (key) ->
    key == "sort"
}
