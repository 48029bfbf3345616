package analytics

import android.content.Context
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KinesisEventTest {

    @Test
    fun theBuilderKeepsTheFieldsOfTheRecord() {
        val items = JSONArray().put("p1")
        val event = KinesisEvent.Builder()
            .setLogLabel(LogLabel.load)
            .page(PageName.home)
            .setSection(Section.showroom)
            .event(EventName.CLICK)
            .setObjectName("see_all")
            .setObjectType(ObjectType.product_uuid)
            .setItems(items)
            .build()

        assertEquals(LogLabel.load, event.logLabel)
        assertEquals(PageName.home, event.pageName)
        assertEquals(Section.showroom, event.section)
        assertEquals(EventName.CLICK, event.eventName)
        assertEquals("see_all", event.eventValue)
        assertEquals("see_all", event.objectName)
        assertEquals(ObjectType.product_uuid, event.objectType)
        assertEquals(items, event.objects)
        assertFalse(event.hasProperties())
    }

    @Test
    fun eachPropertyGoesToTheMapOfItsKind() {
        val list = JSONObject().put("k", "v")
        val array = JSONArray().put(1)
        val event = KinesisEvent.Builder().apply {
            setPageName(PageName.home)
            property(PropertyKey.product_uuid, "uuid-1")
            putProperty(PropertyKey.position, 3)
            addProperty(PropertyKey.is_survey, true)
            put(PropertyKey.products, array)
            setProperty(PropertyKey.filter, list)
            putString(PropertyKey.search_word, null)
        }.build()

        assertEquals(mapOf("product_uuid" to "uuid-1"), event.stringProps)
        assertEquals(mapOf<String, Number>("position" to 3), event.numberProps)
        assertEquals(mapOf("is_survey" to true), event.booleanProps)
        assertEquals(mapOf("products" to array), event.objectProps)
        assertEquals(mapOf("filter" to list), event.listProps)
        assertTrue(event.hasProperties())
    }

    @Test
    fun theRecordDoesNotChangeWhenTheBuilderDoes() {
        val builder = KinesisEvent.Builder().setPageName(PageName.home).putString(PropertyKey.filter, "a")
        val event = builder.build()
        builder.putString(PropertyKey.filter, "b")
        builder.label = LogLabel.load

        assertEquals("a", event.stringProps["filter"])
        assertNull(event.logLabel)
    }

    @Test
    fun theCognitoIdIsReadFromThePreferences() {
        val context: Context = RuntimeEnvironment.getApplication()
        val store = CognitoIdStore(context)
        assertNull(store.getCognitoId())

        store.prefs.edit().putString("cognito_id", "ap-northeast-2:abc").commit()
        assertEquals("ap-northeast-2:abc", CognitoIdStore(context).get())
    }
}
