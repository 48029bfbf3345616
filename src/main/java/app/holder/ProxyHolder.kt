package app.holder

import android.os.RemoteException
import android.util.Log
import androidx.compose.runtime.internal.AtomicInt
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import account.DefaultRecommend
import account.SearchWord
import cancellation.Cancellable
import card.UpdateCard
import com.google.firebase.crashlytics.internal.common.a_2
import crash.CrashReportCallback
import crash.CrashReportResult
import crash.CrashReportTask
import database.QueryStatement
import entry.Entry
import entry.EntryDao
import gift.AsyncHeaderPin
import gift.ReceiveGiftUseCase
import app.inject.Provider
import task.AdDebugLogger
import app.ui.main.MainTabFunction
import order.GetOrderInfo
import order.RequestPayment
import addresslist.RecentlyViewedRepository
import settings.AppSettings
import setup.AdsSetup
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * One holder whose meaning depends on kind; each constructor fixes kind and what primary and
 * secondary hold, and each method casts them, so calling a method on the wrong kind throws
 * ClassCastException.
 */
class ProxyHolder : Cancellable, CrashReportCallback {

    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(searchRepository: Provider<*>?, viewModelTypeMapping: Provider<*>?, kind: Int) {
        this.kind = kind
        primary = searchRepository
        secondary = viewModelTypeMapping
    }

    /**
     * A RemoteException from read() is logged and leaves primary null, so construction never fails
     * on it.
     */
    constructor(getAccountInfoUseCase: ValueSource) {
        kind = 0
        secondary = getAccountInfoUseCase
        var r: String?
        try {
            r = getAccountInfoUseCase.read()
        } catch (e: RemoteException) {
            AdDebugLogger.error("", e)
            r = null
        }

        primary = r
    }

    /**
     * Kind 11 gets two counters starting at 0; every other kind gets a LOADING status and a false
     * flag.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }

            else -> {
                primary = ObservableField(NetworkStatus.LOADING)
                secondary = ObservableBoolean(false)
            }
        }
    }

    constructor(receivedGiftDetail: AsyncHeaderPin, receiveGift: ReceiveGiftUseCase) {
        kind = 4
        primary = receivedGiftDetail
        secondary = receiveGift
    }

    constructor(getAccountQuestionListUseCase: DefaultRecommend, checkQuestionAnswerUseCase: SearchWord) {
        kind = 9
        primary = getAccountQuestionListUseCase
        secondary = checkQuestionAnswerUseCase
    }

    /**
     * updateCard is accepted but not kept; only getOrderInfo and requestPayment are stored.
     */
    constructor(getOrderInfo: GetOrderInfo, updateCard: UpdateCard, requestPayment: RequestPayment) {
        kind = 1
        primary = getOrderInfo
        secondary = requestPayment
    }

    constructor(workDatabase: WorkDatabase?) {
        kind = 2
        primary = workDatabase
        secondary = EntryDao(workDatabase)
    }

    constructor(work: MainTabFunction?) {
        kind = 3
        primary = work
        secondary = AtomicInt(0)
    }

    /**
     * Here secondary holds the setup and primary the executor, the reverse of argument order.
     */
    constructor(strategy: AdsSetup?, dispatcher: Executor?) {
        kind = 10
        secondary = strategy
        primary = dispatcher
    }

    /**
     * Only valid for kind 10; null settings still complete the task, just without sending reports.
     */
    override fun sendCachedReports(appSettings: Any?): CrashReportTask? {
        val settingsData = appSettings as AppSettings?
        val dataCollectionToken = secondary as AdsSetup
        if (settingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return CrashReportResult.completed(null)
        }

        val repository = dataCollectionToken.repository as RecentlyViewedRepository
        val controller = repository.controller as a_2
        // Called before the controller's members are used below.
        a_2.b(repository.controller as a_2)
        controller.m.f(null, primary as Executor?)
        controller.q.d(null)
        return CrashReportResult.completed(null)
    }

    /**
     * Only valid for kind 2; returns null both when the key has no row and when its stored value
     * is SQL NULL.
     */
    fun getLongPreference(key: String?): Long? {
        val db: RoomDatabase = primary as RoomDatabase
        val s: QueryStatement = QueryStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        s.bindString(1, key)
        db.b()
        val c = db.n(s)
        try {
            return if (c.moveToFirst() && !c.isNull(0)) {
                c.getLong(0)
            } else {
                null
            }
        } finally {
            c.close()
            s.release()
        }
    }

    /**
     * Only valid for kind 2; the insert commits only if it returns normally, and the transaction
     * is always ended.
     */
    fun saveEntry(c: Entry?) {
        val db: RoomDatabase = primary as RoomDatabase
        db.b()
        db.c()
        try {
            (secondary as EntryDao).insert(c)
            db.o()
        } finally {
            db.k()
        }
    }

    override fun cancel() {
        // compareAndSet(1, 1) succeeds only when the flag already holds 1, so a set flag skips the
        // callback; nothing here sets it, so from the initial 0 the callback always runs.
        if ((secondary as AtomicInt).compareAndSet(1, 1)) {
            return
        }

        (primary as MainTabFunction).invoke()
    }

    /**
     * Kind 0 shows the value read at construction, so toString can throw if that read returned
     * null.
     */
    override fun toString(): String = when (kind) {
        0 -> primary as String
        else -> super.toString()
    }
}
