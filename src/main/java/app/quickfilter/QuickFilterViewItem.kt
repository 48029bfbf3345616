/*
 * The common type of quick filter list items, typed by QuickFilterBarViewType.
 */
package app.quickfilter

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.QuickFilterBarViewType

interface QuickFilterViewItem : ViewTypedItem<QuickFilterBarViewType>
