package com.gallaren.java.ios.gcd;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * dispatch_once: runs a block once for the life of the process.
 */
public final class once {

    /**
     * The block to run once.
     */
    public interface onceBlock {
        void perform();
    }

    private static final Set<List<Object>> done = new HashSet<List<Object>>();

    private once() {
    }

    /**
     * Runs block unless it has run before. Java passes the token by value, so it cannot be marked
     * as dispatch_once marks its predicate; a run is recorded under the token together with the
     * block's class, which is one class per call site (an anonymous class or a lambda). Callers
     * wait while another thread runs the block. A block that throws is not recorded and runs
     * again on the next call.
     */
    public static void _dispatch_once(long predicate, onceBlock block) {
        List<Object> key = Arrays.<Object>asList(predicate, block.getClass());
        synchronized (done) {
            if (done.contains(key)) {
                return;
            }
            block.perform();
            done.add(key);
        }
    }
}
