package kr.jalveren.imagepicker.presentation.media.data.filesize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.imagepicker.presentation.media.data.DefaultValueMessage

/** The file size limit in megabytes and the message shown when a file exceeds it. */
@JsonClass(generateAdapter = true)
data class FileSizeMb(
    @field:Json(name = "max") val max: DefaultValueMessage? = null
)
