/*
 * Reads and writes UserResponse as a JSON object, mapping five keys through child adapters looked
 * up once from Moshi at construction. fromJson walks the object's keys and routes each known one
 * by its index in options to the matching adapter. It skips unknown keys with their values and
 * builds the result only after endObject, so keys may arrive in any order and absent ones stay
 * null. toJson emits the same five keys in the options order. Two JSON names differ from their
 * property names, so the options list and the name calls must be kept in step.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import json.JsonWriter2
import json.Types

/**
 * JsonAdapter for [UserResponse].
 */
@Suppress("unused")
public class UserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "user", "dplus_nudging_button", "dplus_membership_button",
        "menu_descriptions", "idus_cs",
    )

    private val nullableUserInformationResponseAdapter: JsonAdapter<UserInformationResponse?> =
        moshi.adapter(UserInformationResponse::class.java, emptySet(), "user")

    /**
     * One adapter serves both banner keys because both properties have type MembershipBanner; the
     * name dplusNudgingButton only labels the lookup.
     */
    private val nullableMembershipBannerAdapter: JsonAdapter<MembershipBanner?> =
        moshi.adapter(MembershipBanner::class.java, emptySet(), "dplusNudgingButton")

    /**
     * A parameterized List<MenuResponse> type is built because List::class.java alone carries no
     * element type.
     */
    private val nullableListOfMenuResponseAdapter: JsonAdapter<List<MenuResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MenuResponse::class.java), emptySet(), "menu")

    private val nullableIdusCsAdapter: JsonAdapter<IdusCs?> =
        moshi.adapter(IdusCs::class.java, emptySet(), "cs")

    override fun fromJson(reader: JsonReader): UserResponse {
        var user: UserInformationResponse? = null
        var dplusNudgingButton: MembershipBanner? = null
        var dplusMembershipButton: MembershipBanner? = null
        var menuDescriptions: List<MenuResponse>? = null
        var idusCs: IdusCs? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    // user
                    user = nullableUserInformationResponseAdapter.fromJson(reader)

                1 ->
                    // dplus_nudging_button
                    dplusNudgingButton = nullableMembershipBannerAdapter.fromJson(reader)

                2 ->
                    // dplus_membership_button
                    dplusMembershipButton = nullableMembershipBannerAdapter.fromJson(reader)

                3 ->
                    // menu_descriptions
                    menuDescriptions = nullableListOfMenuResponseAdapter.fromJson(reader)

                4 ->
                    // idus_cs
                    idusCs = nullableIdusCsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value of the unknown key, nested objects or
                    // arrays included, leaving the reader at the next name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Named arguments bind the locals, which follow the JSON key names, to the differently
        // named properties menu and cs.
        return UserResponse(
            user = user,
            dplusNudgingButton = dplusNudgingButton,
            dplusMembershipButton = dplusMembershipButton,
            menu = menuDescriptions,
            cs = idusCs,
        )
    }

    override fun toJson(writer: JsonWriter2, value: UserResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        nullableUserInformationResponseAdapter.toJson(writer, value.user)

        writer.name("dplus_nudging_button")
        nullableMembershipBannerAdapter.toJson(writer, value.dplusNudgingButton)

        writer.name("dplus_membership_button")
        nullableMembershipBannerAdapter.toJson(writer, value.dplusMembershipButton)

        writer.name("menu_descriptions")
        nullableListOfMenuResponseAdapter.toJson(writer, value.menu)

        writer.name("idus_cs")
        nullableIdusCsAdapter.toJson(writer, value.cs)
        writer.endObject()
    }

    /**
     * Capacity 34 matches the label length.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(UserResponse)") }
}
