package io.github.brarilin

import android.app.Application
import androidx.work.Configuration

/**
 * WorkManager starts on demand from this configuration (the manifest declares no start-up
 * provider for it), the first time the app schedules or runs work.
 */
class App : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration = Configuration.Builder().build()
}
