/*
 * Builds and posts the app's birthday notifications across three channels: today, upcoming and
 * sent. Each public method picks a title, body text and tap action, then hands them to post, which
 * checks the notification permission and shows the notification. Notification ids and
 * PendingIntent request codes both come from requestCode, which gives each person one slot per
 * kind. A new notification of the same kind therefore replaces the older one for that person.
 * createChannels must have run before posting, or notifications on those channel ids are not
 * shown.
 */
package io.github.brarilin.notify

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import io.github.brarilin.MainActivity
import io.github.brarilin.R
import io.github.brarilin.data.Person
import io.github.brarilin.messaging.SignalLauncher
import io.github.brarilin.messaging.WhatsAppLauncher
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Posts the birthday notifications. The birthday prompts hand the wish to
 * Signal or WhatsApp as pre-filled text.
 */
class Notifications(private val context: Context) {

    private val manager = NotificationManagerCompat.from(context)

    /**
     * Registers the three channels at high, default and low importance. Creating a channel whose
     * id already exists only updates its name, so calling this again is harmless but cannot change
     * an importance the user already has.
     */
    fun createChannels() {
        val mgr = context.getSystemService(NotificationManager::class.java)
        mgr.createNotificationChannels(
            listOf(
                NotificationChannel(
                    CH_TODAY,
                    context.getString(R.string.channel_today),
                    NotificationManager.IMPORTANCE_HIGH,
                ),
                NotificationChannel(
                    CH_UPCOMING,
                    context.getString(R.string.channel_upcoming),
                    NotificationManager.IMPORTANCE_DEFAULT,
                ),
                NotificationChannel(
                    CH_SENT,
                    context.getString(R.string.channel_sent),
                    NotificationManager.IMPORTANCE_LOW,
                ),
            ),
        )
    }

