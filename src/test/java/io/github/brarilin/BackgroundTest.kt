package io.github.brarilin

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.telephony.SmsManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.background.systemjob.SystemJobService
import io.github.brarilin.data.Channel
import io.github.brarilin.data.Person
import io.github.brarilin.data.Settings
import io.github.brarilin.messaging.SmsResultReceiver
import io.github.brarilin.notify.Notifications
import io.github.brarilin.work.BirthdayWorker
import io.github.brarilin.work.SmsRetryWorker
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily birthday run, and what becomes of a sent SMS. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    @get:Rule val fresh = FreshApplication()

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun posted(title: String): Notification? =
        notifications.lastOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    private fun text(title: String) = posted(title)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Before fun phone() {
        grant(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SEND_SMS)
        Notifications(app).createChannels()
    }

    @Test fun dailyRun() {
        val sms = sim()
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Main" } },
        )
        val today = LocalDate.now()
        fun born(name: String, date: LocalDate, channel: Channel = Channel.NONE, gift: Int? = null) = runBlocking {
            dao.upsert(Person(name = name, month = date.monthValue, day = date.dayOfMonth, channel = channel, phone = "+1 202 555 0100", giftReminderDays = gift))
        }
        val alan = born("Alan", today, Channel.SMS)
        born("Grace", today, Channel.WHATSAPP)
        born("Ada", today)
        born("Linus", today.plusDays(3))
        born("Tim", today.plusDays(7), gift = 7)
        born("Bob", today.minusDays(2))
        Settings(app).daysBefore = 3
        Settings(app).lastRun = today.minusDays(5)

        runWork(OneTimeWorkRequestBuilder<BirthdayWorker>().build())
        assertEquals("+1 202 555 0100", sms.lastSentMultipartTextMessageParams.destinationAddress)
        assertEquals("Happy birthday, Alan! 🎂", sms.lastSentMultipartTextMessageParams.parts.joinToString(""))
        assertEquals(today.year, runBlocking { dao.get(alan) }!!.lastGreetedYear)
        val prompt = shadowOf(posted("It's Grace's birthday today!")!!.contentIntent).savedIntent
        assertEquals("com.whatsapp", prompt.`package`)
        assertEquals("Happy birthday, Grace! 🎂", prompt.data!!.getQueryParameter("text"))
        assertEquals("Don't forget to wish them a happy birthday", text("It's Ada's birthday today!"))
        assertEquals("Get ready to wish them a happy birthday", text("Linus's birthday is in 3 days"))
        assertEquals("Time to think of a present", text("Tim's birthday is in 1 week"))
        posted("You missed Bob's birthday")!!

        sms.clearLastSentMultipartTextMessageParams()
        val count = notifications.size
        runWork(OneTimeWorkRequestBuilder<BirthdayWorker>().build())
        assertNull("greeted once a year", sms.lastSentMultipartTextMessageParams)
        assertEquals(count, notifications.size)
    }

    @Test fun startKeepsTodaysDueRunAndWorkRunsInTheBackground() {
        val today = LocalDate.now()
        runBlocking { dao.upsert(Person(name = "Ada", month = today.monthValue, day = today.dayOfMonth)) }
        Settings(app).apply { sendHour = 0; sendMinute = 0; lastRun = today.minusDays(1) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitUntil("today's greeting") { posted("It's Ada's birthday today!") != null }

        val pm = app.packageManager
        assertEquals("android.permission.BIND_JOB_SERVICE", pm.getServiceInfo(ComponentName(app, SystemJobService::class.java), 0).permission)
        val boot = pm.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName), PackageManager.MATCH_DISABLED_COMPONENTS)
        assertEquals(RescheduleReceiver::class.java.name, boot.single().activityInfo.name)
    }

    @Test fun smsOutcomes() {
        val sms = sim()
        val id = runBlocking { dao.upsert(Person(name = "Alan", month = 6, day = 23, phone = "+44 20 7946 0000", channel = Channel.SMS)) }
        // What the radio does with each part's sent intent.
        fun report(attempt: Int, part: Int, parts: Int, code: Int) =
            SmsResultReceiver.pendingIntent(app, id, "Hi", attempt, part, parts).send(app, code, null)

        report(1, 0, 1, SmsManager.RESULT_ERROR_NO_SERVICE)
        awaitUntil("retry notice") { text("Wish to Alan not sent yet") == "Retrying in 15 minutes (no service)" }
        val retry = WorkManager.getInstance(app).getWorkInfosByTag(SmsRetryWorker::class.java.name).get().single()
        assertEquals(TimeUnit.MINUTES.toMillis(15), retry.initialDelayMillis)
        runWork(OneTimeWorkRequestBuilder<SmsRetryWorker>().setInputData(SmsRetryWorker.input(id, "Hi", 2)).build())
        assertEquals("Hi", sms.lastSentMultipartTextMessageParams.parts.single())

        report(4, 0, 1, SmsManager.RESULT_ERROR_RADIO_OFF)
        awaitUntil("failure") { text("Wish to Alan not sent")?.contains("the radio is off") == true }

        report(1, 0, 3, Activity.RESULT_OK)
        report(1, 1, 3, SmsManager.RESULT_ERROR_GENERIC_FAILURE)
        report(1, 2, 3, Activity.RESULT_OK)
        awaitUntil("partial") { text("Wish to Alan not sent")?.contains("only part of the message was sent") == true }

        report(2, 0, 1, Activity.RESULT_OK)
        awaitUntil("sent") { text("Wish sent to Alan") == "Hi" }
    }
}
