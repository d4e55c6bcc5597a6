/*
 * Turns the per-part send reports of one SMS into a single result and acts on it. pendingIntent
 * gives each part its own broadcast carrying person, message, attempt and part count. onReceive
 * feeds every report to record, which tallies them in SharedPreferences until the last part
 * arrives. It then loads the person on a background coroutine and either notifies or enqueues
 * SmsRetryWorker with the next attempt number.
 */
package io.github.brarilin.messaging

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import io.github.brarilin.R
import io.github.brarilin.data.AppDatabase
import io.github.brarilin.notify.Notifications
import io.github.brarilin.work.SmsRetryWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the send results of the parts of an SMS, schedules a retry when no
 * part was sent and attempts remain, and notifies the user of the outcome.
 */
class SmsResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val personId = intent.getLongExtra(EXTRA_PERSON, -1)
        // Without the message no key or notification can be built, so the report is dropped
        // untallied.
        val message = intent.getStringExtra(EXTRA_MESSAGE) ?: return
        val attempt = intent.getIntExtra(EXTRA_ATTEMPT, 1)
        val parts = intent.getIntExtra(EXTRA_PARTS, 1)
        val app = context.applicationContext
        // The key leaves out the part index so every part of one send shares a tally, while the
        // attempt number keeps a retry's reports apart from earlier ones.
        val outcome = record(
            app,
            "$personId:$attempt:${message.hashCode()}",
            parts,
            resultCode == Activity.RESULT_OK,
            resultCode
        ) ?: return
        // goAsync keeps the broadcast alive past onReceive while the database read runs off the
        // main thread; the finally block must release it on every path, including the early
        // return.
        val pending = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val person = AppDatabase.get(app).people().get(personId) ?: return@launch
                val notifications = Notifications(app)
                // Order matters: all parts sent is success, some sent is partial failure without
                // retry, and a retry is only considered when none were sent; attempt 4 with zero
                // sent ends in failure.
                when {
                    outcome.sent == parts -> notifications.smsSent(person, message)
                    outcome.sent > 0 -> notifications.smsFailed(
                        person, message, app.getString(R.string.sms_error_partial)
                    )
                    attempt < MAX_ATTEMPTS -> {
                        WorkManager.getInstance(app).enqueue(
                            OneTimeWorkRequestBuilder<SmsRetryWorker>()
                                .setInitialDelay(RETRY_DELAY_MINUTES, TimeUnit.MINUTES)
                                .setInputData(
                                    SmsRetryWorker.input(personId, message, attempt + 1)
                                )
                                .build()
                        )
                        notifications.smsRetrying(
                            person,
                            message,
                            reason(app, outcome.lastError),
                            RETRY_DELAY_MINUTES
                        )
                    }
                    else -> notifications.smsFailed(
                        person, message, reason(app, outcome.lastError)
                    )
                }
            } finally {
                pending.finish()
            }
        }
    }

    // Tallies the per-part reports; returns the combined outcome once every part has reported.
    private fun record(
        context: Context,
        key: String,
        parts: Int,
        ok: Boolean,
        code: Int
    ): Outcome? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Reports are counted, not matched to part indexes. Example with three parts: a success
        // then a failure leaves reported 2, sent 1 and the failure's code; a final success makes
        // reported 3, so the tally returns sent 2 with that code.
        val reported = prefs.getInt("$key:reported", 0) + 1
        val sent = prefs.getInt("$key:sent", 0) + if (ok) 1 else 0
        val lastError = if (ok) prefs.getInt("$key:error", 0) else code
        if (reported < parts) {
            // Written synchronously so the next part's broadcast reads the updated counts.
            prefs.edit(commit = true) {
                putInt("$key:reported", reported)
                putInt("$key:sent", sent)
                putInt("$key:error", lastError)
            }
            return null
        }
        prefs.edit(commit = true) {
            remove("$key:reported"); remove("$key:sent"); remove("$key:error")
        }
        return Outcome(sent, lastError)
    }

    private class Outcome(val sent: Int, val lastError: Int)

    companion object {
        const val MAX_ATTEMPTS: Int = 4
        private const val PREFS: String = "sms_results"
        private const val EXTRA_PERSON: String = "person_id"
        private const val EXTRA_MESSAGE: String = "message"
        private const val EXTRA_ATTEMPT: String = "attempt"
        private const val EXTRA_PARTS: String = "parts"
        private const val RETRY_DELAY_MINUTES: Long = 15L

        fun pendingIntent(
            context: Context,
            personId: Long,
            message: String,
            attempt: Int,
            part: Int,
            parts: Int
        ): PendingIntent {
            val intent = Intent(context, SmsResultReceiver::class.java).apply {
                // The URI differs per part, so each part gets its own PendingIntent despite the
                // shared request code; equal intents would be merged and FLAG_UPDATE_CURRENT would
                // overwrite their extras.
                data = "brarilin-sms://$personId/$attempt/${message.hashCode()}/$part".toUri()
                putExtra(EXTRA_PERSON, personId)
                putExtra(EXTRA_MESSAGE, message)
                putExtra(EXTRA_ATTEMPT, attempt)
                putExtra(EXTRA_PARTS, parts)
            }
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Unlisted codes fall back to a generic network message with the raw code filled in.
         */
        private fun reason(context: Context, code: Int): String = when (code) {
            SmsManager.RESULT_ERROR_NO_SERVICE -> context
                .getString(R.string.sms_error_no_service)
            SmsManager.RESULT_ERROR_RADIO_OFF -> context
                .getString(R.string.sms_error_radio_off)
            SmsManager.RESULT_ERROR_LIMIT_EXCEEDED -> context
                .getString(R.string.sms_error_limit)
            else -> context.getString(R.string.sms_error_network, code)
        }
    }
}
