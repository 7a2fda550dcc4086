package dev.rennoto.datetimepolyglot.compose.utils

import androidx.compose.ui.text.intl.Locale

/**
 * JVM actual: returns the Compose locale's wrapped platform locale directly.
 */
public actual fun Locale.toPlatformLocale(): PlatformLocale {
    return this.platformLocale
}
