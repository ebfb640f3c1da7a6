/*
 * Hands out the GL group indexes of the video renderers: the lowest free index first. A freed
 * index goes back to the pool once, so no two live renderers share an index.
 */
package com.belrozo.videobox.view.video;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class GroupIndexGenerator {

    private static final Set<Integer> usedIndexes = new HashSet<>();
    private static final TreeSet<Integer> freeIndexes = new TreeSet<>();
    private static int nextIndex = 0;

    public static synchronized int generateIndex() {
        int index = freeIndexes.isEmpty() ? nextIndex++ : freeIndexes.pollFirst();
        usedIndexes.add(index);
        return index;
    }

    public static synchronized void releaseIndex(int index) {
        if (usedIndexes.remove(index)) {
            freeIndexes.add(index);
        }
    }

    /** Puts an index that is handed out no more back into the pool; a second call changes nothing. */
    public static synchronized void recycleIndex(int index) {
        if (index >= 0 && index < nextIndex && !usedIndexes.contains(index)) {
            freeIndexes.add(index);
        }
    }
}
