/*
 * Reads and writes MembershipLevel as JSON. The nested user object and the grade list go to
 * adapters taken from the Moshi instance, and one shared adapter handles the three strings. While
 * reading, fromJson records in a bitmask which of the five keys it has seen. If all five appear,
 * it calls the primary constructor directly. Otherwise it calls the defaults-aware constructor
 * through cached reflection, so absent properties get their declared defaults. toJson always
 * writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.improvement.api.data.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class MembershipLevelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipLevel>() {
    /**
     * The order of these names sets the index that selectName returns. Index 0 to 4 matches the
     * when branches below and bits 0 to 4 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user",
        "user_grade", "guide_url", "guide_label", "vip_club_banner")

    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
        "user")

    private val userGradeListAdapter: JsonAdapter<List<UserGrade>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserGrade::class.java), emptySet(),
        "userGrade")

    /**
     * guide_url, guide_label and vip_club_banner all share this one adapter. The name passed is
     * taken from the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "guideUrl")

    @Volatile
    private var constructorRef: Constructor<MembershipLevel>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): MembershipLevel {
        // The mask starts with every bit set, and each key found clears its own bit. For example,
        // reading only "user" and "guide_url" gives -1 & ~1 & ~4 = 0xFFFFFFFA. Bits 1, 3 and 4
        // stay set and tell the constructor to use defaults for userGrade, guideLabel and
        // vipClubBanner.
        var mask: Int = -1
        var localUser: User? = null
        var localUserGrade: List<UserGrade>? = null
        var localGuideUrl: String? = null
        var localGuideLabel: String? = null
        var localVipClubBanner: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present JSON null still clears the bit, so the property counts as supplied
                    // with a null value.
                    localUser = userAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    localUserGrade = userGradeListAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    localGuideUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    localGuideLabel = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    localVipClubBanner = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has exactly the low five bits cleared, which means every key was present at
        // least once.
        if (mask == 0xFFFFFFE0.toInt()) {
            return MembershipLevel(
                user = localUser,
                userGrade = localUserGrade,
                guideUrl = localGuideUrl,
                guideLabel = localGuideLabel,
                vipClubBanner = localVipClubBanner
            )
        } else {
            // The parameter types must match the defaults constructor exactly: the five
            // properties, then the Int mask, then the DefaultConstructorMarker.
            val localConstructor = constructorRef ?: MembershipLevel::class.java.getDeclaredConstructor(User::
            class.java, List::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            // The trailing null fills the marker parameter, and the mask picks which arguments are
            // replaced by defaults.
            return localConstructor.newInstance(
                localUser,
                localUserGrade,
                localGuideUrl,
                localGuideLabel,
                localVipClubBanner,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MembershipLevel?) {
        // Null values are refused here. Callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are still passed to their adapters. Whether a key with a null value
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("user_grade")
        userGradeListAdapter.toJson(writer, value.userGrade)
        writer.name("guide_url")
        stringAdapter.toJson(writer, value.guideUrl)
        writer.name("guide_label")
        stringAdapter.toJson(writer, value.guideLabel)
        writer.name("vip_club_banner")
        stringAdapter.toJson(writer, value.vipClubBanner)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of "GeneratedJsonAdapter(MembershipLevel)", which is 21
     * + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MembershipLevel").append(')')
    }
}
