/*
 * Converts SideMenu to and from a JSON object with seven nested sections. It hands the sections to
 * adapters for User and IdusCs, and one shared Message adapter covers the other five. fromJson
 * records in a bit mask which keys it saw. When every key appeared it calls the constructor
 * directly; otherwise it calls the Kotlin default-argument constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes all seven keys in the same order as
 * options.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import json.JsonOutput

import com.squareup.moshi.internal.Util

class SideMenuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SideMenu>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "friends", "idus_cs", "vip", "team_vip", "shopping_support_point",
            "artist_cat")

    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * This one Message adapter serves friends, vip, team_vip, shopping_support_point and
     * artist_cat.
     */
    private val messageAdapter: JsonAdapter<Message?> = moshi.adapter(Message::class.java, emptySet(), "friends")

    private val idusCsAdapter: JsonAdapter<IdusCs?> = moshi.adapter(IdusCs::class.java, emptySet(), "idusCs")

    /**
     * This is filled lazily on the first partial object. Volatile lets other threads see the
     * cached constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SideMenu>? = null

    /**
     * 30 is the exact length of the result: 21 for the prefix, 8 for SideMenu and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SideMenu").append(')')
    }

    override fun fromJson(reader: JsonReader): SideMenu {
        reader.beginObject()
        var user: User? = null
        var friends: Message? = null
        var idusCs: IdusCs? = null
        var vip: Message? = null
        var teamVip: Message? = null
        var shoppingSupportPoint: Message? = null
        var artistCat: Message? = null
        // The mask starts with every bit set, and reading the key at index i clears bit i, so a
        // low bit that is still set means that parameter was absent. For example, an object with
        // only user and vip leaves -1 with bits 1 and 8 cleared, which is -10.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    friends = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    idusCs = idusCsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    vip = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    teamVip = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    shoppingSupportPoint = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    artistCat = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: all seven low bits are cleared.
        if (mask0 == -128) {
            return SideMenu(
                    user = user,
                    friends = friends,
                    idusCs = idusCs,
                    vip = vip,
                    teamVip = teamVip,
                    brireTo = shoppingSupportPoint,
                    artistCat = artistCat
            )
        }
        // Missing fields fall back to their defaults through the synthetic constructor.
        var ref = constructorRef
        if (ref == null) {
            // The parameter list must mirror SideMenu's primary constructor in order, followed by
            // the Int mask and the marker. Adding, removing or reordering a SideMenu property
            // without updating this list makes the lookup fail at runtime.
            ref = SideMenu::class.java
                    .getDeclaredConstructor(User::class.java, Message::class.java, IdusCs::class.java, Message::class.java,
                            Message::class.java, Message::class.java, Message::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
        }
        // Each set bit in mask0 tells the synthetic constructor to use that parameter's default
        // instead of the value passed, and the final null fills the marker slot.
        return ref.newInstance(user, friends, idusCs, vip, teamVip, shoppingSupportPoint, artistCat, mask0,
                null)
    }

    override fun toJson(writer: JsonOutput, value: SideMenu?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("friends")
        messageAdapter.toJson(writer, value.friends)
        writer.name("idus_cs")
        idusCsAdapter.toJson(writer, value.idusCs)
        writer.name("vip")
        messageAdapter.toJson(writer, value.vip)
        writer.name("team_vip")
        messageAdapter.toJson(writer, value.teamVip)
        writer.name("shopping_support_point")
        // brireTo is written back under "shopping_support_point", keeping the round trip with
        // fromJson.
        messageAdapter.toJson(writer, value.brireTo)
        writer.name("artist_cat")
        messageAdapter.toJson(writer, value.artistCat)
        writer.endObject()
    }
}
