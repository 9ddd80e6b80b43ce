/*
 * Keeps a saved queue of ad-load timestamps for each placement and uses it to decide whether that
 * placement is cooling down. enqueueLoad adds the current time to the queue in the background.
 * examineCoolingByLoad trims the queue to the remote count limit, then reports cooling when the
 * queue is exactly full and its oldest load is still inside the remote period. getLoadQueue and
 * saveLoadQueue share one DataStore key per placement and store the queue as a JSON array.
 */
package ads.cooling

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.analytics.AppGlobals
import app.analytics.getAdmobDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config.RemoteConfig
import java.util.LinkedList
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

fun enqueueLoad(placementName: String) {
    // 记录广告加载事件
    GlobalScope.launch(Dispatchers.IO) {
        val list = getLoadQueue(placementName)
        val timestamp = System.currentTimeMillis()
        // New times go to the tail, so the queue stays ordered from oldest to newest.
        list.offer(timestamp)
        saveLoadQueue(placementName, list)
    }
}

suspend fun examineCoolingByLoad(placementName: String): Boolean {
    // 读取配置
    val countLimit: Long = RemoteConfig.instance().getLong("limit_load_count")
    val timeSecondsLimit: Long = RemoteConfig.instance().getLong("limit_load_period")
    val list = getLoadQueue(placementName)

    list.joinToString { AppUtils.formatDate(it, "yyyy-MM-dd HH:mm:ss") }.apply {
        debug()
    }
    list.size.debug()

    // Drops the oldest entries until the queue holds only countLimit; with 7 entries and a limit
    // of 5, two are removed.
    if (list.size > countLimit) {
        ((list.size - countLimit)).apply {
            for (i in 0..<this) {
                list.pollFirst().debug()
                list.size.debug()
            }
            // Saves the trimmed queue so later reads start from the limited size.
            saveLoadQueue(placementName, list)
        }
    }

    // 队列已满时，判断当前时间与队列最早一条的差值是否在限制时间内
    var isCooling = false
    // A limit of 0 never cools, and a queue shorter than the limit is not cooling.
    when (list.size.toLong() == countLimit && countLimit != 0L) {
        true -> {
            list.size.debug()
            val now: Long = System.currentTimeMillis()
            // Here the size equals a nonzero limit, so the queue is not empty.
            val oldest: Long = list.peekFirst()!!.toLong()
            // With a limit of 5 loads per 60 s, an oldest load 40 s ago means the placement is
            // cooling.
            when ((now - oldest).toDuration(DurationUnit.MILLISECONDS) < timeSecondsLimit.toDuration(
                DurationUnit.SECONDS
            )) {
                true -> {
                    isCooling = true
                    // 在标记时间之内
                    // Gaps in ms between consecutive loads. Loads at 0, 1000 and 3000 give [1000,
                    // 2000].
                    val diffList = list.zipWithNext { a, b -> b - a }.toString()

                    AppGlobals.firebaseAnalytics.logEvent(
                        "d_ad_cooling_by_load",
                        bundleOf("param1" to placementName).apply {
                            // The value looks like "5/60_[1000, 2000]".
                            putString(
                                "param2",
                                "${countLimit}/${timeSecondsLimit}_${diffList}"
                            )
                        }
                    )
                }

                false -> {
                    // 超出标记时间
                }
            }
        }

        false -> {
            list.size.debug()
        }
    }

    return isCooling
}

// 读取广告加载队列
suspend fun getLoadQueue(placementName: String): LinkedList<Long> {
    val dataStore = AppGlobals.application.getAdmobDataStore()
    // A missing key is read as "[]", an empty queue.
    val eventQueueString = dataStore.data.map { preferences ->
        preferences[stringPreferencesKey("ds_key_ad_load_queue_$placementName")]
    }.firstOrNull()
        ?: "[]"

    eventQueueString.debug()

    // The TypeToken keeps the element type, so Gson builds a LinkedList of Long.
    return Gson().fromJson(eventQueueString, object : TypeToken<LinkedList<Long>>() {}.type)
}

suspend fun saveLoadQueue(placementName: String, list: LinkedList<Long>) {
    val jsonStr = Gson().toJson(list)
    jsonStr.debug()

    AppGlobals.application.getAdmobDataStore().edit { preferences ->
        preferences[stringPreferencesKey("ds_key_ad_load_queue_$placementName")] = jsonStr
    }
}
