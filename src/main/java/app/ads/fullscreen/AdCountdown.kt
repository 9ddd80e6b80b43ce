/*
 * Ticks 14 times, 500 ms apart, tries to show the controller's ad on each tick, and reports
 * progress and the outcome to a CountdownListener. Construction registers it on the Lifecycle, so
 * ON_PAUSE disposes a running timer and the following ON_RESUME reports a manual stop. Each
 * attempt passes a CountdownCallback, which cancels the timer once the ad starts preparing or a
 * terminal status comes back.
 */
package app.ads.fullscreen

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class AdCountdown(
  private val activity: Activity,
  lifecycle: Lifecycle,
  private val controller: AdController,
  internal val listener: CountdownListener
) : LifecycleEventObserver {

  companion object {
    /**
     * 14 ticks at 500 ms give a 7,000 ms countdown.
     */
    private const val TICK_FREQUENCY_MS = 500L

    private const val TICK_COUNT = 14

    private const val INITIAL_STATE = 0
  }

  /**
   * Set in onSubscribe; non-null and not disposed means a countdown is running.
   */
  private var timerDisposable: Disposable? = null

  private val adUnitId = controller.getAdUnitId()

  private var pausedWhileRunning = false

  init {
    lifecycle.addObserver(this)
  }

  /*
   * The forms the screens build it with: other parameter names, or the screen's LifecycleOwner in
   * place of its Lifecycle.
   */
  constructor(activity: Activity, lifecycle: Lifecycle, interstitial: InterstitialController, countdownListener: CountdownListener) :
    this(activity, lifecycle, interstitial as AdController, countdownListener)

  constructor(activity: Activity, lifecycle: Lifecycle, ad: AppOpenController, callback: CountdownListener) :
    this(activity, lifecycle, ad as AdController, callback)

  constructor(activity: Activity, lifecycleOwner: LifecycleOwner, adUnit: AdController, listener: CountdownListener) :
    this(activity, lifecycleOwner.lifecycle, adUnit, listener)

  /**
   * Returns early while a countdown is running, so repeated calls don't stack timers.
   */
  fun startTimer() {
    if (timerDisposable != null && !timerDisposable!!.isDisposed) {
      return
    }

    // Tries to show the ad on every tick until it is shown or the ticks run out
    Observable.intervalRange(
      0L,
      TICK_COUNT.toLong(),
      TICK_FREQUENCY_MS,
      TICK_FREQUENCY_MS,
      TimeUnit.MILLISECONDS,
      Schedulers.computation()
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<Long> {
        override fun onSubscribe(d: Disposable) {
          timerDisposable = d
        }

        // tick runs 0 through 13. An ad that is not ready leaves the timer running, so a load that
        // finishes mid-countdown can still be shown.
        override fun onNext(tick: Long) {
          listener.onTick(
            tick.toInt(),
            TICK_COUNT
          )

          controller.show(activity, CountdownCallback(this@AdCountdown))
        }

        override fun onError(t: Throwable) {
          listener.onStopped(AdShowResult.TIMER_STOPPED_BY_ERROR)
        }

        // Reached only if nothing disposed the timer first, because disposing suppresses
        // onComplete.
        override fun onComplete() {
          listener.onStopped(AdShowResult.TIMER_STOPPED_BY_EXPIRED)
        }
      })
  }

  fun cancelTimer(): Boolean {
    if (timerDisposable == null || timerDisposable!!.isDisposed) {
      return false
    }

    timerDisposable!!.dispose()

    timerDisposable = null

    return true
  }

  override fun onStateChanged(
    source: LifecycleOwner,
    event: Lifecycle.Event
  ) {
    when (event) {
      Lifecycle.Event.ON_RESUME -> {
        if (pausedWhileRunning) {
          listener.onStopped(AdShowResult.TIMER_STOPPED_BY_MANUAL)
        }
      }

      // If an ad is already up, onPreparing has disposed the timer, so this pause records false
      // and the return from the ad reports no manual stop.
      Lifecycle.Event.ON_PAUSE -> {
        pausedWhileRunning = cancelTimer()
      }

      else -> {
        // nothing
      }
    }
  }
}
