/*
 * Converts SignInResponse to and from JSON for Moshi, using the same wire names as the @Json
 * annotations plus the keys code, type, message and status. toJson writes every key in a fixed
 * order, using one shared delegate adapter per value type. fromJson reads keys in any order into
 * local variables and tracks in a bit mask which defaulted constructor parameters were seen. It
 * then calls either the primary constructor or, when some were missing, the Kotlin
 * default-argument constructor, which it finds by reflection and caches in constructorRef. The
 * four error keys are not constructor parameters, so they are assigned to the built object
 * afterwards, and only when present.
 */
package kr.jalveren.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import kr.jalveren.account.api.enums.SignUpMethod

/**
 * The Moshi instance is used only to obtain delegate adapters at construction time. Apart from the
 * cached constructor, the adapter keeps no state between calls.
 */
internal class SignInResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SignInResponse>() {
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignInResponse").append(')')
    }

    /**
     * The option indices drive the when in fromJson. Indices 0 (login_type) to 20 (user_grade_id)
     * match constructor parameter positions, and 21 to 24 are the error keys, so inserting a name
     * here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "phone_num_by_client",
        "bankname",
        "bankaccount",
        "depositor",
        "is_purchased",
        "tokens",
        "is_password_campaign",
        "is_vip_club",
        "user_grade_id",
        "code",
        "type",
        "message",
        "status"
    )

    private val nullableSignUpMethodAdapter: JsonAdapter<SignUpMethod?> =
        moshi.adapter<SignUpMethod?>(SignUpMethod::class.java, emptySet(), "signUpMethod")

    /**
     * One String? adapter serves every string property and also type and message, since none of
     * them carries a qualifier annotation.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "aliasId")

    /**
     * Integer::class.java requests the boxed type, so a JSON null becomes a null Int instead of
     * failing as it would for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Integer::class.java, emptySet(), "id")

    private val nullablePictureAdapter: JsonAdapter<Picture?> =
        moshi.adapter<Picture?>(Picture::class.java, emptySet(), "picture")

    private val nullableTokenAdapter: JsonAdapter<Token?> =
        moshi.adapter<Token?>(Token::class.java, emptySet(), "tokens")

    /**
     * javaObjectType likewise selects java.lang.Boolean, the nullable form.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDaltaRen")

    @Volatile
    private var constructorRef: Constructor<SignInResponse>? = null

    override fun toJson(writer: JsonWriter, value_: SignInResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("login_type")
        this.nullableSignUpMethodAdapter.toJson(writer, value_.signUpMethod)
        writer.name("user_id")
        this.nullableStringAdapter.toJson(writer, value_.aliasId)
        writer.name("user_pw")
        this.nullableStringAdapter.toJson(writer, value_.encryptedPassword)
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("artistname")
        this.nullableStringAdapter.toJson(writer, value_.artistName)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.name("age")
        this.nullableIntAdapter.toJson(writer, value_.age)
        writer.name("birth")
        this.nullableStringAdapter.toJson(writer, value_.birth)
        writer.name("gender")
        this.nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("picture")
        this.nullablePictureAdapter.toJson(writer, value_.picture)
        writer.name("phone_num_by_client")
        this.nullableStringAdapter.toJson(writer, value_.phoneNumByClient)
        writer.name("bankname")
        this.nullableStringAdapter.toJson(writer, value_.bankName)
        writer.name("bankaccount")
        this.nullableStringAdapter.toJson(writer, value_.bankAccount)
        writer.name("depositor")
        this.nullableStringAdapter.toJson(writer, value_.depositor)
        writer.name("is_purchased")
        this.nullableIntAdapter.toJson(writer, value_.isPurchased)
        writer.name("tokens")
        this.nullableTokenAdapter.toJson(writer, value_.tokens)
        writer.name("is_password_campaign")
        this.nullableBooleanAdapter.toJson(writer, value_.isDaltaRen)
        writer.name("is_vip_club")
        this.nullableBooleanAdapter.toJson(writer, value_.isVipClub)
        writer.name("user_grade_id")
        this.nullableIntAdapter.toJson(writer, value_.level)
        // code, type, message and status are read from the instance's inherited properties rather
        // than from constructor parameters.
        writer.name("code")
        this.nullableIntAdapter.toJson(writer, value_.code)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * Every constructor property starts null, so a missing key and an explicit JSON null give the
     * same value. A key repeated within one object keeps its last value.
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
        var phoneNumByClient: String? = null
        var bankName: String? = null
        var bankAccount: String? = null
        var depositor: String? = null
        var isPurchased: Int? = null
        var tokens: Token? = null
        var isDaltaRen: Boolean? = null
        var isVipClub: Boolean? = null
        var level: Int? = null
        // The *Set flags tell a missing error key apart from an explicit null: only a key that
        // actually appeared overwrites the property after construction.
        var code: Int? = null
        var codeSet = false
        var type: String? = null
        var typeSet = false
        var message: String? = null
        var messageSet = false
        var status: Int? = null
        var statusSet = false

        var localConstructorRef: Constructor<SignInResponse>? = this.constructorRef
        // mask0 starts with all 32 bits set, and bit i stands for constructor parameter i. Each
        // branch for a parameter with a default clears its bit; for example, id is parameter 3, so
        // 0xfffffff7 clears bit 3 (value 8).
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the name is
            // not one of them.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their value, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    signUpMethod = this.nullableSignUpMethodAdapter.fromJson(reader)
                }
                1 -> {
                    aliasId = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    encryptedPassword = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    uuid = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    artistName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    age = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    birth = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    gender = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    // picture has no default, so reading it clears no bit; the same holds for
                    // indices 0 to 2.
                    picture = this.nullablePictureAdapter.fromJson(reader)
                }
                12 -> {
                    phoneNumByClient = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    bankName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    bankAccount = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    depositor = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    isPurchased = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    tokens = this.nullableTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    isDaltaRen = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    isVipClub = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    level = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    // Branches 21 to 24 leave mask0 untouched because these values bypass the
                    // constructor.
                    code = this.nullableIntAdapter.fromJson(reader)
                    codeSet = true
                }
                22 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                23 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                24 -> {
                    status = this.nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()

        var result: SignInResponse
        // 0xffe00807 is the mask with bits 3 to 10 and 12 to 20 cleared, which is the state after
        // every defaulted parameter was seen. Bits 0 to 2 and bit 11 belong to parameters without
        // defaults and stay set, as do bits 21 and up. For example, a body holding only
        // login_type, user_id, user_pw and picture leaves mask0 at -1 and takes the reflective
        // branch.
        if (mask0 == 0xffe00807.toInt()) {
            result = SignInResponse(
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
                phoneNumByClient = phoneNumByClient,
                bankName = bankName,
                bankAccount = bankAccount,
                depositor = depositor,
                isPurchased = isPurchased,
                tokens = tokens,
                isDaltaRen = isDaltaRen,
                isVipClub = isVipClub,
                level = level
            )
        } else {
            // Some defaulted properties were absent: use the synthetic constructor that applies defaults by mask.
            if (localConstructorRef == null) {
                // The default-argument constructor takes the 21 properties, then the mask as a
                // primitive int, then a DefaultConstructorMarker. The nullable Int and Boolean
                // parameters must be looked up with their boxed javaObjectType classes, or
                // getDeclaredConstructor throws NoSuchMethodException.
                localConstructorRef = SignInResponse::class.java.getDeclaredConstructor(
                    SignUpMethod::class.java, // signUpMethod : SignUpMethod?,
                    String::class.java, // aliasId : String?,
                    String::class.java, // encryptedPassword : String?,
                    Int::class.javaObjectType, // id : Int?,
                    String::class.java, // uuid : String?,
                    String::class.java, // name : String?,
                    String::class.java, // artistName : String?,
                    String::class.java, // email : String?,
                    Int::class.javaObjectType, // age : Int?,
                    String::class.java, // birth : String?,
                    String::class.java, // gender : String?,
                    Picture::class.java, // picture : Picture?,
                    String::class.java, // phoneNumByClient : String?,
                    String::class.java, // bankName : String?,
                    String::class.java, // bankAccount : String?,
                    String::class.java, // depositor : String?,
                    Int::class.javaObjectType, // isPurchased : Int?,
                    Token::class.java, // tokens : Token?,
                    Boolean::class.javaObjectType, // isDaltaRen : Boolean?,
                    Boolean::class.javaObjectType, // isVipClub : Boolean?,
                    Int::class.javaObjectType, // level : Int?,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                // Storing the reference lets later calls skip the reflective lookup.
                this.constructorRef = localConstructorRef
            }

            // For each parameter whose bit is still set, this constructor ignores the passed value
            // and substitutes the declared default, which is null for every defaulted parameter
            // here. The marker argument is always null.
            result = localConstructorRef.newInstance(
                /* signUpMethod     = */ signUpMethod,
                /* aliasId          = */ aliasId,
                /* encryptedPassword= */ encryptedPassword,
                /* id               = */ id,
                /* uuid             = */ uuid,
                /* name             = */ name,
                /* artistName       = */ artistName,
                /* email            = */ email,
                /* age              = */ age,
                /* birth            = */ birth,
                /* gender           = */ gender,
                /* picture          = */ picture,
                /* phoneNumByClient = */ phoneNumByClient,
                /* bankName         = */ bankName,
                /* bankAccount      = */ bankAccount,
                /* depositor        = */ depositor,
                /* isPurchased      = */ isPurchased,
                /* tokens           = */ tokens,
                /* isDaltaRen = */ isDaltaRen,
                /* isVipClub        = */ isVipClub,
                /* level            = */ level,
                /* mask0            = */ mask0,
                /* constructorMarker = */ null
            )
        }

        // Because these are assigned after construction, the inherited properties must stay
        // mutable. An absent key leaves whatever value the new object starts with.
        if (codeSet) result.code = code
        if (typeSet) result.errorType = type
        if (messageSet) result.message = message
        if (statusSet) result.status = status

        return result
    }
}
