package ads.cooling

/** The native ad cache (ads.nativead.NativeAdCache), under the name callers import from here. */
typealias NativeAdCache = ads.nativead.NativeAdCache
