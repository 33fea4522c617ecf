/*
 * Stand-in for the Vserv ad SDK's VservManager: it shows no ad. At start it hands
 * over to the MIDlet's own start, at the end it ends the MIDlet.
 */
package hello;

import java.util.Hashtable;

public class VservManager {
    public static boolean startMainApp;
    private final PocketWeather midlet;

    public VservManager(PocketWeather midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        midlet.constructorMainApp();
        midlet.startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
