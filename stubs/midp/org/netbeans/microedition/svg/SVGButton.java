/* Stand-in for the NetBeans MIDP components' SVGButton: calls its action listeners when pressed. */
package org.netbeans.microedition.svg;

import java.util.Vector;

public class SVGButton extends SVGComponent {
    private final Vector listeners = new Vector();

    public SVGButton(SVGForm form, String elementId) {
        super(form, elementId);
    }

    public void addActionListener(SVGActionListener listener) {
        listeners.addElement(listener);
    }

    void press() {
        for (int i = 0; i < listeners.size(); i++)
            ((SVGActionListener) listeners.elementAt(i)).actionPerformed(this);
    }
}
