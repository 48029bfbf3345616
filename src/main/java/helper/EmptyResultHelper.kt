package helper

import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import resource.Resource

/**
 * Helpers shared by the use cases and log services: reporting a response that carried no data,
 * and finishing a log event builder with its event name.
 */
object EmptyResultHelper {

    /**
     * Reports a response without data: the callback gets [Resource.Error] carrying a
     * [NoSuchElementException], the same path as any other failed load.
     */
    @JvmStatic
    fun <T> notifyEmpty(callback: (Resource<T>) -> Unit) {
        callback(Resource.Error(NoSuchElementException(EMPTY_MESSAGE)))
    }

    @JvmStatic
    fun <T> emitEmpty(callback: (Resource<T>) -> Unit) = notifyEmpty(callback)

    @JvmStatic
    fun <T> reportEmpty(callback: (Resource<T>) -> Unit) = notifyEmpty(callback)

    @JvmStatic
    fun <T> notifyEmptyResult(callback: (Resource<T>) -> Unit) = notifyEmpty(callback)

    @JvmStatic
    fun <T> onEmptyResult(callback: (Resource<T>) -> Unit) = notifyEmpty(callback)

    @JvmStatic
    fun <T> sendEmptyResult(callback: (Resource<T>) -> Unit) = notifyEmpty(callback)

    @JvmStatic
    fun <T> onEmpty(callback: (Resource<T>) -> Unit) = notifyEmpty(callback)

    /** [first] followed by [second]; a missing part counts as empty. */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()

    /** Sets [eventName] on [target] and builds the event of [builder] (both are the same builder). */
    @JvmStatic
    fun buildLog(builder: LogEvent.Builder, eventName: EventName, target: LogEvent.Builder): LogEvent {
        target.eventName = eventName
        return builder.build()
    }

    @JvmStatic
    fun createLogEvent(builder: LogEvent.Builder, eventName: EventName, target: LogEvent.Builder): LogEvent =
        buildLog(builder, eventName, target)

    @JvmStatic
    fun buildEvent(builder: LogEvent.Builder, eventName: EventName, target: LogEvent.Builder): LogEvent =
        buildLog(builder, eventName, target)

    @JvmStatic
    fun withEventName(builder: LogEvent.Builder, eventName: EventName, target: LogEvent.Builder): LogEvent =
        buildLog(builder, eventName, target)

    @JvmStatic
    fun buildWithEvent(builder: LogEvent.Builder, eventName: EventName, target: LogEvent.Builder): LogEvent =
        buildLog(builder, eventName, target)

    @JvmStatic
    fun build(builder: LogEvent.Builder, eventName: EventName, target: LogEvent.Builder): LogEvent =
        buildLog(builder, eventName, target)

    private const val EMPTY_MESSAGE = "The response has no data"
}
