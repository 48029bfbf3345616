/*
 * Uses a content provider, which Android creates automatically as the app process starts, to set
 * up tracking without app code: attachInfo checks the authority declared in the manifest, and
 * onCreate registers NTrackerActivityCallbacks on the Application. The data methods query,
 * getType, insert, delete and update do nothing and return null or 0, since the provider serves no
 * data.
 */
package com.navercorp.ntracker.ntrackersdk

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock

class NTrackerInitProvider : ContentProvider() {

    init {
        SystemClock.elapsedRealtime()
    }

    companion object {
        val TAG = NTrackerInitProvider::class.java.simpleName
    }

    override fun attachInfo(context: Context, info: ProviderInfo) {

        NTrackerLogger.d(TAG, "authority name : " + info.authority)

        // The authority must be specific to the app; when it equals this fixed default, an
        // exception is thrown before super.attachInfo runs.
        if ("com.navercorp.ntracker.sdk.initprovider" == info.authority) {
            throw IllegalStateException("Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle.")
        }

        super.attachInfo(context, info)
    }

    /**
     * Initialize content provider.
     * 컨텐트 프로바이더 초기화 실행
     * [android.content.ContentProvider] 반드시 구현해야 한다.
     */
    override fun onCreate(): Boolean {
        NTrackerLogger.d(TAG, "NTracker Init Provider Create.")

        // register LifecycleCallbacks.
        (context as Application).registerActivityLifecycleCallbacks(NTrackerActivityCallbacks())

        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ) = 0
}
