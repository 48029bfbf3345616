/*
 * Converts AbFeatureInfo to and from a JSON object with the keys user_id, log_token, key, status,
 * group and token. fromJson reads the object once and matches each name against a fixed option
 * table. It stores each decoded value in a local and clears that property's bit in mask0. When all
 * six keys were present it calls the plain constructor; otherwise it goes through the reflective
 * defaults constructor, which is cached in constructorRef. toJson writes all six names in a fixed
 * order, passing each value to a typed adapter taken from Moshi at construction.
 */
package kr.jalveren.iduscommon.v2.api.model.abtest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import moshiutil.Util
import kr.zalnobex.me.idus.api.model.abtest.AbGroup

class AbFeatureInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AbFeatureInfo>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * this order must stay in step with the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_id", "log_token", "key", "status", "group", "token")
    /**
     * Asking for the boxed Long type lets this adapter produce null, which matches the Long?
     * property.
     */
    private val userIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "userId")
    private val logTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "logToken")
    private val keyAdapter: JsonAdapter<AbFeatureKey?> = moshi.adapter(AbFeatureKey::class.java,
        emptySet(), "key")
    private val statusAdapter: JsonAdapter<AbFeatureStatus?> =
        moshi.adapter(AbFeatureStatus::class.java, emptySet(), "status")
    private val groupAdapter: JsonAdapter<AbGroup?> = moshi.adapter(AbGroup::class.java,
        emptySet(), "group")

    /**
     * A capacity of 35 equals the result length: 21 for the prefix, 13 for AbFeatureInfo and 1 for
     * the closing bracket.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AbFeatureInfo").append(')') }

    override fun fromJson(reader: JsonReader): AbFeatureInfo {
        var userId: Long? = null
        var logToken: String? = null
        var key: AbFeatureKey? = null
        var status: AbFeatureStatus? = null
        var group: AbGroup? = null
        var token: String? = null
        // mask0 starts with every bit set. Bit n stands for the n-th constructor parameter and is
        // cleared once its key is seen, even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is decoded again, so the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options; both the name and its whole
                    // value are skipped, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = userIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    logToken = logTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    key = keyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    status = statusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    group = groupAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // token is also a nullable string, so it reuses the log_token adapter.
                    token = logTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read (all six bits cleared), so no defaults are needed
        return if (mask0 == -64) {
            AbFeatureInfo(
                userId = userId,
                logToken = logToken,
                key = key,
                status = status,
                group = group,
                token = token
            )
        } else {
            // Example: a body with only user_id and key clears bits 0 and 2, leaving mask0 at -6,
            // so this branch runs. The bits still set make the other four parameters take their
            // declared null defaults. The lookup runs only while constructorRef is empty.
            val localConstructor: Constructor<AbFeatureInfo> = this.constructorRef ?:
            AbFeatureInfo::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java, AbFeatureKey::class.java, AbFeatureStatus::class.java,
                AbGroup::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // mask0 is passed as the defaults mask, and the trailing null fills the marker
            // parameter slot.
            localConstructor.newInstance(
                userId,
                logToken,
                key,
                status,
                group,
                token,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AbFeatureInfo?) {
        // A null AbFeatureInfo throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, and each value, null included, goes
        // through its typed adapter.
        writer.beginObject()
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("log_token")
        logTokenAdapter.toJson(writer, value_.logToken)
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("group")
        groupAdapter.toJson(writer, value_.group)
        writer.name("token")
        logTokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AbFeatureInfo>? = null
}
