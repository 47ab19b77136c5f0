package com.lannedor.citybus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import com.lannedor.citybus.server.ReplacementServer.ApiError;
import com.lannedor.citybus.server.ReplacementServer.Request;

/**
 * Stands in for the app's main backend (the paths of the app's MainService under /main/):
 * sign-in by OTP, sign-up, tokens, profile, picture, settings, feedback, favourites, bus passes,
 * tickets, sales offices and the app-master data. Passengers live in memory for the server's run.
 */
final class MainService {

    private static final long OTP_VALID_SEC = 300;

    /** A passenger account. */
    private static final class User {
        String id;
        String countryCode;
        String phoneNumber;
        String firstName;
        String email = "";
        boolean emailVerified;
        int language = 1;
        int unit = 1;
        int timeFormat = 12;
        String picture;
        String pictureName;
        /** The new phone key waiting for its OTP (profile phone change). */
        String pendingPhone;
        final List<JsonObject> places = new CopyOnWriteArrayList<>();

        String key() {
            return countryCode + "-" + phoneNumber;
        }
    }

    private final ReplacementServer server;
    private final ServerData data;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> otpExpiry = new ConcurrentHashMap<>();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    MainService(ReplacementServer server) {
        this.server = server;
        this.data = server.data;
        for (ServerData.SeedUser seed : data.users) {
            User user = new User();
            user.id = String.valueOf(ids.incrementAndGet());
            user.countryCode = seed.countryCode;
            user.phoneNumber = seed.phoneNumber;
            user.firstName = seed.firstName;
            user.email = seed.email == null ? "" : seed.email;
            user.emailVerified = !user.email.isEmpty();
            users.put(user.key(), user);
        }
    }

    void register() {
        server.route("GET", "/main/appmaster", r -> Json.obj("applicationSettings", data.applicationSettings,
                "nationalities", nationalities()));
        server.route("GET", "/main/nationalities", r -> nationalities());
        server.route("GET", "/main/feedback/reasons", this::feedbackReasons);
        server.route("POST", "/main/feedback", this::submitFeedback);
        server.route("POST", "/main/auth/generateotp", this::generateOtp);
        server.route("POST", "/main/auth/resendotp", this::generateOtp);
        server.route("POST", "/main/auth/confirmotp", this::confirmOtp);
        server.route("POST", "/main/auth/signup", this::signUp);
        server.route("POST", "/main/auth/logout", this::logout);
        server.route("POST", "/main/profile/requestotp", this::phoneChangeOtp);
        server.route("POST", "/main/profile/checkphone", this::phoneChangeOtp);
        server.route("POST", "/main/profile/verifyotp", this::verifyPhoneChange);
        server.route("GET", "/main/profile", r -> profile(user(r)));
        server.route("POST", "/main/profile", this::updateProfile);
        server.route("GET", "/main/profile/picture", this::picture);
        server.route("POST", "/main/profile/picture", this::updatePicture);
        server.route("POST", "/main/profile/settings", this::saveSettings);
        server.route("GET", "/main/buspasses", r -> passes());
        server.route("GET", "/main/bustickets", r -> tickets());
        server.route("GET", "/main/offices", this::offices);
        server.route("GET", "/main/places", r -> user(r).places);
        server.route("POST", "/main/places", this::addPlace);
        server.route("DELETE", "/main/places/{id}", this::deletePlace);
        server.route("GET", "/main/places/status", this::placesStatus);
        server.route("GET", "/main/terms", r -> page(r, "terms"));
        server.route("GET", "/main/privacy", r -> page(r, "privacy"));
    }

