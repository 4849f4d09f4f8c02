/*
 * Checks that LogHelper.logError writes only the message when the exception is null. With an
 * exception, it writes the message and then, as a second entry, the stack trace.
 */
package logging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogHelperTest {
    @Test
    fun logsMessageAndStackTraceOnlyWhenThereIsAnException() {
        LogHelper.logError("A", "no exception", null)
        assertEquals(listOf("no exception"), ShadowLog.getLogsForTag("A").map { it.msg })

        // ClassNotFoundException is used here only as a sample exception. The second entry starts
        // with its class name and message.
        LogHelper.logError("B", "failed", ClassNotFoundException("x.Y"))
        val logs = ShadowLog.getLogsForTag("B")
        assertEquals(2, logs.size)
        assertEquals("failed", logs[0].msg)
        assertTrue(logs[1].msg.startsWith("java.lang.ClassNotFoundException: x.Y"))
    }
}
