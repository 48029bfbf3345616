/*
 * Maps editor event names to the calls that update a RoxScreenOperation, in static tables that an
 * event system reads through the getters and the init call. The public static entry points cast
 * the target object and mark the operation dirty. flagDirty does so every time, while
 * flagDirtyIfInitCall does so only when the event set reports an init call for the preview-dirty
 * key.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall;
import ly.img.android.pesdk.backend.layer.a_2;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxScreenOperation_EventAccessor implements EventAccessorInterface {
    /**
     * The map is keyed by event name, and TreeMap keeps the keys sorted. It is static and the
     * getter hands out this instance itself, so every accessor shares one map.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<String, EventAccessorInterface.Call>();

    static {



synchronyCalls.put("EditorShowState.PREVIEW_DIRTY", new LayerHistoryScreenEventCall(5));


    }

    /**
     * This map and workerThreadCalls below stay empty, so this operation registers nothing for
     * those two routes.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<String, EventAccessorInterface.Call>();

    private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<String, EventAccessorInterface.Call>();

    /**
     * Set once by the static block below and shared by all instances.
     */
    private static EventAccessorInterface.Call initCall;

    static {

initCall = new a_2(5);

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
 * The boolean argument is forwarded but never read on the way to flagAsDirty.
 */
public static void flagDirtyIfInitCall(EventSetInterface eventSet, Object o, boolean ignore) {callFlagDirtyIfInit(eventSet, o, ignore);};
public static void flagDirty(EventSetInterface eventSet, Object o, boolean ignore) {callFlagDirty(eventSet, o, ignore);};
private static void callFlagDirty(EventSetInterface eventSet, Object o, boolean ignore){
    RoxScreenOperation rox = ((RoxScreenOperation) o);
    rox.flagAsDirty();        
}
/**
 * Flags only if hasInitCall answers true for the same key registered above; otherwise nothing
 * happens. A target that is not a RoxScreenOperation throws ClassCastException at the cast.
 */
private static void callFlagDirtyIfInit(EventSetInterface eventSet, Object o, boolean ignore){
    RoxScreenOperation rox = ((RoxScreenOperation) o);
    if(eventSet.hasInitCall("EditorShowState.PREVIEW_DIRTY")) {
        rox.flagAsDirty();
    }
}

}
