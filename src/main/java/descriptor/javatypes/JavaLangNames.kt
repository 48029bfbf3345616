package descriptor.javatypes

import app.names.FqName

object JavaLangNames {
    /**
     * Built once, when JavaLangNames is first accessed, then shared.
     */
    val javaLangClassFqName = FqName("java.lang.Class")
}
