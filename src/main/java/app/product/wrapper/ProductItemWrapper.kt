package app.product.wrapper

import androidx.camera.extensions.internal.sessionprocessor.a_2
import app.home.action.TemplateItem2
import home.mapper.SectionItem

class ProductItemWrapper(override val item: TemplateItem2) : SectionItem {

    override val itemId: String
        get() = ""

    override val viewType: Int
        get() {
            // The view type is the ordinal of the enum that a_2.h resolves from this wrapper.
            return a_2.h(this).ordinal
        }
}
