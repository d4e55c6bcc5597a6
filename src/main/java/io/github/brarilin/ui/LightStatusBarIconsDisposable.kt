package io.github.brarilin.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/**
 * dispose() sets the status bar icon appearance from the theme's dark flag.
 */
private class LightStatusBarIconsDisposable(
    private val controller: WindowInsetsControllerCompat,
    private val dark: Boolean,
) : DisposableEffectResult {
    // Restores the icon appearance that matches the theme when the effect leaves
    override fun dispose() {
        // The flag asks for dark icons on a light bar, so it is the inverse of dark.
        controller.isAppearanceLightStatusBars = !dark
    }
}
