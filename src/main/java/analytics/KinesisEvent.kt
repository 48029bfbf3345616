package analytics

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONArray
import org.json.JSONObject

/**
 * One analytics record, fixed when built. The sender writes it as JSON: log_label, page_name,
 * section (the free-text section2 wins over the enum), event_name (its key), object (eventValue),
 * object_type, objects (items), property (the five maps merged, later maps winning on a shared
 * key: boolean, number, string, list, object) and extra_dev.
 */
class KinesisEvent(builder: Builder) {
    val logLabel: LogLabel? = builder.logLabel
    val pageName: PageName? = builder.pageName
    val section: Section? = builder.section
    val section2: String? = builder.sectionName
    val eventName: EventName? = builder.eventName
    val eventValue: String? = builder.objectName
    val objectType: ObjectType? = builder.objectType
    val items: JSONArray? = builder.items
    val booleanProps: Map<String, Boolean> = LinkedHashMap(builder.booleanProps)
    val numberProps: Map<String, Number> = LinkedHashMap(builder.numberProps)
    val stringProps: Map<String, String> = LinkedHashMap(builder.stringProps)
    val listProps: Map<String, JSONObject> = LinkedHashMap(builder.listPropsMap)
    val objectProps: Map<String, JSONArray> = LinkedHashMap(builder.objectProps)
    val extra: String? = builder.extra

    // The same fields under the names that the sender in common.log.kinesis reads.
    val sectionName: String? get() = section2
    val objectName: String? get() = eventValue
    val objects: JSONArray? get() = items
    val defaultProperties: Map<String, Boolean> get() = booleanProps
    val commonProperties: Map<String, Number> get() = numberProps
    val properties: Map<String, String> get() = stringProps
    val additionalProperties: Map<String, JSONObject> get() = listProps
    val overrideProperties: Map<String, JSONArray> get() = objectProps
    val extraDev: String? get() = extra

    /** True when no property map holds a value, so the record carries no "property" object. */
    fun hasProperties(): Boolean =
        booleanProps.isNotEmpty() || numberProps.isNotEmpty() || stringProps.isNotEmpty() ||
            listProps.isNotEmpty() || objectProps.isNotEmpty()

    /**
     * Collects the fields of a record. Every setter returns the builder; a null value leaves the
     * field (or property) unset.
     */
    open class Builder {
        var logLabel: LogLabel? = null
        var pageName: PageName? = null
        var section: Section? = null
        var sectionName: String? = null
        var eventName: EventName? = null
        var objectName: String? = null
        var objectType: ObjectType? = null
        var items: JSONArray? = null
        var extra: String? = null
        val booleanProps = LinkedHashMap<String, Boolean>()
        val numberProps = LinkedHashMap<String, Number>()
        val stringProps = LinkedHashMap<String, String>()
        val listPropsMap = LinkedHashMap<String, JSONObject>()
        val objectProps = LinkedHashMap<String, JSONArray>()

        // Other names of the fields above.
        var label: LogLabel?
            get() = logLabel
            set(value) { logLabel = value }
        var eventLabel: LogLabel?
            get() = logLabel
            set(value) { logLabel = value }
        var objectValue: String?
            get() = objectName
            set(value) { objectName = value }
        var obj: String?
            get() = objectName
            set(value) { objectName = value }
        var pageType: PageName?
            get() = pageName
            set(value) { pageName = value }
        var productList: JSONArray?
            get() = items
            set(value) { items = value }

        /** Assigning a JSON object stores each of its keys as a list property. */
        var listProps: JSONObject?
            get() = if (listPropsMap.isEmpty()) null else JSONObject(listPropsMap as Map<*, *>)
            set(value) {
                listPropsMap.clear()
                value?.keys()?.forEach { key -> (value.opt(key) as? JSONObject)?.let { listPropsMap[key] = it } }
            }

        fun setLogLabel(logLabel: LogLabel?): Builder = apply { this.logLabel = logLabel }
        fun logLabel(logLabel: LogLabel?): Builder = setLogLabel(logLabel)

