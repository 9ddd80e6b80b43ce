package format

import kotlin.time.Duration

/** Appends a duration as m:ss, or h:mm:ss from one hour on. */
fun StringBuilder.appendDuration(duration: Duration): StringBuilder {
    duration.toComponents { hours, minutes, seconds, _ ->
        if (hours > 0) append(hours).append(':').append(minutes.toString().padStart(2, '0'))
        else append(minutes)
        append(':').append(seconds.toString().padStart(2, '0'))
    }
    return this
}
