package app.camera.handlers

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera2.CapturePipeline
import app.checkout.ResultHandler
import app.common.util.ActionRunnable
import app.productselection.LambdaDispatcher
import app.response.ActionHandler
import concurrent.ListenableFuture
import futures.DelayedResolver
import futures.Mapper
import io.reactivex.functions.Consumer
import logging.Logger2
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel
import mapping.ListMapper
import java.util.concurrent.TimeUnit

class PagingSupport(
    val kind: Int,
    val target: Any
) : Consumer<Any?>,
    io.reactivex.functions.Function<Any, Any>,
    DataSourceListAdapter.OnItemClickListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    Mapper<Void?, Void?> {

    /**
     * The target's type must match kind. Unlisted kinds, such as 2 or 8, fall back to
     * ResultHandler.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> ((target as ResultHandler).invoke(p0))
            1 -> ((target as LambdaDispatcher).invoke(p0))
            3 -> ((target as ActionHandler).invoke(p0))
            4 -> ((target as LambdaDispatcher).invoke(p0))
            5 -> ((target as LambdaDispatcher).invoke(p0))
            6 -> ((target as LambdaDispatcher).invoke(p0))
            7 -> ((target as LambdaDispatcher).invoke(p0))
            9 -> ((target as LambdaDispatcher).invoke(p0))
            11 -> ((target as LambdaDispatcher).invoke(p0))
            12 -> ((target as LambdaDispatcher).invoke(p0))
            13 -> ((target as LambdaDispatcher).invoke(p0))
            16 -> ((target as LambdaDispatcher).invoke(p0))
            17 -> ((target as LambdaDispatcher).invoke(p0))
            else -> ((target as ResultHandler).invoke(p0))
        }
    }

    /**
     * Kind 2 maps through LambdaDispatcher. Any other kind needs a ListMapper target.
     */
    override fun apply_2(p0: Any): Any {
        when (kind) {
            2 -> {
                return (target as LambdaDispatcher).invoke(p0)
            }
            else -> {
                return (target as ListMapper).invoke(p0)
            }
        }
    }

    /**
     * Fires the torch trigger, then waits on the flash result future for up to the task's delay.
     */
    override fun apply(input: Void?): ListenableFuture<Void?> {
        val torchTask = target as CapturePipeline.TorchTask
        val delayNanos = CapturePipeline.TorchTask.DELAY_NANOS
        val scheduler = torchTask.scheduler
        val cameraControl = torchTask.cameraControl
        val trigger = androidx.camera.core.impl.z_2(23)
        // toMillis truncates, so a remainder under one millisecond is dropped, for example
        // 1,500,000 ns becomes 1 ms.
        val delayMillis = TimeUnit.NANOSECONDS.toMillis(delayNanos)
        val flashSurfaceHolder = CapturePipeline.FlashSurfaceHolder(trigger)
        // The holder is registered as a capture result listener before its future is used, so it
        // can observe the trigger's results.
        cameraControl.addCaptureResultListener(flashSurfaceHolder)

        val task = ActionRunnable(cameraControl, 6, flashSurfaceHolder)
        val executor = cameraControl.executor
        val future = flashSurfaceHolder.future
        future.b.a(task, executor)

        // Resolves from the flash result future after the delay on the scheduler.
        return CallbackToFutureAdapter.getFuture(DelayedResolver(future, scheduler, delayMillis))
    }

    /**
     * Forwards the clicked data source to the sprite duration panel.
     */
    override fun onItemClick(dataSource: DataSourceInterface) {
        SpriteDurationToolPanel.f(target as SpriteDurationToolPanel, dataSource)
    }

    /**
     * Always completes with null, so pre-capture never waits here. The torch is turned on only
     * when torchForFlash is enabled.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val screenFlashTask = target as CapturePipeline.ScreenFlashTask
        val str = "EnableTorchInternal"
        if (!screenFlashTask.torchForFlash.isEnabled()) {
            completer.set(null)
            return str
        }
        Logger2.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch")
        screenFlashTask.cameraControl.enableTorch(true)
        completer.set(null)
        return str
    }
}
