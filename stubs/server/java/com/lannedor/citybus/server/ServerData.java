package com.lannedor.citybus.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's backend database: the records of stubs/server/data/citybus-server.json
 * (stops, routes, places, passes, tickets, offices, countries, feedback reasons, users, settings).
 */
final class ServerData {

    static final String RESOURCE = "citybus-server.json";

    double walkSpeedKmh;
    double maxWalkMeters;
    double nearbyRadiusMeters;
    int stopDwellSec;
    List<Stop> stops = new ArrayList<>();
    List<Route> routes = new ArrayList<>();
    List<Place> places = new ArrayList<>();
    List<Pass> passes = new ArrayList<>();
    List<Ticket> tickets = new ArrayList<>();
    List<Office> offices = new ArrayList<>();
    List<Country> countries = new ArrayList<>();
    List<Reason> feedbackReasons = new ArrayList<>();
    List<SeedUser> users = new ArrayList<>();
    Map<String, String> applicationSettings = new LinkedHashMap<>();
    Map<String, Page> pages = new LinkedHashMap<>();

    /** Stops by code, filled by {@link #load()}. */
    transient Map<String, Stop> stopsByCode = new LinkedHashMap<>();

    static final class Stop {
        int id;
        String code;
        String name;
        String nameAr;
        String type;
        double lat;
        double lng;

        String name(int languageId) {
            return languageId == 2 && nameAr != null ? nameAr : name;
        }
    }

    static final class Route {
        String name;
        String longName;
        String longNameAr;
        String color;
        List<String> stops;
        int frequencyMin;
        int offsetMin;
        double speedKmh;
        int busType;
        String serviceType;
        boolean wifi;
        boolean usb;
        int lateEvery;
        int lateMin;
    }

    static final class Place {
        String id;
        String name;
        String nameAr;
        String street;
        String area;
        String governorate;
        double lat;
        double lng;
        List<String> types;

        String name(String language) {
            return "ar".equals(language) && nameAr != null ? nameAr : name;
        }
    }

    static final class Pass {
        int id;
        String name;
        String shortDescription;
        String description;
        int validityDays;
        double price;
        String iconText;
        boolean isNew;
    }

    static final class Ticket {
        int id;
        String name;
        double price;
    }

    static final class Office {
        int id;
        String name;
        String placeId;
        String location;
        double lat;
        double lng;
        List<String> weekday;
        List<String> weekend;
    }

    static final class Country {
        int id;
        String code;
        String iso;
        String name;
        String nameAr;
        List<String> stripes;
    }

    static final class Reason {
        int id;
        String name;
        String nameAr;
    }

    /** A text page (terms, privacy) in English and Arabic. */
    static final class Page {
        String title;
        String titleAr;
        List<String> paragraphs;
        List<String> paragraphsAr;
    }

    static final class SeedUser {
        String countryCode;
        String phoneNumber;
        String firstName;
        String email;
    }

    Stop stop(String code) {
        return code == null ? null : stopsByCode.get(code);
    }

    /** Reads the data file from the class path (test resources), else from stubs/server/data. */
    static ServerData load() {
        try {
            InputStream in = ServerData.class.getClassLoader().getResourceAsStream(RESOURCE);
            if (in == null) {
                in = Files.newInputStream(Path.of("stubs", "server", "data", RESOURCE));
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                ServerData data = new Gson().fromJson(reader, ServerData.class);
                data.stopsByCode = new LinkedHashMap<>();
                for (Stop stop : data.stops) {
                    data.stopsByCode.put(stop.code, stop);
                }
                return data;
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }
}
