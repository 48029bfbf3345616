/*
 * Shows a main-screen event as a bottom sheet that slides in after a short delay and slides out
 * before closing. At construction the view model receives two dismiss callbacks, so it can close
 * the sheet either animated or at once. In onCreate the dialog posts offer and link events through
 * the view model's publisher, logs an impression, and marks the view model as not showing once
 * dismissed. The forced path clears the callbacks and that listener first.
 */
package kr.zalnobex.me.idus.v2.main.views

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.LayoutMainEventBottomSheetDialogBinding
import mainevent.MainEvent
import h2.b_2
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import viewmodel.MainEventViewModel

class MainEventBottomSheetDialog(context: Context, private val viewModel: MainEventViewModel) :
    BottomSheetDialog(context, R.style.MainBottomSheetDialogTheme) {

    /**
     * Built during construction, so the view model's callbacks point at this dialog before it
     * shows. The labelled this refers to the dialog's field, while the bare viewModel is the
     * binding's property.
     */
    private val binding = LayoutMainEventBottomSheetDialogBinding.inflate(layoutInflater)
        .apply {
            this@MainEventBottomSheetDialog.viewModel.onDismiss = ::dismiss
            this@MainEventBottomSheetDialog.viewModel.onDismissImmediately = ::dismissImmediately
            viewModel = this@MainEventBottomSheetDialog.viewModel
        }

    /**
     * Set by the first animated dismiss and never reset, so later calls return early.
     */
    private var isDismissing = false
    /**
     * Set only by dismissImmediately.
     */
    private var isForceDismiss = false

    init {
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        setOnShowListener {
            val bottomSheet =
                (binding.root.parent as? View)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            findViewById<FrameLayout>(R.id.container)?.fitsSystemWindows = false

            // Removes the coordinator's layout transition and the sheet's default background. It
            // does neither if the sheet's parent isn't a CoordinatorLayout.
            val parent = bottomSheet?.parent as? CoordinatorLayout ?: return@setOnShowListener
            parent.layoutTransition = null

            bottomSheet?.background = null
        }
    }

    override fun dismiss() {
        // A forced dismiss closes at once; the checks below still run after it.
        if (isForceDismiss) {
            super.dismiss()
        }

        if (isDismissing) {
            return
        }

        isDismissing = true

        val root = binding.root

        // The real dismiss runs once the slide-out animation is under way
        root.postDelayed({
            // The delay is 150 ms against a 200 ms slide-out, so the dialog closes before the
            // animation ends.
            super.dismiss()
        }, DismissDelay)

        root.startAnimation(
            AnimationUtils.loadAnimation(
                root.context,
                R.anim.slide_out_to_bottom
            ).apply {
                duration = SlideOutDuration
                interpolator = b_2()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.root.apply {
            // Starts hidden so the sheet doesn't appear before its slide-in, which begins 150 ms
            // later.
            visibility = View.INVISIBLE

            postDelayed({
                startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom)
                        .apply {
                            interpolator = b_2()
                        }
                )
                visibility = View.VISIBLE
            }, SlideInDelay)
        }

        // ShowOffer is posted only for an offer whose consume type is SHOW.
        if (viewModel.userEventType == UserEventType.OFFER && viewModel.consumeType == ConsumeType.SHOW) {
            viewModel.eventPublisher.post(
                MainEvent.ShowOffer(viewModel)
            )
        }

        // An empty link posts nothing.
        if (viewModel.link.isNotEmpty()) {
            viewModel.eventPublisher.post(
                MainEvent.OpenLink(viewModel.link)
            )
        }

        KinesisLogger.log(
            pageName = PageName.home,
            section = Section.bottomsheet,
            eventName = EventName.IMPRESSION,
            objectName = viewModel.offerId.toString(),
            objectType = ObjectType.offer_id,
            stringProps = mapOf(
                PropertyKey.offer_type to viewModel.userEventType.name
            )
        )

        // Resets isShowing on any dismissal, unless dismissImmediately has removed this listener
        // first.
        setOnDismissListener {
            viewModel.isShowing = false
        }
    }

    private fun dismissImmediately() {
        isForceDismiss = true
        // Clearing both callbacks stops the view model from calling back into this dialog after
        // the forced close.
        viewModel.onDismiss = null
        viewModel.onDismissImmediately = null
        setOnDismissListener(null)
        dismiss()
    }

    companion object {
        private const val DismissDelay: Long = 150
        private const val SlideOutDuration: Long = 200
        private const val SlideInDelay: Long = 150
    }
}
