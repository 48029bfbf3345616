package api

import io.reactivex.Single
import retrofit2.Response

/**
 * A list endpoint read page by page: [cursor] is the position to continue from (null for the
 * first page) and [size] the number of entries asked for.
 */
interface PagedApi {
    fun fetch(cursor: String?, size: Int): Single<Response<Any>>
}
