/*
 * Bottom sheet that shows one UserEventRecord, logs an impression on creation and plays a
 * slide-out before closing. The init block wires the record's hooks so that they close the sheet.
 * The dismiss listener is attached in onCreate, and the listener hook removes it again. The
 * exiting flag keeps the close animation from starting twice.
 */
package app.ui.main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.camera.core.impl.h0_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import app.anim.AnimationInterpolator
import analytics.logEvent
import ui.event.ScreenAction as MainEvent
import app.observer.ActionFunction
import app.misc.DispatchRunnable as ViewTask
import app.binding2.ButtonPanelBinding
import app.event5.UserEventRecord
import app.collect.DialogUtils

class EventBottomSheetDialog(context: Context, val viewModel: UserEventRecord) : BottomSheetDialog(context, R.style.MainBottomSheetDialogTheme) {
    val binding: ButtonPanelBinding;
    /**
     * Set once the slide-out has started, so later dismissWithAnimation calls return early.
     */
    var exiting = false
    /**
     * Set by the record's listener hook. It makes dismissWithAnimation call
     * DialogUtils.dismissDialog.
     */
    var dismissPending = false
    init {
        val layoutInflater=getLayoutInflater();
        val inflate = ButtonPanelBinding.inflate(layoutInflater);
        binding=inflate;
        // Closes the sheet without the dismiss listener (no next record is shown): the record's hooks go first.
        viewModel.listener= { dismissPending = true; viewModel.listener = null; viewModel.callback = null; setOnDismissListener(null); dismissWithAnimation(); Unit };
        viewModel.callback= { dismissWithAnimation(); Unit };
        inflate.setItem(viewModel);
        setContentView(binding.root);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnShowListener(EventSheetShowListener(this));
    }

    fun dismissWithAnimation() {
        // This call comes before the exiting check, so it runs on every call while dismissPending
        // is true.
        if (dismissPending) {
            DialogUtils.dismissDialog(this)
        }
        if (exiting) return
        exiting = true
        val v = binding.root
        // h0_2(5, this) runs after 150 ms, while the slide_out_to_bottom animation lasts 200 ms.
        v.postDelayed(h0_2(5,this), 150L)
        val anim = AnimationUtils.loadAnimation(v.context, R.anim.slide_out_to_bottom)
        anim.duration = 200L
        anim.interpolator = AnimationInterpolator()
        v.startAnimation(anim)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        val v = binding.root
        v.setVisibility(View.INVISIBLE);
        v.postDelayed(ViewTask(this, 3, v), 150L)
        val it = viewModel!!;
        val event:UserEventType=it.eventType;
        val detail = it.detail;
        val events = it.payload;
        // The record is reported as EventReceived only for an OFFER with consume type SHOW. A
        // non-empty detail is also sent as SearchQueryChanged, and a null payload skips both.
        if (event== UserEventType.OFFER &&it.consumeType == ConsumeType.SHOW) {
            events?.onEntityAdded(MainEvent.EventReceived(it))
        }
        if (!detail.isNullOrEmpty()) {
            events?.onEntityAdded(MainEvent.SearchQueryChanged(detail))
        }
        // Impression on the home bottomsheet, with the event id as an offer_id object and the
        // event type name as offer_type.
        logEvent(
            null,
            PageName.home,
            Section.bottomsheet,
            null,
            EventName.IMPRESSION,
            it.eventId.toString(),
            ObjectType.offer_id,
            null,
            mapOf(PropertyKey.offer_type to it.eventType.name),
            null,
            null,
            null
        )
        // EventSheetDismissListener handles ordinary dismissals, such as a back press or an
        // outside touch, which init allows.
        setOnDismissListener(EventSheetDismissListener(this))
    }
}
