/*
 * Turns search-screen click events into analytics records sent through KinesisLogger.dmap.
 * logEvent matches the incoming LogEvent against four SearchEvent click types. Every record uses
 * the search page, the CLICK event and the auto section, and the records differ in object name,
 * object type and extra properties. The service is tied to the SearchActivity lifecycle through
 * its base class and keeps the shared view model it was built with.
 */
package kr.zalnobex.me.idus.v2.presentation.search.main.log

import app.logging2.AppLog as ErrorLogger
import eventlog.LogEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import org.json.JSONArray
import org.json.JSONObject
import search.SearchEvent
import searchshared.SharedViewModel

/**
 * Built by SearchActivity with its shared view model, and with the activity itself as the
 * lifecycle owner.
 */
class SearchActivityLogService(
    val sharedViewModel: SharedViewModel,
    lifecycleOwner: SearchActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * An empty marker type: SearchActivity injects an instance of it but builds the service
     * through the constructor.
     */
    interface Factory

    /**
     * Returns false unconditionally, as does isResumeLogEnabled, so the base class sees both
     * checks as switched off for this screen.
     */
    override fun isCreateLogEnabled(): Boolean {
        return false
    }

    override fun isResumeLogEnabled(): Boolean {
        return false
    }

    override fun logEvent(logEvent: LogEvent) {
        // Any LogEvent that is not one of the four matched SearchEvent types falls through the
        // when and sends nothing.
        when (logEvent) {
            is SearchEvent.ClickAutoComplete -> {
                KinesisLogger.dmap(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.auto,
                    objectName = logEvent.word,
                    objectType = ObjectType.search_word,
                    stringProps = mapOf(
                        PropertyKey.input_word to logEvent.inputWord
                    ),
                    numberProps = mapOf(
                        PropertyKey.position to logEvent.position
                    ),
                    objectProps = mutableMapOf<PropertyKey, Any>().apply {
                        // each suggested keyword with its 1-based position
                        val keywords = try {
                            // Example: suggestions "a" and "b" become [{search_word: a, position:
                            // 1}, {search_word: b, position: 2}], with the enum constant names
                            // used as JSON keys.
                            JSONArray(logEvent.keywords.mapIndexed { index, response ->
                                JSONObject().apply {
                                    put(PropertyKey.search_word.name, response.keyword)
                                    put(PropertyKey.position.name, index + 1)
                                }
                            })
                        } catch (e: Exception) {
                            // If building the array fails, the error is reported and the keywords
                            // property is left out, but the click record is still sent.
                            ErrorLogger.logMessage(e.message)
                            null
                        }
                        if (keywords != null) {
                            put(PropertyKey.keywords, keywords)
                        }
                    }
                )
            }

            is SearchEvent.ClickArtist -> {
                KinesisLogger.dmap(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.auto,
                    objectName = logEvent.artistUuid,
                    objectType = ObjectType.artist_uuid,
                    stringProps = mapOf(
                        PropertyKey.input_word to logEvent.inputWord
                    )
                )
            }

            is SearchEvent.ClickZalnoTra -> {
                // Unlike the other three clicks, the object name here is a fixed constant and no
                // object type is set.
                KinesisLogger.dmap(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.auto,
                    objectName = Object.gift_shop.name,
                    stringProps = mapOf(
                        PropertyKey.input_word to logEvent.inputWord
                    )
                )
            }

            is SearchEvent.ClickShowroom -> {
                // The showroom id is converted with toString for objectName and tagged with the
                // showroom_id type.
                KinesisLogger.dmap(
                    pageName = PageName.search,
                    eventName = EventName.CLICK,
                    section = Section.auto,
                    objectName = logEvent.showroomId.toString(),
                    objectType = ObjectType.showroom_id,
                    stringProps = mapOf(
                        PropertyKey.input_word to logEvent.inputWord
                    )
                )
            }
        }
    }
}
