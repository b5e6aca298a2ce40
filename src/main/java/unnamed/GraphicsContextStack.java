package unnamed;

import com.gallaren.java.coregraphics.CGContextRef;

import java.util.Stack;

public class GraphicsContextStack {

    private static GraphicsContextStack sharedInstance;
    Stack<CGContextRef> contextStack = null;

    /**
     * The stack is created along with the instance, before it is first returned.
     */
    public static GraphicsContextStack getInstance() {
        if(sharedInstance == null) {
            sharedInstance = new GraphicsContextStack();
            sharedInstance.contextStack = new Stack<CGContextRef>();
        }
        return sharedInstance;
    }

    /**
     * Returns null when the stack is empty.
     */
    public CGContextRef currentContext() {
        CGContextRef topContext = null;
        if (!contextStack.isEmpty()) {
            topContext = contextStack.peek();
        }
        return topContext;
    }

}
