package com.gallaren.java.spritekit;

import unnamed.SKNodeBase;

/**
 * A node of a SpriteKit scene graph. Its state lives in the engine, reached through the node
 * pointer that SKNodeBase holds.
 */
public class SKNode extends SKNodeBase {

    public SKNode() {
        super();
    }

    public SKNode(long jniPtr) {
        super(jniPtr);
    }

    /**
     * The block types the node methods take.
     */
    public interface SKNodeBlock {

        /**
         * Called for each node found; setting stop[0] to true ends the walk.
         */
        interface usingBlockBlock {
            void perform(SKNode node, boolean[] stop);
        }

        interface completionBlock {
            void perform();
        }
    }
}
