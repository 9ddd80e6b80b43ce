// Stand-in for Google's User Messaging Platform (com.google.android.ump is not served here):
// an error of a consent update or form.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
