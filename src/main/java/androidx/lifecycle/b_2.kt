package androidx.lifecycle

/**
 * An own class that the shrinker placed in this package (the lifecycle library has no such class):
 * it keeps one dependency that a generated factory hands to a view model, in [a]. The e-mail sign-up
 * screen gets it with the sign-up repository (app.injection.ViewModelProvider), the sort sheet's
 * factory with its filter presenter switch (app.injection.ActivityInjectorFactory5).
 */
class b_2 @JvmOverloads constructor(
    @JvmField var a: Any? = null,
)
