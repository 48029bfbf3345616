package intent.sender

/** This package's name for [androidx.activity.result.ActivityResult], the class that the build uses. */
typealias ActivityResult = androidx.activity.result.ActivityResult
