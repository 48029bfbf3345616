package kr.jalveren.clazz.online.client.api.model

import app.json.ThrowableJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kr.jalveren.clazz.online.client.api.enums.PlayStatus
import kr.jalveren.clazz.online.client.api.enums.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** An online class card as the class lists receive it. */
class ClazzJsonTest {

    private val adapter = Moshi.Builder().add(ThrowableJsonAdapter()).build().adapter(Clazz::class.java)

    private val card = """{"id":31,"artist_uuid":"artist-hana","artist_name":"Hana Ceramics","status":"START",
        "title":"Wheel throwing for beginners","thumb_url":"https://img.example/c31.png","level_label":"Beginner",
        "has_prep":true,"days":28,"days_label":"4 weeks","category_name":"Ceramics","category_id":7,"count_favorite":120,
        "ticket":{"id":9,"price_origin":89000,"price_sale":71200,"sale_rate":20},
        "play":{"id":4,"status":"ACTIVE"},"review":{"count":12,"rating":4.5,"is_review_available":true},
        "is_freepass":false,"unknown_field":{"a":[1,2]}}"""

    @Test
    fun aCardReadsWithItsDefaultsAndWritesBackTheSame() {
        val clazz = adapter.fromJson(card)!!

        assertEquals(31, clazz.id)
        assertEquals(Status.START, clazz.status)
        assertEquals("Wheel throwing for beginners", clazz.title)
        assertEquals(28, clazz.days)
        assertNull(clazz.categoryCode)
        assertEquals(71200f, clazz.ticket?.priceSale)
        assertFalse(clazz.ticket!!.isSale) // "is_sale" absent: the ticket's default
        assertEquals(PlayStatus.ACTIVE, clazz.play?.status)
        assertEquals(4.5f, clazz.review?.rating)

        val withCode = adapter.fromJson(card.replace("\"category_id\":7", "\"category_id\":7,\"category_code\":\"CERAMIC\""))!!
        assertEquals("CERAMIC", withCode.categoryCode)
        assertEquals(clazz.copy(categoryCode = "CERAMIC"), withCode)

        assertEquals(clazz, adapter.fromJson(adapter.toJson(clazz)))
    }

    @Test
    fun aCardWithoutItsIdIsRejected() {
        val error = runCatching { adapter.fromJson(card.replace("\"id\":31,", "")) }.exceptionOrNull()
        assertTrue(error.toString(), error is JsonDataException)
    }
}
