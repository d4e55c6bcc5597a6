package io.github.brarilin.messaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Opens WhatsApp with the wish already written. The user still presses Send.
 */
object WhatsAppLauncher {

    /**
     * Checked in order, so the regular app wins when both are installed.
     */
    private val PACKAGES = listOf("com.whatsapp", "com.whatsapp.w4b")

    private fun installed(context: Context): String? =
        PACKAGES.firstOrNull { context.packageManager.getLaunchIntentForPackage(it) != null }

    fun isInstalled(context: Context): Boolean = installed(context) != null

    /**
     * An intent that lands in WhatsApp on the right chat with the wish typed in. If no usable
     * phone number is stored it still opens WhatsApp and the user picks the contact. Without
     * WhatsApp installed it falls back to the system share chooser.
     */
    fun intentFor(context: Context, phone: String?, text: String): Intent {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)

        // Without WhatsApp no package is set, so any app can take the text.
        val pkg = installed(context) ?: return Intent.createChooser(send, null)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Null when no international form is found; the plain share intent is then used and the
        // user picks the chat.
        val digits = phone?.let { internationalDigits(context, it) }
        val intent = if (digits != null) {
            // Percent-encoding keeps spaces, & and # inside the text parameter.
            val uri = "https://api.whatsapp.com/send?phone=$digits&text=${Uri.encode(text)}"
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        } else {
            send
        }

        return intent
            .setPackage(pkg)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** The send link wants bare international digits, no +, spaces or dashes. */
    private fun internationalDigits(context: Context, raw: String): String? {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        val country = telephony?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country

        val e164 = PhoneNumberUtils.formatNumberToE164(raw, country.uppercase())
            ?: raw.trim().takeIf { it.startsWith("+") }
            ?: return null

        // Keeps digits only, e.g. "+49 151-234" becomes "49151234"; an empty result gives null.
        return e164.filter { it.isDigit() }.takeIf { it.isNotEmpty() }
    }
}
