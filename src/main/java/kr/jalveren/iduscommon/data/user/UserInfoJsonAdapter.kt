/*
 * Converts UserInfo to and from JSON for Moshi. fromJson walks the object once, matching each key
 * against a fixed name table, keeping each value in a local and clearing one mask bit per
 * property; unknown keys are skipped. If every property appeared, the values go straight to the
 * primary constructor. Otherwise a cached reflective constructor receives the mask and applies
 * UserInfo's declared defaults for the rest. toJson writes all 22 properties in the same order,
 * and all sub-adapters are resolved once, when the adapter is built.
 */
package kr.jalveren.iduscommon.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.jalveren.account.api.enums.SignUpMethod

/**
 * The property adapters are looked up from this Moshi instance in the initializers below, so a
 * missing adapter throws here rather than during parsing.
 */
class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {

    /**
     * Position in this list is the index selectName returns, and both the when branches and the
     * mask bit numbers depend on it: uuid is 0 and bit 0b1, accessToken is 21 and bit 1 shl 21.
     * Reordering a name without renumbering both would put values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "id",
        "name",
        "artistName",
        "email",
        "userId",
        "userPassword",
        "isDaltaRen",
        "birth",
        "age",
        "level",
        "isVip",
        "gender",
        "signUpMethod",
        "picture",
        "userPicture",
        "bankName",
        "bankAccount",
        "depositor",
        "phoneNumByClient",
        "isPurchased",
        "accessToken")

    /**
     * One adapter serves every non-null String property; the name argument identifies the first
     * property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isDaltaRen")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null, whereas
     * intAdapter comes from the primitive Int class.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "level")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVip")

    private val signUpMethodAdapter: JsonAdapter<SignUpMethod> =
            moshi.adapter(SignUpMethod::class.java, emptySet(), "signUpMethod")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "picture")

    private val userPictureAdapter: JsonAdapter<UserPicture?> =
        moshi.adapter(UserPicture::class.java, emptySet(), "userPicture")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun fromJson(reader: JsonReader): UserInfo {
        var uuid: String? = null
        // Primitive-typed properties start at 0 or false, not null, because the defaults
        // constructor takes primitives. When their bit stays set, this placeholder is ignored:
        // JSON without "id" yields the declared -1, not 0.
        var id: Int? = 0
        var name: String? = null
        var artistName: String? = null
        var email: String? = null
        var userId: String? = null
        var userPassword: String? = null
        var isDaltaRen: Boolean? = false
        var birth: String? = null
        var age: Int? = 0
        var level: Int? = null
        var isVip: Boolean? = null
        var gender: String? = null
        var signUpMethod: SignUpMethod? = null
        var picture: String? = null
        var userPicture: UserPicture? = null
        var bankName: String? = null
        var bankAccount: String? = null
        var depositor: String? = null
        var phoneNumByClient: String? = null
        var isPurchased: Int? = 0
        var accessToken: String? = null
        // All 32 bits start set, and each read clears its property's bit. Example:
        // {"uuid":"a","id":7} clears bits 0 and 1, leaving 0xFFFFFFFC.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue discards the value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key is read again and overwrites the earlier value, and its bit
                    // is already clear. A JSON null for a non-null property throws a
                    // JsonDataException naming the property and path.
                    uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "uuid", reader)
                    mask1 = mask1 and 0b1.inv()
                }
                1 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask1 = mask1 and 0b10.inv()
                }
                2 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask1 = mask1 and 0b100.inv()
                }
                3 -> {
                    artistName = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("artistName", "artistName", reader)
                    mask1 = mask1 and 0b1000.inv()
                }
                4 -> {
                    email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                    mask1 = mask1 and 0b10000.inv()
                }
                5 -> {
                    userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userId", "userId", reader)
                    mask1 = mask1 and 0b100000.inv()
                }
                6 -> {
                    userPassword = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("userPassword", "userPassword", reader)
                    mask1 = mask1 and 0b1000000.inv()
                }
                7 -> {
                    isDaltaRen = this.booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isDaltaRen", "isDaltaRen", reader)
                    mask1 = mask1 and 0b10000000.inv()
                }
                8 -> {
                    birth = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birth",
                            "birth", reader)
                    mask1 = mask1 and 0b100000000.inv()
                }
                9 -> {
                    age = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age",
                            reader)
                    mask1 = mask1 and 0b1000000000.inv()
                }
                10 -> {
                    // For the four nullable properties, an explicit JSON null is stored and still
                    // counts as present.
                    level = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0b10000000000.inv()
                }
                11 -> {
                    isVip = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0b100000000000.inv()
                }
                12 -> {
                    gender = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "gender", "gender", reader)
                    mask1 = mask1 and 0b1000000000000.inv()
                }
                13 -> {
                    signUpMethod = this.signUpMethodAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("signUpMethod", "signUpMethod", reader)
                    mask1 = mask1 and 0b10000000000000.inv()
                }
                14 -> {
                    picture = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0b100000000000000.inv()
                }
                15 -> {
                    userPicture = this.userPictureAdapter.fromJson(reader)
                    mask1 = mask1 and 0b1000000000000000.inv()
                }
                16 -> {
                    bankName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bankName", "bankName", reader)
                    mask1 = mask1 and 0b10000000000000000.inv()
                }
                17 -> {
                    bankAccount = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("bankAccount", "bankAccount", reader)
                    mask1 = mask1 and 0b100000000000000000.inv()
                }
                18 -> {
                    depositor = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("depositor", "depositor", reader)
                    mask1 = mask1 and 0b1000000000000000000.inv()
                }
                19 -> {
                    phoneNumByClient = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("phoneNumByClient", "phoneNumByClient", reader)
                    mask1 = mask1 and 0b10000000000000000000.inv()
                }
                20 -> {
                    isPurchased = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isPurchased", "isPurchased", reader)
                    mask1 = mask1 and 0b100000000000000000000.inv()
                }
                21 -> {
                    accessToken = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("accessToken", "accessToken", reader)
                    mask1 = mask1 and 0b1000000000000000000000.inv()
                }
            }
        }
        reader.endObject()
        // All 22 property bits cleared: every property was read, so the primary constructor is used
        if (mask1 == 0xffc00000.toInt()) {
            // These casts hold because each non-null local was either set by a checked read or,
            // for primitives, initialised above.
            return UserInfo(uuid as String, id as Int, name as String, artistName as String,
                    email as String, userId as String, userPassword as String,
                    isDaltaRen as Boolean, birth as String, age as Int, level, isVip,
                    gender as String, signUpMethod as SignUpMethod, picture, userPicture,
                    bankName as String, bankAccount as String, depositor as String,
                    phoneNumByClient as String, isPurchased as Int, accessToken as String)
        }
        else {
            // The defaults constructor takes the 22 properties, then the Int mask and a marker.
            // The types must match UserInfo exactly, with boxed types for level and isVip, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<UserInfo> =
                    this.constructorRef ?: UserInfo::class.java.getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            String::class.java,
                            SignUpMethod::class.java,
                            String::class.java,
                            UserPicture::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. For mask 0xFFFFFFFC, uuid "a" and id 7
            // are kept, and bits 2 to 21 take the declared defaults, such as name "" and level
            // null.
            return localConstructor.newInstance(uuid, id, name, artistName, email, userId,
                    userPassword, isDaltaRen, birth, age, level, isVip, gender, signUpMethod,
                    picture, userPicture, bankName, bankAccount, depositor, phoneNumByClient,
                    isPurchased, accessToken, mask1, null)
        }
    }

    /**
     * Every property name is written in options order. Nulls in the four nullable properties are
     * dropped unless the writer serializes nulls, and only then does reading the output back clear
     * all 22 bits.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("artistName")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("userPassword")
        stringAdapter.toJson(writer, value_.userPassword)
        writer.name("isDaltaRen")
        booleanAdapter.toJson(writer, value_.isDaltaRen)
        writer.name("birth")
        stringAdapter.toJson(writer, value_.birth)
        writer.name("age")
        intAdapter.toJson(writer, value_.age)
        writer.name("level")
        nullableIntAdapter.toJson(writer, value_.level)
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, value_.isVip)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("signUpMethod")
        signUpMethodAdapter.toJson(writer, value_.signUpMethod)
        writer.name("picture")
        nullableStringAdapter.toJson(writer, value_.picture)
        writer.name("userPicture")
        userPictureAdapter.toJson(writer, value_.userPicture)
        writer.name("bankName")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("bankAccount")
        stringAdapter.toJson(writer, value_.bankAccount)
        writer.name("depositor")
        stringAdapter.toJson(writer, value_.depositor)
        writer.name("phoneNumByClient")
        stringAdapter.toJson(writer, value_.phoneNumByClient)
        writer.name("isPurchased")
        intAdapter.toJson(writer, value_.isPurchased)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    /**
     * buildString's 30 is only the builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("UserInfo").append(')')
        }
    }
}
