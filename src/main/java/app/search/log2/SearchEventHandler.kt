/*
 * Listens for search UI events through a lifecycle-bound log observer and writes one analytics log
 * per recognised SearchInput event, each tagged with the search page, the auto section and a CLICK
 * event name. View and resume tracking are turned off, so only these explicit events are logged.
 * Most events take the input word from the event itself, but SearchWordClicked and SearchSubmitted
 * read it from the shared view model's search text field at logging time. Events of any other type
 * fall through the when and produce no log.
 */
package app.search.log2

import analytics.logEvent
import androidx.lifecycle.x_2
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import app.logging2.log
import app.search.event.SearchInput
import app.search2.SearchSharedViewModel
import app.result5.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONArray
import org.json.JSONObject

class SearchEventHandler(
    val sharedViewModel: SearchSharedViewModel,
    owner: LifecycleOwner
) : BaseLogObserver(owner) {

    /**
     * Creation contract for the handler; it takes the shared view model and an owner typed as x_2.
     */
    interface SearchEventHandlerFactory {
        fun create(sharedViewModel: SearchSharedViewModel, owner: x_2): SearchEventHandler
    }

    override fun isViewTracked() = false

    override fun isResumeTracked() = false

    override fun onEvent(event: UiEvent) {
        when (event) {
            is SearchInput.AutoCompleteClicked -> {
                // Logs the clicked entry's position, as a string, as the object name, with the
                // showroom_id object type.
                logEvent(
                    pageName = PageName.search,
                    section = Section.auto,
                    eventName = EventName.CLICK,
                    objectName = event.position.toString(),
                    objectType = ObjectType.showroom_id,
                    stringProps = kotlin.collections.mapOf(
                        PropertyKey.input_word to event.searchText
                    )
                )
            }

            is SearchInput.AutoCompleteSelected -> {
                // Logs the matched text as the object name under the artist_uuid type.
                logEvent(
                    pageName = PageName.search,
                    section = Section.auto,
                    eventName = EventName.CLICK,
                    objectName = event.matchedText,
                    objectType = ObjectType.artist_uuid,
                    stringProps = mapOf(
                        PropertyKey.input_word to event.searchText
                    )
                )
            }

            is SearchInput.AutoCompleteImpression -> {
                // Adds a keyword_recommend label, the position as a numeric prop, and the shown
                // list under keywords.
                logEvent(
                    logLabel = LogLabel.keyword_recommend,
                    pageName = PageName.search,
                    section = Section.auto,
                    eventName = EventName.CLICK,
                    objectName = event.autoCompleteWord,
                    objectType = ObjectType.search_word,
                    stringProps = mapOf(
                        PropertyKey.input_word to event.searchText
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to event.position
                    ),
                    listProps = mutableMapOf<PropertyKey, Any>().apply {
                        // Stays null if building the array fails, so the keywords key is then left
                        // out while the event is still logged.
                        var keywords: JSONArray? = null
                        try {
                            // Each shown entry becomes an object of its sentence and 1-based
                            // position; e.g. two entries give [{search_word: first, position: 1},
                            // {search_word: second, position: 2}].
                            keywords = JSONArray(event.impressionList.mapIndexed { index, s ->
                                JSONObject().apply {
                                    put("search_word", s.sentence)
                                    put("position", index+1)
                                }
                            })
                        } catch (e: Exception) {
                            // Only the exception message is logged, and the failure does not stop
                            // the event.
                            log(e.message)
                        }
                        if (keywords != null) {
                            put(PropertyKey.keywords, keywords)
                        }
                    }
                )
            }

            is SearchInput.SearchCleared -> {
                // Uses a fixed object name and sets no object type.
                logEvent(
                    pageName = PageName.search,
                    section = Section.auto,
                    eventName = EventName.CLICK,
                    objectName = "gift_shop",
                    stringProps = mapOf(
                        PropertyKey.input_word to event.searchText
                    )
                )
            }

            is SearchInput.SearchRecorded -> {
                // Logs the event's category under the gift_occasion_id type.
                logEvent(
                    pageName = PageName.search,
                    section = Section.auto,
                    eventName = EventName.CLICK,
                    objectName = event.category,
                    objectType = ObjectType.gift_occasion_id,
                    stringProps = mapOf(
                        PropertyKey.input_word to event.searchText
                    )
                )
            }

            is SearchInput.SearchWordClicked -> {
                // Carries the recent label; the input word comes from the shared field and falls
                // back to an empty string when it holds null.
                logEvent(
                    logLabel = LogLabel.recent,
                    pageName = PageName.search,
                    section = Section.auto,
                    eventName = EventName.CLICK,
                    objectName = event.autoCompleteWord,
                    objectType = ObjectType.search_word,
                    stringProps = mapOf(
                        PropertyKey.input_word to (sharedViewModel.searchTextField.get() ?: "")
                    )
                )
            }

            is SearchInput.SearchSubmitted -> {
                // Logs the original text as the object name; as with SearchWordClicked, the input
                // word is read from the shared field with an empty-string fallback.
                logEvent(
                    pageName = PageName.search,
                    section = Section.auto,
                    eventName = EventName.CLICK,
                    objectName = event.originalText,
                    objectType = ObjectType.display_category_id,
                    stringProps = mapOf(
                        PropertyKey.input_word to (sharedViewModel.searchTextField.get() ?: "")
                    )
                )
            }
        }
    }
}
