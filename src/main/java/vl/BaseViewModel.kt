package vl

/** This package's name for [base.BaseViewModel], the class that the build uses. */
typealias BaseViewModel = base.BaseViewModel
