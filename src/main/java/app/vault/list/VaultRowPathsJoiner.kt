/*
 * Concatenates, without separators, the vault paths of one page of three files; page 2 of seven
 * files yields only the seventh.
 */
package app.vault.list

class VaultRowPathsJoiner(private val files: List<VaultFileModel>) : (Int) -> String {
    override fun invoke(pageIndex: Int): String {
        var previewNames = ""

        for (index in 0..<3) {
            if (pageIndex * 3 + index < files.size) {
                previewNames += files[pageIndex * 3 + index].vaultPath
            }
        }

        return previewNames
    }
}
