package io.github.brarilin.messaging

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import io.github.brarilin.R
import io.github.brarilin.data.Person
import io.github.brarilin.data.Settings

/**
 * Sends wishes as SMS through the device's radio.
 *
 * Multi-SIM: a specific SIM can be chosen in Settings. If that SIM is no longer active it falls
 * back to the default.
 */
class SmsSender(private val context: Context) {

    fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Queues the message and returns without waiting for it to go out. The sent result of each
     * part arrives later through SmsResultReceiver.
     */
    fun send(person: Person, text: String, attempt: Int = 1): Result<Unit> = runCatching {
        // error() inside runCatching becomes a failed Result carrying the message; nothing is
        // thrown to the caller.
        if (!hasPermission()) {
            error(context.getString(R.string.sms_error_no_permission))
        }
        val phone = person.phone?.takeIf { it.isNotBlank() }
            ?: error(context.getString(R.string.sms_error_no_phone))

        val manager = smsManager()
        val parts = manager.divideMessage(text)
        val sentIntents = ArrayList<PendingIntent>(parts.size)
        for (index in parts.indices) {
            // One sent intent per part, tagged with its index and the part count, so each part's
            // result can be told apart.
            sentIntents += SmsResultReceiver.pendingIntent(context, person.id, text, attempt, index, parts.size)
        }
        // Delivery intents are null, so only sent results come back.
        manager.sendMultipartTextMessage(phone, null, parts, sentIntents, null)
    }

    private fun smsManager(): SmsManager {
        // Null when no SIM is set or the chosen SIM is no longer active; the default manager
        // is then used.
        val chosen = Settings(context).smsSubscriptionId
            .takeIf { isActive(it) }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val service = context.getSystemService(SmsManager::class.java)
            if (chosen != null) service.createForSubscriptionId(chosen) else service
        } else {
            @Suppress("DEPRECATION")
            if (chosen != null) SmsManager.getSmsManagerForSubscriptionId(chosen)
            else SmsManager.getDefault()
        }
    }

    /** True only for a set subscription id whose SIM is currently active. */
    private fun isActive(subscriptionId: Int): Boolean =
        subscriptionId != SubscriptionManager.INVALID_SUBSCRIPTION_ID && runCatching {
            // Any exception while querying counts as inactive.
            context.getSystemService(SubscriptionManager::class.java)
                .getActiveSubscriptionInfo(subscriptionId) != null
        }.getOrDefault(false)
}
