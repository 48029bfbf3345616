/*
 * Shows a bottom sheet dialog for a home-screen event offer, driven by EventBottomSheetViewModel.
 * The constructor connects the view model's dismiss and close callbacks, inflates the binding and
 * sets it as the content. onCreate hides the root and reveals it after 150 ms, sends offer and
 * link events through the view model's channel, and logs an impression. dismissWithAnimation plays
 * a 200 ms exit animation, and the animating flag makes repeated requests start it only once. The
 * closing flag, set by a close request, makes dismissal call dismissSafely first.
 */
package kr.zalnobex.me.idus.presentation.main.views

import app.collect.DialogUtils as DisplayUtils
import runnables.ShowRunnable
import interpolator.SmoothInterpolator
import app.dispatch2.DelayedRunnable
import viewmodel.EventBottomSheetViewModel
import sheet.BottomSheetEvent
import listener.DismissListener
import app.dialog.ShowListener
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import databinding.MainEventBottomSheetBinding

class MainEventBottomSheetDialog(
    context: Context,
    private val viewModel: EventBottomSheetViewModel
) : com.google.android.material.bottomsheet.BottomSheetDialog(context, 2132083352) {

    private val binding: MainEventBottomSheetBinding
    private var closing = false
    private var animating = false

    init {
        binding = MainEventBottomSheetBinding.inflate(layoutInflater)

        viewModel.onDismissRequest = { dismissWithAnimation() }
        // A close differs from a dismiss: it clears both callbacks and the dismiss listener set in
        // onCreate so none of them fires again, then marks closing.
        viewModel.onCloseRequest = {
            closing = true
            viewModel.onDismissRequest = null
            viewModel.onCloseRequest = null
            setOnDismissListener(null)
            dismissWithAnimation()
        }

        binding.viewModel = viewModel
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setOnShowListener(ShowListener(this))
    }

    fun dismissWithAnimation() {
        // When closing, dismissSafely is called first; the animation below still runs unless one
        // has already started.
        if (closing) DisplayUtils.dismissSafely(this)
        // animating is never reset here, so only the first request animates.
        if (animating) return
        animating = true
        val root = binding.root
        // This runs 150 ms in, before the 200 ms animation ends.
        root.postDelayed(DelayedRunnable(5, this), 150L)
        val animation = AnimationUtils.loadAnimation(root.context, 2130772048).apply {
            duration = 200L
            interpolator = SmoothInterpolator()
        }
        root.startAnimation(animation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        // The root stays invisible until ShowRunnable runs 150 ms later.
        root.visibility = View.INVISIBLE
        root.postDelayed(ShowRunnable(this, 4, root), 150L)

        val userEventType = viewModel.userEventType
        val eventChannel = viewModel.eventChannel
        // An offer event is sent only for the OFFER type with SHOW consumption.
        if (userEventType == UserEventType.OFFER && viewModel.consumeType == ConsumeType.SHOW) {
            eventChannel.send(BottomSheetEvent.ShowOffer(viewModel))
        }

        val link = viewModel.linkUrl
        // An empty linkUrl sends no OpenLink event.
        if (link.isNotEmpty()) {
            eventChannel.send(BottomSheetEvent.OpenLink(link))
        }

        // Logs one impression per onCreate, with the offer id as the object name and the event
        // type's name as offer_type.
        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.bottomsheet,
            eventName = EventName.IMPRESSION,
            objectName = viewModel.offerId.toString(),
            objectType = ObjectType.offer_id,
            stringProps = mapOf(PropertyKey.offer_type to viewModel.userEventType.name)
        )

        // Set after setup is done; a close request removes it again.
        setOnDismissListener(DismissListener(0, this))
    }
}
