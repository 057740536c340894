package app.serialization

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retry.RetryPolicy
import retry.RetryResult
import scheduler.RetryScheduler

@RunWith(RobolectricTestRunner::class)
class BackoffRetryTest {
    data class Attempt(val number: Int) : RetryResult

    /** Records each delay asked for and runs the retry at once. */
    private class RecordingExecutor : ScheduledThreadPoolExecutor(1) {
        val delays = ArrayList<Long>()

        override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
            delays.add(unit.toMillis(delay))
            command.run()
            return super.schedule(Runnable {}, 0, unit)
        }
    }

    private val executor = RecordingExecutor()
    private val reported = ArrayList<RetryResult>()
    private var runs = 0

    private fun task(policy: RetryPolicy, handler: Handler? = null) =
        RetryScheduler(policy, executor, handler, { Attempt(++runs) }, { reported.add(it) })

    @After
    fun stopExecutor() {
        executor.shutdownNow()
    }

    @Test
    fun retriesAfterTheBackoffDelayUpToTheMaximumAndReportsTheFinalResultOnce() {
        val task = task(RetryPolicy({ true }, 3, 100, 2.0))

        task.execute()
        DescriptorLambda<RetryResult, Unit>(task, 6).invoke(Attempt(99))

        assertEquals(listOf(200L, 400L, 800L), executor.delays)
        assertEquals(4, runs)
        assertEquals(listOf(Attempt(4)), reported)
    }

    @Test
    fun delayNeverGoesBelowTheInitialDelayAndASettledResultIsReportedOnTheHandler() {
        val task = task(RetryPolicy({ (it as Attempt).number < 2 }, 5, 100, 0.5), Handler(Looper.getMainLooper()))

        task.execute()
        assertEquals(listOf(100L), executor.delays)
        assertEquals(emptyList<RetryResult>(), reported)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Attempt(2)), reported)
    }
}
