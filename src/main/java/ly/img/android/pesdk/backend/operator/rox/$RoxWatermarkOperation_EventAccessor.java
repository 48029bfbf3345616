/*
 * Dispatches watermark setting events to a RoxWatermarkOperation through static tables keyed by
 * event name, plus a fixed init call. The public static entry points cast the target and
 * invalidate the watermark's size, image source or position. Both the inset and the alignment
 * routes end in the same position invalidation. ignoreEvent performs only the cast.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.layer.e_2;
import ly.img.android.pesdk.backend.layer.d_2;
import ly.img.android.pesdk.backend.layer.LayerEventCall;
import ly.img.android.pesdk.backend.layer.b_2;
import ly.img.android.pesdk.backend.layer.c_2;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxWatermarkOperation_EventAccessor implements EventAccessorInterface {
    /**
     * There are four synchronous entries, one per watermark setting, kept in sorted key order. The
     * getter returns this static map itself, so all instances share it.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<String, EventAccessorInterface.Call>();

    static {



synchronyCalls.put("WatermarkSettings.ALIGNMENT", new b_2(6));

synchronyCalls.put("WatermarkSettings.IMAGE", new c_2(7));

synchronyCalls.put("WatermarkSettings.INSET", new d_2(7));

synchronyCalls.put("WatermarkSettings.SIZE", new e_2(8));


    }

    /**
     * Nothing is added here or to workerThreadCalls, so watermark events reach the operation only
     * through the synchronous table.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<String, EventAccessorInterface.Call>();

    private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<String, EventAccessorInterface.Call>();

    /**
     * Set by the static block below and shared across instances.
     */
    private static EventAccessorInterface.Call initCall;

    static {

initCall = new LayerEventCall(8);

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
 * Every entry point passes its arguments to a private method, and none of those methods reads the
 * ignore flag.
 */
public static void invalidateSizeEvent(EventSetInterface eventSet, Object o, boolean ignore) {callInvalidateImageSize(eventSet, o, ignore);};
public static void ignoreEvent(EventSetInterface eventSet, Object o, boolean ignore) {callIgnore(eventSet, o, ignore);};
public static void invalidateInsetPosition(EventSetInterface eventSet, Object o, boolean ignore) {callInvalidateInset(eventSet, o, ignore);};
public static void invalidateImageSourceEvent(EventSetInterface eventSet, Object o, boolean ignore) {callInvalidateImageSource(eventSet, o, ignore);};
public static void invalidateAlignmentPosition(EventSetInterface eventSet, Object o, boolean ignore) {callInvalidateAlignment(eventSet, o, ignore);};
/**
 * Casts o and calls nothing on the operation. The only possible effect is a ClassCastException
 * when the target is of another type.
 */
private static void callIgnore(EventSetInterface eventSet, Object o, boolean ignore){
    RoxWatermarkOperation rox = ((RoxWatermarkOperation) o);
        
}
private static void callInvalidateImageSize(EventSetInterface eventSet, Object o, boolean ignore){
    RoxWatermarkOperation rox = ((RoxWatermarkOperation) o);
    rox.invalidateImageSize();        
}
/**
 * Inset and alignment changes both go to invalidatePosition, since either one moves the watermark.
 */
private static void callInvalidateInset(EventSetInterface eventSet, Object o, boolean ignore){
    RoxWatermarkOperation rox = ((RoxWatermarkOperation) o);
    rox.invalidatePosition();        
}
private static void callInvalidateImageSource(EventSetInterface eventSet, Object o, boolean ignore){
    RoxWatermarkOperation rox = ((RoxWatermarkOperation) o);
    rox.invalidateImageSource();        
}
/**
 * Same effect as callInvalidateInset; only the entry point that reaches it differs.
 */
private static void callInvalidateAlignment(EventSetInterface eventSet, Object o, boolean ignore){
    RoxWatermarkOperation rox = ((RoxWatermarkOperation) o);
    rox.invalidatePosition();        
}

}
