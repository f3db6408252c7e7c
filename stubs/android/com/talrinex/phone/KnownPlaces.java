// The places that the stand-ins for the phone's Google services answer from: the cities of the
// backend stand-in's list (stubs/backend/data/places.json, on this host's class path as
// backend/places.json), each with its names, its state and where it lies. The Places search
// stand-in (AutocompleteActivity) lists those that match typed text; the geocoder stand-in
// (stubs/phone ShadowGeocoder) answers with the nearest to a point.
package com.talrinex.phone;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public final class KnownPlaces {

    /** A city: its English name and state (the names the backend keys on), its names in every language, where it lies. */
    public static final class Spot {
        public final String city, state;
        public final double lat, lng;
        final List<String> names = new ArrayList<>();
        final JsonObject localNames;

        Spot(String city, String state, JsonObject c) {
            this.city = city;
            this.state = state;
            lat = c.get("lat").getAsDouble();
            lng = c.get("lng").getAsDouble();
            localNames = c.getAsJsonObject("name");
        }

        public String address() {
            return city + ", " + state + ", India";
        }

        /** The city's name in the language, else in English. */
        public String name(String language) {
            return localNames.has(language) ? localNames.get(language).getAsString() : city;
        }
    }

    private static List<Spot> all;

    private KnownPlaces() {
    }

    private static synchronized List<Spot> all() {
        if (all == null) {
            all = new ArrayList<>();
            InputStream in = KnownPlaces.class.getResourceAsStream("/backend/places.json");
            if (in != null) {
                for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("states")) {
                    JsonObject s = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> c : s.getAsJsonObject("cities").entrySet()) {
                        Spot spot = new Spot(c.getKey(), s.get("state").getAsString(), c.getValue().getAsJsonObject());
                        for (JsonObject names : new JsonObject[]{spot.localNames, s.getAsJsonObject("name")}) {
                            names.entrySet().forEach(n -> spot.names.add(n.getValue().getAsString().toLowerCase(Locale.ROOT)));
                        }
                        all.add(spot);
                    }
                }
            }
        }
        return all;
    }

    /** The places one of whose names (the city's or its state's, in any language) holds the text; none for no text. */
    public static List<Spot> matching(String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        return all().stream().filter(s -> !t.isEmpty() && s.names.stream().anyMatch(n -> n.contains(t))).collect(Collectors.toList());
    }

    /** Up to max places, nearest to the point first. */
    public static List<Spot> nearest(double lat, double lng, int max) {
        double scale = Math.cos(Math.toRadians(lat));
        return all().stream()
                .sorted(Comparator.comparingDouble(s -> Math.pow(s.lat - lat, 2) + Math.pow((s.lng - lng) * scale, 2)))
                .limit(max).collect(Collectors.toList());
    }
}
