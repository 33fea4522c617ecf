/* Stand-in for the NetBeans MIDP components' SimpleCancellableTask: runs its executable and remembers whether it failed. */
package org.netbeans.microedition.util;

public class SimpleCancellableTask implements Runnable {
    private Executable executable;
    private boolean failed;

    public void setExecutable(Executable executable) {
        this.executable = executable;
    }

    public void run() {
        failed = false;
        try {
            executable.execute();
        } catch (Exception e) {
            failed = true;
        }
    }

    public boolean hasFailed() {
        return failed;
    }
}
