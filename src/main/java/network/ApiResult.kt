package network

/** This package's name for [result.ApiResult], the class that the build uses. */
typealias ApiResult<T> = result.ApiResult<T>
