/*
 * Keeps three untyped slots, first, second and third, whose contents are chosen by a type code at
 * construction, and exposes members that each read those slots as one particular type. The locale
 * members treat first as the last platform LocaleList, second as the LocaleListCompat wrapped from
 * it and third as the lock guarding both. The IME member treats first as a keyboard controller,
 * second as keyboard actions and third as a focus manager. Each member casts the slots it uses, so
 * a holder whose slots hold other types fails with an exception when that member is called.
 */
package common.viewmodel

import android.os.LocaleList
import android.util.Log

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import androidx.compose.ui.focus.FocusDirection

import androidx.compose.ui.focus.FocusManager

import androidx.compose.foundation.text.KeyboardActions

import app.locale.LocaleListCompat
import app.locale.LocaleProvider
import app.locale.LocaleWrapper

import java.util.Locale

import kr.zalnobex.me.idus.common.enums.NetworkStatus

import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardController

import sync.LockObject

/**
 * Holds three values whose meaning depends on how the instance was created.
 */
class BindingHolder() : LocaleProvider {

    /**
     * Read as a LocaleList by getSupport and as a keyboard controller by performImeAction; types
     * 2, 5 and the default put an observable here.
     */
    var first: Any? = null

    var second: Any? = null

    var third: Any? = null

    /**
     * Any code other than 2, 4 or 5, including 0, 1 and 3, takes the else branch. Type 4 sets only
     * the lock, so first and second start null and getSupport builds its list on the first call.
     */
    constructor(type: Int) : this() {
        when (type) {
            2 -> {
                first = ObservableBoolean(false)
                second = ObservableBoolean(false)
                third = ObservableBoolean(false)
            }
            4 -> third = LockObject()
            5 -> {
                first = ObservableBoolean(false)
                second = ObservableField<String>("")
                third = ObservableField<String>("")
            }
            else -> {
                first = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)
                second = ObservableBoolean(false)
                third = ObservableBoolean(false)
            }
        }
    }

    /**
     * The loading flag of a type-2 holder (its second boolean), read and set by the list screen
     * that owns it.
     */
    val observable: ObservableBoolean
        get() = second as ObservableBoolean

    /**
     * The default list is read before taking the lock, and the cache is compared by identity, not
     * by content. The first call sees second null, wraps each of the n platform locales and caches
     * both lists; a later call returns the cached wrapper while the platform hands back the same
     * instance.
     */
    override fun getSupport(): LocaleListCompat {
        val storedLocales: LocaleList = LocaleList.getDefault()
        synchronized(third as LockObject) {
            val previousOverrides = second as LocaleListCompat?
            // the cached list is rebuilt only when the platform list instance changed
            if (previousOverrides == null || storedLocales !== first as LocaleList?) {
                val size = storedLocales.size()
                val wrappedList = ArrayList<LocaleWrapper>(size)
                for (index in 0 until size) {
                    wrappedList.add(LocaleWrapper(storedLocales.get(index)))
                }
                val newValue = LocaleListCompat(wrappedList)
                // Both slots are written under the same lock so the cached wrapper always matches
                // the stored platform list.
                first = storedLocales
                second = newValue
                return newValue
            }
            return previousOverrides
        }
    }

    override fun getLocaleForTag(tag: String): Locale {
        return Locale.forLanguageTag(tag).also {
            // An undetermined result is only logged; the "und" locale is still returned to the
            // caller.
            if ("und" == it.toLanguageTag()) {
                Log.e(
                    "Locale",
                    "The language tag $tag is not well-formed. " +
                            "Locale is resolved to Undetermined. " +
                            "Note that underscore '_' is not a valid subtag delimiter and must " +
                            "be replaced with '-'."
                )
            }
        }
    }

    /**
     * A null slot throws the lateinit-style exception, while a non-null value of another type
     * fails the cast instead.
     */
    fun requireKeyboardActions(): KeyboardActions {
        return second as KeyboardActions?
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
    }

    /**
     * Performs the action for the given IME action code.
     *
     * @return true if the action was consumed.
     */
    fun performImeAction(imeAction: Int): Boolean {
        // Codes 2 to 7 require keyboard actions to be set, though the returned value is not used;
        // codes 0 and 1 pass, and any other code throws IllegalStateException.
        when (imeAction) {
            7 -> requireKeyboardActions()
            2 -> requireKeyboardActions()
            6 -> requireKeyboardActions()
            5 -> requireKeyboardActions()
            3 -> requireKeyboardActions()
            4 -> requireKeyboardActions()
            1, 0 -> Unit
            else -> {
                error("invalid ImeAction")
            }
        }

        // Codes 6 and 5 move focus forward and backward and need a focus manager in third.
        if (imeAction == 6) {
            val focusManager = third as FocusManager?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            focusManager.moveFocus(FocusDirection.Next)
            return true
        }
        if (imeAction == 5) {
            val focusManager = third as FocusManager?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            focusManager.moveFocus(FocusDirection.Previous)
            return true
        }
        // Code 7 reports success only when a keyboard controller is present; codes 0 to 4, and 7
        // without a controller, return false.
        if (imeAction == 7) {
            val keyboardController = first as KeyboardController?
            if (keyboardController != null) {
                keyboardController.hide()
                return true
            }
        }
        return false
    }
}
