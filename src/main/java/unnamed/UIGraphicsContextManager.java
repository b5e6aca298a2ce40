package unnamed;

import com.gallaren.java.coregraphics.CGContextRef;

import java.util.Stack;

/**
 * The stack of graphics contexts that UIGraphics pushes and pops; the top one is the current
 * context that UIColor, UIBezierPath and UIImage draw into.
 */
public class UIGraphicsContextManager {

    private static UIGraphicsContextManager sharedInstance;
    Stack<CGContextRef> contextStack = null;

    /**
     * The stack is created along with the instance, before it is first returned.
     */
    public static UIGraphicsContextManager getInstance() {
        if(sharedInstance == null) {
            sharedInstance = new UIGraphicsContextManager();
            sharedInstance.contextStack = new Stack<CGContextRef>();
        }
        return sharedInstance;
    }

    /**
     * Returns null when the stack is empty.
     */
    public CGContextRef getCurrentContext() {
        CGContextRef topContext = null;
        if (!contextStack.isEmpty()) {
            topContext = contextStack.peek();
        }
        return topContext;
    }

    /**
     * Makes context the current one; the one before comes back when it is popped.
     */
    public void pushContext(CGContextRef context) {
        contextStack.push(context);
    }

    /**
     * Drops the current context; with none it does nothing.
     */
    public void popContext() {
        if (!contextStack.isEmpty()) {
            contextStack.pop();
        }
    }

}