    /** A text page as HTML, in Arabic when the WebView's Accept-Language asks for it. */
    private ReplacementServer.Html page(Request request, String name) {
        ServerData.Page page = data.pages.get(name);
        boolean arabic = request.acceptLanguage.startsWith("ar");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html").append(arabic ? " dir=\"rtl\"" : "")
                .append("><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(arabic ? page.titleAr : page.title)).append("</title></head><body><h2>")
                .append(escape(arabic ? page.titleAr : page.title)).append("</h2>");
        for (String paragraph : arabic ? page.paragraphsAr : page.paragraphs) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        return new ReplacementServer.Html(html.append("</body></html>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- accounts

    private User user(Request request) {
        User user = request.token == null ? null : tokens.get(request.token);
        if (user == null) {
            throw new ApiError(401, "Please sign in again");
        }
        return user;
    }

    /** "+965-50000001" (one field) or code and number apart, as one key "+965-50000001". */
    private static String phoneKey(String countryCode, String phoneNumber) {
        String code = countryCode;
        String number = phoneNumber == null ? "" : phoneNumber.trim();
        if (code == null) {
            int dash = number.indexOf('-');
            code = dash < 0 ? "" : number.substring(0, dash);
            number = dash < 0 ? number : number.substring(dash + 1);
        }
        code = code.trim();
        if (!code.startsWith("+")) {
            code = "+" + code;
        }
        if (!code.matches("\\+\\d{1,4}") || !number.matches("\\d{4,15}")) {
            throw new ApiError(400, "Enter a valid phone number");
        }
        return code + "-" + number;
    }

    private String newOtp(String key) {
        String otp = String.format("%04d", random.nextInt(10000));
        otpExpiry.put(key, ReplacementServer.now() + OTP_VALID_SEC);
        server.sendOtp(key, otp);
        return otp;
    }

    private void checkOtp(String key, String otp) {
        Long expiry = otpExpiry.get(key);
        if (otp == null || expiry == null || !otp.equals(server.otps.get(key))) {
            throw new ApiError(400, "The code is not correct");
        }
        if (expiry < ReplacementServer.now()) {
            throw new ApiError(400, "The code has expired, please ask for a new one");
        }
        otpExpiry.remove(key);
        server.otps.remove(key);
    }

    private Object generateOtp(Request request) {
        String key = phoneKey(null, request.str("phoneNumber"));
        return Json.obj("otp", newOtp(key), "isNewPax", !users.containsKey(key));
    }

    private String login(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    private Object confirmOtp(Request request) {
        String key = phoneKey(request.str("countryCode"), request.str("phoneNumber"));
        checkOtp(key, request.str("otp"));
        User user = users.get(key);
        if (user == null) {
            verified.add(key);
            return Json.obj("isUserRegistered", false);
        }
        return Json.obj("isUserRegistered", true, "accessToken", login(user), "passengerDetails", profile(user));
    }

    private Object signUp(Request request) {
        String key = phoneKey(request.str("countryCode"), request.str("phoneNumber"));
        if (users.containsKey(key)) {
            throw new ApiError(409, "This phone number is already registered");
        }
        if (!verified.contains(key)) {
            throw new ApiError(403, "Please verify your phone number first");
        }
        String name = request.str("firstName") == null ? "" : request.str("firstName").trim();
        if (name.isEmpty()) {
            throw new ApiError(400, "Enter your name");
        }
        User user = new User();
        user.id = String.valueOf(ids.incrementAndGet());
        user.countryCode = key.substring(0, key.indexOf('-'));
        user.phoneNumber = key.substring(key.indexOf('-') + 1);
        user.firstName = name;
        setEmail(user, request.str("email"));
        users.put(key, user);
        verified.remove(key);
        return Json.obj("isUserRegistered", true, "accessToken", login(user), "passengerDetails", profile(user));
    }

    private static void setEmail(User user, String email) {
        String value = email == null ? "" : email.trim();
        if (!value.isEmpty() && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "Enter a valid e-mail address");
        }
        if (!value.equals(user.email)) {
            user.email = value;
            user.emailVerified = false;
            if (!value.isEmpty()) {
                System.out.println("[citybus-server] mail to " + value + ": please verify your e-mail address");
            }
        }
    }

    private Object logout(Request request) {
        user(request);
        tokens.remove(request.token);
        return true;
    }

    /** ProfileDetail and PassengerDetails in one: the name under both "firstName" and "name". */
    private static JsonObject profile(User user) {
        return Json.obj("id", user.id, "phoneNumber", user.phoneNumber, "countryCode", user.countryCode,
                "firstName", user.firstName, "name", user.firstName, "lastName", "", "email", user.email,
                "isEmailVerified", user.emailVerified, "preferredLanguage", user.language,
                "preferredUnit", user.unit, "preferredTimeFormat", user.timeFormat);
    }

    /** An OTP to a new phone number of the signed-in passenger; refused when another passenger has it. */
    private Object phoneChangeOtp(Request request) {
        User user = user(request);
        String key = phoneKey(null, request.str("phoneNumber"));
        if (key.equals(user.key())) {
            throw new ApiError(400, "This is already your phone number");
        }
        if (users.containsKey(key)) {
            throw new ApiError(409, "This phone number is already registered");
        }
        user.pendingPhone = key;
        return Json.obj("otp", newOtp(key), "isNewPax", true);
    }

    private Object verifyPhoneChange(Request request) {
        User user = user(request);
        String key = phoneKey(request.str("countryCode"), request.str("phoneNumber"));
        if (!key.equals(user.pendingPhone)) {
            throw new ApiError(400, "Ask for a code for this phone number first");
        }
        checkOtp(key, request.str("otp"));
        if (users.containsKey(key)) {
            throw new ApiError(409, "This phone number is already registered");
        }
        users.remove(user.key());
        user.countryCode = key.substring(0, key.indexOf('-'));
        user.phoneNumber = key.substring(key.indexOf('-') + 1);
        user.pendingPhone = null;
        users.put(key, user);
        return profile(user);
    }

    private Object updateProfile(Request request) {
        User user = user(request);
        String name = request.str("firstName");
        if (name != null) {
            if (name.trim().isEmpty()) {
                throw new ApiError(400, "Enter your name");
            }
            user.firstName = name.trim();
        }
        if (request.json().has("email")) {
            setEmail(user, request.str("email"));
        }
        return profile(user);
    }

    private Object picture(Request request) {
        User user = user(request);
        if (user.picture == null) {
            throw new ApiError(404, "No profile picture");
        }
        return Json.obj("data", user.picture, "fileName", user.pictureName, "fileUrl", "", "preSignedUrl", "");
    }

    private Object updatePicture(Request request) {
        User user = user(request);
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(request.str("data") == null ? "" : request.str("data"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "The picture is not valid base64");
        }
        if (image.length == 0) {
            throw new ApiError(400, "The picture is empty");
        }
        user.picture = Base64.getEncoder().encodeToString(image);
        user.pictureName = request.str("fileName") == null ? "picture.jpg" : request.str("fileName");
        return picture(request);
    }

    private Object saveSettings(Request request) {
        User user = user(request);
        Double language = request.dbl("preferredLanguage");
        Double unit = request.dbl("preferredUnit");
        Double format = request.dbl("preferredTimeFormat");
        if (language == null || (language != 1 && language != 2) || unit == null || (unit != 1 && unit != 2)
                || format == null || (format != 12 && format != 24)) {
            throw new ApiError(400, "Invalid settings");
        }
        user.language = language.intValue();
        user.unit = unit.intValue();
        user.timeFormat = format.intValue();
        return profile(user);
    }

    // ---- feedback, countries, fares

    /** The reasons in the signed-in passenger's language (English without a passenger). */
    private Object feedbackReasons(Request request) {
        User user = request.token == null ? null : tokens.get(request.token);
        boolean arabic = user != null && user.language == 2;
        JsonArray reasons = new JsonArray();
        for (ServerData.Reason reason : data.feedbackReasons) {
            reasons.add(Json.obj("id", reason.id, "name", arabic ? reason.nameAr : reason.name, "isChecked", false));
        }
        return reasons;
    }

    private Object submitFeedback(Request request) {
        Double id = request.dbl("feedbackId");
        if (id == null || data.feedbackReasons.stream().noneMatch(r -> r.id == id.intValue())) {
            throw new ApiError(400, "Choose a reason");
        }
        User user = request.token == null ? null : tokens.get(request.token);
        JsonObject entry = request.json().deepCopy();
        entry.addProperty("passengerId", user == null ? null : user.id);
        feedback.add(entry);
        System.out.println("[citybus-server] feedback " + entry);
        return true;
    }

    private JsonArray nationalities() {
        JsonArray list = new JsonArray();
        for (ServerData.Country country : data.countries) {
            String key = "COUNTRY_" + country.iso;
            JsonArray names = new JsonArray();
            names.add(Json.obj("id", country.id * 10 + 1, "resourceKey", key, "languageId", 1, "resourceValue", country.name));
            names.add(Json.obj("id", country.id * 10 + 2, "resourceKey", key, "languageId", 2, "resourceValue", country.nameAr));
            list.add(Json.obj("id", country.id, "nameKey", key, "countryCode", country.code,
                    "icon", flag(country.stripes), "nameByLanguages", names));
        }
        return list;
    }

    /** A small placeholder flag: the country's colours as horizontal stripes, PNG in base64. */
    private static String flag(List<String> stripes) {
        int width = 24;
        int height = 16;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            int rgb = Color.decode(stripes.get(y * stripes.size() / height)).getRGB();
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String money(double amount) {
        int decimals = Integer.parseInt(data.applicationSettings.getOrDefault("CURRENCY_PRECISION_DECIMALS", "3"));
        return BigDecimal.valueOf(amount).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
                + " " + data.applicationSettings.getOrDefault("DEFAULT_CURRENCY_CODE", "KD");
    }

    private JsonArray passes() {
        JsonArray list = new JsonArray();
        for (ServerData.Pass pass : data.passes) {
            list.add(Json.obj("id", pass.id, "name", pass.name, "description", pass.description,
                    "shortDescription", pass.shortDescription,
                    "validity", pass.validityDays + (pass.validityDays == 1 ? " day" : " days"),
                    "price", pass.price, "iconText", pass.iconText, "isNew", pass.isNew));
        }
        return list;
    }

    private JsonArray tickets() {
        JsonArray list = new JsonArray();
        for (ServerData.Ticket ticket : data.tickets) {
            list.add(Json.obj("id", ticket.id, "iconText", ticket.name, "ticketPrice", money(ticket.price)));
        }
        return list;
    }

    /** The sales offices, nearest first when the request gives a location. */
    private Object offices(Request request) {
        double[] at = BusService.point(request, "latitude", "longitude");
        List<ServerData.Office> offices = new ArrayList<>(data.offices);
        if (at != null) {
            offices.sort(Comparator.comparingDouble(o -> Geo.distance(at[0], at[1], o.lat, o.lng)));
        }
        JsonArray list = new JsonArray();
        for (ServerData.Office office : offices) {
            list.add(Json.obj("id", office.id, "busPassOfficeName", office.name,
                    "busPassOfficeLocation", office.location, "latitude", office.lat, "longitude", office.lng,
                    "placeId", office.placeId,
                    "weekdayOperatingHours1", office.weekday.get(0), "weekdayOperatingHours2", office.weekday.get(1),
                    "weekendOperatingHours1", office.weekend.get(0), "weekendOperatingHours2", office.weekend.get(1)));
        }
        return list;
    }

    // ---- favourites ("0" names the home, "1" the office)

    private Object addPlace(Request request) {
        User user = user(request);
        JsonObject place = request.json().deepCopy();
        String placeId = request.str("placeId");
        String name = request.str("locationName");
        if (placeId == null || placeId.isEmpty() || request.dbl("latitude") == null || request.dbl("longitude") == null) {
            throw new ApiError(400, "The place needs an id and a location");
        }
        for (JsonObject saved : user.places) {
            String savedName = saved.has("locationName") ? saved.get("locationName").getAsString() : "";
            if (("0".equals(name) || "1".equals(name)) && name.equals(savedName)) {
                throw new ApiError(409, "0".equals(name) ? "Home is already saved" : "Office is already saved");
            }
            if (placeId.equals(saved.get("placeId").getAsString()) && !"0".equals(name) && !"1".equals(name)) {
                return saved.get("id").getAsString();
            }
        }
        int id = ids.incrementAndGet();
        place.addProperty("id", id);
        place.addProperty("isFavourite", true);
        user.places.add(place);
        return String.valueOf(id);
    }

    private Object deletePlace(Request request) {
        User user = user(request);
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        for (JsonObject saved : user.places) {
            JsonElement savedId = saved.get("id");
            if (savedId != null && savedId.getAsString().equals(id)) {
                user.places.remove(saved);
                return true;
            }
        }
        throw new ApiError(404, "No such favourite place");
    }

    private Object placesStatus(Request request) {
        User user = user(request);
        boolean home = false;
        boolean office = false;
        for (JsonObject saved : user.places) {
            String name = saved.has("locationName") ? saved.get("locationName").getAsString() : "";
            home |= "0".equals(name);
            office |= "1".equals(name);
        }
        return Json.obj("isHomeSaved", home, "isOfficeSaved", office);
    }
}
