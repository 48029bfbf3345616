package basefragment

/** This package's name for [base.BaseFragment], the class that the build uses. */
typealias BaseFragment = base.BaseFragment
