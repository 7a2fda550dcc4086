package dev.rennoto.datetimepolyglot.compose.utils

import androidx.compose.ui.text.intl.Locale

public typealias PlatformLocale = java.util.Locale

/**
 * Returns the Compose locale's wrapped platform locale directly.
 */
public fun Locale.toPlatformLocale(): PlatformLocale {
    return this.platformLocale
}
