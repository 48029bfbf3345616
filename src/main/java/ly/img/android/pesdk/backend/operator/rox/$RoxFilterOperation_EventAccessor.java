/*
 * Wires the filter choice and filter intensity events to RoxFilterOperation. Both events go into
 * the synchrony table, keyed by name, and the main thread and worker thread tables are left empty.
 * Each helper casts lastCaller to RoxFilterOperation before acting, so any other caller type
 * throws ClassCastException. flagDirty and flagDirty2 always flag the operation. flagIfInitCalled
 * flags it only when an init call is recorded for either filter key.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.layer.LayerHistoryEventCall;
import ly.img.android.pesdk.backend.layer.LayerHistoryScreenEventCall;
import ly.img.android.pesdk.backend.layer.a_2;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxFilterOperation_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    private static Call initCall;
    static {
        // The map sorts its keys as Strings, so "FilterSettings.FILTER" comes before
        // "FilterSettings.INTENSITY" ('F' is less than 'I'). Readers that iterate the map see that
        // order, not the order of the puts.
        synchronyCalls.put( "FilterSettings.FILTER", new LayerHistoryEventCall( 5 ) );
        synchronyCalls.put( "FilterSettings.INTENSITY", new LayerHistoryScreenEventCall( 4 ) );
        mainThreadCalls = new TreeMap<>();
        workerThreadCalls = new TreeMap<>();
        // initCall is a static field assigned once, here in the class initializer. getInitCall
        // returns this same object to every caller.
        initCall = new a_2( 4 ) ;
    }
        

    private static void onFlagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxFilterOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagDirty2( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxFilterOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty2( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty2( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        final ly.img.android.pesdk.backend.operator.rox.RoxFilterOperation self = (ly.img.android.pesdk.backend.operator.rox.RoxFilterOperation) lastCaller;
                
		
        // Example: if only INTENSITY has an init call, the first check is false and the second is
        // true, so the operation is flagged exactly once.
        if (iEventSet.hasInitCall( "FilterSettings.FILTER" ) || iEventSet.hasInitCall( "FilterSettings.INTENSITY")) {
            self.flagAsDirty();
        }
    }
    public static void flagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagIfInitCalled( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }

    @Override
    public Call getInitCall() {
        return initCall;
    }

    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }
    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
}
