/*
 * Builds analytics events and hands them to KinesisEventLogger, and also makes hex MD5 ids and
 * maps Boolean to ActiveType. logEvent reuses the shared logger instance, or creates one and
 * stores it on KinesisEventLogger. It then copies the caller's arguments into a
 * KinesisEvent.Builder and builds the event on the calling thread. Only the send itself goes
 * through runInBackground. generateMd5Id hashes the device's Cognito id joined with the current
 * time.
 */
@file:JvmName("AnalyticsKt")

package analytics

import app.logging2.AppLog
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kr.zalnobex.me.idus.common.enums.ActiveType
import kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns 32 lowercase hex characters (16 digest bytes, two characters each), or an empty string
 * if the platform has no MD5. Two calls in the same millisecond on the same device produce the
 * same id.
 */
fun generateMd5Id(): String {
    val contextRef = KinesisEventLogger.contextRef
    // The Cognito id is followed directly by the millisecond clock, so an id of "abc" at millis 5
    // hashes "abc5". With no id, only the time is hashed.
    val plain = KinesisEventLogger.DeviceProps.getCognitoIdOrEmpty() +
            System.currentTimeMillis().toString()

    return try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(plain.toByteArray())
        val messageDigest = digest.digest()
        val hexString = StringBuilder()
        for (aMessageDigest in messageDigest) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "ff" instead
            // of a sign-extended "ffffffff".
            var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
            // Pads single-digit bytes so every byte takes two characters: byte 10 gives "a", which
            // becomes "0a".
            while (h.length < 2) h = "0" + h
            hexString.append(h)
        }
        hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        // The failure is logged and not rethrown, so callers get an empty id.
        AppLog.logError(e)
        ""
    }
}

/**
 * Only non-null arguments are set on the builder. Null values inside the property maps are skipped,
 * so those keys are left out of the event; any other value goes to the property kind of its type.
 */
fun logEvent(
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
) {
    // Reuses the stored logger, or creates one and stores it so that later calls share it.
    val logger = KinesisEventLogger.instance ?: KinesisEventLogger().also {
        KinesisEventLogger.instance = it
    }

    val builder = KinesisEvent.Builder()

    if (logLabel != null) {
        builder.setLogLabel(logLabel)
    }
    // pageName and eventName are required parameters, so every event carries both.
    builder.setPageName(pageName)
    if (section != null) {
        builder.setSection(section)
    }
    if (objectName != null) {
        builder.setObjectName(objectName)
    }
    builder.setEventName(eventName)
    if (eventValue != null) {
        builder.setEventValue(eventValue)
    }
    if (items != null) {
        builder.setItems(items)
    }
    if (objectType != null) {
        builder.setObjectType(objectType)
    }

    // The maps are applied in a fixed order (string, number, object, then list), each through the
    // same builder.property call.
    stringProps?.forEach { (k, v) -> builder.property(k, v) }
    numberProps?.forEach { (k, v) -> builder.property(k, v) }
    objectProps?.forEach { (k, v) -> builder.property(k, v) }
    listProps?.forEach { (k, v) -> builder.property(k, v) }

    val event = KinesisEvent(builder)
    // The event is fully built before this point, so the background block only sends it.
    KinesisEventLogger.runInBackground { logger.send(event) }
}

/**
 * true maps to ActiveType.on and false maps to ActiveType.off.
 */
fun Boolean.toActiveType() = if (this) ActiveType.on else ActiveType.off
