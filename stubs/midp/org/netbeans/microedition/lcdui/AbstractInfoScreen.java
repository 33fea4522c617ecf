/*
 * Stand-in for the NetBeans MIDP components' AbstractInfoScreen: a canvas that paints
 * its image and hands its commands to its command listener.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class AbstractInfoScreen extends Canvas {
    private CommandListener listener;
    private Image image;

    /**
     * The display argument is ignored in this stub, unlike the NetBeans component, which keeps it.
     */
    protected AbstractInfoScreen(Display display) {
    }

    public void setCommandListener(CommandListener listener) {
        super.setCommandListener(listener);
        this.listener = listener;
    }

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (image != null)
            g.drawImage(image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    protected void send(Command command) {
        if (listener != null)
            listener.commandAction(command, this);
    }
}
