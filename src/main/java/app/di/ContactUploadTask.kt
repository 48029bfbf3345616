/*
 * Reads the device's phone contacts on the calling thread and returns those with a mobile number,
 * formatted, as a list of UploadContact. ContactUploadUseCase wraps kind 0 in SingleFromCallable
 * subscribed on the io scheduler, so there the query runs off the main thread.
 */
package app.di

import android.provider.ContactsContract
import app.logging2.AppLog
import java.util.concurrent.Callable
import kr.zalnobex.me.idus.api.model.friend.UploadContact
import app.model.formatNumber
import app.model.isKoreanMobile
import app.model.parseKoreanNumber

class ContactUploadTask(
    val kind: Int,
    val target: Any?,
) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            // Collects the mobile numbers stored in the device contacts.
            val useCase = target as ContactUploadUseCase
            val contacts = mutableListOf<UploadContact>()
            // Asks only for rows whose contact has at least one phone number. Rows come sorted by
            // display name in locale order, so the returned list keeps that order.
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
            // A null cursor, or one with zero rows, yields an empty list rather than an error.
            if (cursor != null) {
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        try {
                            // A missing column skips the row via continue, while a null name
                            // becomes an empty string instead of dropping the contact.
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

                            // The number must parse, be typed as mobile and pass isKoreanMobile
                            // before it is formatted, and any failing step skips the row. A null
                            // number makes phone!! throw, which the catch below logs before moving
                            // on to the next row.
                            val formatted = phone!!
                                .parseKoreanNumber()
                                ?.takeIf { phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE }
                                ?.takeIf { it.isKoreanMobile() }
                                ?.formatNumber()
                                ?: continue

                            // Rows are not deduplicated, so a number stored under two contacts is
                            // added twice.
                            contacts.add(
                                UploadContact(
                                    displayName,
                                    formatted,
                                )
                            )
                        } catch (t: Exception) {
                            // Logging here keeps one bad row from aborting the whole scan.
                            AppLog.logError(t)
                        }
                    }
                }
                cursor.close()
            }
            contacts
        }
        // Only kind 0 is built by app code; other kinds (firebase's own Callables, merged in by R8) throw.
        else -> throw IllegalArgumentException("ContactUploadTask kind $kind")
    }
}
