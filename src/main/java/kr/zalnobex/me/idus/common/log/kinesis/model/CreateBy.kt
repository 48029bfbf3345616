/*
 * Names three origins: Android, Web and HomeTab, with no other data.
 */
package kr.zalnobex.me.idus.common.log.kinesis.model

enum class CreateBy {
    Android,
    Web,
    HomeTab
}
