package adapter

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.search.main.view.AutoCompleteType

/**
 * Autocomplete row whose view type is fixed by the subclass at construction.
 */
abstract class ViewTypeItem(override val viewType: Int) : ViewTypedItem<AutoCompleteType>
