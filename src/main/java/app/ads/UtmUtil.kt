package app.ads

object UtmUtil {
	/**
	 * utm_source:
	 * Identify which site sent the traffic. For example: google, facebook
	 *
	 * utm_medium:
	 * Identifies the type of ad, for example: email, banner
	 *
	 * utm_campaign:
	 * Within an advertising type, such as banner, you're likely to use various banners for your remarketing campaigns. You can refer to these banners with this parameter.
	 *
	 * utm_term:
	 * Used for paid search results. Use this parameter to identify the keywords used for the ad.
	 *
	 * utm_content:
	 * Used for A/B testing and content-targeted ads to distinguish ads that link to the same URL.
	 */
	data class FbUtmContent(val app: Long, val t: Long)

	fun classifySource(map: HashMap<String, String>): String {
		if (map.containsKey("utm_source")) return map["utm_source"] ?: "blank"
		/**Google Ads click id*/
		if (map.containsKey("gclid")) return "google-ads"
		/**Youtube-ads*/
		if (map.containsKey("pcampaignid")) {
			val campaignId = map["pcampaignid"]
			if (campaignId != null && "youtubeads" in campaignId) return "youtube-ads"
		}
		return "undefine"
	}

	fun parseQuery(string: String): HashMap<String, String> {
		/** convert "abc=blank", "kn=dn" => {abc=blank, kn=dn} */
		val list = string.split("&")
		val map = HashMap<String, String>()
		for (str in list) {
			val index = str.indexOf("=")
			// Skip segments that are not key=value pairs
			if (index < 0) continue
			map[str.substring(0, index)] = str.substring(index + 1, str.length)
		}
		return map
	}
}
