package com.gallaren.java.spritekit;

import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSObject;
import com.gallaren.java.foundations.NSString;

import java.util.ArrayList;

/**
 * An action a node runs: a block to call, or a sequence of actions run one after another. A key
 * names the action on its node, so it can be removed by key.
 */
public class SKAction extends NSObject {

    private final NSArray<SKAction> actions;
    private final SKNode.SKNodeBlock.completionBlock block;
    private NSString key;

    private SKAction(NSArray<SKAction> actions, SKNode.SKNodeBlock.completionBlock block) {
        this.actions = actions;
        this.block = block;
    }

    /**
     * The actions in the array's order, copied so later changes to the array do not reach it.
     */
    @SuppressWarnings("unchecked")
    public static SKAction sequence(NSArray actions) {
        return new SKAction(new NSArray<SKAction>(new ArrayList<SKAction>(actions.getWrappedList())), null);
    }

    public static SKAction runBlock(SKNode.SKNodeBlock.completionBlock block) {
        return new SKAction(null, block);
    }

    /**
     * The actions of a sequence; null for any other action.
     */
    public NSArray<SKAction> getActions() {
        return actions;
    }

    /**
     * The block a runBlock action calls; null for any other action.
     */
    public SKNode.SKNodeBlock.completionBlock getBlock() {
        return block;
    }

    public NSString getKey() {
        return key;
    }

    public void setKey(NSString key) {
        this.key = key;
    }
}
