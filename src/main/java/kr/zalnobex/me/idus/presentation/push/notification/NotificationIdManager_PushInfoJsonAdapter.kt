package kr.zalnobex.me.idus.presentation.push.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [NotificationIdManager.PushInfo]의 JSON Adapter 클래스
 *
 * 이 클래스는 Moshi를 통해 [NotificationIdManager.PushInfo] 객체를 JSON으로 직렬화하거나,
 * JSON 데이터를 역직렬화하여 [NotificationIdManager.PushInfo] 객체로 변환하는 역할을 합니다.
 */
class NotificationIdManager_PushInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationIdManager.PushInfo>() {

    /**
     * selectName returns the index of a name in this list: 0 for id, 1 for timeStamp, 2 for tag.
     * It returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timeStamp", "tag")
    private val intAdapter: JsonAdapter<Int>

    private val longAdapter: JsonAdapter<Long>

    private val stringAdapter: JsonAdapter<String>

    @Volatile
    private var constructorRef: Constructor<NotificationIdManager.PushInfo>? = null

    init {
        val emptySet = emptySet<Annotation>()
        intAdapter = moshi.adapter(Int::class.java, emptySet, "id")
        longAdapter = moshi.adapter(Long::class.javaObjectType, emptySet, "timeStamp")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "tag")
    }

    /**
     * JSON 데이터를 역직렬화하여 [NotificationIdManager.PushInfo] 객체로 변환하는 메서드입니다.
     * JSON의 각 필드명과 일치하는 키를 찾아 해당 값을 읽고, 객체에 설정합니다.
     *
     * @param reader JSON을 읽는 [JsonReader] 객체
     * @return 역직렬화된 [NotificationIdManager.PushInfo] 객체
     */
    override fun fromJson(reader: JsonReader): NotificationIdManager.PushInfo {
        var id: Int? = null
        var timeStamp: Long? = null
        var tag: String? = null
        // All bits start set, and a cleared bit marks a parameter read from JSON. Bit 0 for id is
        // never cleared, because id has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id fails at once. A missing id fails only after the whole
                // object has been read.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> {
                    timeStamp = longAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so null is passed in place of the default.
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    tag = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared gives -7. That means both timeStamp and tag were present,
        // so the plain constructor is used.
        if (mask0 == -7) {
            /* had all arguments */
            return NotificationIdManager.PushInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                timeStamp = timeStamp,
                tag = tag
            )
        } else {
            // Otherwise the synthetic default-argument constructor fills in every parameter whose
            // bit is still set. The reflective lookup is cached, and a race only repeats it.
            val localConstructor: Constructor<NotificationIdManager.PushInfo> = constructorRef
                ?: NotificationIdManager.PushInfo::class.java.getDeclaredConstructor(
                    java.lang.Integer.TYPE, java.lang.Long::class.java, java.lang.String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                timeStamp, tag, mask0, null
            )
        }
    }

    /**
     * [NotificationIdManager.PushInfo] 객체를 JSON으로 직렬화하는 메서드입니다.
     * 객체의 필드를 JSON 형식으로 작성하며, 각 필드명은 JSON의 키값으로 지정됩니다.
     *
     * @param writer JSON을 작성하는 [JsonWriter] 객체
     * @param value 직렬화할 [NotificationIdManager.PushInfo] 객체
     */
    override fun toJson(writer: JsonWriter, value: NotificationIdManager.PushInfo?) {
        // A null value is rejected. Writing nullable values needs nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    /**
     * 어댑터를 설명하는 문자열을 반환하는 메서드입니다.
     *
     * @return 어댑터 설명 문자열
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("NotificationIdManager.PushInfo")
        append(')')
    }
}
