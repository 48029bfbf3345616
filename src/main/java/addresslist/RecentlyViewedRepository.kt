package addresslist

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsEventRecorder
import bf.r_2
import com.google.android.gms.ads.internal.util.client.zzt
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.o_2
import com.google.firebase.messaging.u_2
import ads.setup.c1_2
import ads.setup.i1_2
import ads.setup.k0_2
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

/**
 * source and target mean something different for each interface method, which casts them on every
 * call. An instance works only for the methods that match how it was built; the others fail with
 * ClassCastException.
 */
class RecentlyViewedRepository() : i0_2, gf.e_2, i4.d_2, dh.f_2<Boolean?, Any?>, qq.c_2 {
    var source: Any? = null
    var target: Any? = null

    constructor(source: Any?, target: Any?) : this() {
        this.source = source
        this.target = target
    }

    override fun C(x: Boolean?): dh.g_2<Any?> {
        val taskWrapper =
            target as com.google.firebase.crashlytics.internal.common.a_2
        return taskWrapper.e.e(c1_2(this, x))
    }

    override fun a(key: o_2): c41.b_2 {
        val child = (source as c41.b_2).a()
        child.e(target as String?, key)
        return child
    }

    /**
     * Reports SUCCESS whatever k0_2 does.
     */
    override fun b(payload: String?): zzt {
        val holder = i1_2.l
        val instance = r_2.B.c
        k0_2(source as Context?, target as String?, payload, null).b()
        return zzt.SUCCESS
    }

    /**
     * Walks boundaries from h until one starts a non-whitespace character. Returns -1 when h
     * reports none or lands on the end of text, where there is no character to test.
     */
    override fun c(startIndex: Int): Int {
        val text = source as CharSequence
        var index = startIndex
        var begin: Int
        do {
            begin = (target as i4.e_2).h(index)
            if (begin == -1 || begin == text.length) {
                return -1
            }
            val c = text[begin]
            if (!Character.isWhitespace(c)) {
                return begin
            }
            index = begin
        } while (true)
    }

    override fun d(startIndex: Int): Int {
        val text = source as CharSequence
        var index = startIndex
        var begin: Int
        do {
            begin = (target as i4.e_2).i(index)
            if (begin == -1) {
                return -1
            }
            val c = text[begin]
            if (!Character.isWhitespace(c)) {
                return begin
            }
            index = begin
        } while (true)
    }

    /**
     * Unlike c, this tests the character before the boundary, so a boundary is kept when the text
     * just before it is not whitespace.
     */
    override fun e(startIndex: Int): Int {
        val text = source as CharSequence
        var index = startIndex
        var begin: Int
        do {
            begin = (target as i4.e_2).h(index)
            if (begin == -1) {
                return -1
            }
            val c = text[begin - 1]
            if (!Character.isWhitespace(c)) {
                return begin
            }
            index = begin
        } while (true)
    }

    /**
     * Null when the lookup finds no class for classId.
     */
    override fun f(classId: dq.b_2): qq.b_2? {
        val deserializer = target as kotlin.reflect.jvm.internal.impl.load.kotlin.f_2
        val a1 = zp.f_2.a(
            source as mp.f_2,
            classId,
            cl.b_2.s(deserializer.c().c)
        )
            ?: return null

        ReflectClassUtilKt.a((a1 as mp.e_2).a).equals(classId)
        return deserializer.f(a1)
    }

    /**
     * Boundary 0 counts as none because there is no character before it to test.
     */
    override fun g(startIndex: Int): Int {
        val text = source as CharSequence
        val breakIter = target as i4.e_2?
        var begin: Int
        var index = startIndex
        do {
            begin = breakIter!!.i(index)
            if (begin == -1 || begin == 0) {
                return -1
            }
            val c = text[begin - 1]
            if (!Character.isWhitespace(c)) {
                return begin
            }
            index = begin
        } while (true)
    }

    fun onAnalyticsMessage(id: Int, r: Bundle) {
        val format: String = "Analytics listener received message. ID: %d, Extras: %s"
        val message: String = String.format(Locale.US, format, id, r)
        // Level 2 is Log.VERBOSE. The message is formatted even when it is not logged.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        // Events without a name are dropped. A missing params bundle becomes empty, which has no
        // "_o" entry, so it goes to target.
        val p1 = r.getString("name")
        if (p1 != null) {
            val p2 = r.getBundle("params") ?: Bundle()
            // Events tagged with origin "clx" go to the first receiver, all others to the second
            val receiver: vj.b_2? = if ("clx" == p2.getString("_o")) {
                source as AnalyticsEventRecorder?
            } else {
                target as u_2?
            }
            receiver?.c(p2, p1)
        }
    }
}
