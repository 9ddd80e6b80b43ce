/*
 * Maps a list index to that file's recyclePath; out-of-range indexes throw.
 */
package app.bin.list

class PathAt(
    private val files: List<RecycledFile>
) : Function1<Int, String> {

    override fun invoke(index: Int): String {
        return files[index].recyclePath
    }

}
