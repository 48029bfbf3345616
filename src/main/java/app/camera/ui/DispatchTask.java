/*
 * Bundles one deferred action into a Runnable. The constructor stores a type code, a target and an
 * argument, and run() switches on the code to cast both operands and carry out one action. The
 * actions are: swapping a surface view's texture, building a postview bitmap, delivering capture
 * and camera-availability callbacks, refilling adapter lists, reporting a network event, passing a
 * playback exception on, sizing a scroll indicator, completing a future from a runnable, and
 * marking a camera use case inactive. Branches share no state beyond the two operands, so each run
 * touches only the objects passed in.
 */
package app.camera.ui;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.z1_2;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.recyclerview.widget.RecyclerView;

import camera.CaptureUseCase;

import app.common.util.ResourceKeys;

import app.draw.ComposeUtils;


import camera.Logger2;

import capture.CaptureRequest;
import capture.ProcessingNode;
import capture.ProcessingRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kr.zalnobex.me.idus.presentation.home.recommend.item.shortcut.HomeShortCutIndicator;

import tasks.TaskRunner;

import compat.CameraAvailability;

import metrics.MetricsCollector;

import playback.PlaybackHolder;

import validation.StateChecks;

import adapter.ItemAdapter;

import anniversary.friends.FriendListAdapter;

import dispatch.DispatchRunnable;

import processing.Packet;

// Deferred action whose behaviour is chosen by type; target and argument are its operands.
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(). Any code outside 0 and 2 to 10, including 1, falls to the
     * default availability branch.
     */
    public final int type;
    public final Object argument;
    public final Object target;

    /**
     * The parameter order differs from the field order: the first parameter becomes target and the
     * third becomes argument. Each branch casts both, so a mismatched pair throws
     * ClassCastException only when run.
     */
    public DispatchTask(Object obj,int i,Object obj2) {
        this.type=i;
        this.target=obj;
        this.argument=obj2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                RotatableSurfaceView surfaceView = (RotatableSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture surfaceTexture2 = surfaceView.surfaceTexture;
                Surface surface = surfaceView.surface;
                // The new Surface wraps the incoming texture before any field changes, so the
                // listeners below receive the replacement surface.
                Surface surface2 = new Surface(surfaceTexture);
                surfaceView.surfaceTexture = surfaceTexture;
                surfaceView.surface = surface2;
                Iterator<RotatableSurfaceView.SurfaceListener> it = surfaceView.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onSurfaceChanged(surface2);
                }
                // The old texture and surface are released only after every listener has been
                // given the replacement. Either may be null on the first swap, hence the checks.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            // kind 1 moved: MessageRoomListFragment.showFinishError
            case 2:
                ProcessingNode processingNode = (ProcessingNode) target;
                ProcessingNode.InputPacket inputPacket = (ProcessingNode.InputPacket) argument;
                int format = processingNode.config.outputFormat;
                // Only the two output formats named in the message pass. Any other value makes
                // checkState fail before processing starts.
                boolean supported = format == 35 || format == 256;
                StateChecks.checkState("Postview only support YUV and JPEG output formats. Output format: " + format, supported);
                ProcessingRequest request = inputPacket.getRequest();
                try {
                    Packet packet = (Packet) processingNode.inputProcessor.process(inputPacket);
                    // The converted bitmap is not delivered on this thread. It is posted with its
                    // request to the ComposeUtils executor as a type-4 DispatchRunnable.
                    ComposeUtils.getExecutor().execute(new DispatchRunnable(request, 4, (Bitmap) processingNode.bitmapConverter.convert(packet)));
                    return;
                } catch (Exception e) {
                    inputPacket.getImage().close();
                    Logger2.error("ProcessingNode", "process postview input packet failed.", e);
                    return;
                }
            case 3:
                CaptureRequest captureRequest = (CaptureRequest) target;
                CaptureUseCase.OutputResults outputResults = (CaptureUseCase.OutputResults) argument;
                CaptureUseCase.SavedCallback f = captureRequest.getCallback();
                // Both calls throw NullPointerException if the callback or the results are null,
                // before onSaved is reached.
                Objects.requireNonNull(f);
                outputResults.getClass();
                f.onSaved(outputResults);
                return;
            case 4:
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                ArrayList arrayList2 = itemAdapter.items;
                // Clearing and refilling keeps the same list object the adapter holds. An empty
                // argument leaves the adapter with no items.
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                return;
            case 5:
                FriendListAdapter friendListAdapter = (FriendListAdapter) this.target;
                List list = (List) this.argument;
                ArrayList arrayList3 = friendListAdapter.items;
                // This is the same in-place replacement as the item adapter branch above.
                arrayList3.clear();
                arrayList3.addAll(list);
                return;
            case 6:
                MetricsCollector metricsCollector = (MetricsCollector) this.target;
                NetworkEvent networkEvent = (NetworkEvent) this.argument;
                metricsCollector.playbackSession.reportNetworkEvent(networkEvent);
                return;
            case 7:
                PlaybackHolder playbackHolder = (PlaybackHolder) this.target;
                Exception exc = (Exception) this.argument;
                androidx.media3.exoplayer.c_2.b_2 playerEventDispatcher = playbackHolder.listener;
                String string = ResourceKeys.DEFAULT_KEY;
                playerEventDispatcher.this$0.t.k0(exc);
                return;
            case 8:
                HomeShortCutIndicator homeShortCutIndicator = (HomeShortCutIndicator) this.target;
                RecyclerView recyclerView = (RecyclerView) this.argument;
                int defaultValue = HomeShortCutIndicator.DEFAULT_VALUE;
                // Computes the ratio of indicator width to total scroll range. For example, a 300
                // px indicator over a 1200 px range gives 0.25, and a 400 px scroll extent then
                // yields a 100 px bar.
                float width = (float) homeShortCutIndicator.getWidth() / recyclerView.computeHorizontalScrollRange();
                homeShortCutIndicator.scrollRatio = width;
                homeShortCutIndicator.indicatorWidth = (int) (recyclerView.computeHorizontalScrollExtent() * width);
                View view = homeShortCutIndicator.binding.indicatorBar;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = homeShortCutIndicator.indicatorWidth;
                // Reassigning the layout params makes the view apply the new width.
                view.setLayoutParams(layoutParams);
                return;
            case 9:
                Runnable runnable = (Runnable) this.target;
                AbstractResolvableFuture future = ((TaskRunner.Completer) this.argument).outer;
                try {
                    // An exception from the runnable is caught and handed to r on the completer's
                    // future instead of propagating. On normal return, q receives null.
                    runnable.run();
                    future.q(null);
                    return;
                } catch (Exception e2) {
                    future.r(e2);
                    return;
                }
            case 10:
                Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) this.target;
                String str = (String) this.argument;
                camera2CameraImpl.t("Use case " + str + " INACTIVE", null);
                LinkedHashMap linkedHashMap = camera2CameraImpl.a.b;
                // Names absent from the map are skipped. A present entry has f cleared and is
                // removed only when e is also false. K() runs in every case.
                if (linkedHashMap.containsKey(str)) {
                    z1_2.a_2 attachInfo = (z1_2.a_2) linkedHashMap.get(str);
                    attachInfo.f = false;
                    if (!attachInfo.e) {
                        linkedHashMap.remove(str);
                    }
                }
                camera2CameraImpl.K();
                return;
            default:
                CameraAvailability.AvailabilityForwarder forwarder = (CameraAvailability.AvailabilityForwarder) this.target;
                String str2 = (String) this.argument;
                forwarder.callback.onCameraAvailable(str2);
                return;
        }
    }
}
