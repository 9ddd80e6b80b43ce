package mediatype

/** The MIME main types the app keeps ("image/jpeg" has IMAGE); stored lowercased. */
enum class MimeType {
    IMAGE, VIDEO, AUDIO, TEXT, APPLICATION
}
