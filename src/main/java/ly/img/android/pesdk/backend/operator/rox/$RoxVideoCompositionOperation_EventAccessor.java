/*
 * Connects video-related editor events to a RoxVideoCompositionOperation. The event names are
 * registered in two static tables, a synchronous one and a worker-thread one, and a fixed init
 * call is also provided. The public static entry points cast the target and forward to the
 * operation's audio-state, export, seek, source and reorder handlers. One entry point does not
 * call the operation directly. It schedules a timeout on the event set, and when that fires the
 * shared TimeOutDispatcher calls back into videoExportDone, which ends in onVideoExportDone.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall;
import ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall;
import ly.img.android.pesdk.backend.decoder.sound.PauseEventCall;
import ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall;
import ly.img.android.pesdk.backend.layer.e_2;
import ly.img.android.pesdk.backend.layer.LayerEventCall;
import ly.img.android.pesdk.backend.layer.LayerHistoryEventCall;
import ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall;
import ly.img.android.pesdk.backend.layer.a_2;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxVideoCompositionOperation_EventAccessor implements EventAccessorInterface {
/**
 * A TimeOutDispatcher built with kind 0; its onTimeOut calls videoExportDone in this class. It is
 * static, so every scheduled timeout reuses this one callback and passes the target through the
 * event set.
 */
private static final EventSetInterface.TimeOutCallback
onVideoExportDone = new TimeOutDispatcher(0);

    /**
     * Eight synchronous entries are keyed by event name and kept in sorted key order by TreeMap.
     * The getter exposes this static map itself.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<String, EventAccessorInterface.Call>();

    static {



synchronyCalls.put("EditorSaveState.EXPORT_DONE", new PlayStateDispatchCall(8));

synchronyCalls.put("EditorSaveState.EXPORT_START", new HistoryMenuDispatchCall(8));

synchronyCalls.put("LoadSettings.SOURCE", new LayerMenuDispatchCall(8));

synchronyCalls.put("VideoState.REQUEST_NEXT_FRAME", new LayerHistoryEventCall(7));

synchronyCalls.put("VideoState.SEEK_START", new LayerHistoryScreenEventCall(6));

synchronyCalls.put("VideoState.SEEK_STOP", new a_2(6));

synchronyCalls.put("VideoState.VIDEO_START", new e_2(7));

synchronyCalls.put("VideoState.VIDEO_STOP", new LayerEventCall(7));


    }

    /**
     * Stays empty, so no event of this operation is routed to the main thread.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<String, EventAccessorInterface.Call>();

    /**
     * EditorSaveState.EXPORT_DONE is registered both here and in synchronyCalls, so that one event
     * has a handler on each route.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<String, EventAccessorInterface.Call>();

    static {




workerThreadCalls.put("EditorSaveState.EXPORT_DONE", new IndexedEventCall(8));

workerThreadCalls.put("EditorShowState.RESUME", new PauseEventCall(8));

workerThreadCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new ResumeEventCall(7));

    }

    /**
     * Fixed in the static block below and returned unchanged by getInitCall.
     */
    private static EventAccessorInterface.Call initCall;

    static {

initCall = new PlayStateEventCall(7);

    }

@Override
    public EventAccessorInterface.Call getInitCall() {
        return initCall;
    }
@Override
    public Map<String, EventAccessorInterface.Call> getMainThreadCalls() {
        return mainThreadCalls;
    }
@Override
    public Map<String, EventAccessorInterface.Call> getSynchronyCalls() {
        return synchronyCalls;
    }
@Override
    public Map<String, EventAccessorInterface.Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
/**
 * Each public entry point forwards to a private method that casts o to
 * RoxVideoCompositionOperation; the ignore flag is never read.
 */
public static void requestNextFrame(EventSetInterface eventSet, Object o, boolean ignore) {callVideoExportRequestNextFrame(eventSet, o, ignore);};
public static void scheduleExportTimeout(EventSetInterface eventSet, Object o, boolean ignore) {callScheduleExportTimeout(eventSet, o, ignore);};
/**
 * Unlike the others, this takes no boolean, which matches the two-argument onTimeOut signature it
 * is called from.
 */
public static void videoExportDone(EventSetInterface eventSet, Object o) {callVideoExportDone(eventSet, o);};
public static void sourceChangedIfInit(EventSetInterface eventSet, Object o, boolean ignore) {callSourceChangedIfInit(eventSet, o, ignore);};
public static void audioStateChanged(EventSetInterface eventSet, Object o, boolean ignore) {callAudioStateShouldChange(eventSet, o, ignore);};
public static void sourceChanged2(EventSetInterface eventSet, Object o, boolean ignore) {callSourceChanged(eventSet, o, ignore);};
public static void videoReordered(EventSetInterface eventSet, Object o, boolean ignore) {callVideoReorder(eventSet, o, ignore);};
public static void refreshAudioState(EventSetInterface eventSet, Object o, boolean ignore) {callRefreshAudioState(eventSet, o, ignore);};
public static void audioStateAndExportStart(EventSetInterface eventSet, Object o, boolean ignore) {callAudioStateAndExportStart(eventSet, o, ignore);};
public static void refreshAudioStateAfterSeek(EventSetInterface eventSet, Object o, boolean ignore) {callRefreshAudioStateAfterSeek(eventSet, o, ignore);};
public static void resumeEditor(EventSetInterface eventSet, Object o, boolean ignore) {callResumeEditor(eventSet, o, ignore);};
public static void refreshAudioStateOnStop(EventSetInterface eventSet, Object o, boolean ignore) {callRefreshAudioStateOnStop(eventSet, o, ignore);};
public static void refreshAudioStateOnVideoStop(EventSetInterface eventSet, Object o, boolean ignore) {callRefreshAudioStateOnVideoStop(eventSet, o, ignore);};
private static void callVideoExportDone(EventSetInterface eventSet, Object o){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onVideoExportDone();        
}
private static void callAudioStateShouldChange(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onAudioStateShouldChange();        
}
private static void callResumeEditor(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onResumeEditor();        
}
private static void callVideoReorder(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onVideoReorder();        
}
/**
 * The source change runs only when hasInitCall reports LoadSettings.SOURCE, the same key as the
 * synchronous entry; otherwise the call does nothing.
 */
private static void callSourceChangedIfInit(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    if(eventSet.hasInitCall("LoadSettings.SOURCE")) {
        rox.sourceChanged();
    }
}
/**
 * The order is fixed: audio state is updated first, and only then is the export start signalled.
 */
private static void callAudioStateAndExportStart(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onAudioStateShouldChange();        
    rox.onVideoExportStarts();        
}
private static void callSourceChanged(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.sourceChanged();        
}
private static void callVideoExportRequestNextFrame(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onVideoExportRequestNextFrame();        
}
/**
 * This and the next three variants call the same single method. They differ only in the public
 * name they are reached through.
 */
private static void callRefreshAudioState(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onAudioStateShouldChange();        
}
private static void callRefreshAudioStateAfterSeek(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onAudioStateShouldChange();        
}
private static void callRefreshAudioStateOnVideoStop(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onAudioStateShouldChange();        
}
private static void callRefreshAudioStateOnStop(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    rox.onAudioStateShouldChange();        
}
/**
 * Asks the event set to fire onVideoExportDone with 1000 as the time value and rox as the target.
 * The callback later receives that target back as its Object argument.
 */
private static void callScheduleExportTimeout(EventSetInterface eventSet, Object o, boolean ignore){
    RoxVideoCompositionOperation rox = ((RoxVideoCompositionOperation) o);
    eventSet.setTimeOut(1000, rox, onVideoExportDone);        
}

}
