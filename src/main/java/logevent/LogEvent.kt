package logevent

/**
 * A screen's log event: view models emit these to their log service, which turns each kind
 * into an analytics record (see kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger). Each
 * screen declares its own events as subclasses, and the log service picks them apart with `is`.
 */
interface LogEvent
