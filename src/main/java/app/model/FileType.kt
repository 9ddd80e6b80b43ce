package app.model

/**
 * The file categories the app lists, scans and stores; routes carry a constant's name
 * (MINER_LIST/{type}, BIN_LIST/{type}, VAULT_LIST/{type} ...) and read it back with valueOf.
 */
enum class FileType {
    IMAGE, VIDEO, AUDIO, DOCUMENT
}
