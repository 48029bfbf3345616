package kr.zalnobex.me.idus.presentation.intro.view

import host.AwsSettings
import host.ServerTest
import host.nextStarted
import host.waitFor
import kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger
import kr.zalnobex.me.idus.scheme.view.AppLauncherActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The analytics recorder: the app's set-up asks Cognito (the AWS SDK, pointed at the stand-in) for the device's
 * identity and makes the Kinesis recorder, and the events that the screens' log services log reach the stand-in's
 * Kinesis stream with that identity.
 */
@RunWith(RobolectricTestRunner::class)
class IntroKinesisLogTest : ServerTest() {

    @Test
    fun theIntrosPageViewReachesTheKinesisStreamWithTheCognitoIdentityThatTheAppsSetUpGot() {
        // The Application's set-up (KinesisRecorderInitTask) runs in the background as the app starts.
        waitFor("the app asked Cognito for no identity") { server.received("cognito").isNotEmpty() }
        waitFor("the recorder was not made") { KinesisEventLogger.recorder != null }

        val launcher = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        val intro = nextStarted()
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        Robolectric.buildActivity(IntroActivity::class.java, intro).setup()

        val pageView = { records().firstOrNull { it["page_name"] == "intro" && it["event_name"] == "page_view" } }
        waitFor("the intro's page view did not reach the stream: ${records()}") { pageView() != null }
        val record = pageView()!!
        assertEquals("Android", record["platform"])
        val upload = server.received("kinesis").first { (it as Map<*, *>)["record"] === record } as Map<*, *>
        assertEquals("idus-client-log", upload["stream"])
        // The recorder's partition key is the identity that the stand-in's Cognito handed out.
        val identities = server.received("cognito").map { "partition-" + (it as Map<*, *>)["IdentityId"] }
        assertTrue("${upload["partitionKey"]} not in $identities", upload["partitionKey"] in identities)
        launcher.finish()
    }

    /** The records the stand-in's Kinesis stream received. */
    private fun records(): List<Map<*, *>> = server.received("kinesis").map { (it as Map<*, *>)["record"] as Map<*, *> }

    @After
    fun noRecorder() {
        // The recorder is the app's process-wide one: the next test's app makes its own (or none).
        KinesisEventLogger.recorder = null
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAwsAtTheServer() = AwsSettings.pointAt(server)

        @JvmStatic
        @AfterClass
        fun clearAwsSettings() = AwsSettings.clear()
    }
}
