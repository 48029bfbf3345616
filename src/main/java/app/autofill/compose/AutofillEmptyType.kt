package app.autofill.compose

import kotlinutils.ComposableAnnotation

@ComposableAnnotation
class AutofillEmptyType {
    // All instances are equal to each other.
    override fun equals(other: Any?): Boolean {
        // Any two instances compare equal, so one stands for all.
        if (this === other) return true
        return other is AutofillEmptyType
    }

    // Hashing is not supported for this type.
    override fun hashCode(): Int {
        // Every call throws, so instances cannot be used as HashMap or HashSet keys.
        throw NullPointerException()
    }
}
