package search

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import searchhome.SearchUnit

/**
 * index goes into BottomGap events; recommendKeywords become tags in list order.
 */
class FlowTagModel(val index: Int, val title: SpannableStringBuilder, val recommendKeywords: List<CollectionItemViewModel>, val clickHandler: EntityEventListener) : SearchUnit
