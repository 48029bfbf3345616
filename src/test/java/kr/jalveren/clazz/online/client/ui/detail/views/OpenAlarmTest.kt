package kr.jalveren.clazz.online.client.ui.detail.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The class detail's opening alarm: a tap turns it on with the stand-in (the button selected and orange, "Turned on"),
 * another off.
 */
@RunWith(RobolectricTestRunner::class)
class OpenAlarmTest : ServerTest() {

    @Test
    fun theAlarmButtonTurnsTheOpeningAlarmOnAndOff() {
        signInDemo()
        val detail = classDetail(703)
        waitFor(detail, "Watercolour flowers in ten lessons")
        val button = detail.findViewById<View>(R.id.alarm_button)!!
        fun texts(view: View): List<String> =
            if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        fun toast() = ShadowToast.getLatestToast()?.view?.let { texts(it) }
        tap(detail, "Opening alarm")
        waitFor("the alarm is not on: selected ${button.isSelected}, toast ${toast()}") { button.isSelected && toast() == listOf("Turned on") }
        // On and off look apart: another background and text colour.
        val onLook = button.background.current to (button as TextView).currentTextColor
        tap(detail, "Opening alarm")
        waitFor("the alarm is not off: selected ${button.isSelected}, toast ${toast()}") { !button.isSelected && toast() == listOf("Turned off") }
        assertNotEquals("the alarm looks the same on and off", onLook, button.background.current to button.currentTextColor)
    }
}
