package io.github.brarilin

import android.app.Application
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import io.github.brarilin.data.AppDatabase
import io.github.brarilin.data.PersonDao
import io.github.brarilin.data.Settings
import io.github.brarilin.stubs.ContactsProviderStub
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSmsManager
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import java.util.concurrent.Executors

val app: Application get() = ApplicationProvider.getApplicationContext()

val dao: PersonDao get() = AppDatabase.get(app).people()

fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

/**
 * An active SIM (subscription 1) chosen in the settings, as a phone that sends texts has: the
 * default SMS manager needs the telephony service, which Robolectric lacks. Returns the shadow of
 * the manager that sends through it.
 */
fun sim(): ShadowSmsManager {
    val sim = SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("Work").buildSubscriptionInfo()
    shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(sim)
    Settings(app).smsSubscriptionId = 1
    return shadowOf(app.getSystemService(SmsManager::class.java).createForSubscriptionId(1))
}

/** Registers the address-book stand-in, empty. */
fun addressBook() {
    Robolectric.setupContentProvider(ContactsProviderStub::class.java, ContactsContract.AUTHORITY)
}

/** Polls [done] while idling the main thread, for work that finishes on other threads. */
fun awaitUntil(what: String, idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        idle()
        Thread.sleep(20)
    }
}

/**
 * The same under a compose rule, whose test dispatcher and clock run the main thread's coroutines
 * (the clock moves on so that a snackbar in view gives way to the next).
 */
fun ComposeTestRule.awaitUntil(what: String, done: () -> Boolean) =
    awaitUntil(what, { mainClock.advanceTimeBy(250); waitForIdle() }, done)

/** Waits until [text] shows. */
fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) =
    this.awaitUntil(text) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * Robolectric makes a new application for each test, but the view-model factory and WorkManager
 * keep the first one in a static: this rule drops them before the test (and its activity) starts.
 */
class FreshApplication : ExternalResource() {
    override fun before() {
        listOf(
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance"),
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance"),
        ).forEach { it.isAccessible = true; it.set(null, null) }
        WorkManagerImpl.setDelegate(null)
        ArchTaskExecutor.getInstance().setDelegate(LooperIo)
    }
}

/**
 * Room's threads, each with a looper: under a compose rule a screen's coroutine can resume on
 * them rather than on the main thread, and a toast it shows then needs one.
 */
private object LooperIo : DefaultTaskExecutor() {
    private val io = Executors.newFixedThreadPool(4) { r -> Thread { Looper.prepare(); r.run() }.apply { isDaemon = true } }

    override fun executeOnDiskIO(runnable: Runnable) = io.execute(runnable)
}

/** Enqueues [request] and waits for it to finish. */
fun runWork(request: WorkRequest): WorkInfo {
    val wm = WorkManager.getInstance(app)
    wm.enqueue(request).result.get()
    var info: WorkInfo? = null
    awaitUntil("work ${request.id}") { wm.getWorkInfoById(request.id).get().also { info = it }?.state?.isFinished == true }
    return info!!
}
