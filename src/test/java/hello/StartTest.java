/*
 * Checks that a fresh start shows the splash screen and that one key press replaces it with the
 * main menu canvas, painted with Weather focused first.
 */
package hello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.microedition.lcdui.Displayable;

import org.junit.jupiter.api.Test;
import org.netbeans.microedition.lcdui.SplashScreen;

class StartTest {
    @Test
    void splashScreenGivesWayToTheMainMenuOnAKeyPress() {
        Phone phone = new Phone();
        phone.awaitScreen(SplashScreen.class);
        Displayable menu = phone.toMenu();
        assertSame(phone.app.getMainForm().getSvgCanvas(), menu);
        assertEquals("> Weather\n  About\n  Help\n  Exit\n", phone.paint().text.toString());
    }
}
