/*
 * Each instance captures a kind and two untyped arguments, and run() casts them to the types that
 * kind expects, so a wrong pairing fails with ClassCastException only when the job runs. Kinds 0
 * to 6 replay host lifecycle callbacks, report a throwable, queue a wrapped task, forward an
 * error, copy a stream into a file descriptor, complete a continuation task, and send an app
 * launch to a measurement service; any other kind times out a pending IPC request.
 */
package app.dispatch5;

import adsclient.AdsSettings;
import adsclient.ErrorInfo;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.internal.ads.ao_2;
import com.google.android.gms.internal.ads.c60_2;
import com.google.android.gms.internal.ads.ce0_2;
import com.google.android.gms.internal.ads.gv0_2;
import com.google.android.gms.internal.ads.l10_2;
import com.google.android.gms.internal.ads.lc1_2;
import com.google.android.gms.internal.ads.ok_2;
import com.google.android.gms.internal.ads.qn_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.measurement.AppRequest;
import app.measurement.EventDatabase;
import app.measurement.MeasurementClient;
import app.measurement.MeasurementService;

import messaging.IpcConnection;
import messaging.IpcRequest;

import tasks.ContinuationEntry;
import tasks.CrashReportTask;
import tasks.ResultTask;

/** Runs one of several small jobs, selected by {@code kind}, on two captured arguments. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second, boolean marker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HostLifecycleListener hostListener = (HostLifecycleListener) this.first;
                HostLifecycleState hostState = (HostLifecycleState) this.second;
                // Stages are replayed cumulatively in creation order: state 3, for instance,
                // produces created, started and stopped but not destroyed, and state 0 or below
                // produces nothing.
                if (hostState.state > 0) {
                    Bundle bundle = hostState.savedState;
                    hostListener.onHostCreated(bundle != null ? bundle.getBundle("ConnectionlessLifecycleHelper") : null);
                }
                if (hostState.state >= 2) {
                    hostListener.onHostStarted();
                }
                if (hostState.state >= 3) {
                    hostListener.onHostStopped();
                }
                if (hostState.state >= 4) {
                    hostListener.onHostDestroyed();
                    return;
                }
                return;
            case 1:
                ce0_2 reportingSource = (ce0_2) this.first;
                Throwable th = (Throwable) this.second;
                Context context = reportingSource.a;
                qn_2 flag = ao_2.S9;
                // The flag picks which of two reporters is built, which field of the source keeps
                // it and which label goes with the throwable; the sampled path is the fallback.
                if (((Boolean) AdsSettings.instance.flags.get(flag)).booleanValue()) {
                    l10_2 reporter = l10_2.e(context);
                    reportingSource.i = reporter;
                    reporter.c("AttributionReporting.getUpdatedUrlAndRegisterSource", th);
                    return;
                }
                l10_2 sampledReporter = l10_2.a(context);
                reportingSource.h = sampledReporter;
                sampledReporter.c("AttributionReportingSampled.getUpdatedUrlAndRegisterSource", th);
                return;
            case 2:
                gv0_2 owner = (gv0_2) this.first;
                // The second argument is wrapped with kind 3 and passed to execute on the owner's
                // field instead of being called here.
                ok_2 task = new ok_2(3, (c60_2) this.second);
                owner.i.execute(task);
                return;
            case 3:
                lc1_2 errorSource = (lc1_2) this.first;
                errorSource.e.e.K((ErrorInfo) this.second);
                return;
            case 4:
                InputStream inputStream = (InputStream) this.first;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.second;
                // Declaring both streams as resources closes them even when the copy throws, and
                // closing the auto-close stream also closes the file descriptor.
                try (InputStream source = inputStream;
                     OutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor)) {
                    StreamUtils.copy(source, autoCloseOutputStream, false);
                } catch (IOException e) {
                    // Copy and close failures are ignored.
                }
                return;
            case 5:
                ContinuationEntry continuationEntry = (ContinuationEntry) this.second;
                ResultTask resultTask = continuationEntry.outcome;
                CrashReportTask crashReportTask = (CrashReportTask) this.first;
                if (crashReportTask.isCanceled()) {
                    resultTask.setCanceled();
                    return;
                }
                Object value;
                try {
                    value = continuationEntry.function.apply(crashReportTask);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        resultTask.setException((Exception) e.getCause());
                        return;
                    } else {
                        resultTask.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    resultTask.setException(e);
                    return;
                }
                resultTask.setResult(value);
                return;
            case 6:
                AppRequest appRequest = (AppRequest) this.first;
                EventDatabase eventDatabase = (EventDatabase) this.second;
                MeasurementService measurementService = eventDatabase.service;
                // Without a bound service the launch data is dropped after an error log, with no
                // retry here.
                if (measurementService == null) {
                    eventDatabase.getLog().error.log("Discarding data. Failed to send app launch");
                    return;
                }
                try {
                    // These calls run in this order, and onDataSent is reached only if all of them
                    // finish; a RemoteException from any one skips it and is logged instead.
                    measurementService.endSession(appRequest);
                    ((MeasurementClient) eventDatabase.client).store().flush();
                    eventDatabase.sendData(measurementService, null, appRequest);
                    eventDatabase.onDataSent();
                    return;
                } catch (RemoteException e) {
                    eventDatabase.getLog().error.log(e, "Failed to send app launch to the service");
                    return;
                }
            default:
                IpcConnection ipcConnection = (IpcConnection) this.first;
                int requestId = ((IpcRequest) this.second).requestId;
                // Locking the connection keeps this check-then-remove from interleaving with other
                // code synchronized on the same connection.
                synchronized (ipcConnection) {
                    IpcRequest ipcRequest = (IpcRequest) ipcConnection.pendingRequests.get(requestId);
                    // A null entry means the id is no longer pending, so the timeout does nothing.
                    if (ipcRequest != null) {
                        Log.w("MessengerIpcClient", "Timing out request: ".concat(String.valueOf(requestId)));
                        ipcConnection.pendingRequests.remove(requestId);
                        String str = "Timed out waiting for response";
                        ipcRequest.fail(new zzt(str, null));
                        ipcConnection.unbindIfIdle();
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * This overload takes the second argument first: new DispatchRunnable(a, 7, b) stores b as
     * first and a as second, and runs the default IPC timeout branch.
     */
    public DispatchRunnable(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
