/*
 * Wraps a native scene-graph node that is reached through a long handle, and forwards most
 * property reads and writes to SKNodeNative along with that handle. setJniPtr stores the handle
 * and passes this object to savejObject. Methods that walk the tree (children, allChildrenOf,
 * getParent, getScene, getPhysicsBody) turn native handles back into Java objects through
 * getjObject. Name lookup, enumeration and hit testing are built in Java on top of those lookups.
 * Native touch handles become UITouch sets that are sent to the touches*WithEvent hooks. Rotation
 * crosses to native in degrees, and alpha as a 0–255 opacity.
 */
package unnamed;

import com.gallaren.java.coregraphics.CGPoint;
import com.gallaren.java.coregraphics.CGRect;
import com.gallaren.java.coregraphics.CGSize;
import com.gallaren.java.foundations.NSArray;
import com.gallaren.java.foundations.NSMutableArray;
import com.gallaren.java.foundations.NSMutableSet;
import com.gallaren.java.foundations.NSSet;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.spritekit.SKAction;
import com.gallaren.java.spritekit.SKNode;
import com.gallaren.java.spritekit.SKPhysicsBody;
import com.gallaren.java.spritekit.SKScene;
import com.gallaren.java.spritekit.internals.natives.SKNodeNative;
import com.gallaren.java.spritekit.utils.StringUtils;
import com.gallaren.java.spritekit.utils.TouchProxy;
import com.gallaren.java.uikit.UIEvent;
import com.gallaren.java.uikit.UIResponder;
import com.gallaren.java.uikit.UITouch;

