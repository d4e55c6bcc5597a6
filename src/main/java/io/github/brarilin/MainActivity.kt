package io.github.brarilin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import io.github.brarilin.notify.Notifications
import io.github.brarilin.ui.theme.LocalIsDark
import io.github.brarilin.work.BirthdayWorker

/**
 * The app's one activity: sets up notifications and the daily run, then shows the root content.
 */
class MainActivity : ComponentActivity() {
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Notifications(this).createChannels()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        BirthdayWorker.schedule(this)
        setContent(content = ComposableSingletons.rootContent)
    }
}

/**
 * Icon appearance of the system bars follows the app theme rather than the system: light icons
 * on dark surfaces and dark icons on light ones. Re-applied whenever the theme's darkness changes.
 */
@Composable
internal fun SystemBarIcons() {
    // When no activity is provided, there is no window to adjust, so nothing is applied.
    val activity = LocalActivity.current ?: return
    val isDark = LocalIsDark.current
    LaunchedEffect(isDark) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // A "light" bar appearance means dark icons, hence the negation.
        controller.isAppearanceLightStatusBars = !isDark
        controller.isAppearanceLightNavigationBars = !isDark
    }
}
