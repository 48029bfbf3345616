/*
 * Runnable whose kind selects one job on a target object, which it casts to the type that job
 * expects. Kind 0 force-releases a held wake lock on timeout. Kind 1 reports a cancel to a
 * listener under its lock. Kind 2 hands a setup value to the app registry's handler. Kind 3 clears
 * a slot. Every other kind sends consent settings to a service.
 */
package app.task;

import android.os.RemoteException;
import android.util.Log;

import ads.setup.SetupHolder;

import app.measurement.ConsentManager;
import app.measurement.ConsentService;

import registry.AppRegistry;

import slot.Slot;

import tasks.LockHolder;

public final class TaskRunner implements Runnable {

    public final int kind;
    /**
     * Not final, so the no-argument constructor's runner can be given its target after
     * construction.
     */
    public Object target;

    public TaskRunner() {
        // Kind 4 falls to the consent branch; target stays null until it is assigned, and run
        // would fail before then.
        this.kind = 4;
    }

    private final void notifyCanceled() {
        synchronized (((LockHolder) this.target).lock) {
            ((LockHolder) this.target).listener.onCanceled();
        }
    }

    // Each kind runs a different task on target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TrackingTaskQueueExecutor executor = (TrackingTaskQueueExecutor) this.target;

                synchronized (executor.lock) {
                    if (executor.isHeld()) {
                        String tag = String.valueOf(executor.tag);
                        String suffix = " ** IS FORCE-RELEASED ON TIMEOUT **";
                        Log.e("WakeLock", tag.concat(suffix));
                        executor.forceRelease();
                        // If the lock is still held after the forced release, count is set to 1 so
                        // that one release call lets it go.
                        if (executor.isHeld()) {
                            executor.count = 1;
                            executor.release();
                        }
                    }
                    return;
                }
            }
            case 1: {
                notifyCanceled();
                return;
            }
            case 2: {
                SetupHolder holder = (SetupHolder) this.target;

                AppRegistry.instance.handler.handle(holder.value);
                return;
            }
            case 3: {
                Slot slot = (Slot) this.target;

                // Both value and key are cleared, leaving the slot empty.
                slot.value = null;
                slot.key = null;
                return;
            }
            default: {
                ConsentManager manager = (ConsentManager) this.target;

                ConsentService service = manager.service;
                // With no service bound, the failure is logged and onSent is not called.
                if (service == null) {
                    manager.getLogger().errors.log("Failed to send Dma consent settings to service");
                    return;
                }

                try {
                    service.sendConsentSettings(manager.buildRequest(false));
                    // onSent runs only after sendConsentSettings returns; a RemoteException skips
                    // it and is logged instead.
                    manager.onSent();
                } catch (RemoteException e) {
                    manager.getLogger().errors.logValue(e, "Failed to send Dma consent settings to the service");
                }
                return;
            }
        }
    }

    /**
     * The kind must match target's type, because run casts target by kind.
     */
    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
