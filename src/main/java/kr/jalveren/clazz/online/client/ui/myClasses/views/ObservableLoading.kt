package kr.jalveren.clazz.online.client.ui.myClasses.views

import androidx.databinding.ObservableBoolean

/** The flag's value under the property name the my-class detail writes it by ([ObservableBoolean.get]/[ObservableBoolean.set]). */
internal var ObservableBoolean.value: Boolean
    get() = get()
    set(value) = set(value)
