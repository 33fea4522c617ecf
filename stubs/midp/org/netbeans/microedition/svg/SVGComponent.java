/* Stand-in for the NetBeans MIDP components' SVGComponent: a component bound to an SVG element by its id. */
package org.netbeans.microedition.svg;

public class SVGComponent {
    protected final SVGForm form;
    protected final String elementId;

    public SVGComponent(SVGForm form, String elementId) {
        this.form = form;
        this.elementId = elementId;
    }

    String getText() {
        return form.getElementText(elementId);
    }
}
