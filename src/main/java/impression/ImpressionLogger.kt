package impression

/** The list impression logger under the name the screens import. */
typealias ImpressionLogger = kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
