/*
 * Refers to a Java class, with equality and hash depending only on jClass.
 */
package kotlin.jvm.internal

class ClassReference(override val jClass: Class<*>, name: String?) : ClassContainer {

    override fun equals(other: Any?): Boolean {
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        // Example: String.class prints as "class java.lang.String (Kotlin reflection is not
        // available)".
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
