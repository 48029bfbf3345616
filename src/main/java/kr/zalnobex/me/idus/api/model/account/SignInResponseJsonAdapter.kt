/*
 * Converts SignInResponse to and from JSON with Moshi. fromJson walks the object once and matches
 * each key by its index in options. It decodes each value with one of six shared delegate adapters
 * and, for a constructor property that has a default, clears that property's bit in a presence
 * mask. When every defaulted property was seen it calls the constructor directly; otherwise it
 * uses reflection to call the constructor Kotlin generates for default arguments, passing the
 * mask, and caches that constructor. Either path then copies the AbstractError values and
 * isVipClub onto the new object, and toJson writes every property back under the same keys.
 */
package kr.zalnobex.me.idus.api.model.account

import kr.jalveren.account.api.model.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import json.JsonWriter2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignInResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SignInResponse>() {

    /**
     * Capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignInResponse").append(')')
    }

    /**
     * Each key's position here is the index that selectName returns, and that index drives the
     * when in fromJson, so inserting or reordering a key means renumbering every later branch.
     * Keys 22 to 25 belong to AbstractError rather than to the constructor.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "login_type",
            "user_id",
            "user_pw",
            "id",
            "uuid",
            "name",
            "artistname",
            "email",
            "age",
            "birth",
            "gender",
            "picture",
            "userpicture",
            "phone_num_by_client",
            "bankname",
            "bankaccount",
            "depositor",
            "is_purchased",
            "tokens",
            "is_password_campaign",
            "personal_information",
            "user_grade_id",
            "status",
            "type",
            "message",
            "code",
            // The body property isVipClub (not a constructor parameter), set after construction.
            "is_vip_club"
        )

    private val signUpMethodAdapter: JsonAdapter<SignUpMethod?> =
        moshi.adapter(SignUpMethod::class.java, emptySet(), "signUpMethod")

    /**
     * One adapter serves every String property, including the AbstractError ones; the name passed
     * is that of the first property using it.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "aliasId")

    /**
     * javaObjectType requests the boxed Integer adapter, which reads a JSON null as null; a
     * primitive int adapter would fail on it.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val pictureAdapter: JsonAdapter<Picture?> =
        moshi.adapter(Picture::class.java, emptySet(), "picture")

    private val tokenAdapter: JsonAdapter<Token?> =
        moshi.adapter(Token::class.java, emptySet(), "tokens")

    /**
     * Boxed Boolean for the same reason as Int: a JSON null must decode to null rather than fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDaltaRen")

    @Volatile
    private var constructorRef: Constructor<SignInResponse>? = null

    /**
     * Every local starts as null, so a key missing from the JSON leaves its value null; the Set
     * flags tell an absent AbstractError key apart from one given explicitly as null.
     */
    override fun fromJson(reader: JsonReader): SignInResponse {
        var signUpMethod: SignUpMethod? = null
        var aliasId: String? = null
        var encryptedPassword: String? = null
        var id: Int? = null
        var uuid: String? = null
        var name: String? = null
        var artistName: String? = null
        var email: String? = null
        var age: Int? = null
        var birth: String? = null
        var gender: String? = null
        var picture: Picture? = null
        var userPicture: Picture? = null
        var phoneNumByClient: String? = null
        var bankName: String? = null
        var bankAccount: String? = null
        var depositor: String? = null
        var isPurchased: Int? = null
        var tokens: Token? = null
        var isDaltaRen: Boolean? = null
        var personalInformation: Boolean? = null
        var userGradeId: Int? = null

        var statusSet = false
        var status: String? = null

        var typeSet = false
        var type: String? = null

        var messageSet = false
        var message: String? = null

        var codeSet = false
        var code: String? = null

        var isVipClub: Boolean? = null

        // A cleared bit marks a defaulted constructor parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key that is not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    signUpMethod = signUpMethodAdapter.fromJson(reader)
                }
                1 -> {
                    aliasId = stringAdapter.fromJson(reader)
                }
                2 -> {
                    encryptedPassword = stringAdapter.fromJson(reader)
                }
                3 -> {
                    id = integerAdapter.fromJson(reader)
                    // Bit n stands for constructor parameter n: id is parameter 3, so it clears
                    // bit 3 (value 8). Parameters 0 to 2 and 11 to 12 have no default and never
                    // clear a bit.
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    artistName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    age = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    birth = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    gender = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    picture = pictureAdapter.fromJson(reader)
                }
                12 -> {
                    userPicture = pictureAdapter.fromJson(reader)
                }
                13 -> {
                    phoneNumByClient = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    bankName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    bankAccount = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    depositor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    isPurchased = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    tokens = tokenAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    isDaltaRen = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    personalInformation = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    userGradeId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    // The AbstractError keys only record a value and a Set flag here; they are
                    // applied after construction.
                    status = stringAdapter.fromJson(reader)
                    statusSet = true
                }
                23 -> {
                    type = stringAdapter.fromJson(reader)
                    typeSet = true
                }
                24 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                25 -> {
                    code = stringAdapter.fromJson(reader)
                    codeSet = true
                }
                26 -> {
                    // isVipClub is not a constructor parameter, so it has no mask bit and is
                    // assigned after construction.
                    isVipClub = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // On -1 the name has not been consumed, so skipName consumes the key and
                    // skipValue discards its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was present, so the primary constructor can be used directly.
        if (mask0 == -4188153) {
            // -4188153 is -1 with bits 3 to 10 and 13 to 21 cleared (2040 + 4186112 = 4188152).
            // For example, JSON without an age key leaves bit 8 set, which gives -4187897; this
            // branch is then skipped and the defaults constructor supplies age's default of null.
            return SignInResponse(
                signUpMethod = signUpMethod,
                aliasId = aliasId,
                encryptedPassword = encryptedPassword,
                id = id,
                uuid = uuid,
                name = name,
                artistName = artistName,
                email = email,
                age = age,
                birth = birth,
                gender = gender,
                picture = picture,
                userPicture = userPicture,
                phoneNumByClient = phoneNumByClient,
                bankName = bankName,
                bankAccount = bankAccount,
                depositor = depositor,
                isPurchased = isPurchased,
                tokens = tokens,
                isDaltaRen = isDaltaRen,
                personalInformation = personalInformation,
                level = userGradeId
            ).also {
                // Status, type, message and code are assigned only if their key appeared, so an
                // absent key leaves whatever AbstractError holds; isVipClub is always assigned and
                // is null when absent.
                if (statusSet) it.strStatus = status
                if (typeSet) it.errorType = type
                if (messageSet) it.message = message
                if (codeSet) it.strCode = code
                it.isVipClub = isVipClub
            }
        }
        // Otherwise go through the synthetic defaults constructor with the presence mask.
        var localConstructor: Constructor<SignInResponse>? = constructorRef
        if (localConstructor == null) {
            // The parameter types must match the generated constructor exactly: the 22 declared
            // parameters in order, then the int mask and the DefaultConstructorMarker. Nullable
            // Int and Boolean compile to boxed classes, and any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            localConstructor = SignInResponse::class.java.getDeclaredConstructor(
                SignUpMethod::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Picture::class.java,
                Picture::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Token::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // mask0 makes every parameter whose bit is still set take its declared default; the
        // trailing null fills the marker parameter, which exists only to give this constructor a
        // distinct signature.
        return localConstructor!!.newInstance(
            signUpMethod,
            aliasId,
            encryptedPassword,
            id,
            uuid,
            name,
            artistName,
            email,
            age,
            birth,
            gender,
            picture,
            userPicture,
            phoneNumByClient,
            bankName,
            bankAccount,
            depositor,
            isPurchased,
            tokens,
            isDaltaRen,
            personalInformation,
            userGradeId,
            mask0,
            null
        ).also {
            // Repeats the post-construction assignments of the direct path, so a change made there
            // must be made here too.
            if (statusSet) it.strStatus = status
            if (typeSet) it.errorType = type
            if (messageSet) it.message = message
            if (codeSet) it.strCode = code
            it.isVipClub = isVipClub
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null handling wrap the
     * adapter with nullSafe(). All 27 keys that fromJson reads are written, in a fixed order,
     * including the AbstractError values and isVipClub.
     */
    override fun toJson(writer: JsonWriter2, value: SignInResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login_type")
        signUpMethodAdapter.toJson(writer, value.signUpMethod)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.aliasId)
        writer.name("user_pw")
        stringAdapter.toJson(writer, value.encryptedPassword)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("age")
        integerAdapter.toJson(writer, value.age)
        writer.name("birth")
        stringAdapter.toJson(writer, value.birth)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("picture")
        pictureAdapter.toJson(writer, value.picture)
        writer.name("userpicture")
        pictureAdapter.toJson(writer, value.userPicture)
        writer.name("phone_num_by_client")
        stringAdapter.toJson(writer, value.phoneNumByClient)
        writer.name("bankname")
        stringAdapter.toJson(writer, value.bankName)
        writer.name("bankaccount")
        stringAdapter.toJson(writer, value.bankAccount)
        writer.name("depositor")
        stringAdapter.toJson(writer, value.depositor)
        writer.name("is_purchased")
        integerAdapter.toJson(writer, value.isPurchased)
        writer.name("tokens")
        tokenAdapter.toJson(writer, value.tokens)
        writer.name("is_password_campaign")
        booleanAdapter.toJson(writer, value.isDaltaRen)
        writer.name("personal_information")
        booleanAdapter.toJson(writer, value.personalInformation)
        writer.name("user_grade_id")
        integerAdapter.toJson(writer, value.level)
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.name("is_vip_club")
        booleanAdapter.toJson(writer, value.isVipClub)
        writer.endObject()
    }
}