    /**
     * Birthday prompt whose tap launches [intent], opening the messaging app
     * with the wish pre-filled. [app] names that app in the notification text.
     */
    private fun appPrompt(person: Person, message: String, app: String, intent: Intent) {
        // Uses the same request code as the notification id. FLAG_UPDATE_CURRENT makes a repeat
        // prompt for this person replace the previous intent's extras with the new message.
        val tap = PendingIntent.getActivity(
            context, requestCode(person, KIND_TODAY), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Shares KIND_TODAY with todayReminder, so a prompt and a plain reminder for the same
        // person replace each other.
        post(
            person, KIND_TODAY, CH_TODAY,
            context.getString(R.string.notif_birthday_today, person.name),
            context.getString(R.string.notif_tap_to_send, app, message),
            tap,
        )
    }

    fun signalPrompt(person: Person, message: String) {
        appPrompt(person, message, SignalLauncher.appName(context),
            SignalLauncher.intentFor(context, person.phone, message))
    }

    fun whatsAppPrompt(person: Person, message: String) {
        appPrompt(person, message, "WhatsApp",
            WhatsAppLauncher.intentFor(context, person.phone, message))
    }

    /**
     * A null note falls back to the stock reminder text.
     */
    fun todayReminder(person: Person, note: String? = null) {
        post(
            person, KIND_TODAY, CH_TODAY,
            context.getString(R.string.notif_birthday_today, person.name),
            note ?: context.getString(R.string.notif_dont_forget),
            openApp(),
        )
    }

    /** Tells the user that the birthday on [day] was missed. */
    fun missedBirthday(person: Person, day: LocalDate) {
        // Uses its own kind, so a missed-birthday notice does not replace a today notification for
        // the same person. The date is formatted in the device locale's medium style.
        post(
            person, KIND_MISSED, CH_TODAY,
            context.getString(R.string.notif_missed_title, person.name),
            context.getString(
                R.string.notif_missed_text,
                day.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
            ),
            openApp(),
        )
    }

    /** Gift reminder [days] ahead, showing the person's notes as ideas when present. */
    fun giftReminder(person: Person, days: Long) {
        // Whole weeks are phrased in weeks, anything else in days.
        val whenText = when {
            // One day reads as tomorrow. Whole weeks use the weeks plural: 14 gives quantity 2.
            // Days of 0 also take the weeks branch, with quantity 0.
            days == 1L -> context.getString(R.string.when_tomorrow)
            days % 7L == 0L -> context.resources.getQuantityString(
                R.plurals.when_in_weeks, (days / 7L).toInt(), (days / 7L).toInt(),
            )
            else -> context.resources.getQuantityString(
                R.plurals.when_in_days, days.toInt(), days.toInt(),
            )
        }
        // Blank notes are treated like null and fall back to the default gift text.
        post(
            person, KIND_UPCOMING, CH_UPCOMING,
            context.getString(R.string.notif_gift_title, person.name, whenText),
            person.notes?.takeIf { it.isNotBlank() }
                ?.let { context.getString(R.string.notif_gift_ideas, it) }
                ?: context.getString(R.string.notif_gift_default),
            openApp(),
        )
    }

    /** Reminder of a birthday [days] ahead, with the person's notes when present. */
    fun upcoming(person: Person, days: Long) {
        // Unlike giftReminder, there is no weeks wording here, so 14 stays 14 days.
        val whenText = if (days == 1L) {
            context.getString(R.string.when_tomorrow)
        } else {
            context.resources.getQuantityString(R.plurals.when_in_days, days.toInt(), days.toInt())
        }
        post(
            person, KIND_UPCOMING, CH_UPCOMING,
            context.getString(R.string.notif_upcoming_title, person.name, whenText),
            person.notes?.takeIf { it.isNotBlank() }
                ?.let { context.getString(R.string.notif_notes, it) }
                ?: context.getString(R.string.notif_upcoming_default),
            openApp(),
        )
    }

    /** Confirms a sent SMS, showing the message that went out. */
    fun smsSent(person: Person, message: String) {
        post(
            person, KIND_SMS, CH_SENT,
            context.getString(R.string.notif_sms_sent, person.name),
            message,
            openApp(),
        )
    }

    /** The SMS could not be sent for [reason] and will be retried in [minutes] minutes. */
    fun smsRetrying(person: Person, message: String, reason: String, minutes: Long) {
        // Shares KIND_SMS with smsSent and smsFailed, so the latest SMS status replaces any
        // earlier one for this person.
        post(
            person, KIND_SMS, CH_SENT,
            context.getString(R.string.notif_sms_retry_title, person.name),
            context.resources.getQuantityString(
                R.plurals.notif_sms_retry_text, minutes.toInt(), minutes.toInt(), reason,
            ),
            openApp(),
        )
    }

    /**
     * The SMS could not be sent. Tapping opens an SMS app via `ACTION_SENDTO`
     * + `smsto:` with the message pre-filled.
     */
    fun smsFailed(person: Person, message: String, reason: String) {
        // The phone number is URI-encoded so characters such as + survive in the smsto: URI. A
        // null phone yields smsto: with an empty recipient.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("smsto:" + Uri.encode(person.phone.orEmpty())),
        ).putExtra("sms_body", message)
        val tap = PendingIntent.getActivity(
            context, requestCode(person, KIND_SMS), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Posted on the high-importance today channel rather than sent, but under KIND_SMS, so it
        // replaces the sent or retrying notice.
        post(
            person, KIND_SMS, CH_TODAY,
            context.getString(R.string.notif_sms_failed_title, person.name),
            context.getString(R.string.notif_sms_failed_text, reason),
            tap,
        )
    }

    private fun post(
        person: Person, kind: Int, channel: String,
        title: String, text: String, tap: PendingIntent,
    ) {
        // From Android 13 on, a missing POST_NOTIFICATIONS grant makes every notification method
        // silently do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) return
        // BigTextStyle lets long bodies, such as the pre-filled message, expand past one line.
        // Auto-cancel removes the notification once tapped.
        val notification = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_cake)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(requestCode(person, kind), notification)
    }

    /**
     * All taps that just open the app share request code 0 and the same intent, so they resolve to
     * one reusable PendingIntent.
     */
    private fun openApp(): PendingIntent = PendingIntent.getActivity(
        context, 0,
        Intent(context, MainActivity::class.java),
        PendingIntent.FLAG_IMMUTABLE,
    )

    /**
     * Multiplying by 4 leaves room for the four kinds 0 to 3, so each person's kinds never
     * collide. For example, person id 5 with KIND_SMS gives 5 × 4 + 3 = 23.
     */
    private fun requestCode(person: Person, kind: Int): Int =
        (person.id * 4L + kind).toInt()

    private companion object {
        const val CH_TODAY = "today"
        const val CH_UPCOMING = "upcoming"
        const val CH_SENT = "sent"

        const val KIND_TODAY = 1
        const val KIND_UPCOMING = 2
        const val KIND_SMS = 3
        // Kind values must stay within 0 to 3 for requestCode's spacing to keep ids unique.
        const val KIND_MISSED = 0
    }
}
