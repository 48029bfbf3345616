package response

/** This package's name for [api.ApiResponse], the class that the build uses. */
typealias ApiResponse<T> = api.ApiResponse<T>
