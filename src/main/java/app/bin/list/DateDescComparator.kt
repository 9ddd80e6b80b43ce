/*
 * Orders recycled files by createdAt, newest first, by swapping arguments.
 */
package app.bin.list

class DateDescComparator : Comparator<RecycledFile> {

    override fun compare(o1: RecycledFile, o2: RecycledFile): Int {
        return compareValues(o2.createdAt, o1.createdAt)
    }

}
