/*
 * Keeps a per-format list of ad click timestamps in DataStore as JSON, and decides from it whether
 * that ad format should cool down. enqueueClick adds a new timestamp in a background coroutine.
 * examineCoolingByClick trims the stored list to the remote-config click limit, then reports
 * cooling when the list is full and its oldest click is within the configured period. Both read
 * and write through getClickQueue and saveClickQueue, which use one DataStore key per format.
 */
package ads.cooling

import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.analytics.AppGlobals
import app.analytics.dataStore
import app.config.RemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.LinkedList
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 将点击时间加入点击队列，并写入到DS中
 */
fun enqueueClick(clickTime: Long, adFormat: AdFormat, placementName: String) {
    // Runs on the IO dispatcher and does not wait, so the caller returns before the click is
    // stored.
    GlobalScope.launch(Dispatchers.IO) {
        val clickQueue = getClickQueue(adFormat)
        // 不保存同一个时间戳的2份数据
        if (!clickQueue.contains(clickTime)) {
            // Appends at the tail, so the list stays ordered from oldest to newest as long as
            // click times only increase.
            clickQueue.offer(clickTime)
            saveClickQueue(adFormat, clickQueue)
        } else {
            // 广告点击队列：加入队列失败
            AppGlobals.firebaseAnalytics.logEvent("d_ad_click_enqueue_failed", Bundle().apply {
                putString("param1", adFormat.name)
                putLong("param2", clickTime) // clickTime
            })
        }
    }
}

/**
 *  1. 队列长度不能超过配置的最大值策略
 *  2. 配置的N次点击发生在某时间段内，触发广告冷却
 */
suspend fun examineCoolingByClick(adFormat: AdFormat): Boolean {
    // Both limits come from remote config; a count of 0 turns off the cooling check below.
    val limitClickCount = RemoteConfig.get().getNumber(KEY_LIMIT_CLICK_COUNT)
    val limitClickPeriod = RemoteConfig.get().getNumber(KEY_LIMIT_CLICK_PERIOD)

    val clickQueue = getClickQueue(adFormat)

    // 超过长度的旧数据应该移除掉
    if (clickQueue.size > limitClickCount) {
        // Drops the oldest entries until the size equals the limit; with 7 stored clicks and a
        // limit of 5, the loop polls twice.
        for (i in 0L until clickQueue.size - limitClickCount) {
            // poll 和 pollLast 只能移除一端的元素
            clickQueue.pollFirst()
        }

        // 同步DS
        saveClickQueue(adFormat, clickQueue)
    }


    // reached the max size
    if (clickQueue.size.toLong() == limitClickCount && limitClickCount != 0L) {
        // 还要加一个判断，预期内的队列长度的最久的数据的时间戳，不应超过某个时间段，若不超过则判定为冷却中
        val now = System.currentTimeMillis()
        val previous = clickQueue.peekFirst()
        val durationMillis = (now - previous).toDuration(DurationUnit.MILLISECONDS)
        // With a limit of 5 clicks in 60 seconds, if the oldest of the 5 kept clicks was 40 s ago,
        // then 40 s < 60 s and cooling applies.
        if (durationMillis < limitClickPeriod.toDuration(DurationUnit.SECONDS)) {
            // post log
            // 检测点击后的时间差
            val diff = ArrayList<Long>().also { diffs ->
                val iterator = clickQueue.iterator()
                if (iterator.hasNext()) {
                    var current = iterator.next()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // Collects the gaps in milliseconds between consecutive clicks so the
                        // logged event shows how fast they came.
                        diffs.add(next - current)
                        current = next
                    }
                }
            }.toString()

            AppGlobals.firebaseAnalytics.logEvent("d_ad_cooling_by_click", Bundle().apply {
                putString("param1", adFormat.name)
                putString("param2", "${limitClickCount}/${limitClickPeriod}_${diff}")
            })
            return true
        } else {
            return false
        }
    } else {
        return false
    }
}

suspend fun getClickQueue(adFormat: AdFormat): LinkedList<Long> {
    // 一条流
    val dataStoreFlow: Flow<String?> = AppGlobals.application.dataStore.data.map { preferences ->
        preferences[stringPreferencesKey("ds_key_ad_click_queue_$adFormat")]
    }
    // Takes only the current stored value rather than collecting later changes.
    var clickQueueJson = dataStoreFlow.first()

    // A format with no stored value starts as an empty list.
    if (clickQueueJson == null) clickQueueJson = "[]"
    // The TypeToken keeps the generic type, so Gson builds a LinkedList<Long>.
    return Gson().fromJson(clickQueueJson, object : TypeToken<LinkedList<Long>>() {}.type)
}

suspend fun saveClickQueue(adFormat: AdFormat, queue: LinkedList<Long>) {
    val json = Gson().toJson(queue)
    // save the new list
    AppGlobals.application.dataStore.edit {
        it[stringPreferencesKey("ds_key_ad_click_queue_$adFormat")] = json
    }
}

/** 点击次数上限，上限之内不冷却，上限之外若触达 [KEY_LIMIT_CLICK_PERIOD] 就要冷却 */
private const val KEY_LIMIT_CLICK_COUNT = "limit_click_count"

/** 时间窗口，单位：秒 */
private const val KEY_LIMIT_CLICK_PERIOD = "limit_click_period"
