// Stands in for the pull-to-refresh fork's paging callback (m): load page `page` (first = a refresh from page 1).
package com.handmark.pulltorefresh.library;

public interface m {
    /** pageCount is -15031901 while the page count is not known yet. */
    void ʻ(boolean first, int page, int pageCount);

    /** A reload the list asks for when its state line is tapped. */
    default void ʼ() {
    }
}
