package app.popup

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Properties used to customize the behavior of a popup window.
 *
 * @param focusable Selects which of the two base window flag sets is used.
 * @param dismissOnBackPress Whether the popup can be dismissed by pressing the back button.
 * @param dismissOnClickOutside Whether the popup can be dismissed by clicking outside the
 * popup's bounds.
 * @param securePolicy [SecureFlagPolicy.SecureOn] adds the secure window flag;
 * [SecureFlagPolicy.Inherit] sets [secureFlagInherit].
 * @param excludeFromSystemGesture Whether the popup excludes itself from the system gesture area.
 * @param clippingEnabled When false, the no-limits layout flag is added.
 */
class PopupWindowProperties(
    focusable: Boolean,
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    securePolicy: SecureFlagPolicy,
    excludeFromSystemGesture: Boolean,
    clippingEnabled: Boolean,
) {
    /**
     * Only set in init; fixed for the life of the object.
     */
    val dismissOnBackPress: Boolean

    val dismissOnClickOutside: Boolean

    val excludeFromSystemGesture: Boolean

    /**
     * Base set plus the secure and no-limits additions applied in init; focusable and the secure
     * and clipping settings are kept only here.
     */
    val flags: Int
    /**
     * True only for SecureFlagPolicy.Inherit; lets equals tell Inherit from an off policy that
     * adds no flag.
     */
    val secureFlagInherit: Boolean

    init {
        // The two base sets differ only in bit 8, which is present when not focusable.
        var windowFlags = if (!focusable) 262152 else 262144
        if (securePolicy == SecureFlagPolicy.SecureOn) {
            windowFlags = windowFlags or 0x2000
        }
        val inherit = securePolicy == SecureFlagPolicy.Inherit
        // Clipping disabled adds the no-limits bit, so a mask-built instance without its clipping
        // bit gets it.
        this.flags = if (!clippingEnabled) windowFlags or 0x200 else windowFlags
        this.secureFlagInherit = inherit
        this.dismissOnBackPress = dismissOnBackPress
        this.dismissOnClickOutside = dismissOnClickOutside
        this.excludeFromSystemGesture = excludeFromSystemGesture
    }

    /**
     * Bit 1 of mask forces focusable to false, bit 8 enables clipping; back press, outside click
     * and gesture exclusion are always on.
     */
    constructor(
        mask: Int,
        focusable: Boolean,
    ) : this(
        if ((mask and 1) != 0) false else focusable,
        true,
        true,
        SecureFlagPolicy.Inherit,
        true,
        (mask and 8) != 0,
    )

    /**
     * Never focusable; bit 2 enables dismiss on back press, bit 4 dismiss on outside click, bit
     * 0x20 clipping.
     */
    constructor(
        mask: Int,
    ) : this(
        false,
        (mask and 2) != 0,
        (mask and 4) != 0,
        SecureFlagPolicy.Inherit,
        true,
        (mask and 0x20) != 0,
    )

    /**
     * Compares the derived flags instead of the constructor arguments, so any two inputs that
     * yield the same flags are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupWindowProperties) return false

        return flags == other.flags &&
                secureFlagInherit == other.secureFlagInherit &&
                dismissOnBackPress == other.dismissOnBackPress &&
                dismissOnClickOutside == other.dismissOnClickOutside &&
                excludeFromSystemGesture == other.excludeFromSystemGesture
    }

    /**
     * Covers the same fields as equals; the final term is a fixed constant and changes no
     * comparison.
     */
    override fun hashCode(): Int {
        var result = flags
        result = 31 * result + secureFlagInherit.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + excludeFromSystemGesture.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }
}
