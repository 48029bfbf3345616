package xd

/** This package's name for [remote.HomeApi], the class that the build uses. */
typealias HomeApi = remote.HomeApi
