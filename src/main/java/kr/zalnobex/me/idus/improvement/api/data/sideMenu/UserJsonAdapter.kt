/*
 * Converts User objects to and from JSON objects with Moshi, mapping twelve snake_case keys onto
 * constructor properties. fromJson reads keys in any order through a name table whose positions
 * match its when branches. It gathers values in locals and clears one bit in a mask for each key
 * it sees. When every key appeared it calls the plain constructor; otherwise it calls a defaults
 * constructor, found by reflection, and passes it the mask so absent properties get their declared
 * defaults. toJson writes all twelve keys in one fixed order, and the String, Int and
 * MembershipGradeType adapters are each shared by every property of their type.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipGradeType

@Suppress("unused")
class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * Order is significant: selectName returns the index of the matched key in this table, and
     * both the when branches in fromJson and the mask bits (index n clears bit 1 shl n) depend on
     * that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "point", "gift_card_point",
        "count_coupon", "is_vip_club", "is_guest",
        "grade_idx", "grade_name", "user_image",
        "guest_message", "count_writable_review"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "isVipClub"
    )

    private val gradeTypeAdapter: JsonAdapter<MembershipGradeType> =
        moshi.adapter(MembershipGradeType::class.java, emptySet(), "gradeIdx")

    /**
     * Filled on the first decode that has a missing key, then reused so later decodes skip the
     * reflective constructor lookup; volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): User {
        var id: String? = null
        var name: String? = null
        var point: String? = null
        var dorveZo: String? = null
        var countCoupon: String? = null
        // These zeros are only what gets passed when a key is absent; the mask bit for that key
        // stays set, and the defaults constructor then uses the declared default of any parameter
        // that has one.
        var isVipClub: Int = 0
        var isGuest: Int = 0
        var gradeIdx: MembershipGradeType? = null
        var gradeName: String? = null
        var userImage: String? = null
        var guestMessage: String? = null
        var countWritableReview: Int = 0
        // Each bit still set marks a property that was absent and takes its default value
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a repeated known key
            // overwrites the earlier value and clears the same bit again, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    point = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    dorveZo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    countCoupon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // A null result is rejected through Util.unexpectedNull, which names both the
                    // property and its JSON key; is_guest and count_writable_review are handled
                    // the same way.
                    isVipClub = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isVipClub", "is_vip_club", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isGuest = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isGuest", "is_guest", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    gradeIdx = gradeTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    gradeName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    userImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    guestMessage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    countWritableReview = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "countWritableReview",
                            "count_writable_review",
                            reader
                        )
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }

        reader.endObject()

        // -4096 is ~0xFFF, meaning all twelve low bits were cleared and every key was present. For
        // example, if only grade_name is missing, bit 0x100 stays set and mask0 is -4096 + 256 =
        // -3840, so the defaults path runs.
        if (mask0 == -4096) {
            return User(
                id = id,
                name = name,
                point = point,
                dorveZo = dorveZo,
                countCoupon = countCoupon,
                isVipClub = isVipClub,
                isGuest = isGuest,
                gradeIdx = gradeIdx,
                gradeName = gradeName,
                userImage = userImage,
                guestMessage = guestMessage,
                countWritableReview = countWritableReview
            )
        } else {
            // Some properties were missing: use the synthetic defaults constructor
            val localConstructor: Constructor<User> = this.constructorRef
                ?: User::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MembershipGradeType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the parameter list of the lookup: twelve property values, then the
            // mask telling the constructor which parameters to default, then null for the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                id,
                name,
                point,
                dorveZo,
                countCoupon,
                isVipClub,
                isGuest,
                gradeIdx,
                gradeName,
                userImage,
                guestMessage,
                countWritableReview,
                mask0,
                null
            )
        }
    }

    /**
     * A null User is refused instead of being written as JSON null; wrapping this adapter with
     * nullSafe() is what allows null.
     */
    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("point")
        stringAdapter.toJson(writer, value.point)

        // The JSON key gift_card_point carries the dorveZo property in both directions.
        writer.name("gift_card_point")
        stringAdapter.toJson(writer, value.dorveZo)

        writer.name("count_coupon")
        stringAdapter.toJson(writer, value.countCoupon)

        writer.name("is_vip_club")
        intAdapter.toJson(writer, value.isVipClub)

        writer.name("is_guest")
        intAdapter.toJson(writer, value.isGuest)

        writer.name("grade_idx")
        gradeTypeAdapter.toJson(writer, value.gradeIdx)

        writer.name("grade_name")
        stringAdapter.toJson(writer, value.gradeName)

        writer.name("user_image")
        stringAdapter.toJson(writer, value.userImage)

        writer.name("guest_message")
        stringAdapter.toJson(writer, value.guestMessage)

        writer.name("count_writable_review")
        intAdapter.toJson(writer, value.countWritableReview)

        writer.endObject()
    }

    /**
     * 26 is the exact length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = StringBuilder(26).run {
        append("GeneratedJsonAdapter(User)")
    }.toString()
}
