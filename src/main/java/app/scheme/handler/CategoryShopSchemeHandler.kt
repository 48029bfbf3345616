/*
 * Handles the category shop scheme by opening the shop screen for the category_shop_id parameter.
 * A missing id is passed on as an empty string; it does not stop the launch.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity
import kr.zalnobex.me.idus.scheme.Scheme

class CategoryShopSchemeHandler : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        CategoryShopActivity.start(
            context = context,
            categoryShopId = scheme.params["category_shop_id"] ?: "",
        )
    }

    override val scheme: Scheme get() {
        return Scheme.CATEGORYSHOP
    }
}
