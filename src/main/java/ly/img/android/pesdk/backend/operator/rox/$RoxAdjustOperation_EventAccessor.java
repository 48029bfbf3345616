/*
 * Holds the event wiring for RoxAdjustOperation. Static tables map event name strings to Call
 * objects, grouped by delivery kind, and static helpers cast the caller to RoxAdjustOperation and
 * call its flagAsDirty. Only the synchrony table gets an entry; the main thread and worker thread
 * tables stay empty. The getters return these same static maps, so every accessor instance shares
 * one set of tables.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.IndexedEventCall;
import ly.img.android.pesdk.backend.decoder.sound.PauseEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxAdjustOperation_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    private static Call initCall;
    static {
        // This key is also the only name that onFlagIfInitCalled checks. If a key is added to this
        // map but not to that check, an init call for the new key will never flag the operation
        // dirty.
        synchronyCalls.put( "ColorAdjustmentSettings.PREVIEW_DIRTY", new IndexedEventCall( 6 ) );
        mainThreadCalls = new TreeMap<>();
        workerThreadCalls = new TreeMap<>();
        initCall = new PauseEventCall( 6 ) ;
    }
        

    private static void onFlagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    /**
     * Flags the operation only when the event set reports an init call for the preview dirty key;
     * otherwise it has no effect. The cast throws ClassCastException if lastCaller is not a
     * RoxAdjustOperation, and it runs before the check.
     */
    private static void onFlagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        final ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation self = (ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation) lastCaller;
                
		
        if (iEventSet.hasInitCall( "ColorAdjustmentSettings.PREVIEW_DIRTY" ) ) {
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
