/*
 * Orders files by name ascending; String comparison is case-sensitive, so "Zed" precedes "apple".
 */
package app.bin.list

class NameComparator : Comparator<RecycledFile> {

    override fun compare(o1: RecycledFile, o2: RecycledFile): Int {
        return compareValues(o1.name, o2.name)
    }

}
