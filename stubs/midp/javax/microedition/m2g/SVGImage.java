/*
 * Stand-in for JSR 226's SVGImage: it reads the SVG document with the JDK's XML
 * parser so that its elements can be found by id. It renders nothing.
 */
package javax.microedition.m2g;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SVGImage {
    private final Document document;

    private SVGImage(Document document) {
        this.document = document;
    }

    /**
     * The handler is ignored here; JSR 226 uses it to load external resources.
     */
    public static SVGImage createImage(InputStream stream, Object handler) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
            NodeList elements = document.getElementsByTagName("*");
            for (int i = 0; i < elements.getLength(); i++) {
                Element element = (Element) elements.item(i);
                if (element.hasAttribute("id"))
                    element.setIdAttribute("id", true);
            }
            return new SVGImage(document);
        } catch (Exception e) {
            throw new IOException("Cannot read SVG: " + e.getMessage());
        }
    }

    public Document getDocument() {
        return document;
    }
}
