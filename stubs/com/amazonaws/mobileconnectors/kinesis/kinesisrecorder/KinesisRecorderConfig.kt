// Stand-in for the AWS Mobile SDK for Android (aws-android-sdk-kinesis,
// com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig, not served by Maven
// Central): the recorder's settings that the app sets, the partition key sent with the records, and
// the disk space the queue may take (5 MiB by default, as in the SDK).
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder

class KinesisRecorderConfig() {
    private var partitionKey: String? = null
    private var maxStorageSize: Long = DEFAULT_MAX_STORAGE_SIZE

    fun withPartitionKey(partitionKey: String?): KinesisRecorderConfig = apply { this.partitionKey = partitionKey }

    fun getPartitionKey(): String? = partitionKey

    fun withMaxStorageSize(maxStorageSize: Long): KinesisRecorderConfig = apply {
        require(maxStorageSize > 0) { "maxStorageSize must be positive" }
        this.maxStorageSize = maxStorageSize
    }

    fun getMaxStorageSize(): Long = maxStorageSize

    companion object {
        const val DEFAULT_MAX_STORAGE_SIZE: Long = 5L * 1024 * 1024
    }
}
