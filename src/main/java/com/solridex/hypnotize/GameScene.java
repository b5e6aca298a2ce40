/*
 * Scene that, once initWithSize runs, holds a full-size background sprite and a physics world with
 * downward gravity whose contact events come back to this scene. initWithSize builds the
 * background before applying the physics settings and returns the scene itself.
 */
package com.solridex.hypnotize;

import android.content.Context;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.coregraphics.CGVector;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.spritekit.SKPhysicsContact;
import com.gallaren.java.spritekit.SKPhysicsContactDelegate;
import com.gallaren.java.spritekit.SKScene;
import com.gallaren.java.spritekit.SKSpriteNode;

public class GameScene extends SKScene implements SKPhysicsContactDelegate {

    public Context mContext;


    @Override
    public SKScene initWithSize(CGSize size) {
        super.initWithSize(size);
        setupBackground();
        setupPhysics();
        return this;
    }

    private void setupBackground() {

    SKSpriteNode background = SKSpriteNode.spriteNodeWithImageNamed(SKSpriteNode.class, new NSString("bgip_portrait.png"));
    // Anchoring at the lower-left corner, placing at the origin and using the scene's size make
    // the image cover the whole scene; z 0 keeps it behind nodes with a higher z.
    background.setAnchorPoint(new CGPoint(0, 0));
    background.setSize(this.getSize());
        background.setPosition(0, 0);
    background.setZPosition(0);
    this.addChild(background);
}

private void setupPhysics() {
    this.getPhysicsWorld().setGravity(new CGVector(0, -9.8f));
    this.getPhysicsWorld().setSpeed(1.0f);
    this.getPhysicsWorld().setContactDelegate(this);
}


    @Override
    public void didBeginContact(SKPhysicsContact skPhysicsContact) {

    }

    @Override
    public void didEndContact(SKPhysicsContact skPhysicsContact) {

    }
}
