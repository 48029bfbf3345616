package activity

/** This package's name for [base.BaseActivity], the class that the build uses. */
typealias BaseActivity = base.BaseActivity
