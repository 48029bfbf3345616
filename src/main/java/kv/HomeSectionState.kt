package kv

import kr.zalnobex.me.idus.api.model.main.TemplateType
import productinfo.ProductItemData

/**
 * One section of the home recommend template: where it stands in the list, which template it is,
 * and where its data is requested from. The products of the section are filled in once its data
 * has loaded, so that favourite changes and impressions can find them by section position.
 *
 * @param position zero-based index of the section in the home list (its placeholder slot).
 * @param templateType the template this section shows.
 * @param sectionId the section's data address; the use cases request the section data from it.
 * @param sumUuid the recommendation set id that some product sections send along with clicks and
 *   impressions; null when the template has none.
 * @param sameUnitPosition zero-based rank of the section among the sections of the same template
 *   type (types A, B, A give 0, 0, 1); logged as same_unit_position.
 */
class HomeSectionState(
    val position: Int,
    val templateType: TemplateType,
    val sectionId: String,
    val sumUuid: String? = null,
    val sameUnitPosition: Int = 0,
) {
    /** The product data shown in this section, in display order; empty until the data has loaded. */
    var products: List<ProductItemData> = emptyList()
}