import java.util.List;

    /**
     * Abstract base whose factories, lookups and init all cast their results to the SKNode
     * subclass; a handle should be set before any native-backed method is called.
     */
    public abstract class SKNodeBase extends UIResponder {

        /**
         * Native handle passed to the SKNodeNative calls; it stays 0 until setJniPtr runs.
         */
        private long jniPtr;

        /**
         * Allocates a fresh native node and ties this object to its handle through setJniPtr.
         */
        public SKNodeBase() {
            setJniPtr(SKNode.create());
        }
        /**
         * Adopts an existing handle instead of allocating one, still going through setJniPtr so
         * the object is registered with savejObject.
         */
        public SKNodeBase(long jniPtr) {
            setJniPtr(jniPtr);
        }

        /**
         * Returns a raw handle without wrapping it; the constructors and factories wrap it
         * themselves.
         */
        public static long create() {
            return SKNodeNative.create();
        }

        /**
         * Returns null when native creation yields 0; otherwise wraps the handle in an SKNode and
         * returns whatever BridgeHelper.invoke produces for cls, cast to SKNode.
         */
        public static SKNode node(Class<?> cls) {
            long jniPtr = SKNode.create();
            if (jniPtr == 0) {
                return null;
            }
            SKNode node = new SKNode(jniPtr);
            return (SKNode) BridgeHelper.invoke(node, SKNode.class, cls, new NSString("setJniPtr"), Long.valueOf(node.getJniPtr()));
        }

        /**
         * For SKNode itself the plain constructor is used; any other class is built through
         * BridgeHelper.invoke with no target and no method name, and the result is then given a
         * newly created handle.
         */
        public static SKNode nodeWithFileNamed(Class<?> cls,NSString filename) {
            SKNode node;
            if(SKNode.class.equals(cls)){
                node =  new SKNode();
            }
            else{
                 node = (SKNode) BridgeHelper.invoke(null,SKNode.class,cls,null,null);
            }
            node.setJniPtr(SKNode.create());
            return node;
        }

    public void addChild(SKNode node) {
        this.addJniChild(node);
    }

    /**
     * Hands the child Java object, not its handle, to the native call together with this node's
     * handle.
     */
    public void addJniChild(SKNode node) {
            SKNodeNative.addJniChild(getJniPtr(), node);
        }

        /**
         * Flattens the subtree depth-first in pre-order: each child is added before its own
         * descendants, and the method recurses only into children that have children. Example:
         * children A (with child A1) and B give [A, A1, B].
         */
        public NSMutableArray allChildrenOf(long parentPtr) {
            long[] childPtrs = SKNodeNative.childrenJNI(parentPtr);
            NSMutableArray<SKNode> allChildren = new NSMutableArray();

            for (long childPtr : childPtrs) {
                allChildren.addObject((SKNode)SKNodeNative.getjObject(childPtr));

                if(SKNodeNative.childrenJNI(childPtr).length>0){
                    NSMutableArray subChildren = allChildrenOf(childPtr);
                    allChildren.addObjectsFromArray(subChildren);
                }
            }
            return allChildren;
        }

        /**
         * Searches only direct children, not deeper descendants, and returns the first non-null
         * child whose name string equals the given one, or null if none matches.
         */
        public SKNode childNodeWithName(NSString name) {

        List<SKNode> children = children().getWrappedList();

        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) != null) {
                if (children.get(i).getName().getWrappedString().equals(name.getWrappedString())) {
                    return children.get(i);
                }
            }
        }
        return null;
        }

        /**
         * Builds a new array on every call, so adding to or removing from the result does not
         * change the native children.
         */
        public NSMutableArray<SKNode> children() {

            long[] childPtrs = childrenJNI();

            NSMutableArray<SKNode> nodes = new NSMutableArray<SKNode>();

            for (long childPtr : childPtrs) {
                nodes.addObject((SKNode)SKNodeNative.getjObject(childPtr));
            }
            return nodes;
        }

        public long[] childrenJNI() {
            return SKNodeNative.childrenJNI(getJniPtr());
        }

        /**
         * Turns the two-element native result into a CGPoint; the Float arguments are unboxed when
         * they are passed on, so a null argument throws.
         */
        public CGPoint convertToNodeSpace(Float clickedX, Float clickedY) {
        float[] point = convertToNodeSpaceJNI(clickedX, clickedY);

        return new CGPoint(point[0], point[1]);
        }

        public float[] convertToNodeSpaceJNI(float clickedX, float clickedY) {
            return SKNodeNative.convertToNodeSpaceJNI(getJniPtr(), clickedX, clickedY);
        }

        /**
         * Unlike childNodeWithName, this matches against every descendant in the pre-order of
         * allChildrenOf. The block gets a one-element array as its stop flag, and a null name or
         * block means nothing runs.
         */
        public void enumerateChildNodesWithNameUsingBlock(NSString string, SKNode.SKNodeBlock.usingBlockBlock block) {
        boolean[] stop = new boolean[1];

        if (string != null && block != null) {
            stop[0] = false;
            NSMutableArray<SKNode> nodes = allChildrenOf(getJniPtr());
            for (int i = 0; i < nodes.getWrappedList().size(); i++) {
                if (nodes.getWrappedList().get(i).getName().getWrappedString().equals(string.getWrappedString())) {
                    block.perform(nodes.getWrappedList().get(i), stop);
                }
                // Checked after each node, matched or not, so setting stop[0] inside block.perform
                // ends the walk right after that call.
                if (stop[0] == true) {
                    return;
                }
            }
        }
        }

        /**
         * Reads the native array as x, y, width, height.
         */
        public CGRect frame() {
            float f[] = getFrameJNI();
            return CGRect.CGRectMake(f[0], f[1], f[2], f[3]);
        }
        /**
         * Float division by 255 undoes setAlpha's scaling; for example, an opacity of 127.5 gives
         * an alpha of 0.5.
         */
        public float getAlpha() {

            return getOpacity() / 255;
        }
        public CGPoint getAnchorPoint() {
            return CGPoint.make(getXAnchorPoint(), getYAnchorPoint());

        }
        public NSMutableArray getChildren() {
            return children();
        }
        public float[] getContentSize() {
            return SKNodeNative.getContentSize(getJniPtr());
        }
        public CGRect getFrame() { return frame();
        }
        public float[] getFrameJNI() {
            return SKNodeNative.getFrameJNI(getJniPtr());
        }
        public boolean getHasActions() {
            return hasActions();
        }
        public boolean getHidden() {
            return getJniHidden();
        }
        public boolean getJniHidden() {
            return SKNodeNative.getJniHidden(getJniPtr());
        }
        public long getJniParent() {

            return SKNodeNative.getJniParent(getJniPtr());
        }
        public long getJniPhysicsBody() {
            return SKNodeNative.getJniPhysicsBody(getJniPtr());
        }
        public long getJniPtr() {

            return jniPtr;
        }
        public long getJniScene() {
            return SKNodeNative.getJniScene(getJniPtr());
        }
        public NSString getName() {

            String name = getNameJNI();
            return new NSString(name);
        }
        public String getNameJNI() {

            return SKNodeNative.getNameJNI(getJniPtr());
        }
        public float getOpacity() {

            return SKNodeNative.getOpacity(getJniPtr());
        }
        /**
         * A parent handle of 0 means there is no parent, and the method returns null instead of
         * looking anything up.
         */
        public SKNode getParent() {
            long parentPtr = getJniParent();

            if (parentPtr == 0) {
                return null;
            }

            return (SKNode) SKNodeNative.getjObject(parentPtr);
        }
        /**
         * As with getParent, a 0 handle gives null; any other handle is mapped back to its
         * registered object.
         */
        public SKPhysicsBody getPhysicsBody() {
            long physicsBodyPtr = getJniPhysicsBody();

            if (physicsBodyPtr == 0) {
                return null;
            }

            return (SKPhysicsBody) SKNodeNative.getjObject(physicsBodyPtr);

        }
        public CGPoint getPosition() {

            return CGPoint.make(getXPosition(), getYPosition());
        }
        public float getRotation() {
            return SKNodeNative.getRotation(getJniPtr());
        }
        public float getScale() {


            return SKNodeNative.getScale(getJniPtr());
        }
        /**
         * A 0 scene handle gives null; otherwise the registered object is cast to SKScene.
         */
        public SKScene getScene() {
            long scenePtr = getJniScene();

            if (scenePtr == 0) {
                return null;
            }

            return (SKScene) SKNodeNative.getjObject(scenePtr);
        }
        /**
         * Returns null unless the native call yields exactly two values, read as width then
         * height.
         */
        public CGSize getSize() {

            float[] size = getContentSize();

            if (size != null && size.length == 2) {
                return CGSize.make(size[0], size[1]);
            }

            return null;
        }
        public float getXAnchorPoint() {

            return SKNodeNative.getXAnchorPoint(getJniPtr());
        }
        public float getXPosition() {
            return SKNodeNative.getXPosition(getJniPtr());
        }
        public float getXScale() {
            return SKNodeNative.getXScale(getJniPtr());
        }
        public float getYAnchorPoint() {
            return SKNodeNative.getYAnchorPoint(getJniPtr());
        }
        public float getYPosition() {
            return SKNodeNative.getYPosition(getJniPtr());
        }
        public float getYScale() {
            return SKNodeNative.getYScale(getJniPtr());
        }
        public float getZPosition() {
            return SKNodeNative.getZPosition(getJniPtr());
        }
        /**
         * The native rotation is in degrees; for example, 90 becomes about 1.5708 radians.
         */
        public float getZRotation() {
            return (getRotation() * (float) Math.PI) / 180f;
        }
        public boolean hasActions() {

            return SKNodeNative.hasActions(getJniPtr());
        }

        /**
         * Replaces the handle with the one jniInit returns for the current handle and registers
         * this object under it. The cast to SKNode fails for any subclass that does not extend
         * SKNode.
         */
        @Override
        public SKNode init() {

            setJniPtr(jniInit());
            return (SKNode) this;
        }

        public boolean isHidden() {
            return getHidden();
        }
        public boolean isPaused() {

            return SKNodeNative.getPaused(getJniPtr());
        }
        /**
         * Reads the field directly instead of calling getJniPtr; both give the same value.
         */
        public boolean isUserInteractionEnabled() {
            return SKNodeNative.isUserInteractionEnabled(jniPtr);
        }
        public long jniInit() {
            return SKNodeNative.jniInit(getJniPtr());
        }
        public void jniRemoveAllChildren() {
            SKNodeNative.jniRemoveAllChildren(getJniPtr());
        }

        /**
         * Motion and remote-control callbacks are overridden as no-ops.
         */
        @Override
        public void motionBeganWithEvent(UIEvent.UIEventSubtype type, UIEvent event) {
        }
        @Override
        public void motionCancelledWithEvent(UIEvent.UIEventSubtype type, UIEvent event) {
        }
        @Override
        public void motionEndedWithEvent(UIEvent.UIEventSubtype type, UIEvent event) {
        }
        /**
         * Among the nodes at the point, picks the one with the highest z position. Only a strictly
         * greater z replaces the current pick, so on a tie the earliest node in pre-order wins: z
         * values 1, 3, 3 give the first node with 3. Returns null when nothing is hit.
         */
        public SKNode nodeAtPoint(CGPoint point) {
            NSArray<SKNode> nodes = nodesAtPoint(point);
            SKNode topNode = null;

            for (int i = 0; i < nodes.count(); i++) {
                SKNode node = nodes.objectAtIndex(i);

                if (topNode == null || node.getZPosition() > topNode.getZPosition()) {
                    topNode = node;
                }
            }
            return topNode;
        }

        /**
         * Tests the frame of every descendant, not only direct children, and keeps the pre-order
         * of allChildrenOf; the receiver's own frame is not tested. A node counts as a hit when
         * its frame contains the point.
         */
        public NSArray nodesAtPoint(CGPoint point) {
            NSArray<SKNode> nodeResult = new NSArray<SKNode>();
            NSArray<SKNode> children =  allChildrenOf(getJniPtr());

            for (int i = 0; i < children.count(); i++) {
                SKNode node = children.objectAtIndex(i);

                if (node != null) {
                    if (CGRect.containsPoint(node.getFrame(), point)) {
                        nodeResult.getWrappedList().add(children.objectAtIndex(i));
                    }
                }
            }
            return nodeResult;
        }

        /**
         * The touch handlers share these mode codes: 0 began, 1 ended, 2 moved, 3 cancelled. The
         * event handle they receive is not read further down.
         */
        public void onTouchBegan(long touch, long event) {
            performSingleTouch(touch, event, 0);
        }
        public void onTouchCancelled(long touch, long event) {
            performSingleTouch(touch, event, 3);
        }
        public void onTouchEnded(long touch, long event) {
            performSingleTouch(touch, event, 1);
        }
        public void onTouchMoved(long touch, long event) {
            performSingleTouch(touch, event, 2);
        }

        public void onTouchesBegan(long[] touches, long event) {
            performMultiTouch(touches, event, 0);
        }

        public void onTouchesCancelled(long[] touches, long event) {
            performMultiTouch(touches, event, 3);
        }
        public void onTouchesEnded(long[] touches, long event) {
            performMultiTouch(touches, event, 1);
        }
        public void onTouchesMoved(long[] touches, long event) {
            performMultiTouch(touches, event, 2);
        }

        /**
         * Reads each native touch handle through a TouchProxy for its current and previous
         * coordinates and builds a UITouch with a null last argument. The hook gets an immutable
         * clone of the set and a new UIEvent, and any mode outside 0–3 dispatches nothing.
         */
        public void performMultiTouch(long[] touches, long event, int mode) {

            TouchProxy currentTouch;
            NSMutableSet<UITouch> touchesSet = new NSMutableSet();

            for(long t : touches){
                currentTouch = new TouchProxy(t);
                touchesSet.addObject(new UITouch(currentTouch.getX(),currentTouch.getY(),currentTouch.getPrevX(),currentTouch.getPrevY(),null));
            }

            switch (mode) {
                case 0: //TOUCH_BEGAN
                    this.touchesBeganWithEvent(touchesSet.immutableClone(), new UIEvent());
                    break;
                case 1://TOUCH_ENDED
                    this.touchesEndedWithEvent(touchesSet.immutableClone(), new UIEvent());
                    break;
                case 2://TOUCH_MOVED
                    this.touchesMovedWithEvent(touchesSet.immutableClone(), new UIEvent());
                    break;
                case 3://TOUCH_CANCELLED
                    touchesCancelledWithEvent(touchesSet.immutableClone(), new UIEvent());
                    break;
            }
        }

        /**
         * Same path as performMultiTouch, but the set always holds exactly one touch.
         */
        public void performSingleTouch(long touch, long event, int mode) {

            TouchProxy currentTouch;
            NSMutableSet<UITouch> touchesSet = new NSMutableSet();

            currentTouch = new TouchProxy(touch);
            touchesSet.addObject(new UITouch(currentTouch.getX(),currentTouch.getY(),currentTouch.getPrevX(),currentTouch.getPrevY(),null));

            switch (mode) {
                case 0: //TOUCH_BEGAN
                    this.touchesBeganWithEvent(touchesSet.immutableClone(), new UIEvent());
                    break;
                case 1://TOUCH_ENDED
                    this.touchesEndedWithEvent(touchesSet.immutableClone(), new UIEvent());
                    break;
                case 2://TOUCH_MOVED
                    this.touchesMovedWithEvent(touchesSet.immutableClone(), new UIEvent());
                    break;
                case 3://TOUCH_CANCELLED
                    touchesCancelledWithEvent(touchesSet.immutableClone(), new UIEvent());
                    break;
            }
        }

        public CGPoint position() {
            return this.getPosition();
        }

        /**
         * Releases the native node behind the stored handle; the field itself is left as it is.
         */
        @Override
        public void release() {

            SKNodeNative.release(getJniPtr());
        }

        @Override
        public void remoteControlReceivedWithEvent(UIEvent event) {
        }
        /**
         * The key reaches native code as the hash from StringUtils.StringToHash, not as text.
         */
        public void removeActionForKey(NSString key) {
            SKNodeNative.removeActionForKey(getJniPtr(), StringUtils.StringToHash(key.getWrappedString()));
        }
        public void removeAllActions() {
            SKNodeNative.removeAllActions(getJniPtr());
        }
        public void removeAllChildren() {
            this.jniRemoveAllChildren();
        }
        public void removeFromParent() {
            SKNodeNative.removeFromParent(getJniPtr());
        }
        public void runAction(SKAction action) {
            // Passes both the handle and this object, cast to SKNode, to the native call.
            SKNodeNative.runAction(getJniPtr(), action, (SKNode) this);
        }
        /**
         * Runs the action and then the block as a two-step sequence, so the block runs only once
         * the action has finished.
         */
        public void runActionCompletion(SKAction action, SKNode.SKNodeBlock.completionBlock block) {

            runAction(SKAction.sequence(NSArray.arrayWithObjects(new SKAction[]{action, SKAction.runBlock(block)})));
        }
        /**
         * Sets the key on the caller's action object itself before running it.
         */
        public void runActionWithKey(SKAction sequence, NSString key) {
            sequence.setKey(key);
            this.runAction(sequence);

        }
        /**
         * Scales alpha to the 0–255 opacity range; for example, 0.5 becomes 127.5.
         */
        public void setAlpha(float alpha) {

            setOpacity(alpha * 255);
        }
        public void setAnchorPoint(float x, float y) {

            SKNodeNative.setAnchorPoint(getJniPtr(), x, y);
        }
        public void setAnchorPoint(CGPoint point) {

            setAnchorPoint(point.getX(), point.getY());
        }
        public void setHidden(boolean hidden) {
            setJniHidden(hidden);
        }
        public void setJniHidden(boolean hidden) {


            SKNodeNative.setJniHidden(getJniPtr(), hidden);
        }
        public void setJniPhysicsBody(long physicsBodyPtr) {

            SKNodeNative.setJniPhysicsBody(getJniPtr(), physicsBodyPtr);
        }

        /**
         * Stores the handle before registering this object under it; the Long overload below does
         * the same but unboxes, so a null argument throws.
         */
        public void setJniPtr(long ptr) {

            this.jniPtr = ptr;
           SKNodeNative.savejObject(ptr,this);
        }
        public void setJniPtr(Long ptr) {

            this.jniPtr = ptr;
            SKNodeNative.savejObject(ptr,this);
        }
        /**
         * Unwraps to a plain String, so a null NSString throws here.
         */
        public void setName(NSString name) {
            setName(name.getWrappedString());
        }
        public void setName(String name) {
            SKNodeNative.setName(getJniPtr(), name);
        }
        public void setOpacity(float alpha) {
            SKNodeNative.setOpacity(getJniPtr(), alpha);
        }
        public void setPaused(boolean value) {
            SKNodeNative.setPaused(getJniPtr(), value);
        }
        /**
         * Only the body's handle crosses to native code; getPhysicsBody later maps it back with
         * getjObject.
         */
        public void setPhysicsBody(SKPhysicsBody physics) {

            this.setJniPhysicsBody(physics.getJniPtr());
        }
        public void setPosition(float x, float y) {

            SKNodeNative.setPosition(getJniPtr(), x, y);
        }
        public void setPosition(CGPoint point) {
            setPosition(point.x, point.y);
        }
        public void setRotation(float degrees) {
            SKNodeNative.setRotation(getJniPtr(), degrees);
        }
        public void setScale(float scale) {

            SKNodeNative.setScale(getJniPtr(), scale);
        }
        public void setUserInteractionEnabled(boolean enabled) {
            SKNodeNative.setUserInteractionEnabled(jniPtr, enabled);
        }
        public void setXScale(float scaleX) {

            SKNodeNative.setXScale(getJniPtr(), scaleX);
        }
        public void setYScale(float scaleY) {

            SKNodeNative.setYScale(getJniPtr(), scaleY);
        }
        public void setZOrder(float zOrder) {
            SKNodeNative.setZOrder(getJniPtr(), zOrder);
        }
        public void setZPosition(float zPosition) {
            setZOrder(zPosition);
        }
        /**
         * Inverse of getZRotation: π/2 radians is stored as 90 degrees.
         */
        public void setZRotation(float radians) {
            setRotation((radians * 180f) / (float) Math.PI);
        }
        /**
         * Empty hooks that performSingleTouch and performMultiTouch call; subclasses override them
         * to react to touches.
         */
        @Override
        public void touchesBeganWithEvent(NSSet<UITouch> touches, UIEvent event) {
        }
        @Override
        public void touchesCancelledWithEvent(NSSet<UITouch> touches, UIEvent event) {
        }
        @Override
        public void touchesEndedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        }
        @Override
        public void touchesMovedWithEvent(NSSet<UITouch> touches, UIEvent event) {
        }

    }
