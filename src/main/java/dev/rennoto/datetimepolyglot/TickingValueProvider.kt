/*
 * Holds a default clock and time zone as state flows, and defines a provider shape that returns a
 * value together with the instant it next changes.
 */
package dev.rennoto.datetimepolyglot

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.*

/** A clock with an identity of its own, so that a flow can emit the same clock again. */
public class ClockWrapper(public val clock: Clock)

public val SYSTEM_CLOCK = MutableStateFlow(ClockWrapper(Clock.System))
public val SYSTEM_TIMEZONE = MutableStateFlow(TimeZone.currentSystemDefault())

/** The value at now in a time zone, and when it next changes (null: never). */
public typealias TickingValueProvider<R> = (now: Instant, timeZone: TimeZone) -> Pair<R, Instant?>
