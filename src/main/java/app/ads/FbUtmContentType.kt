/*
 * Gson type token that lets fromJson build a UtmUtil.FbUtmContent.
 */
package app.ads

import com.google.gson.reflect.TypeToken

class FbUtmContentType : TypeToken<UtmUtil.FbUtmContent>()
