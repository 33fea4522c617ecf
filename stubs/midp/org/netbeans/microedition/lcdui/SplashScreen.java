/*
 * Stand-in for the NetBeans MIDP components' SplashScreen: paints its image and is
 * dismissed by a key press or after a few seconds.
 */
package org.netbeans.microedition.lcdui;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

public class SplashScreen extends AbstractInfoScreen {
    public static final Command DISMISS_COMMAND = new Command("Dismiss", Command.OK, 0);
    private static final long TIMEOUT = 5000;

    public SplashScreen(Display display) {
        super(display);
    }

    protected void showNotify() {
        new Timer(true).schedule(new TimerTask() {
            public void run() {
                dismiss();
            }
        }, TIMEOUT);
    }

    protected void keyPressed(int keyCode) {
        dismiss();
    }

    private void dismiss() {
        if (isShown())
            send(DISMISS_COMMAND);
    }
}
