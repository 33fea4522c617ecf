/*
 * Starts PocketWeather in headless MicroEmulator, one MIDlet per instance, and operates it from
 * the test thread. It presses keys, sets the city field, fires commands by their label, and paints
 * the current screen into a recorder. UI events run on the emulator's own threads, so the await
 * helpers poll the current screen for up to about ten seconds. settled() waits until events
 * already queued on the display have run. toWeatherForm builds on toMenu, and press, type and
 * command each require a certain kind of screen to be current.
 */
package hello;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;
import org.netbeans.microedition.lcdui.SplashScreen;

/** Runs PocketWeather in headless MicroEmulator and works it as the host does: keys, commands, painting. */
final class Phone {
    /**
     * The MIDlet that the emulator made current during Headless.main.
     */
    final PocketWeather app;

    Phone() {
        // each phone loads the MIDlet anew: its static start state begins cleared, as in a fresh VM
        VservManager.startMainApp = false;
        PocketWeather.isStartInstanceRunning = false;
        // With the system class loader, the emulator uses the same PocketWeather class as the
        // tests. Without it, the static resets above would miss the app's copy, and the cast below
        // would throw ClassCastException.
        Headless.main(new String[] {"--usesystemclassloader", "hello.PocketWeather"});
        app = (PocketWeather) MIDletBridge.getCurrentMIDlet();
    }

    /** Dismisses the splash screen with a key press; returns the screen shown next. */
    Displayable toMenu() {
        // Waits until the splash is actually shown, because startup may not have reached it yet.
        SplashScreen splash = awaitScreen(SplashScreen.class);
        press(Canvas.FIRE);
        return awaitLeaving(splash);
    }

    /** Selects Weather on the main menu; returns the weather form. */
    Form toWeatherForm() {
        toMenu();
        // FIRE opens the first menu item, Weather, because the menu starts with the focus there.
        press(Canvas.FIRE);
        return awaitScreen(Form.class);
    }

    boolean destroyed() {
        // MicroEmulator no longer holds a context for the MIDlet once it is destroyed.
        return MIDletBridge.getMIDletContext(app) == null;
    }

    /**
     * getDeclaredField finds only fields declared in PocketWeather itself, including private ones;
     * an unknown name throws NoSuchFieldException.
     */
    Object field(String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = PocketWeather.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(app);
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(app).getDisplayAccess();
    }

    Displayable current() {
        return display().getCurrent();
    }

    /**
     * Checks the condition up to 200 times, sleeping 50 ms between tries, so it gives up after
     * about ten seconds and fails the test with the given description.
     */
    void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The current screen once the events queued so far have run. */
    Displayable settled() throws Exception {
        CompletableFuture<Displayable> seen = new CompletableFuture<>();
        // callSerially runs the lambda on the event thread after the events already queued, so the
        // screen read reflects them. get() throws TimeoutException after ten seconds.
        app.getDisplay().callSerially(() -> seen.complete(current()));
        return seen.get(10, TimeUnit.SECONDS);
    }

    <T> T awaitScreen(Class<T> type) {
        await(type.getSimpleName(), () -> type.isInstance(current()));
        return type.cast(current());
    }

    Displayable awaitLeaving(Displayable screen) {
        await("a screen after " + screen, () -> current() != screen);
        return current();
    }

    void press(int gameAction) {
        // Turns the game action into the device's key code through the current canvas and sends it
        // as a key press; the current screen must be a Canvas.
        display().keyPressed(((Canvas) current()).getKeyCode(gameAction));
    }

    /**
     * Sets the text directly, with no key events; item 1 of the current Form must be a TextField.
     */
    void type(String text) {
        ((TextField) ((Form) current()).get(1)).setString(text);
    }

    void command(String label) {
        // Looks through the commands shown for the current screen and dispatches the first one
        // whose label matches, as a soft-key press would.
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, current());
                return;
            }
        }
        fail("no " + label + " command on " + current());
    }

    /** Paints the current screen as the host does, keeping the text drawn and the pixels. */
    Painted paint() {
        // The recorder is sized to the current screen, so pixel coordinates match that screen's.
        Painted painted = new Painted(current().getWidth(), current().getHeight());
        // MicroEmulator paints the current displayable into the recorder, as it would for the
        // device's screen.
        display().paint(painted);
        return painted;
    }

    /**
     * Records each drawn string and passes the overridden drawing calls on to an off-screen image.
     * Graphics calls not overridden here run Graphics's own code and do not reach the image.
     */
    static final class Painted extends Graphics {
        final StringBuilder text = new StringBuilder();
        private final Image image;
        private final Graphics g;

        Painted(int width, int height) {
            image = Image.createImage(width, height);
            g = image.getGraphics();
        }

        int pixel(int x, int y) {
            int[] rgb = new int[1];
            image.getRGB(rgb, 0, 1, x, y, 1, 1);
            // Dropping the alpha byte leaves 0xRRGGBB, the form the tests compare against.
            return rgb[0] & 0xFFFFFF;
        }

        public void setColor(int rgb) {
            g.setColor(rgb);
        }

        public void fillRect(int x, int y, int width, int height) {
            g.fillRect(x, y, width, height);
        }

        public void drawImage(Image img, int x, int y, int anchor) {
            g.drawImage(img, x, y, anchor);
        }

        public Font getFont() {
            return g.getFont();
        }

        public void setFont(Font font) {
            g.setFont(font);
        }

        public void drawString(String str, int x, int y, int anchor) {
            // Each string becomes one line, in drawing order, which is what the tests split on
            // "\n".
            text.append(str).append('\n');
            g.drawString(str, x, y, anchor);
        }
    }
}
