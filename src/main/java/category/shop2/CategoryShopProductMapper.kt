/*
 * Turns category-shop API models into UI values. A single product becomes a u41 summary. A product
 * response becomes one list item per product, each paired with a state built by
 * ProductItemStateFactory.
 */
package category.shop2

import app.categoryshop2.CategoryShopProductItem
import app.categoryshop2.CategoryTab
import app.product.ui.ProductItemStateFactory
import category.shop.action.ShopCategoryInfo
import com.google.android.gms.internal.ads.u41
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopProductResponse
import kr.zalnobex.me.idus.api.model.main.Product

object CategoryShopProductMapper
{
    @JvmStatic
    fun toProductSummary(product: Product)
    : u41
    {
        // Each null field becomes an empty string, so a product with no uuid still yields a u41.
        return u41(
            product.uuid ?: "",
            product.name ?: "",
            product.imageUrl ?: ""
        )
    }

    @JvmStatic
    fun toProductItems(
        response: CategoryShopProductResponse,
        shopCategory: ShopCategoryInfo,
        category: CategoryTab,
        eventListener: EntityEventListener
    )
    : List<CategoryShopProductItem>
    {
        // A null items list gives an empty list. The index is passed both as the state's position
        // and as the item's own index.
        return response.items?.mapIndexed { index, product ->
            val productItemState = ProductItemStateFactory.createItemState(
                response = product,
                position = index,
                eventNotifier = eventListener
            )
            CategoryShopProductItem(
                shopCategory,
                productItemState,
                category.code,
                category.title,
                index,
                shopCategory.columnCount,
                eventListener
            )
        } ?: listOf()
    }
}
