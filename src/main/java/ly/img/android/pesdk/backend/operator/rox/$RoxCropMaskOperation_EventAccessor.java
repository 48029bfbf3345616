/*
 * Wires two events to RoxCropMaskOperation through the synchrony table, keyed by event name. The
 * main thread and worker thread tables stay empty. The flagDirty and flagDirty2 helpers and the
 * init-call helper each cast lastCaller to RoxCropMaskOperation and call its flagAsDirty. The
 * init-call helper does this only when the event set reports an init call for either registered
 * name.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.HistoryMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall;
import ly.img.android.pesdk.backend.decoder.sound.PlayStateDispatchCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxCropMaskOperation_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    private static Call initCall;
    static {
        // TreeMap keeps its keys in natural String order, so "ProgressState.EXPORT_START" sorts
        // before "TransformSettings.ASPECT" whatever the order of these puts. Both names also
        // appear in onFlagIfInitCalled, and that list has to be kept in step with this one.
        synchronyCalls.put( "ProgressState.EXPORT_START", new PlayStateDispatchCall( 6 ) );
        synchronyCalls.put( "TransformSettings.ASPECT", new HistoryMenuDispatchCall( 6 ) );
        mainThreadCalls = new TreeMap<>();
        workerThreadCalls = new TreeMap<>();
        initCall = new LayerMenuDispatchCall( 6 ) ;
    }
        

    private static void onFlagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    /**
     * The body is the same as onFlagDirty: it casts and flags dirty. Calling either public entry
     * point has the same effect on the operation.
     */
    private static void onFlagDirty2( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty2( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty2( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    private static void onFlagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        final ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation self = (ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation) lastCaller;
                
		
        // The || stops at the first true result. When the aspect key has an init call, the export
        // key is never queried, and flagAsDirty runs once. When neither key has one, nothing
        // happens.
        if (iEventSet.hasInitCall( "TransformSettings.ASPECT" ) || iEventSet.hasInitCall( "ProgressState.EXPORT_START")) {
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
