package app.di

import android.provider.ContactsContract
import app.logging2.AppLog
import java.util.concurrent.Callable
import kr.zalnobex.me.idus.api.model.friend.UploadContact
import app.model.formatNumber
import app.model.isKoreanMobile
import app.model.parseKoreanNumber

/**
 * Runs one of several jobs picked by kind; target must be of the type that job casts to.
 */
class ContactUploadTask(
    val kind: Int,
    val target: Any?,
) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            // Collects the mobile numbers stored in the device contacts.
            val useCase = target as ContactUploadUseCase
            val contacts = mutableListOf<UploadContact>()
            // Asks only for phone rows whose contact has a phone number, sorted by display name in
            // the locale's order.
            val cursor = useCase.context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE
                ),
                String.format(
                    "%s > 0",
                    *arrayOf<Any>(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                ),
                null,
                "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} COLLATE LOCALIZED ASC"
            )
            // A null cursor yields an empty list, not an error.
            if (cursor != null) {
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        try {
                            // Any missing column skips the row through continue instead of failing
                            // the whole read.
                            val displayName = cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                            )
                                .let { if (it < 0) null else it }
                                ?.let { cursor.getString(it).orEmpty() }
                                ?: continue

                            val phoneIndex = cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            )
                                .let { if (it < 0) null else it }
                                ?: continue
                            val phone = cursor.getString(phoneIndex)

                            val phoneType = cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.TYPE
                            )
                                .let { if (it < 0) null else it }
                                ?.let { cursor.getInt(it) }
                                ?: continue

                            // Keeps only numbers that parse, are typed as mobile and pass the
                            // mobile check; all others are dropped silently.
                            val formatted = phone!!
                                .parseKoreanNumber()
                                ?.takeIf { phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE }
                                ?.takeIf { it.isKoreanMobile() }
                                ?.formatNumber()
                                ?: continue

                            contacts.add(
                                UploadContact(
                                    displayName,
                                    formatted,
                                )
                            )
                        } catch (t: Exception) {
                            AppLog.logError(t)
                        }
                    }
                }
                // The cursor is closed only after every row has been read.
                cursor.close()
            }
            contacts
        }
        1 -> (target as ll.g_2).b("firebase")
        2 -> {
            val controller = target as com.google.firebase.heartbeatinfo.a_2
            // The store write runs while holding the controller's lock, so concurrent calls do not
            // interleave.
            synchronized(controller) {
                val storage = controller.a.get() as ok.f_2
                storage.k(System.currentTimeMillis(), controller.c.get().a())
                null
            }
        }
        else -> {
            with(target as yj.m_2.a_2) {
                // b is cleared before the marked check.
                b.set(null)
                val snapshot = synchronized(this) {
                    a.run {
                        // Reads and unmarks the reference under this object's lock, so a pending
                        // value is handed on at most once.
                        if (!isMarked) return@run null
                        reference.a().also { set(reference, false) }
                    }
                }
                // Only the snapshot taken inside the lock is passed on, and the call runs outside
                // the lock.
                snapshot?.let { `this$0`.a.g(`this$0`.c, it, c) }
                null
            }
        }
    }
}
