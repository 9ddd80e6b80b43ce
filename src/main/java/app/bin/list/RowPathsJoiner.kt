/*
 * Joins the recyclePaths of one three-item row with no separator; with five files, row 1 covers
 * indexes 3 and 4 only, as out-of-range slots are skipped.
 */
package app.bin.list

class RowPathsJoiner(
    private val paths: List<RecycledFile>
) : Function1<Int, String> {

    override fun invoke(index: Int): String {
        val itemsPerRow = 3
        val totalItems = paths.size

        val start = index * itemsPerRow

        var tempPaths: String = ""
        for (offset in 0 until itemsPerRow) {
            val currentIndex = start + offset
            if (currentIndex < totalItems) {
                tempPaths += paths[currentIndex].recyclePath
            }
        }
        return tempPaths
    }

}
