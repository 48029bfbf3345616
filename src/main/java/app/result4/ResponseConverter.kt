/*
 * Maps a Retrofit response to a Result2 by status and body. Successful 201 and 204 give Created
 * and NoContent with no data. Other successful codes give Success with the body, unless the body
 * is missing or is a legacy error marked failed. Unsuccessful responses become ErrorResponse when
 * an error body exists, otherwise Unknown.
 */
package app.result4

import android.accounts.NetworkErrorException
import retrofit2.Response as ObserverTarget
import java.net.HttpURLConnection
import kr.jalveren.imagepicker.api.model.base.AbstractLegacyError

fun <T> ObserverTarget<T>.toResult(): Result2<T> {
	val response = raw()
	return if (response.isSuccessful) {
		val code = response.code
		when (code) {
			HttpURLConnection.HTTP_CREATED -> Result2.Created()
			HttpURLConnection.HTTP_NO_CONTENT -> Result2.NoContent()
			else -> {
				val data = body()
				data?.let {
					// A body whose state is "failed" counts as Unknown even though the HTTP status
					// was successful.
					if (it is AbstractLegacyError) {
						if (it.state == "failed") {
							Result2.Unknown<T>().also {
								val m = response.message
								val exception = NetworkErrorException(m)
								return it
							}
						}
					}
					Result2.Success<T>(it)
				} ?: run {
					Result2.Unknown<T>().also {
						val m = response.message
						val exception = NetworkErrorException(m)
						return it
					}
				}
			}
		}
	} else if (errorBody() != null) {
		Result2.ErrorResponse()
	} else {
		Result2.Unknown<T>().also {
			val m = response.message
			val exception = NetworkErrorException(m)
			return it
		}
	}
}
