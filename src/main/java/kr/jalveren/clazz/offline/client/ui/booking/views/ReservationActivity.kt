/*
 * Shows the activity_reservation layout, which is set after the base class's onCreate has run.
 */
package kr.jalveren.clazz.offline.client.ui.booking.views

import android.os.Bundle
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R

class ReservationActivity : NavigatorActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation)
    }
}
