package home

import kr.jalveren.clazz.online.client.ui.main.views.model.HomeViewType

/**
 * One section of the online class home as the server's template list orders it: which section
 * and the title it shows.
 */
data class HomeTemplate(
    val viewType: HomeViewType,
    val title: String,
)
