/*
 * Stand-in for the NetBeans MIDP components' SVGForm. It does not render the SVG:
 * its canvas lists the added components by the text of their element, the focused
 * one marked. UP and DOWN move the focus, FIRE presses the focused button.
 */
package org.netbeans.microedition.svg;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m2g.SVGImage;

public class SVGForm {
    private final SVGImage image;
    private final Vector components = new Vector();
    private final FormCanvas canvas = new FormCanvas();
    private int focus;

    /**
     * The display argument is not kept in this stub, while the NetBeans SVGForm keeps it.
     */
    public SVGForm(SVGImage image, Display display) {
        this.image = image;
    }

    public void setTitle(String title) {
        canvas.setTitle(title);
    }

    public void setFullScreenMode(boolean mode) {
        canvas.setFullScreenMode(mode);
    }

    public void add(SVGComponent component) {
        components.addElement(component);
        canvas.repaint();
    }

    public Canvas getSvgCanvas() {
        return canvas;
    }

    String getElementText(String id) {
        return image.getDocument().getElementById(id).getTextContent().trim();
    }

    private class FormCanvas extends Canvas {
        protected void paint(Graphics g) {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
            int lineHeight = g.getFont().getHeight() + 8;
            for (int i = 0; i < components.size(); i++) {
                String text = ((SVGComponent) components.elementAt(i)).getText();
                g.setColor(i == focus ? 0x0000FF : 0x000000);
                g.drawString((i == focus ? "> " : "  ") + text, 10, 10 + i * lineHeight, Graphics.TOP | Graphics.LEFT);
            }
        }

        protected void keyPressed(int keyCode) {
            int action = getGameAction(keyCode);
            if (action == UP && focus > 0) {
                focus--;
            } else if (action == DOWN && focus < components.size() - 1) {
                focus++;
            } else if (action == FIRE && components.elementAt(focus) instanceof SVGButton) {
                ((SVGButton) components.elementAt(focus)).press();
            }
            repaint();
        }
    }
}
