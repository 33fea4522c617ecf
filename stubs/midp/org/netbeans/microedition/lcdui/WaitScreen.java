/*
 * Stand-in for the NetBeans MIDP components' WaitScreen: paints its image and, once
 * shown, runs its task off the UI thread, then reports success or failure.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.netbeans.microedition.util.SimpleCancellableTask;

public class WaitScreen extends AbstractInfoScreen {
    public static final Command SUCCESS_COMMAND = new Command("Success", Command.OK, 0);
    public static final Command FAILURE_COMMAND = new Command("Failure", Command.OK, 0);
    private SimpleCancellableTask task;

    public WaitScreen(Display display) {
        super(display);
    }

    public void setTask(SimpleCancellableTask task) {
        this.task = task;
    }

    protected void showNotify() {
        new Thread() {
            public void run() {
                task.run();
                send(task.hasFailed() ? FAILURE_COMMAND : SUCCESS_COMMAND);
            }
        }.start();
    }
}
