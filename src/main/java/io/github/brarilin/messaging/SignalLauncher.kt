package io.github.brarilin.messaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.github.brarilin.R

/**
 * Opens Signal with the wish already written. The user still presses Send.
 */
object SignalLauncher {

    private const val PACKAGE = "org.thoughtcrime.securesms"

    fun isInstalled(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(PACKAGE) != null

    /** The installed app's label, or the plain name when Signal is missing. */
    fun appName(context: Context): String =
        runCatching {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(PACKAGE, 0)).toString()
        }.getOrDefault(context.getString(R.string.channel_signal))

    /**
     * An intent that opens Signal's chat with [phone] and the wish typed in, or Signal's own
     * chooser without a number. Without Signal installed it falls back to the system share chooser.
     */
    fun intentFor(context: Context, phone: String?, text: String): Intent {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        if (!isInstalled(context)) {
            return Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val intent = if (!phone.isNullOrBlank()) {
            Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone.trim())))
                .putExtra("sms_body", text)
        } else {
            send
        }
        return intent.setPackage(PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
