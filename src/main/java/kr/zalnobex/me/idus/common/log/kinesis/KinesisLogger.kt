package kr.zalnobex.me.idus.common.log.kinesis

import analytics.KinesisEvent
import analytics.generateMd5Id
import analytics.toActiveType
import kr.zalnobex.me.idus.common.enums.ActiveType
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends analytics records (see [analytics.logEvent]): the page, the event and, when given, the label, the
 * section, the object with its type, the items and the properties. Every name below sends the same
 * record; the screens call it under these names. The four property maps are alike: each value goes
 * to the kind of property its type calls for (see [KinesisEvent.Builder.property]).
 */
object KinesisLogger {

    @JvmStatic
    @JvmOverloads
    fun log(
        logLabel: LogLabel? = null,
        pageName: PageName,
        section: Section? = null,
        objectName: String? = null,
        eventName: EventName,
        eventValue: String? = null,
        objectType: ObjectType? = null,
        items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null,
        numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null,
        listProps: Map<PropertyKey, *>? = null
    ) = analytics.logEvent(
        logLabel, pageName, section, objectName, eventName, eventValue, objectType, items,
        stringProps, numberProps, objectProps, listProps
    )

    @JvmStatic
    @JvmOverloads
    fun track(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun logEvent(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun send(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun sendLog(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun sendEvent(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun logKinesis(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun d(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun dmap(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun v2Event(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun writeV2(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun logEventBuilder(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    @JvmStatic
    @JvmOverloads
    fun enterSurveyMainStepLog(
        logLabel: LogLabel? = null, pageName: PageName, section: Section? = null, objectName: String? = null,
        eventName: EventName, eventValue: String? = null, objectType: ObjectType? = null, items: JSONArray? = null,
        stringProps: Map<PropertyKey, *>? = null, numberProps: Map<PropertyKey, *>? = null,
        objectProps: Map<PropertyKey, *>? = null, listProps: Map<PropertyKey, *>? = null
    ) = log(logLabel, pageName, section, objectName, eventName, eventValue, objectType, items, stringProps, numberProps, objectProps, listProps)

    /** Sends a record built with [KinesisEvent.Builder] (in the background). */
    @JvmStatic
    fun log(event: KinesisEvent) = KinesisEventLogger.getInstance().send(event)

    @JvmStatic
    fun logEvent(event: KinesisEvent) = log(event)

    @JvmStatic
    fun send(event: KinesisEvent) = log(event)

    /** Sends a record that a web page wrote as JSON (in the background). */
    @JvmStatic
    fun log(json: String?) = KinesisEventLogger.insertLog(json, CreateBy.Web)

    /** The "action" property of a toggle: on when it is now set, off when cleared. */
    @JvmStatic
    fun toActiveType(isActive: Boolean): ActiveType = isActive.toActiveType()

    @JvmStatic
    fun toAction(isActive: Boolean): ActiveType = isActive.toActiveType()

    @JvmStatic
    fun actionOf(isActive: Boolean): ActiveType = isActive.toActiveType()

    @JvmStatic
    fun action(isActive: Boolean): ActiveType = isActive.toActiveType()

    @JvmStatic
    fun favoriteAction(isFavorite: Boolean): ActiveType = isFavorite.toActiveType()

    @JvmStatic
    fun followAction(isFollowed: Boolean): ActiveType = isFollowed.toActiveType()

    @JvmStatic
    fun likeAction(isLiked: Boolean): ActiveType = isLiked.toActiveType()

    /** A new id for one flow (a checkout, for example): see [generateMd5Id]. */
    @JvmStatic
    fun generateId(): String = generateMd5Id()

    private var sessionId: String? = null

    /** Starts a new log session and returns its id. */
    @JvmStatic
    @Synchronized
    fun newSessionId(): String = generateMd5Id().also { sessionId = it }

    /** The id of the current log session, starting one when there is none. */
    @JvmStatic
    @Synchronized
    fun getSessionId(): String = sessionId ?: newSessionId()
}
