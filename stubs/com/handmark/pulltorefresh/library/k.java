// Stands in for the pull-to-refresh fork's load callback (k): the list asks its owner to load the data of a key.
package com.handmark.pulltorefresh.library;

public interface k {
    void c_(String key);

    /** A reload the list asks for when its state line is tapped. */
    default void ʼ() {
    }
}
