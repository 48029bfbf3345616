package home

import kv.HomeSectionState

/**
 * The loaded home recommend template: [pageInfo] is the template id and [pageConfig] the segment
 * id that impressions and clicks of this page are logged with, and [sections] holds one entry per
 * template unit in list order. The view model keeps it so that a reload without refresh only
 * requests the section data again.
 */
data class HomeData(
    val pageInfo: String,
    val pageConfig: String,
    val sections: List<HomeSectionState>,
)
