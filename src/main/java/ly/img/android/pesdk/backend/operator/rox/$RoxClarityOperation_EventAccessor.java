/*
 * Wires events to RoxClarityOperation. One event name is registered in the synchrony table, and
 * the main thread and worker thread tables are left empty. Static helpers cast the caller to
 * RoxClarityOperation and call flagAsDirty, either every time or only when the event set has an
 * init call for that name. The getters hand out the shared static maps and Call object, not
 * copies.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.decoder.sound.PlayStateEventCall;
import ly.img.android.pesdk.backend.decoder.sound.ResumeEventCall;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxClarityOperation_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    private static Call initCall;
    static {
        // The clarity key registered here must match the string tested in onFlagIfInitCalled. The
        // two are kept in step by hand, so renaming one without the other silently stops the
        // init-call flagging.
        synchronyCalls.put( "ColorAdjustmentSettings.CLARITY", new ResumeEventCall( 5 ) );
        mainThreadCalls = new TreeMap<>();
        workerThreadCalls = new TreeMap<>();
        initCall = new PlayStateEventCall( 5 ) ;
    }
        

    private static void onFlagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        ((ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation) lastCaller).flagAsDirty();
    }
    public static void flagDirty( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        onFlagDirty( iEventSet, lastCaller, ignoreCalledOnWrongThread );
    }
    /**
     * A RoxClarityOperation is required: any other lastCaller type fails at the cast with
     * ClassCastException. The operation is flagged at most once, and only if hasInitCall returns
     * true for the clarity key.
     */
    private static void onFlagIfInitCalled( EventSetInterface iEventSet, Object lastCaller, boolean ignoreCalledOnWrongThread ) {
        final ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation self = (ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation) lastCaller;
                
		
        if (iEventSet.hasInitCall( "ColorAdjustmentSettings.CLARITY" ) ) {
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
