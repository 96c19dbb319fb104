package me.ixvalix.moreimages;

import java.io.File;
import java.util.Comparator;

final class MoreFileDateComparator implements Comparator<File>
{
    @Override
    public int compare(File file, File file2)
    {
        return compareByDate(file, file2);
    }

    // @see java.util.Comparator
    public int compareByDate(File file1, File file2)
    {
        // Same newest-first order as FileDateComparator. Ties return 0, and the stable sort keeps
        // their original order.
        long diff = file1.lastModified() - file2.lastModified();
        if (diff > 0)
        {
            return -1;
        }
        else if (diff == 0)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }
}
