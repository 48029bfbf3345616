package kr.jalveren.clazz.offline.client.ui.location.views

import android.app.Activity
import android.content.Intent
import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import kr.jalveren.iduscommon.v2.util.LocationUtil
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingLocationActivityTest : ServerTest() {

    @Test
    fun anAddressSearchsPlaceBecomesTheUsersLocation() {
        signInDemo()
        // As the offline class home's nearest section title starts it.
        val app = RuntimeEnvironment.getApplication()
        val setting = Robolectric.buildActivity(SettingLocationActivity::class.java,
            Intent(app, SettingLocationActivity::class.java)).setup().get()
        waitFor(setting, "the setting shows no stored place") { "서울시 마포구 서교동" in it }
        tap(setting, "Search address")
        val search = shadowOf(setting).nextStartedActivityForResult
        assertEquals(AddressSearchActivity::class.java.name, search.intent.component?.className)
        // The address search hands back the chosen address as its result.
        shadowOf(setting).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("addressOnly", "12 Sample-ro, Mapo-gu, Seoul"))
        waitFor(setting, "the setting shows no searched place") { "Seoul Mapo-gu Sample-ro" in it }
        tap(setting, "Set this place")
        waitFor("the setting does not close once the place is set") { setting.isFinishing }
        val stored = LocationUtil(app).getLocation()
        assertEquals("Seoul Mapo-gu Sample-ro", stored.formatAddress(3))
        assertEquals(37.55, stored.latitude, 0.001)
    }
}
