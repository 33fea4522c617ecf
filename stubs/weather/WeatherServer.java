/*
 * Stand-in for the worldweatheronline XML feed that PocketWeather reads: a small HTTP
 * server on this machine. GET /feed/weather.ashx?q=CITY&format=xml answers with the
 * feed's XML for a city found in cities.txt beside it, or with the feed's error.
 * Run from the project root: java stubs/weather/WeatherServer.java [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class WeatherServer {
    private static final Path CITIES = Path.of("stubs", "weather", "cities.txt");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feed/weather.ashx", WeatherServer::answer);
        server.start();
        System.out.println("Weather feed on localhost:" + port);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // Only q is read. Format and any API key sent are ignored, while the real feed answers
        // only requests that carry a valid key.
        String city = params.getOrDefault("q", "");
        System.out.println("GET q=" + city);
        String[] row = find(city);
        String xml = row == null
                ? "<data><error><msg>Unable to find any matching weather location to the query submitted!</msg></error></data>"
                : feed(row, exchange.getRequestHeaders().getFirst("Host"));
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String[] find(String city) throws IOException {
        for (String line : Files.readAllLines(CITIES, StandardCharsets.UTF_8)) {
            String[] row = line.split("\\|");
            if (!line.startsWith("#") && row[0].equalsIgnoreCase(city.trim()))
                return row;
        }
        return null;
    }

    private static String feed(String[] row, String host) {
        // The icon URL is built from the request's Host header and the description, unlike the
        // real feed, whose icon URLs point at the service's own image server.
        String icon = "http://" + host + "/images/" + row[5].toLowerCase().replace(' ', '_') + ".png";
        return "<data><request><type>City</type><query>" + row[0] + ", " + row[1] + "</query></request>"
                + "<current_condition>"
                + tag("temp_C", row[2]) + tag("temp_F", fahrenheit(row[2]))
                + tag("weatherIconUrl", icon) + tag("weatherDesc", row[5])
                + tag("windspeedKmph", row[6]) + tag("winddir16Point", row[7])
                + tag("humidity", row[8]) + tag("cloudcover", row[9])
                + "</current_condition><weather>"
                + tag("tempMaxC", row[3]) + tag("tempMaxF", fahrenheit(row[3]))
                + tag("tempMinC", row[4]) + tag("tempMinF", fahrenheit(row[4]))
                + "</weather></data>";
    }

    private static String fahrenheit(String celsius) {
        return String.valueOf(Math.round(Integer.parseInt(celsius) * 9 / 5.0 + 32));
    }

    private static String tag(String name, String value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }
}