        fun setPageName(pageName: PageName?): Builder = apply { this.pageName = pageName }
        fun pageName(pageName: PageName?): Builder = setPageName(pageName)
        fun page(pageName: PageName?): Builder = setPageName(pageName)
        fun setPage(pageName: PageName?): Builder = setPageName(pageName)
        fun screen(pageName: PageName?): Builder = setPageName(pageName)
        fun view(pageName: PageName?): Builder = setPageName(pageName)
        fun addPage(pageName: PageName?): Builder = setPageName(pageName)

        fun setSection(section: Section?): Builder = apply { this.section = section }
        fun section(section: Section?): Builder = setSection(section)
        fun setSectionName(sectionName: String?): Builder = apply { this.sectionName = sectionName }

        fun setEventName(eventName: EventName?): Builder = apply { this.eventName = eventName }
        fun eventName(eventName: EventName?): Builder = setEventName(eventName)
        fun event(eventName: EventName?): Builder = setEventName(eventName)
        fun setEvent(eventName: EventName?): Builder = setEventName(eventName)
        fun name(eventName: EventName?): Builder = setEventName(eventName)
        fun type(eventName: EventName?): Builder = setEventName(eventName)
        fun addEvent(eventName: EventName?): Builder = setEventName(eventName)

        /** The object of the event ("object" in the record); eventValue is the same field. */
        fun setObjectName(objectName: String?): Builder = apply { this.objectName = objectName }
        fun setEventValue(eventValue: String?): Builder = setObjectName(eventValue)
        fun setObjectType(objectType: ObjectType?): Builder = apply { this.objectType = objectType }
        fun setItems(items: JSONArray?): Builder = apply { this.items = items }
        fun setExtra(extra: String?): Builder = apply { this.extra = extra }

        fun putString(key: PropertyKey, value: String?): Builder = apply {
            if (value != null) stringProps[key.name] = value
        }

        fun putNumber(key: PropertyKey, value: Number?): Builder = apply {
            if (value != null) numberProps[key.name] = value
        }

        fun putBoolean(key: PropertyKey, value: Boolean?): Builder = apply {
            if (value != null) booleanProps[key.name] = value
        }

        fun putObject(key: PropertyKey, value: JSONArray?): Builder = apply {
            if (value != null) objectProps[key.name] = value
        }

        fun putJsonArray(key: PropertyKey, value: JSONArray?): Builder = putObject(key, value)

        fun putList(key: PropertyKey, value: JSONObject?): Builder = apply {
            if (value != null) listPropsMap[key.name] = value
        }

        /**
         * Stores a value in the map of its kind: text, number, boolean, JSON array (object
         * property) or JSON object (list property); anything else is stored as its text.
         */
        fun property(key: PropertyKey, value: Any?): Builder = when (value) {
            null -> this
            is String -> putString(key, value)
            is Number -> putNumber(key, value)
            is Boolean -> putBoolean(key, value)
            is JSONArray -> putObject(key, value)
            is JSONObject -> putList(key, value)
            else -> putString(key, value.toString())
        }

        fun putProperty(key: PropertyKey, value: Any?): Builder = property(key, value)
        fun addProperty(key: PropertyKey, value: Any?): Builder = property(key, value)
        fun setProperty(key: PropertyKey, value: Any?): Builder = property(key, value)
        fun setPageProperty(key: PropertyKey, value: Any?): Builder = property(key, value)
        fun flagProperty(key: PropertyKey, value: Any?): Builder = property(key, value)
        fun put(key: PropertyKey, value: Any?): Builder = property(key, value)
        fun addString(key: PropertyKey, value: String?): Builder = putString(key, value)
        fun putInt(key: PropertyKey, value: Int?): Builder = putNumber(key, value)
        fun putPosition(key: PropertyKey, value: Int?): Builder = putNumber(key, value)
        fun addNumber(key: PropertyKey, value: Number?): Builder = putNumber(key, value)
        fun addNumberProperty(key: PropertyKey, value: Number?): Builder = putNumber(key, value)

        fun build(): KinesisEvent = KinesisEvent(this)
        fun create(): KinesisEvent = build()
    }

    /** Builders of impression records and of other events: the same fields. */
    class ImpressionBuilder : Builder()

    class EventBuilder : Builder()
}
