/*
 * Links a TrimSlider to the editor's event system by mapping event names to call objects that the
 * event dispatcher runs against a slider instance. The static handlers each cast the target to
 * TrimSlider and either rebuild its video list or update its current time. The combined handler
 * runs during initialization and posts to the main thread only the updates whose events are listed
 * as init calls in the given event set. All instances share the same static maps.
 */
package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall;
import ly.img.android.pesdk.backend.layer.LayerHistoryEventCall;
import ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $TrimSlider_EventAccessor implements EventAccessorInterface {
/**
 * Map keyed by event name. No entries are added here, so the getter below returns an empty map.
 */
private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<>();
private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<>();
private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<>();
/**
 * Call object returned by getInitCall; it is assigned once in the static block.
 */
private static EventAccessorInterface.Call initCall = null;

static {
    // Events registered here are delivered on the main thread, so their handlers touch the view
    // directly without posting.
    mainThreadCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new HistoryMenuDispatchCall(19));
    mainThreadCalls.put("VideoCompositionSettings.VIDEO_START_TIME", new LayerMenuDispatchCall(19));
    mainThreadCalls.put("VideoState.PRESENTATION_TIME", new LayerHistoryEventCall(17));
    initCall = new LayerHistoryScreenEventCall(15);
}

public static void handleVideoListChange(EventSetInterface eventSet, Object obj, boolean isInit) {
    final TrimSlider viewObject = (TrimSlider) obj;
    viewObject.updateVideoList();
}

/**
 * Both checks are independent, so an event set that holds time and video events as init calls
 * posts two separate runnables.
 */
public static void handlePresentationAndVideoChange(EventSetInterface eventSet, Object obj, boolean isInit) {
    final TrimSlider viewObject = (TrimSlider) obj;
    // The runnable is posted only when the presentation time event is an init call, so other init
    // events do not move the time marker.
    if (eventSet.hasInitCall("VideoState.PRESENTATION_TIME")) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                viewObject.onUpdateCurrentTime();
            }
        });
    }
    // A video list change and a start time change both need the same rebuild, so either one
    // triggers a single updateVideoList.
    if (eventSet.hasInitCall("VideoCompositionSettings.VIDEO_LIST_CHANGED") || eventSet.hasInitCall("VideoCompositionSettings.VIDEO_START_TIME")) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                viewObject.updateVideoList();
            }
        });
    }
}

public static void handleVideoStartTimeChange(EventSetInterface eventSet, Object obj, boolean isInit) {
    final TrimSlider viewObject = (TrimSlider) obj;
    viewObject.updateVideoList();
}

public static void handlePresentationTime(EventSetInterface eventSet, Object obj, boolean isInit) {
    final TrimSlider viewObject = (TrimSlider) obj;
    viewObject.onUpdateCurrentTime();
}

public Call getInitCall() { return initCall; }
/**
 * Returns the shared static map itself, so a caller that changes it changes the registrations for
 * every instance.
 */
public Map<String, EventAccessorInterface.Call> getMainThreadCalls() { return mainThreadCalls; }
public Map<String, EventAccessorInterface.Call> getSynchronyCalls() { return synchronyCalls; }
public Map<String, EventAccessorInterface.Call> getWorkerThreadCalls() { return workerThreadCalls; }
}
