/*
 * Exposes a TemplateItem2 as a section item. Its view type, recomputed on each read, is the
 * ordinal of the type that MappingHelper maps this wrapper to.
 */
package app.product.wrapper

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.home.action.TemplateItem2
import home.mapper.SectionItem

class ProductItemWrapper(val item: TemplateItem2) : SectionItem {
    override val template: TemplateItem2 get() = item

    override val itemId: String
        get() = ""

    override val viewType: Int
        get() {
            return MappingHelper.toHomeRecommendViewType(this).ordinal
        }
}
