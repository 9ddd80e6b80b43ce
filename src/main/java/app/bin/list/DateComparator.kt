/*
 * Orders recycled files by createdAt, oldest first, via compareValues.
 */
package app.bin.list

class DateComparator : Comparator<RecycledFile> {

    override fun compare(o1: RecycledFile, o2: RecycledFile): Int {
        return compareValues(o1.createdAt, o2.createdAt)
    }

}
