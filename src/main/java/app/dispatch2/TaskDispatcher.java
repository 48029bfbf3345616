/*
 * Runnable that packs one of thirteen unrelated jobs into a type code and two Object arguments;
 * run casts the arguments back according to taskType. The jobs include forwarding decoder
 * counters, mapping landing-page bridge actions to activity results, publishing an AudioManager,
 * forcing a crash-report upload, posting capture results to the main thread, and replacing adapter
 * item lists. Callers must pair each taskType with arguments of the matching types, since a
 * mismatch shows up only as a ClassCastException when run executes.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.metrics.PlaybackErrorEvent;
import android.util.Log;
import android.view.View;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.t0_2;

import app.common.util.ConditionSignal;
import app.common.util.ResourceKeys;
import kotlin.text.StringsKt;
import app.logging2.AppLog;
import app.misc.DispatchRunnable;
import app.ui.list2.SortedListAdapter;
import audio.AudioManagerHolder;
import camera.ImageCapturer;
import camera.ObservedValue;
import capture.CaptureProcessor;
import capture.CaptureRequest;
import crashreport.CrashReport;
import decoder.DecoderCounters;
import fonts.FontLoader;
import home.best.HomeBestAdapter;
import landing.web.LandingPageJsBridge;
import logging.Logger2;
import metrics.PlaybackMetricsReporter;
import realtime.discovery.ui.RealTimeAdapter;
import reporting.ReportSender;
import transport.Transport;
import transportruntime.DefaultTransport;
import transportruntime.TransportContext;
import transportruntime.TransportRuntime;

import com.facebook.appevents.UserDataStore;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.Priority;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

public final class TaskDispatcher implements Runnable {
    /**
     * Cases 0 through 11 each have their own branch; any other value takes the final
     * RealTimeAdapter branch.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    public TaskDispatcher(Object first, int taskType, Object second) {
        this.taskType = taskType;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public void run() {
        int taskType = this.taskType;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (taskType) {
            case 0:
                {
                    androidx.media3.exoplayer.video.g_2.a_2 eventDispatcher = (androidx.media3.exoplayer.video.g_2.a_2) first;
                    DecoderCounters counters = (DecoderCounters) second;
                    androidx.media3.exoplayer.video.g_2 listener = eventDispatcher.b;
                    String key = ResourceKeys.DEFAULT_KEY;
                    listener.t(counters);
                    return;
                }
            case 1:
                {
                    // first is the action string from the page, and second is the bridge whose
                    // activity receives the result.
                    String action = (String) first;
                    LandingPageJsBridge bridge = (LandingPageJsBridge) second;
                    Activity activity = bridge.activity;
                    // Exact matches are tested before the prefix checks. So "coupon" finishes with
                    // 1611, while "coupon/x" falls through to the generic 1620 branch with
                    // "coupon/x" as its extra.
                    if ("recm_friend".equals(action)) {
                        activity.setResult(1610);
                        activity.finish();
                    } else if ("coupon".equals(action)) {
                        activity.setResult(1611);
                        activity.finish();
                    } else if ("event".equals(action)) {
                        activity.setResult(1612);
                        activity.finish();
                    } else if ("notice".equals(action)) {
                        activity.setResult(1613);
                        activity.finish();
                    } else if (StringsKt.startsWith(action, "product_search", false)) {
                        // Kotlin's Regex.split keeps trailing empty strings, so the block below
                        // trims them. For example, "product_search/shoes/" splits into three parts
                        // with an empty last one, and is trimmed to two.
                        List parts = new Regex("/").split(action, 0);
                        List trimmedParts;
                        // Drops trailing empty parts.
                        trimmed: {
                            if (!parts.isEmpty()) {
                                ListIterator iterator = parts.listIterator(parts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        // After previous(), nextIndex() is the index of the last
                                        // non-empty part, so taking that index plus one keeps
                                        // everything up to and including it.
                                        trimmedParts = CollectionsKt.take((Iterable) parts, iterator.nextIndex() + 1);
                                        break trimmed;
                                    }
                                }
                            }
                            // Reached when the list is empty or every part is empty.
                            trimmedParts = EmptyList.INSTANCE;
                        }
                        // Index 1 is the text between the first and second slash, so
                        // "product_search/shoes/" and "product_search/shoes/x" both give "shoes".
                        // The action needs at least two parts after trimming for this index to
                        // exist.
                        String event = ((String[]) ((Collection) trimmedParts).toArray(new String[0]))[1];
                        Intent intent = new Intent();
                        intent.putExtra("evnt", event);
                        activity.setResult(1615, intent);
                        activity.finish();
                    } else if (StringsKt.startsWith(action, "internel_web", false)) {
                        // Splits on the literal "url=": the text between its first and second
                        // occurrence becomes the URL. For example, "internel_web?url=X" loads X.
                        List parts = new Regex("url=").split(action, 0);
                        List trimmedParts;
                        // Drops trailing empty parts.
                        trimmed: {
                            if (!parts.isEmpty()) {
                                ListIterator iterator = parts.listIterator(parts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        trimmedParts = CollectionsKt.take((Iterable) parts, iterator.nextIndex() + 1);
                                        break trimmed;
                                    }
                                }
                            }
                            trimmedParts = EmptyList.INSTANCE;
                        }
                        String url = ((String[]) ((Collection) trimmedParts).toArray(new String[0]))[1];
                        AppLog.logInfo("open app : " + url);
                        // Unlike the other actions, this one keeps the activity open and navigates
                        // its web view instead.
                        bridge.webView.loadUrl(url);
                    } else {
                        // Any other action is returned verbatim as the "evnt" extra with code
                        // 1620.
                        Intent intent = new Intent();
                        intent.putExtra("evnt", action);
                        activity.setResult(1620, intent);
                        activity.finish();
                    }
                    return;
                }
            case 2:
                {
                    Context context = (Context) first;
                    ConditionSignal signal = (ConditionSignal) second;
                    // The manager is stored in the static holder before open(), so a thread
                    // released by the signal finds the field already assigned.
                    AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                    signal.open();
                    return;
                }
            case 3:
                UserDataStore.a((String) first, (String) second);
                return;
            case 4:
                LoginButton.b((LoginButton) first, (FetchedAppSettings) second);
                return;
            case 5:
                {
                    // Forces an upload of queued reports at the highest priority, then releases
                    // the latch so a thread blocked on it can continue.
                    ReportSender sender = (ReportSender) first;
                    CountDownLatch latch = (CountDownLatch) second;
                    try {
                        Transport<CrashReport> transport = sender.transport;
                        Priority priority = Priority.HIGHEST;
                        // Only a DefaultTransport exposes the TransportContext needed here. Any
                        // other transport is merely logged, when warn-level logging is enabled for
                        // the tag, and nothing is uploaded.
                        if (transport instanceof DefaultTransport) {
                            TransportContext transportContext = ((DefaultTransport) transport).transportContext.withPriority(priority);
                            TransportRuntime.getInstance().uploader.upload(transportContext, 1);
                        } else {
                            String tag = Logger2.tag("ForcedSender");
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                            }
                        }
                    } catch (Exception e) {
                        // Best effort; the latch is released either way.
                    }
                    latch.countDown();
                    return;
                }
            case 6:
                {
                    ObservedValue value = (ObservedValue) first;
                    t0_2.a_2 observer = (t0_2.a_2) second;
                    // getClass() serves as a null check: a null value throws NullPointerException
                    // before the observer is called.
                    value.getClass();
                    observer.c(value);
                    return;
                }
            case 7:
                {
                    // Runs one capture job and posts either its result or its failure to the
                    // main-thread executor.
                    CaptureProcessor processor = (CaptureProcessor) first;
                    CaptureProcessor.Job job = (CaptureProcessor.Job) second;
                    // The request is read before the try, so every catch branch can report its
                    // failure against it.
                    CaptureRequest request = job.getRequest();
                    try {
                        // Without output options the image is kept in memory; otherwise it is
                        // written out and the saved output is delivered.
                        if (job.getRequest().outputOptions == null) {
                            androidx.camera.core.i_2 image = processor.processInMemory(job);
                            androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor().execute(new ShowTabRunnable(request, 6, image));
                        } else {
                            ImageCapturer.SavedOutput output = processor.processToFile(job);
                            androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor().execute(new DispatchRunnable(request, 6, output));
                        }
                    } catch (ImageCaptureException e) {
                        // A capture exception is passed through unchanged, with 5 as the
                        // runnable's type code instead of the 6 used on success.
                        androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(request, 5, e));
                    } catch (OutOfMemoryError e) {
                        // Out-of-memory and runtime failures are wrapped as ERROR_UNKNOWN capture
                        // exceptions that carry the cause, so the callback sees a single exception
                        // type.
                        ImageCaptureException failure = new ImageCaptureException(androidx.camera.core.ImageCapture.ERROR_UNKNOWN, "Processing failed due to low memory.", e);
                        androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(request, 5, failure));
                    } catch (RuntimeException e) {
                        ImageCaptureException failure = new ImageCaptureException(androidx.camera.core.ImageCapture.ERROR_UNKNOWN, "Processing failed.", e);
                        androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor().execute(new TaskRunnable(request, 5, failure));
                    }
                    return;
                }
            case 8:
                ((FontLoader.Callback) first).deliver((Typeface) second);
                return;
            case 9:
                {
                    PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) first;
                    PlaybackErrorEvent event = (PlaybackErrorEvent) second;
                    // The error event goes straight to the reporter's platform PlaybackSession.
                    reporter.playbackSession.reportPlaybackErrorEvent(event);
                    return;
                }
            case 10:
                AbstractToolPanel.a((AbstractToolPanel) first, (View) second);
                return;
            case 11:
                {
                    // Clears the list returned by getItems and refills it from newItems; a null
                    // newItems leaves the list empty.
                    SortedListAdapter adapter = (HomeBestAdapter) first;
                    List newItems = (List) second;
                    ArrayList items = adapter.getItems();
                    items.clear();
                    if (newItems != null) {
                        items.addAll((Collection) newItems);
                    }
                    return;
                }
            default:
                {
                    // Same replacement for RealTimeAdapter but without the null check: newItems
                    // must be non-null, because addAll(null) throws only after the list has
                    // already been cleared.
                    SortedListAdapter adapter = (RealTimeAdapter) first;
                    List newItems = (List) second;
                    ArrayList items = adapter.getItems();
                    items.clear();
                    items.addAll((Collection) newItems);
                    return;
                }
        }
    }
}
