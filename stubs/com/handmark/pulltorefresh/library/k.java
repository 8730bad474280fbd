// Stands in for the pull-to-refresh fork's load callback (k): the list asks its owner to load the data of a key.
package com.handmark.pulltorefresh.library;

public interface k {
    void c_(String key);
}
