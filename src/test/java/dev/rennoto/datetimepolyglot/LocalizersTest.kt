/*
 * Checks that remembered localizers are rebuilt only when the options or keys change, and that
 * localized values recompute at each change or at maxTick.
 */
package dev.rennoto.datetimepolyglot

import androidx.compose.runtime.*
import androidx.compose.ui.test.*
import dev.rennoto.datetimepolyglot.compose.localizers.*
import dev.rennoto.datetimepolyglot.localizers.*
import java.util.Locale
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.*
import org.junit.Assert.*
import org.junit.Test

class Ago(val locale: Locale) : PolyglotLocalizerOptions<Ago>, PolyglotReferenceValueLocalizer<Instant, Long> {
    override fun localizer(locale: Locale) = Ago(locale)
    /**
     * Returns whole minutes elapsed and the instant that count next grows: 90 s after value gives
     * 1, next at value plus 2 minutes.
     */
    override fun localize(value: Instant, reference: Instant, timeZone: TimeZone) =
        (reference - value).inWholeMinutes.let { it to value + (it + 1).minutes }
}

@OptIn(ExperimentalTestApi::class)
class LocalizersTest {
    @Test
    fun rememberLocalizerFollowsOptionsAndKeys() = runComposeUiTest {
        Locale.setDefault(Locale.FRANCE)
        var options by mutableStateOf(Ago(Locale.ROOT))
        var key by mutableStateOf(0)
        val seen = mutableListOf<Ago>()
        setContent { seen += rememberLocalizer(options, key / 2) { Ago(it.locale) } }
        repeat(2) { key++; waitForIdle() }
        options = Ago(Locale.ROOT)
        waitForIdle()
        assertEquals(Locale.FRANCE, seen[0].locale)
        // Key 1 keeps key/2 at 0, so the first two compositions share one instance; key 2 and then
        // the new options each give a new one.
        assertEquals(listOf(0, 0, 2, 3), seen.map(seen::indexOf))
    }

    @Test
    fun localizeTicksAtEachChangeOrMaxTick() = runComposeUiTest {
        val start = Clock.System.now()
        var now = start
        val clock = ClockWrapper(object : Clock { override fun now() = now })
        val ago = Ago(Locale.ROOT)
        val seen = mutableListOf<Any>()
        setContent { seen += ago.localize(start, clock).value to ago.localize(start, clock, maxTick = 1.minutes / 6).value }
        now += 1.minutes
        // After 11 s, the flow with a 10 s maxTick has re-read the moved clock and shows 1, while
        // the other is still in its one-minute delay.
        mainClock.advanceTimeBy(11_000)
        // At 61 s that one-minute delay has passed, so both show 1.
        mainClock.advanceTimeBy(50_000)
        assertEquals(listOf(0L to 0L, 0L to 1L, 1L to 1L), seen.distinct())
    }
}
