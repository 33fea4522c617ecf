package hello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

class MenuTest {
    @Test
    void keysMoveTheFocusAndFireOnWeatherOpensTheWeatherForm() {
        Phone phone = new Phone();
        Displayable menu = phone.toMenu();
        phone.press(Canvas.DOWN);
        phone.press(Canvas.DOWN);
        phone.press(Canvas.UP);
        // Key presses are handled on the emulator's event thread, so the painted text is polled
        // until it shows the expected focus.
        phone.await("focus on About", () -> phone.paint().text.toString().equals("  Weather\n> About\n  Help\n  Exit\n"));
        phone.press(Canvas.UP);
        phone.press(Canvas.FIRE);
        Displayable next = phone.awaitLeaving(menu);
        assertSame(phone.app.getWeatherForm(), next);
    }

    @Test
    void aboutAndHelpShowTheirAlertsOverTheMenu() {
        Phone phone = new Phone();
        Displayable menu = phone.toMenu();
        // After OK the menu comes back with the focus still on About, so one more DOWN from there
        // reaches Help.
        phone.press(Canvas.DOWN);
        phone.press(Canvas.FIRE);
        assertEquals("About Application", phone.awaitScreen(Alert.class).getTitle());
        phone.command("OK");
        assertSame(menu, phone.awaitScreen(Canvas.class));
        phone.press(Canvas.DOWN);
        phone.press(Canvas.FIRE);
        assertEquals("Instruction", phone.awaitScreen(Alert.class).getTitle());
        phone.command("OK");
        assertSame(menu, phone.awaitScreen(Canvas.class));
    }

    @Test
    void backOnTheWeatherFormReturnsToTheMenuWithTheFieldEmptied() {
        Phone phone = new Phone();
        Form form = phone.toWeatherForm();
        phone.type("London");
        phone.command("Back");
        assertSame(phone.app.getMainForm().getSvgCanvas(), phone.awaitLeaving(form));
        assertEquals("", ((TextField) form.get(1)).getString());
    }

    @Test
    void exitOnTheMenuDestroysTheMidlet() {
        Phone phone = new Phone();
        phone.toMenu();
        // Three DOWN presses from the first item reach Exit, the fourth.
        for (int i = 0; i < 3; i++)
            phone.press(Canvas.DOWN);
        phone.press(Canvas.FIRE);
        phone.await("the MIDlet destroyed", phone::destroyed);
    }

    @Test
    void theThirteenthShowExitsTheApp() {
        Phone phone = new Phone();
        phone.toWeatherForm();
        // Each Show on the empty field gives the error alert, and OK returns to the form. The
        // thirteenth Show is expected to end the MIDlet, not to show the alert again.
        for (int i = 0; i < 12; i++) {
            phone.command("Show");
            assertEquals("City Not Found...!", phone.awaitScreen(Alert.class).getTitle());
            phone.command("OK");
            phone.awaitScreen(Form.class);
        }
        assertFalse(phone.destroyed());
        phone.command("Show");
        phone.await("the MIDlet destroyed", phone::destroyed);
    }

    @Test
    void pauseThenStartResumesWhereTheAppWas() throws Exception {
        Phone phone = new Phone();
        Form form = phone.toWeatherForm();
        MIDletAccess access = MIDletBridge.getMIDletAccess(phone.app);
        // The life-cycle calls are made directly through MicroEmulator's MIDletAccess, and the app
        // must come back on the screen it showed before the pause.
        access.pauseApp();
        access.startApp();
        assertSame(form, phone.settled());
    }
}
