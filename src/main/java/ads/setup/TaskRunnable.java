/*
 * Runs one small callback chosen by kind against the single target object, cast to the type that
 * kind expects. Kind 0 runs a ThreadTask on the current thread, 1 releases a TrackedResource
 * handle, 2 clears and reschedules a SyncScheduler, 3 null-checks a HostController's delegate
 * through getClass(), and 4 calls U() on an e_2. Any other kind fails a ServiceBinding that is
 * still in state 1. A target of the wrong type raises ClassCastException in run().
 */
package ads.setup;

import adcore.AdServices;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.e_2;

import connection.ServiceBinding;

import host.HostController;

import sync.SyncScheduler;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public Object target;

    public TaskRunnable() {
        this.kind = 4;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ThreadTask) this.target).thread = Thread.currentThread();
                ((ThreadTask) this.target).execute();
                return;
            case 1:
                TrackedResource trackedResource = (TrackedResource) this.target;
                trackedResource.getClass();
                AdServices.instance.resourceTracker.release(trackedResource.handle);
                return;
            case 2:
                SyncScheduler syncScheduler = (SyncScheduler) this.target;
                syncScheduler.scheduled = false;
                syncScheduler.schedule();
                return;
            case 3:
                ((HostController) this.target).delegate.getClass();
                return;
            case 4:
                ((e_2) this.target).U();
                return;
            default:
                // The check and the failure both run under the binding's monitor, so code that
                // locks the same binding cannot change state between them. A binding no longer in
                // state 1 is left alone.
                ServiceBinding serviceBinding = (ServiceBinding) this.target;
                synchronized (serviceBinding) {
                    if (serviceBinding.state == 1) {
                        serviceBinding.fail("Timed out while binding");
                    }
                }
                return;
        }
    }

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaskRunnable(HostController hostController, Bundle bundle) {
        this.kind = 3;
        this.target = hostController;
    }
}
