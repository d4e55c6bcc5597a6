package io.github.brarilin.data

import android.content.Context
import android.telephony.SubscriptionManager
import androidx.core.content.edit
import io.github.brarilin.R
import io.github.brarilin.ui.theme.Palettes
import java.time.LocalDate

/** The user's settings, kept in SharedPreferences; every read sees the latest write. */
class Settings(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val fallbackMessage = context.getString(R.string.default_message)

    /**
     * The SIM that sends texts; [SubscriptionManager.INVALID_SUBSCRIPTION_ID] when none is chosen
     * (the system default is used).
     */
    var smsSubscriptionId: Int
        get() = prefs.getInt("sms_subscription_id", SubscriptionManager.INVALID_SUBSCRIPTION_ID)
        set(value) = prefs.edit { putInt("sms_subscription_id", value) }

    /** Message for people without a custom one; placeholders are filled per person. Blank is the built-in one. */
    var defaultMessage: String
        get() = prefs.getString("default_message", null)?.ifBlank { null } ?: fallbackMessage
        set(value) = prefs.edit { putString("default_message", value) }

    var sendHour: Int
        get() = prefs.getInt("send_hour", 9)
        set(value) = prefs.edit { putInt("send_hour", value) }

    var sendMinute: Int
        get() = prefs.getInt("send_minute", 0)
        set(value) = prefs.edit { putInt("send_minute", value) }

    /** Days ahead of a birthday for the advance reminder; 0 is off. */
    var daysBefore: Int
        get() = prefs.getInt("days_before", 1)
        set(value) = prefs.edit { putInt("days_before", value) }

    var themeId: String
        get() = prefs.getString("theme", null) ?: Palettes.SUNSET.id
        set(value) = prefs.edit { putString("theme", value) }

    /** True dark, false light, null follows the system. */
    var darkMode: Boolean?
        get() = if (prefs.contains("dark_mode")) prefs.getBoolean("dark_mode", false) else null
        set(value) = prefs.edit { if (value == null) remove("dark_mode") else putBoolean("dark_mode", value) }

    /** The day the daily run last ran, so birthdays between two runs count as missed. */
    var lastRun: LocalDate?
        get() = prefs.getLong("last_run", Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE }?.let(LocalDate::ofEpochDay)
        set(value) = prefs.edit { putLong("last_run", value?.toEpochDay() ?: Long.MIN_VALUE) }
}
