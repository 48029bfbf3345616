/*
 * Names the platform a log event was created on: Android or Web.
 */
package kr.jalveren.iduscommon.v2.kinesis.model

enum class CreateBy {
    Android,
    Web
}
