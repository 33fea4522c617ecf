/* Stand-in for the NetBeans MIDP components' SVGActionListener: told when a component acts. */
package org.netbeans.microedition.svg;

public interface SVGActionListener {
    void actionPerformed(SVGComponent svgComponent);
}
