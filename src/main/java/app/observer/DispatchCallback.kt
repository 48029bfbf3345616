/*
 * Routes calls from several RxJava and SDK callback interfaces to the stored target, casting
 * target to whatever type that call needs. The Consumer, one-argument Function and Action calls
 * branch on kind. onCompleted, subscribe and the two-argument apply ignore kind. subscribe reads
 * phone contacts through the target's context and emits a list of Korean mobile numbers with no
 * repeated number. If target does not match the type a call expects, the cast throws
 * ClassCastException.
 */
package app.observer

import android.provider.ContactsContract
import common.Empty
import app.di.ComposableLambda
import app.model.formatNumber
import app.model.isKoreanMobile
import app.model.parseKoreanNumber
import app.survey.ResultMapper
import app.usecase.holder.ContextApisHolder
import app.util.Result2
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import lorrovel.SyncFriendsResult
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.domain.gift.point.model.Contact

// One shared callback type; kind selects which callback the instance stands for.
class DispatchCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Consumer<Any?>,
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
    BiFunction<Any?, Any?, Any?>,
    Action,
    DaemonRequest.Callback,
    Function<Any?, Any?>,
    io.reactivex.SingleOnSubscribe<Any?> {

    /**
     * Every branch, else included, calls target with the value; only kinds 15 and 18 cast it to
     * ResultMapper instead of a Kotlin function type.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?)(p0)
            2 -> (target as (Any?) -> Any?)(p0)
            3 -> (target as (Any?) -> Any?)(p0)
            5 -> (target as (Any?) -> Any?)(p0)
            // 6 (no branch; nothing builds it): MessageRoomListFragment's send-error toast.
            9 -> (target as (Any?) -> Any?)(p0)
            10 -> (target as (Any?) -> Any?)(p0)
            12 -> (target as (Any?) -> Any?)(p0)
            13 -> (target as (Any?) -> Any?)(p0)
            15 -> (target as ResultMapper)(p0)
            16 -> (target as (Any?) -> Any?)(p0)
            18 -> (target as ResultMapper)(p0)
            20 -> (target as (Any?) -> Any?)(p0)
            21 -> (target as (Any?) -> Any?)(p0)
            22 -> (target as (Any?) -> Any?)(p0)
            23 -> (target as (Any?) -> Any?)(p0)
            24 -> (target as (Any?) -> Any?)(p0)
            25 -> (target as (Any?) -> Any?)(p0)
            26 -> (target as (Any?) -> Any?)(p0)
            else -> (target as (Any?) -> Any?)(p0)
        }
    }

    /**
     * Kind 11 and every other kind take the same path: target is cast to a one-argument function
     * and its result is returned unchanged.
     */
    override fun apply(p0: Any): Any? {
        when (kind) {
            11 -> return (target as (Any) -> Any?)(p0)
            else -> return (target as (Any) -> Any?)(p0)
        }
    }

    /**
     * The when has only an else branch, so any call throws IllegalArgumentException naming the
     * kind.
     */
    override fun onActivityResult(p0: androidx.activity.result.ActivityResult) {
        when (kind) {
            // No kind is handled: nothing registers this class as an activity-result callback (app.coupon.my.MyCouponFragment
            // handles the coupon screen's result itself, in onCouponActivityResult).
            else -> throw IllegalArgumentException("DispatchCallback: no activity-result kind $kind")
        }
    }

    /**
     * Target must be a ContextSwitchDialog; the response goes to deliverGamingDialogResponse with
     * a factory that wraps it in ContextSwitchDialog.Result.
     */
    override fun onCompleted(p0: GraphResponse) {
        deliverGamingDialogResponse(target as ContextSwitchDialog, p0) { ContextSwitchDialog.Result(it) }
    }

    /**
     * Kind 7 runs a nullable Action held in target and does nothing when it is null; other kinds
     * treat target as a Result2 consumer and pass it Success(Empty).
     */
    override fun run() {
        when (kind) {
            7 -> {
                val callback = target as Action?
                if (callback != null) {
                    callback.run()
                }
            }
            else -> {
                val callback = target as (Result2<Empty>) -> Unit
                callback.invoke(Result2.Success(Empty))
            }
        }
    }

    /**
     * Queries phone rows through target's context, only for contacts with a phone number, sorted
     * by display name.
     */
    override fun subscribe(p0: io.reactivex.SingleEmitter<Any?>) {
        val builder = target as ContextApisHolder
        val contactList = mutableListOf<Contact>()
        val cursor = builder.context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                "contact_id",
                "display_name",
                "data1",
                "data2"
            ),
            String.format("%s > 0", "has_phone_number"),
            null,
            "display_name COLLATE LOCALIZED ASC"
        )
        // A null cursor skips all reading, and the emitter still receives the empty list.
        cursor?.let { c ->
            if (c.count > 0) {
                // Only the first usable mobile number of a contact is taken; numbers already listed are skipped
                var lastContactId = ""
                // The contact-id check compares only with the last accepted contact, so it skips
                // that contact's rows only while no other contact has been accepted since.
                while (c.moveToNext()) {
                    val contactId = c.getString(c.getColumnIndex("contact_id")) ?: ""
                    val displayName = c.getString(c.getColumnIndex("display_name")) ?: ""
                    val phoneNum = c.getString(c.getColumnIndex("data1"))
                    val phoneType = c.getInt(c.getColumnIndex("data2"))
                    try {
                        // A null data1 throws from !!, and that or any parsing failure is caught
                        // below, so the row is just skipped.
                        val phoneNumber = phoneNum!!.parseKoreanNumber()
                        if (phoneNumber != null) {
                            if (lastContactId != contactId && phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE && phoneNumber.isKoreanMobile(
                                )
                            ) {
                                val contact = Contact(contactId, displayName, phoneNumber.formatNumber())
                                // Linear scan of accepted contacts by formatted number; two
                                // contacts sharing one number keep only the first in name order.
                                var shouldAdd = true
                                try {
                                    if (contactList.isNotEmpty()) {
                                        val iterator = contactList.iterator()
                                        while (iterator.hasNext()) {
                                            if (iterator.next().phoneNumber == contact.phoneNumber) {
                                                shouldAdd = false
                                                break
                                            }
                                        }
                                    }
                                    if (shouldAdd) {
                                        contactList.add(contact)
                                    }
                                } catch (e: Exception) {
                                }
                                // Set even when the number was a duplicate and not added, so
                                // following rows of that contact are still skipped.
                                lastContactId = contactId
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Reached only for a non-null cursor.
            c.close()
        }
        // Called once, possibly with an empty list; per-row failures are caught, so no error is
        // emitted from the loop.
        p0.onSuccess(contactList)
    }

    /**
     * Casts the first argument to SyncFriendsResult, passes both arguments to the
     * ComposableLambda, and casts its result back to SyncFriendsResult.
     */
    override fun apply(p0: Any, p1: Any): Any {
        val composable = target as ComposableLambda
        return composable.invoke(p0 as SyncFriendsResult, p1) as SyncFriendsResult
    }

    companion object {
        private const val RESULT_OK = -1
    }
}
