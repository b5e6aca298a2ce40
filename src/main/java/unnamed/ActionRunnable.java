/*
 * Wraps a target-action pair as a Runnable: run invokes the named selector on the holder's target,
 * passing the holder, and prints any exception instead of rethrowing it.
 */
package unnamed;

class ActionRunnable implements Runnable {
    final TargetActionHolder holder;
    final String selectorName;

    ActionRunnable(TargetActionHolder holder, String selectorName) {
        this.holder = holder;
        this.selectorName=selectorName;
    }
    @Override
    public void run() {
        try {
            holder.targetAction.invokeMethodOnTarget(holder.target, selectorName, holder);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
