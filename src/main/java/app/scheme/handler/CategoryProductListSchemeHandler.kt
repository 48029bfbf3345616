/*
 * Handles the category product list scheme by starting the list screen with display_category_id
 * (empty if missing), the full link, and its raw query string as the filter. Unlike the other
 * handlers, the query is not defaulted, so it goes through as null when the link has none.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.scheme.Scheme

class CategoryProductListSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        val uri = scheme.uri
        CategoryProductListActivity.Launcher.start(
            context = context,
            categoryId = scheme.params["display_category_id"] ?: "",
            deepLink = uri.toString(),
            filterQuery = uri.query
        )
    }

    override val scheme: Scheme get() {
        return Scheme.CATEGORY_PRODUCTLIST
    }
}
