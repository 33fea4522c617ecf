/*
 * Drives city lookups end to end against a local weather server. Setup runs once for the class: it
 * starts WeatherServer as a child JVM on a free port, points the JDK's HTTP proxy properties at
 * it, and collects the lines the server prints after starting into a shared queue. Each test
 * builds a fresh Phone, opens the weather form, types a city and presses Show. It then checks the
 * screens shown, the request line the server logged, the painted text and private fields of the
 * app. The queue is emptied before each test, while the server and proxy settings stay in place
 * until all tests have run.
 */
package hello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.netbeans.microedition.lcdui.WaitScreen;

/** Looks cities up through the weather feed stand-in, which the proxy setting puts between the app and the feed's host. */
class LookupTest {
    /**
     * The child JVM running WeatherServer, shared by every test in the class and killed in
     * stopFeed.
     */
    private static Process server;
    /**
     * Holds one line per request, such as "GET q=London", fed by the reader thread from the
     * server's output.
     */
    private static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @BeforeAll
    static void startFeed() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed again at once so
        // the child process can bind that port itself.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Uses the launcher of the JVM running the tests in single-file source mode. The script
        // path and the server's cities.txt path are relative, so the tests must run from the
        // project root.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // Merging stderr into stdout means a server that fails to start puts its error into the
        // first line, which the assertion below reports.
        server = new ProcessBuilder(java, "stubs/weather/WeatherServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Blocks until the server prints its start line, which comes after HttpServer.start, so no
        // test runs before the port is listening. It returns null if the child exits first.
        String started = out.readLine();
        assertTrue(started != null && started.startsWith("Weather feed on"), "feed did not start: " + started);
        // Drains the rest of the output into the queue. As a daemon thread it does not hold the
        // JVM open, and it ends when the child's stream closes.
        Thread reader = new Thread(() -> out.lines().forEach(requests::add));
        reader.setDaemon(true);
        reader.start();
        // These properties are JVM-wide, and they are set only after the server is up.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterAll
    static void stopFeed() {
        server.destroy();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @BeforeEach
    void forgetRequests() {
        // Without this, a request logged by an earlier test could satisfy a later poll, or break
        // the null check in the empty-city test.
        requests.clear();
    }

    /**
     * Writes the city straight into the form's text field, then fires the form's Show command; the
     * weather form must be the current screen.
     */
    private static void show(Phone phone, String city) {
        phone.type(city);
        phone.command("Show");
    }

    @Test
    void knownCityIsFetchedParsedAndPainted() throws Exception {
        Phone phone = new Phone();
        phone.toWeatherForm();
        show(phone, "new york");
        // settled() reads the screen only after the Show event has run, so this checks that Show
        // switches to the wait screen before the result arrives.
        assertTrue(phone.settled() instanceof WaitScreen);
        phone.awaitScreen(PocketWeather.TextCanvas.class);
        // The server logs the query exactly as it received it. Its lookup ignores case, so the
        // lower-case input still finds the city.
        assertEquals("GET q=new york", requests.poll(5, TimeUnit.SECONDS));
        List<String> lines = new ArrayList<>(Arrays.asList(phone.paint().text.toString().split("\n")));
        // The sixth painted line is the time of the lookup, so it is removed and checked only for
        // its shape: day and month abbreviations, a two-digit day and a time, then a trailing
        // space.
        String date = lines.remove(5);
        assertTrue(date.matches("\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d "), date);
        // The Fahrenheit values come from the server's rounding of C*9/5+32: 4 gives 39.2, so 39;
        // 6 gives 42.8, so 43; -1 gives 30.2, so 30.
        assertEquals(List.of("4\u00B0C", "39\u00B0F", "City : New York, United States Of America", "Max : 6\u00B0C | 43\u00B0F",
                "Min : -1\u00B0C | 30\u00B0F", "Sunny", "Humidity : 45", "Wind : 15 Kmph NW"), lines);
        assertEquals("/sunny.png", phone.field("statusImage"));
        // The sc field is read once, here; the method reference then calls openInputStream on that
        // object inside assertThrows. An IOException shows the app closed its connection after
        // reading.
        assertThrows(IOException.class, ((StreamConnection) phone.field("sc"))::openInputStream, "connection left open");
    }

    @Test
    void eachDescriptionPicksItsIcon() throws Exception {
        Phone phone = new Phone();
        phone.toWeatherForm();
        // Each pair is a city and the image path the app must set for the weather the server
        // reports for it.
        String[][] icons = {{"London", "/partlyclaudy.png"}, {"Mumbai", "/rain.png"}, {"Singapore", "/heavyrain.png"}, {"Reykjavik", "/default.png"}};
        for (String[] icon : icons) {
            show(phone, icon[0]);
            phone.awaitScreen(PocketWeather.TextCanvas.class);
            assertEquals(icon[1], phone.field("statusImage"), icon[0]);
            // Going back to the form before the next city is needed because show() only works
            // while the form is current.
            phone.command("Back");
            phone.awaitScreen(Form.class);
        }
    }

    @Test
    void unknownCityShowsNotFoundAndBackReturnsToTheEmptiedForm() {
        Phone phone = new Phone();
        Form form = phone.toWeatherForm();
        show(phone, "Atlantis");
        phone.awaitScreen(PocketWeather.TextCanvas1.class);
        phone.command("Back");
        assertSame(form, phone.awaitScreen(Form.class));
        // Item 1 of the form is the city field, the same one Phone.type writes to.
        assertEquals("", ((TextField) form.get(1)).getString());
    }

    @Test
    void emptyCityShowsTheErrorAlertAndFetchesNothing() throws Exception {
        Phone phone = new Phone();
        phone.toWeatherForm();
        show(phone, " ");
        Alert alert = phone.awaitScreen(Alert.class);
        assertEquals("City Not Found...!", alert.getTitle());
        assertSame(AlertType.ERROR, alert.getType());
        // Waits half a second for a request line; null means the server logged no request in that
        // time.
        assertNull(requests.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    void faceStepsTheBackgroundAndBackReturnsToTheEmptiedForm() {
        Phone phone = new Phone();
        Form form = phone.toWeatherForm();
        show(phone, "London");
        PocketWeather.TextCanvas canvas = phone.awaitScreen(PocketWeather.TextCanvas.class);
        // Reads the bottom-left pixel of the result canvas to sample its background colour.
        int corner = canvas.getHeight() - 1;
        assertEquals(0xccffff, phone.paint().pixel(0, corner));
        phone.command("Face");
        assertEquals(0x66ff99, phone.paint().pixel(0, corner));
        // Nine more presses make ten in all, and the first colour is back, so the cycle of colours
        // has a length that divides ten.
        for (int i = 0; i < 9; i++)
            phone.command("Face");
        assertEquals(0xccffff, phone.paint().pixel(0, corner));
        phone.command("Back");
        assertSame(form, phone.awaitScreen(Form.class));
        assertEquals("", ((TextField) form.get(1)).getString());
    }
}
