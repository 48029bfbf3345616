/*
 * Maps the sharpness setting event to calls that update a RoxSharpnessOperation, in static tables
 * returned by the getters together with a fixed init call. The public static entry points cast the
 * target object and either flag the operation dirty outright, or flag it only when the event set
 * reports an init call for the sharpness key.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.layer.b_2;
import ly.img.android.pesdk.backend.layer.c_2;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxSharpnessOperation_EventAccessor implements EventAccessorInterface {
    /**
     * Holds one entry, keyed by the sharpness event name. The getter returns this static map
     * directly, so any change made through it reaches every instance.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<String, EventAccessorInterface.Call>();

    static {



synchronyCalls.put("ColorAdjustmentSettings.SHARPNESS", new b_2(5));


    }

    /**
     * No handlers are added here or to workerThreadCalls, so both getters return empty maps.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<String, EventAccessorInterface.Call>();

    private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<String, EventAccessorInterface.Call>();

    /**
     * Assigned in the static block below; no instance state is involved.
     */
    private static EventAccessorInterface.Call initCall;

    static {

initCall = new c_2(6);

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
 * The ignore flag is accepted for the shared call signature but not used.
 */
public static void flagDirtyIfInitCall(EventSetInterface eventSet, Object o, boolean ignore) {callFlagDirtyIfInit(eventSet, o, ignore);};
public static void flagDirty(EventSetInterface eventSet, Object o, boolean ignore) {callFlagDirty(eventSet, o, ignore);};
private static void callFlagDirty(EventSetInterface eventSet, Object o, boolean ignore){
    RoxSharpnessOperation rox = ((RoxSharpnessOperation) o);
    rox.flagAsDirty();        
}
/**
 * The check uses the same key as the synchrony entry. When hasInitCall is false the operation is
 * left untouched. A wrong target type fails at the cast.
 */
private static void callFlagDirtyIfInit(EventSetInterface eventSet, Object o, boolean ignore){
    RoxSharpnessOperation rox = ((RoxSharpnessOperation) o);
    if(eventSet.hasInitCall("ColorAdjustmentSettings.SHARPNESS")) {
        rox.flagAsDirty();
    }
}

}
