/*
 * Converts between JSON objects and UserInfo in both directions on top of Moshi. fromJson walks
 * the object's keys and maps each name through options to a branch. That branch reads the value
 * with a type-specific adapter and clears one bit of a presence mask for each constructor property
 * found. When all 22 constructor properties were seen it calls the primary constructor; otherwise
 * it looks up, caches and calls the synthetic defaults constructor, passing the mask. In both
 * paths isVip is assigned after construction, and toJson writes every property in the same key
 * order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import jsonutil.Util
import kr.zalnobex.me.idus.domain.signin.SignUpMethod

/**
 * One instance holds its delegate adapters and the cached constructor, so it can be reused across
 * many reads and writes.
 */
class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * selectName returns the position of a key in this list, so this order fixes the branch
     * numbers in fromJson and the bit each key clears: index n clears bit 1 shl n, for indexes 0
     * to 21.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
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
        "gender",
        "signUpMethod",
        "picture",
        "userPicture",
        "bankName",
        "bankAccount",
        "depositor",
        "phoneNumByClient",
        "isPurchased",
        "allowedPersonalInformation",
        "accessToken",
        // The body property isVip (not a constructor parameter, so outside the mask), set after construction.
        "isVip"
    )

    /**
     * Shared by every non-null String property; fromJson treats a null result from it as a missing
     * required value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "uuid"
    )
    /**
     * Uses the primitive int type and is shared by id, age and isPurchased, each of which rejects
     * a null result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")
    /**
     * Backs isDaltaRen, the only non-null Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isDaltaRen"
    )

    /**
     * Boxed Integer type, so a JSON null can reach level as null instead of being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "level"
    )
    /**
     * A null result for signUpMethod is rejected like the required Strings.
     */
    private val signUpMethodAdapter: JsonAdapter<SignUpMethod> = moshi.adapter<SignUpMethod>(
        SignUpMethod::class.java,
        emptySet(), "signUpMethod"
    )

    /**
     * Same String type as stringAdapter but declared nullable, because picture keeps a null
     * result.
     */
    private val pictureAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "picture"
    )
    /**
     * Its result is stored without a null check, so userPicture may end up null.
     */
    private val userPictureInfoAdapter: JsonAdapter<UserPictureInfo> =
        moshi.adapter<UserPictureInfo>(
            UserPictureInfo::class.java,
            emptySet(), "userPicture"
        )

    /**
     * Shared by allowedPersonalInformation and isVip; both keep a null result.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "allowedPersonalInformation"
    )

    /**
     * Filled on the first read that needs the defaults constructor and reused afterwards; volatile
     * so a value written by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    /**
     * Reads one JSON object whose keys may come in any order; a repeated key overwrites the
     * earlier value, and its bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): UserInfo {
        // Required references start as null and primitives as zero or false; such placeholders
        // reach only the defaults constructor, where the still-set mask bit makes UserInfo's own
        // default replace them.
        var uuid: String? = null
        var id = 0
        var name: String? = null
        var artistName: String? = null
        var email: String? = null
        var userId: String? = null
        var userPassword: String? = null
        var isDaltaRen = false
        var birth: String? = null
        var age = 0
        var level: Int? = null
        var gender: String? = null
        var signUpMethod: SignUpMethod? = null
        var picture: String? = null
        var userPicture: UserPictureInfo? = null
        var bankName: String? = null
        var bankAccount: String? = null
        var depositor: String? = null
        var phoneNumByClient: String? = null
        var isPurchased = 0
        var allowedPersonalInformation: Boolean? = null
        var accessToken: String? = null
        var isVip: Boolean? = null
        // Each bit still set in mask0 marks a property missing from the JSON, which then takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required property throws the exception built by
                    // Util.missingProperty; the bit is cleared only after a non-null value is
                    // stored, and every required branch below follows this pattern.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "uuid",
                        "uuid", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "id", "id",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty("name", "name",
                            reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    artistName = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "artistName", "artistName",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "email", "email",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "userId", "userId",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    userPassword = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "userPassword", "userPassword",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isDaltaRen = booleanAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("isDaltaRen", "isDaltaRen", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    birth =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty("birth", "birth",
                            reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    age =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty("age", "age", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // For this nullable property an explicit JSON null still clears bit 0x400, so
                    // the constructor receives null, while an absent key leaves the bit set and
                    // UserInfo's default applies.
                    level = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    gender =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty("gender", "gender",
                            reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    signUpMethod = signUpMethodAdapter.fromJson(reader) ?: throw Util
                        .missingProperty("signUpMethod", "signUpMethod", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    picture = pictureAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    userPicture = userPictureInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    bankName = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "bankName", "bankName",
                        reader
                    )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    bankAccount = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "bankAccount", "bankAccount",
                        reader
                    )
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    depositor = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "depositor", "depositor",
                        reader
                    )
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    phoneNumByClient = stringAdapter.fromJson(reader) ?: throw Util
                        .missingProperty("phoneNumByClient", "phoneNumByClient", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    isPurchased = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("isPurchased", "isPurchased", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    allowedPersonalInformation = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "accessToken", "accessToken",
                        reader
                    )
                    mask0 = mask0 and 0x200000.inv()
                }
                // isVip has no mask bit, so an absent key and a JSON null both leave it null.
                22 -> isVip = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped, name and value both, so extra fields do not fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x3fffff has the low 22 bits set, one per constructor property, and its inverse is what
        // mask0 becomes once every branch from 0 to 21 has run. Example: with only level absent,
        // mask0 still has 0x400 set, so the comparison fails and the defaults constructor is used.
        if (mask0 == 0x3fffff.inv()) {
            // The casts hold because each required branch clears its bit only after assigning a
            // non-null value.
            return UserInfo(
                uuid = uuid as String,
                id = id,
                name = name as String,
                artistName = artistName as String,
                email = email as String,
                userId = userId as String,
                userPassword = userPassword as String,
                isDaltaRen = isDaltaRen,
                birth = birth as String,
                age = age,
                level = level,
                gender = gender as String,
                signUpMethod = signUpMethod as SignUpMethod,
                picture = picture,
                userPicture = userPicture,
                bankName = bankName as String,
                bankAccount = bankAccount as String,
                depositor = depositor as String,
                phoneNumByClient = phoneNumByClient as String,
                isPurchased = isPurchased,
                allowedPersonalInformation = allowedPersonalInformation,
                accessToken = accessToken as String
            ).also { it.isVip = isVip }
        }
        // Some properties were missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<UserInfo> = this.constructorRef
            ?: UserInfo::class.java.getDeclaredConstructor(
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
                String::class.java,
                SignUpMethod::class.java,
                String::class.java,
                UserPictureInfo::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The lookup above lists the 22 property types, then an Int for the mask and the marker
        // type. The arguments here follow that order, with mask0 and a null marker last. Adding or
        // reordering a UserInfo constructor parameter therefore means changing options, the
        // branches, both constructor calls and that type list together.
        return localConstructor.newInstance(
            uuid,
            id,
            name,
            artistName,
            email,
            userId,
            userPassword,
            isDaltaRen,
            birth,
            age,
            level,
            gender,
            signUpMethod,
            picture,
            userPicture,
            bankName,
            bankAccount,
            depositor,
            phoneNumByClient,
            isPurchased,
            allowedPersonalInformation,
            accessToken,
            mask0,
            null
        ).also { it.isVip = isVip }
    }

    /**
     * Always writes all 23 keys in options order. Nullable properties are written as JSON null. A
     * null UserInfo throws, so callers must use nullSafe().
     */
    override fun toJson(writer: JsonWriter2, value: UserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written as literals, not read from options, so a renamed key must be changed
        // here too.
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("artistName")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("userPassword")
        stringAdapter.toJson(writer, value.userPassword)
        writer.name("isDaltaRen")
        booleanAdapter.toJson(writer, value.isDaltaRen)
        writer.name("birth")
        stringAdapter.toJson(writer, value.birth)
        writer.name("age")
        intAdapter.toJson(writer, value.age)
        writer.name("level")
        nullableIntAdapter.toJson(writer, value.level)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("signUpMethod")
        signUpMethodAdapter.toJson(writer, value.signUpMethod)
        writer.name("picture")
        pictureAdapter.toJson(writer, value.picture)
        writer.name("userPicture")
        userPictureInfoAdapter.toJson(writer, value.userPicture)
        writer.name("bankName")
        stringAdapter.toJson(writer, value.bankName)
        writer.name("bankAccount")
        stringAdapter.toJson(writer, value.bankAccount)
        writer.name("depositor")
        stringAdapter.toJson(writer, value.depositor)
        writer.name("phoneNumByClient")
        stringAdapter.toJson(writer, value.phoneNumByClient)
        writer.name("isPurchased")
        intAdapter.toJson(writer, value.isPurchased)
        writer.name("allowedPersonalInformation")
        nullableBooleanAdapter.toJson(writer, value.allowedPersonalInformation)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("isVip")
        // Written even though it is not a constructor property, so output read back by fromJson
        // restores it through the assignment made after construction.
        nullableBooleanAdapter.toJson(writer, value.isVip)
        writer.endObject()
    }

    /**
     * Fixed label naming the adapted type, seen when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfo)"
    }
}
