// Stub server: stands in for the listings server and the outside web services the app calls over HTTP.
package com.jalvobex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.UserRequest;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;
import com.jalvobex.mobile.model.rest.RestUtils;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the listings server that RestDataSource reaches through JalvobexAPI and
 * FileUploadService, and for the outside web services the app calls over HTTP (Google's geocode,
 * place autocomplete and place details, and the link shortener). Every reply is computed from the
 * request and the data set in stubs/data/cars.json; users, favourites, stored searches, short
 * links and uploads live in memory for one run.
 * <p>
 * It speaks plain HTTP/1.1 on a loopback ServerSocket, one request per connection: the JDK's
 * HttpServer rewrites header names ("ETag" goes out as "Etag"), and RestUtils reads ETag and
 * ExpirationPeriod by their exact names.
 */
public class StubServer {

    static final String DATA_FILE = "stubs/data/cars.json";
    private static final int PAGE_SIZE = 20;
    private static final String EXPIRATION_PERIOD = "3600000";
    /**
     * Order IDs with the names the app shows them by (string resource names); "0" is the default.
     */
    private static final String[][] ORDER_TYPES = {{"0", "relevance"}, {"1", "update_date"},
            {"2", "price_asc"}, {"3", "price_desc"}, {"4", "year_desc"}, {"5", "mileage_asc"}};

    private final Gson gson = new Gson();
    private final Gson modelGson = RestUtils.getGsonWithTypeAdapters();
    private final Data data;
    private final Map<String, City> cities = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Map<String, String> shortLinks = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });
    private int counter;
    private boolean log;
    private final long started = System.currentTimeMillis();

    private StubServer(int port) throws IOException {
        try (Reader reader = new FileReader(DATA_FILE, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        for (City city : data.cities) {
            cities.put(city.id, city);
        }
        for (Account account : data.users) {
            accounts.put(account.userID, account);
        }
        for (Car car : data.listings) {
            index(car);
        }
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /**
     * Binds to the loopback address on the given port (0 for any free one) and serves until stop.
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        Thread acceptor = new Thread(server::accept, "stub-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /**
     * The tracked opens of the listing.
     */
    public synchronized int clicks(String listingId) {
        return byId(listingId).clicks;
    }

    /**
     * The reasons the listing was reported for, oldest first.
     */
    public synchronized List<String> reports(String listingId) {
        return new ArrayList<>(byId(listingId).reports);
    }

    public void stop() throws IOException {
        socket.close();
        workers.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.log = true;
        System.out.println("Stub server on http://localhost:" + server.getPort());
        Thread.currentThread().join();
    }

    //region HTTP

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                // closed by stop
            }
        }
    }

    private void serve(Socket client) {
        try (Socket connection = client) {
            InputStream in = new BufferedInputStream(connection.getInputStream());
            // A request line with no target throws here, so the connection closes with no reply at
            // all, where an HTTP server answers 400 Bad Request.
            String[] line = readLine(in).split(" ");
            Request r = new Request();
            r.method = line[0];
            int q = line[1].indexOf('?');
            r.path = (q < 0 ? line[1] : line[1].substring(0, q)).replaceAll("/+", "/");
            r.query.putAll(query(q < 0 ? null : line[1].substring(q + 1)));
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                int colon = header.indexOf(':');
                r.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
            r.headers.putIfAbsent("host", "localhost:" + getPort());
            // The body is read by Content-Length alone, so a body sent with chunked transfer
            // coding, which HTTP/1.1 servers must accept, is read as empty and its bytes are left
            // unread.
            r.body = in.readNBytes(Integer.parseInt(r.headers.getOrDefault("content-length", "0")));

            Reply reply;
            try {
                reply = handle(r);
            } catch (RuntimeException e) {
                reply = page(500, "<p>" + e + "</p>");
            }
            if (log) {
                System.out.println(r.method + " " + line[1] + " -> " + reply.code);
            }
            // Replies carry no Date header, which HTTP has an origin server with a clock send.
            StringBuilder head = new StringBuilder("HTTP/1.1 " + reply.code + " " + reason(reply.code) + "\r\n");
            reply.headers.put("Content-Length", String.valueOf(reply.body.length));
            reply.headers.put("Connection", "close");
            if (reply.type != null) {
                reply.headers.put("Content-Type", reply.type);
            }
            reply.headers.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
            OutputStream out = connection.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no request line
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 302: return "Found";
            case 304: return "Not Modified";
            case 404: return "Not Found";
            default: return "Error";
        }
    }

    private synchronized Reply handle(Request r) {
        // The listings server's requests carry the app's version code; below the data's minimum the app must update.
        if (r.header("versioncode") != null && Integer.parseInt(r.header("versioncode")) < data.minVersionCode) {
            return json(status(3, "Outdated version"));
        }
        switch (r.path) {
            case "/countries": return cached(r, countries(r));
            case "/configuration": return cached(r, configuration(r));
            case "/search": return json(search(r));
            case "/storedSearches": return json(storedSearches(r));
            case "/favorites": return json(favorites(r));
            case "/user": return json(user(r));
            case "/autocomplete/cars": return json(autocompleteCars(r));
            case "/autocomplete/locations": return json(autocompleteLocations(r));
            case "/similar": return json(similar(r));
            case "/listingData": return json(listingData(r));
            case "/reportListing": return json(reportListing(r));
            case "/trackData": return json(trackData(r));
            case "/myListings": return json(myListings(r));
            case "/candidateSearch": return json(withList(ok(), "candidates"));
            case "/autocomplete/professions": return json(withList(ok(), "professions"));
            case "/maps/api/geocode/json": return json(geocode(r));
            case "/maps/api/place/autocomplete/json": return json(placeAutocomplete(r));
            case "/maps/api/place/details/json": return json(placeDetails(r));
            case "/v1/shortLinks": return shortLink(r);
            default: return files(r);
        }
    }

    /**
     * Short-link redirects, uploads, placeholder images and the plain pages that listing and
     * legal URLs point to.
     */
    private Reply files(Request r) {
        String[] parts = r.path.split("/");
        String name = parts[parts.length - 1];
        if (r.path.startsWith("/s/") && shortLinks.containsKey(name)) {
            Reply reply = page(302, "");
            reply.headers.put("Location", shortLinks.get(name));
            return reply;
        }
        if (r.path.startsWith("/upload/") && r.method.equals("POST")) {
            return json(upload(r));
        }
        if (r.path.startsWith("/uploads/") && uploads.containsKey(name)) {
            Reply reply = new Reply(200, null, uploads.get(name));
            reply.type = guessType(reply.body);
            return reply;
        }
        if (r.path.startsWith("/img/")) {
            return new Reply(200, "image/png", image(name));
        }
        Car car = byId(name);
        if (r.path.startsWith("/listing/") && car != null) {
            return page(200, "<h1>" + title(car) + "</h1><p>" + car.price + " " + currency(car) + " - " + car.year + " - "
                    + car.mileage + " km - " + cities.get(car.city).name + "</p>"
                    + (car.photos > 0 ? "<img src=\"" + r.base() + "/img/large/" + car.id + "-1.png\">" : "")
                    + "<p>" + car.description + "</p>");
        }
        if (r.path.startsWith("/legal/")) {
            return page(200, "<h1>" + name + "</h1>");
        }
        return page(404, "<p>Not found</p>");
    }

    private Reply json(JsonObject o) {
        return new Reply(200, "application/json; charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply page(int code, String body) {
        return new Reply(code, "text/html; charset=UTF-8",
                ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Tags the reply with a hash of its body: a request whose If-None-Match holds that tag gets a
     * 304 with no body.
     */
    private Reply cached(Request r, JsonObject o) {
        Reply reply = json(o);
        String tag;
        try {
            tag = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(reply.body));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (tag.equals(r.header("if-none-match"))) {
            // This 304 has no headers besides Content-Length and Connection, while HTTP has a 304
            // carry the ETag a 200 would. The tag also goes out unquoted, and only an
            // If-None-Match equal to it exactly, with no quotes, list or "*", gets the 304.
            return new Reply(304, null, new byte[0]);
        }
        reply.headers.put("ETag", tag);
        reply.headers.put("ExpirationPeriod", EXPIRATION_PERIOD);
        return reply;
    }

    //endregion

    //region Listings server

    private JsonObject countries(Request r) {
        JsonArray countries = new JsonArray();
        for (JsonObject country : data.countries) {
            JsonObject copy = country.deepCopy();
            // The app repoints its endpoint to a chosen country's domain, so it stays here.
            copy.addProperty("domain", r.headers.get("host"));
            countries.add(copy);
        }
        JsonObject o = ok();
        o.add("countries", countries);
        o.addProperty("countryDefault", data.countryDefault);
        return o;
    }

    /**
     * The cars filters with bounds taken from the listings of the asked country, the order types,
     * the big rows offered but off, and the settings the data file holds.
     */
    private JsonObject configuration(Request r) {
        List<Car> cars = inCountry(r.country());
        JsonObject filters = data.filters.deepCopy();
        filters.addProperty(RestUtils.APPID_TYPE_FIELD, RestUtils.CARS_APP_PACKAGE);
        JsonArray fuels = new JsonArray();
        for (FuelData fuel : data.fuels) {
            fuels.add(fuel(fuel.id, r.lang()));
        }
        filters.add("fuels", fuels);
        filters.add("price", range(0, roundUp(cars.stream().mapToLong(c -> c.price).max().orElse(0))));
        JsonObject mileage = range(0, roundUp(cars.stream().mapToLong(c -> c.mileage).max().orElse(0)));
        mileage.addProperty("step", 5000);
        filters.add("mileage", mileage);
        filters.add("year", range(cars.stream().mapToLong(c -> c.year).min().orElse(0), cars.stream().mapToLong(c -> c.year).max().orElse(0)));
        JsonArray dates = new JsonArray();
        for (UpdateDate date : data.updateDates) {
            JsonObject value = new JsonObject();
            value.addProperty("value", date.value);
            value.addProperty("name", date.names.getOrDefault(r.lang(), date.names.get("en")));
            dates.add(value);
        }
        JsonObject updateDate = new JsonObject();
        updateDate.addProperty("def", 0);
        updateDate.addProperty("sel", 0);
        updateDate.add("updateDateValues", dates);
        filters.add("updateDate", updateDate);
        JsonObject filtersConfiguration = new JsonObject();
        filtersConfiguration.addProperty(RestUtils.APPID_TYPE_FIELD, RestUtils.CARS_APP_PACKAGE);
        filtersConfiguration.add("filters", filters);

        JsonArray orderTypes = new JsonArray();
        for (String[] type : ORDER_TYPES) {
            JsonObject orderType = new JsonObject();
            orderType.addProperty("orderID", type[0]);
            orderType.addProperty("orderName", type[1]);
            orderTypes.add(orderType);
        }
        JsonObject results = new JsonObject();
        results.addProperty("orderDef", ORDER_TYPES[0][0]);
        results.add("orderTypes", orderTypes);
        results.addProperty("showRedesign", false);

        JsonObject login = new JsonObject();
        login.addProperty("conditionsURL", r.base() + "/legal/conditions");
        login.addProperty("privacyPolicyURL", r.base() + "/legal/privacy");
        login.addProperty("legalNoticeURL", r.base() + "/legal/notice");

        JsonArray apps = new JsonArray();
        JsonObject carsApp = new JsonObject();
        carsApp.addProperty("applicationID", RestUtils.CARS_APP_PACKAGE);
        carsApp.addProperty("totalListings", cars.size());
        carsApp.addProperty("appPublished", true);
        carsApp.addProperty("webLink", r.base());
        apps.add(carsApp);
        data.apps.forEach(apps::add);

        JsonObject o = ok();
        o.add("filtersConfiguration", filtersConfiguration);
        o.add("resultsConfiguration", results);
        o.add("loginConfiguration", login);
        o.add("favoritesConfiguration", trackingNumber(data.limits.get("favorites")));
        o.add("savedSearchesConfiguration", trackingNumber(data.limits.get("savedSearches")));
        o.add("adsConfiguration", data.adsConfiguration);
        o.add("rateAppConfiguration", data.rateAppConfiguration);
        o.addProperty("showCurrentClicks", data.showCurrentClicks);
        o.add("appsToShow", apps);
        return o;
    }

    private JsonObject search(Request r) {
        JsonObject body = r.json();
        String link = string(object(body, "searchParameters"), "deepLinkURL");
        Car shared = link != null ? linkedSearch(r, body, URI.create(link)) : null;
        // read from a copy: reading takes the type field out of the filters
        SearchRequest request = modelGson.fromJson(body.deepCopy(), SearchRequest.class);
        SearchParameters params = request.getSearchParameters();
        List<Car> found = matches(params, body.get("searchParameters"), r.country());
        found.sort(order(params == null ? null : params.getOrderID()));
        if (shared != null) {
            found.remove(shared);
            found.add(0, shared);
        }
        int page = request.getPage() == null ? 1 : Math.max(1, request.getPage());
        String searchID = "search-" + (++counter);
        JsonArray listings = new JsonArray();
        for (Car car : found.subList(Math.min((page - 1) * PAGE_SIZE, found.size()), Math.min(page * PAGE_SIZE, found.size()))) {
            listings.add(listing(car, r, searchID));
        }
        JsonObject o = ok();
        o.addProperty("totalResults", found.size());
        o.add("listings", listings);
        if (link != null) {
            o.add("searchParameters", body.get("searchParameters"));
            o.addProperty("sharedListing", shared != null);
        }
        return o;
    }

    /**
     * Puts in the request the search that a link stands for, a short link followed first: a
     * listing's page gives its make and model around its city, any other page (a search page
     * such as /cars?q=golf&location=madrid) the text and the city it carries. Returns the listing
     * of a listing's page, else null.
     */
    private Car linkedSearch(Request r, JsonObject body, URI link) {
        String[] parts = link.getPath().split("/");
        if (link.getPath().startsWith("/s/") && shortLinks.containsKey(parts[parts.length - 1])) {
            link = URI.create(shortLinks.get(parts[parts.length - 1]));
            parts = link.getPath().split("/");
        }
        Car car = link.getPath().startsWith("/listing/") ? byId(parts[parts.length - 1]) : null;
        Map<String, String> query = query(link.getRawQuery());
        JsonObject filters = object(configuration(r), "filtersConfiguration", "filters");
        City city = cities.get(car != null ? car.city : query.get("location"));
        if (city != null) {
            filters.add("location", location(city));
        }
        JsonObject params = new JsonObject();
        params.add("filters", filters);
        params.addProperty("searchText", car != null ? car.make + " " + car.model : query.get("q"));
        params.addProperty("searchTypeSource", "DEEPLINK");
        body.add("searchParameters", params);
        return car;
    }

    /**
     * The listings of the country (all when null) that the parameters ask for. A location is one
     * city, or everything within the selected radius (km) of it.
     */
    private List<Car> matches(SearchParameters params, JsonElement paramsJson, String country) {
        FilterCars f = params != null && params.getFilters() instanceof FilterCars ? (FilterCars) params.getFilters() : new FilterCars();
        List<String> text = words(params == null ? null : params.getSearchText());
        List<String> car = words(f.getCar() == null ? null : f.getCar().getDisplayName());
        List<String> fuels = new ArrayList<>();
        for (Fuel fuel : f.getSelectedFuels()) {
            fuels.add(fuel.getId());
        }
        List<String> keywords = new ArrayList<>();
        if (f.getKeywords() != null && f.getKeywords().getElemsSel() != null) {
            f.getKeywords().getElemsSel().forEach(k -> keywords.add(norm(k)));
        }
        JsonObject location = object(paramsJson, "filters", "location");
        City city = place(location);
        double[] point = point(location);
        if (point == null && city != null) {
            point = new double[]{city.lat, city.lng};
        }
        int radius = f.getRadiusSearch() != null && f.getRadiusSearch().getSel() != null ? f.getRadiusSearch().getSel() : 0;
        Long days = f.getUpdateDate() != null ? f.getUpdateDate().getSel() : null;
        boolean photos = f.getOnlyWithPhotos() != null && Boolean.TRUE.equals(f.getOnlyWithPhotos().getSel());

        List<Car> found = new ArrayList<>();
        for (Car c : inCountry(country)) {
            City at = cities.get(c.city);
            if (!text.stream().allMatch(c.text::contains)
                    || !car.stream().allMatch(norm(c.make + " " + c.model)::contains)
                    || !fuels.isEmpty() && !fuels.contains(c.fuel)
                    || f.getPrice() != null && !within(c.price, f.getPrice().getMinSel(), f.getPrice().getMaxSel())
                    || f.getMileage() != null && !within(c.mileage, f.getMileage().getMinSel(), f.getMileage().getMaxSel())
                    || f.getYear() != null && !within(c.year, toLong(f.getYear().getMinSel()), toLong(f.getYear().getMaxSel()))
                    || photos && c.photos == 0
                    || days != null && days > 0 && c.updatedDaysAgo > days
                    || !keywords.stream().allMatch(c.text::contains)) {
                continue;
            }
            if (location != null && location.size() > 0
                    && !(radius > 0 && point != null ? km(point, at) <= radius : city != null && city.id.equals(at.id))) {
                continue;
            }
            found.add(c);
        }
        return found;
    }

    private static Comparator<Car> order(String orderID) {
        Comparator<Car> order;
        switch (orderID == null ? "0" : orderID) {
            case "1": order = Comparator.comparingDouble(c -> c.updatedDaysAgo); break;
            case "2": order = Comparator.comparingLong(c -> c.price); break;
            case "3": order = Comparator.comparingLong(c -> -c.price); break;
            case "4": order = Comparator.comparingInt(c -> -c.year); break;
            case "5": order = Comparator.comparingLong(c -> c.mileage); break;
            // relevance: listings with photos first, then the most recently updated
            default: order = Comparator.<Car, Boolean>comparing(c -> c.photos == 0).thenComparingDouble(c -> c.updatedDaysAgo);
        }
        return order.thenComparing(c -> c.id);
    }

    /**
     * ADD and EDIT store a search, or update the notification flags of one that has a stored
     * search ID; REMOVE drops the ones named. Every answer lists the user's searches with their
     * current number of results and of listings updated since the search was saved.
     */
    private JsonObject storedSearches(Request r) {
        JsonObject body = r.json();
        Account account = account(r.header("userid"));
        String action = string(body, "action");
        JsonArray given = body.has("savedSearches") ? body.getAsJsonArray("savedSearches") : new JsonArray();
        for (JsonElement element : given) {
            JsonObject search = element.getAsJsonObject();
            JsonObject stored = account.searches.stream()
                    .filter(s -> s.get("storedSearchID").getAsString().equals(string(search, "storedSearchID"))).findFirst().orElse(null);
            if ("REMOVE".equals(action)) {
                account.searches.remove(stored);
            } else if ("ADD".equals(action) || "EDIT".equals(action)) {
                if (stored == null) {
                    if (account.searches.size() >= data.limits.get("savedSearches")) {
                        return status(11, "Saved searches limit reached");
                    }
                    stored = new JsonObject();
                    stored.addProperty("storedSearchID", "ss-" + (++counter));
                    stored.add("searchParameters", search.get("searchParameters"));
                    stored.addProperty("mobileNotificationSelected", true);
                    stored.addProperty("emailNotificationSelected", true);
                    stored.addProperty("savedDaysAgo", daysAgo());
                    account.searches.add(stored);
                }
                for (String flag : new String[]{"mobileNotificationSelected", "emailNotificationSelected"}) {
                    if (search.has(flag) && !search.get(flag).isJsonNull()) {
                        stored.add(flag, search.get(flag));
                    }
                }
            }
        }
        JsonArray searches = new JsonArray();
        for (JsonObject stored : account.searches) {
            JsonObject search = stored.deepCopy();
            // a copy, as the appId type adapter takes the field out of what it reads
            List<Car> found = matches(modelGson.fromJson(stored.get("searchParameters").deepCopy(), SearchParameters.class),
                    stored.get("searchParameters"), r.country());
            double saved = search.remove("savedDaysAgo").getAsDouble();
            search.addProperty("numberOfResults", found.size());
            search.addProperty("newListings", found.stream().filter(c -> c.updatedDaysAgo < saved).count());
            searches.add(search);
        }
        JsonObject o = ok();
        o.add("savedSearches", searches);
        return o;
    }

    private JsonObject favorites(Request r) {
        JsonObject body = r.json();
        Account account = account(r.header("userid"));
        String action = string(body, "action");
        if ("ADD".equals(action) || "REMOVE".equals(action)) {
            String id = listingId(body);
            if (byId(id) == null) {
                return status(10, "Unknown listing");
            }
            if (action.equals("REMOVE")) {
                account.favorites.remove(id);
            } else if (!account.favorites.contains(id)) {
                if (account.favorites.size() >= data.limits.get("favorites")) {
                    JsonObject o = status(12, "Favorites limit reached");
                    o.addProperty("action", action);
                    return o;
                }
                account.favorites.add(id);
            }
        }
        JsonObject o = ok();
        o.addProperty("action", action);
        JsonArray favorites = new JsonArray();
        for (String id : account.favorites) {
            if (byId(id) != null) {
                favorites.add(listing(byId(id), r, null));
            }
        }
        o.add("favorites", favorites);
        return o;
    }

    /**
     * Passwords are compared as sent or as the app sends a typed one (passwordMatches). An email
     * registered here gets a new auth token on every login; a register without email is the
     * device's anonymous user.
     */
    private JsonObject user(Request r) {
        UserRequest request = modelGson.fromJson(r.json(), UserRequest.class);
        User user = request.getUser() != null ? request.getUser() : new User();
        EnumMobileUserAction action = request.getAction();
        if (action == null) {
            return status(10, "No action");
        }
        String id = user.getUserID() != null ? user.getUserID() : r.header("userid");
        if (id == null && r.header("deviceid") != null) {
            id = deviceUsers.get(r.header("deviceid"));
        }
        Account account;
        switch (action) {
            case REGISTER:
                account = account(id);
                if (user.getEmail() != null) {
                    if (byEmail(user.getEmail()) != null) {
                        return userReply(action, 10, "Email already registered", null);
                    }
                    if (account.email != null) {
                        account = account(null);
                    }
                    account.email = user.getEmail();
                    account.password = user.getPassword();
                    account.authToken = UUID.randomUUID().toString();
                }
                if (r.header("deviceid") != null) {
                    deviceUsers.put(r.header("deviceid"), account.userID);
                }
                break;
            case CHECK_USER:
            case FORGOT_PASSWORD:
                return userReply(action, byEmail(user.getEmail()) == null ? 5 : 1, null, null);
            case LOGIN:
                account = byEmail(user.getEmail());
                if (account == null) {
                    return userReply(action, 5, "Unknown email", null);
                }
                if (!passwordMatches(account.password, user.getPassword())) {
                    return userReply(action, 8, "Wrong password", null);
                }
                account.authToken = UUID.randomUUID().toString();
                break;
            case LOGOUT:
                account = account(id);
                account.authToken = null;
                break;
            case CHANGE_PASSWORD:
                account = account(id);
                if (!passwordMatches(account.password, user.getPassword())) {
                    return userReply(action, 8, "Wrong password", null);
                }
                account.password = user.getNewPassword();
                break;
            default:
                // SET_USER, NOTIFICATIONS_TOKEN, SWITCH_PROFILE
                account = account(id);
        }
        if (action != EnumMobileUserAction.LOGIN && action != EnumMobileUserAction.LOGOUT) {
            account.name = user.getName() != null ? user.getName() : account.name;
            account.firebaseToken = user.getFirebaseToken() != null ? user.getFirebaseToken() : account.firebaseToken;
            account.gdprVersion = user.getGdprVersion() != null ? user.getGdprVersion() : account.gdprVersion;
            account.notificationsEnabled = user.getNotificationsEnabled() != null ? user.getNotificationsEnabled() : account.notificationsEnabled;
            account.alertsEnabled = user.getAlertsEnabled() != null ? user.getAlertsEnabled() : account.alertsEnabled;
        }
        return userReply(action, 1, "OK", account);
    }

    /**
     * The app sends a password as the SHA-256 hex of what was typed (Utils.encryptString), and the
     * data file holds the typed ones, so a stored password is taken in either form.
     */
    private static boolean passwordMatches(String stored, String sent) {
        if (Objects.equals(stored, sent)) {
            return true;
        }
        try {
            return stored != null && HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest(stored.getBytes(StandardCharsets.UTF_8))).equals(sent);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userReply(EnumMobileUserAction action, int code, String message, Account account) {
        JsonObject o = status(code, message);
        o.addProperty("action", action.name());
        if (account != null) {
            JsonObject user = gson.toJsonTree(account).getAsJsonObject();
            user.remove("password");
            user.remove("favorites");
            user.remove("searches");
            user.addProperty("type", "REGULAR");
            o.add("user", user);
        }
        return o;
    }

    /**
     * Makes and "make model" names of the asked country whose words start with the typed words;
     * makes first.
     */
    private JsonObject autocompleteCars(Request r) {
        List<String> typed = words(r.query.get("query"));
        TreeSet<String> makes = new TreeSet<>();
        TreeSet<String> models = new TreeSet<>();
        for (Car c : inCountry(r.country())) {
            if (startWords(typed, c.make)) {
                makes.add(c.make);
            }
            if (startWords(typed, c.make + " " + c.model)) {
                models.add(c.make + " " + c.model);
            }
        }
        JsonArray cars = new JsonArray();
        List<String> names = new ArrayList<>(makes);
        names.addAll(models);
        for (String name : names.subList(0, Math.min(10, names.size()))) {
            JsonObject car = new JsonObject();
            car.addProperty("name", name);
            cars.add(car);
        }
        JsonObject o = ok();
        o.add("cars", cars);
        return o;
    }

    private JsonObject autocompleteLocations(Request r) {
        List<String> typed = words(r.query.get("query"));
        JsonArray locations = new JsonArray();
        for (City city : data.cities) {
            if ((r.country() == null || city.countryID.equals(r.country())) && startWords(typed, city.name + " " + city.region)) {
                locations.add(location(city));
            }
        }
        JsonObject o = ok();
        o.add("locations", locations);
        return o;
    }

    /**
     * Other listings of the same make in the same country, closest in price first.
     */
    private JsonObject similar(Request r) {
        Car car = byId(listingId(r.json()));
        if (car == null) {
            return status(10, "Unknown listing");
        }
        JsonObject o = ok();
        o.add("listings", similarTo(car, r));
        return o;
    }

    private JsonObject listingData(Request r) {
        Car car = byId(listingId(r.json()));
        if (car == null) {
            return status(10, "Unknown listing");
        }
        JsonObject listing = listing(car, r, null);
        listing.getAsJsonObject("partnerListing").add("similarListings", similarTo(car, r));
        JsonObject o = ok();
        o.add("listing", listing);
        return o;
    }

    /**
     * Keeps each report's reason with the listing.
     */
    private JsonObject reportListing(Request r) {
        JsonObject body = r.json();
        Car car = byId(listingId(body));
        if (car == null) {
            return status(10, "Unknown listing");
        }
        car.reports.add(string(body, "reportType"));
        if (log) {
            System.out.println("Reported " + car.id + ": " + body);
        }
        return ok();
    }

    /**
     * Each tracked open of a listing adds one to its clicks.
     */
    private JsonObject trackData(Request r) {
        Car car = byId(listingId(r.json()));
        if (car == null) {
            return status(10, "Unknown listing");
        }
        car.clicks++;
        return ok();
    }

    /**
     * The user's own listings: GET_USER_LISTINGS lists them; POST_LISTING, UPDATE_LISTING and
     * DELETE_LISTING change one, given as a car partner listing, and answer it.
     */
    private JsonObject myListings(Request r) {
        JsonObject body = r.json();
        String action = body.has("action") ? string(body, "action") : "GET_USER_LISTINGS";
        String userID = string(object(body, "user"), "userID");
        Account account = account(userID != null ? userID : r.header("userid"));
        List<Car> answer = new ArrayList<>();
        if (action.equals("GET_USER_LISTINGS")) {
            data.listings.stream().filter(c -> account.userID.equals(c.owner)).forEach(answer::add);
        } else {
            JsonObject partner = object(body, "listing", "partnerListing");
            Car car = action.equals("POST_LISTING") ? new Car() : byId(listingId(body));
            if (car == null || car.owner != null && !car.owner.equals(account.userID)) {
                return status(10, "Unknown listing");
            }
            if (action.equals("POST_LISTING")) {
                car.id = "user-" + (++counter);
                car.owner = account.userID;
                car.client = account.name;
                data.listings.add(car);
            }
            if (action.equals("DELETE_LISTING")) {
                data.listings.remove(car);
            } else {
                update(car, partner, r.country());
            }
            answer.add(car);
        }
        JsonObject o = ok();
        o.addProperty("action", action);
        JsonArray listings = new JsonArray();
        answer.forEach(c -> listings.add(listing(c, r, null)));
        o.add("listings", listings);
        return o;
    }

    private void update(Car car, JsonObject partner, String country) {
        String name = string(object(partner, "car"), "name");
        if (name != null) {
            String[] makeModel = name.split(" ", 2);
            car.make = makeModel[0];
            car.model = makeModel.length > 1 ? makeModel[1] : "";
        }
        car.description = string(partner, "description") != null ? string(partner, "description") : car.description;
        car.fuel = string(object(partner, "fuel"), "id") != null ? string(object(partner, "fuel"), "id") : car.fuel;
        car.year = partner.has("year") ? partner.get("year").getAsInt() : car.year;
        car.price = partner.has("price") ? partner.get("price").getAsLong() : car.price;
        car.mileage = partner.has("mileage") ? partner.get("mileage").getAsLong() : car.mileage;
        City city = place(object(partner, "location"));
        if (city != null) {
            car.city = city.id;
        } else if (car.city == null) {
            car.city = data.cities.stream().filter(c -> country == null || c.countryID.equals(country)).findFirst().get().id;
        }
        car.updatedDaysAgo = daysAgo();
        index(car);
    }

    /**
     * Now, on the scale of a listing's updatedDaysAgo: days before the stub started, negative.
     */
    private double daysAgo() {
        return (started - System.currentTimeMillis()) / 86400000.0;
    }

    private JsonObject upload(Request r) {
        String type = r.headers.getOrDefault("content-type", "");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary)) + 4;
        int end = body.indexOf("\r\n" + boundary, start);
        String name = "upload-" + (++counter);
        uploads.put(name, Arrays.copyOfRange(r.body, start, end));
        JsonObject o = ok();
        o.addProperty("url", r.base() + "/uploads/" + name);
        return o;
    }

    //endregion

    //region Outside web services

    /**
     * Google-style reverse geocoding: the nearest city's address.
     */
    private JsonObject geocode(Request r) {
        // Only reverse geocoding by latlng is answered. A request by address, or with latlng
        // missing or not in two parts, gets ZERO_RESULTS. Google geocodes the address and answers
        // INVALID_REQUEST for a missing latlng. A part that is not a number throws and comes back
        // as an HTML 500, and the key and language parameters are ignored.
        String[] latLng = r.query.getOrDefault("latlng", "").split(",");
        JsonArray results = new JsonArray();
        if (latLng.length == 2) {
            // There is always exactly one result: the nearest city, however far away, with
            // formatted_address only. Google's results also carry address_components, geometry,
            // place_id and types.
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", address(nearest(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]))));
            results.add(result);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        o.add("results", results);
        return o;
    }

    /**
     * Google-style place autocomplete over the cities, in the country that "components" names. As in
     * Google's answers today, a prediction carries its place_id and no legacy id.
     */
    private JsonObject placeAutocomplete(Request r) {
        // A missing input leaves no typed words and so gives ZERO_RESULTS, where Google answers
        // INVALID_REQUEST. Only one country is read from components: "country:es|country:pt"
        // becomes "es|pt" and matches no city, though Google takes several countries that way.
        // Every matching city is returned, while Google gives at most five predictions.
        List<String> typed = words(r.query.get("input"));
        String country = r.query.getOrDefault("components", "").replace("country:", "").toLowerCase(Locale.ROOT);
        JsonArray predictions = new JsonArray();
        for (City city : data.cities) {
            if ((country.isEmpty() || city.countryID.equals(country)) && startWords(typed, city.name)) {
                JsonObject formatting = new JsonObject();
                formatting.addProperty("main_text", city.name);
                formatting.addProperty("secondary_text", city.region + ", " + countryName(city));
                JsonArray types = new JsonArray();
                types.add("locality");
                // A prediction lacks Google's matched_substrings and terms. Its place_id is the
                // city's ID from the data file rather than a Google place ID.
                JsonObject prediction = new JsonObject();
                prediction.addProperty("description", address(city));
                prediction.addProperty("place_id", city.id);
                prediction.add("structured_formatting", formatting);
                prediction.add("types", types);
                predictions.add(prediction);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        o.add("predictions", predictions);
        return o;
    }

    /**
     * Google-style place details: name, address and position of a place ID from the autocomplete.
     */
    private JsonObject placeDetails(Request r) {
        // A missing place_id gets NOT_FOUND here, where Google answers INVALID_REQUEST. The fields
        // parameter is ignored, and the result has no address_components or types.
        City city = cities.get(r.query.get("place_id"));
        JsonObject o = new JsonObject();
        o.addProperty("status", city != null ? "OK" : "NOT_FOUND");
        if (city != null) {
            JsonObject position = new JsonObject();
            position.addProperty("lat", city.lat);
            position.addProperty("lng", city.lng);
            JsonObject geometry = new JsonObject();
            geometry.add("location", position);
            JsonObject result = new JsonObject();
            result.addProperty("place_id", city.id);
            result.addProperty("name", city.name);
            result.addProperty("formatted_address", address(city));
            result.add("geometry", geometry);
            o.add("result", result);
        }
        return o;
    }

    /**
     * Firebase Dynamic Links style: a short link to this server that redirects to the long one.
     */
    private Reply shortLink(Request r) {
        // Only a longDynamicLink body is read. A request giving dynamicLinkInfo instead, which the
        // Dynamic Links API also takes, gets a 400 HTML page rather than a JSON error. The suffix
        // option and the API key are ignored.
        String longLink = string(r.json(), "longDynamicLink");
        if (longLink == null) {
            return page(400, "<p>longDynamicLink missing</p>");
        }
        // The code is the counter shared with searches and uploads, written in base 36: count 10
        // gives "a" and 36 gives "10". The service uses a long random suffix by default.
        String code = Integer.toString(++counter, 36);
        shortLinks.put(code, longLink);
        JsonObject o = new JsonObject();
        // The short link points to this server's /s/ path, which files() answers with a 302,
        // rather than to a Dynamic Links domain. The reply holds only shortLink, without the
        // service's previewLink and warning fields.
        o.addProperty("shortLink", r.base() + "/s/" + code);
        return json(o);
    }

    //endregion

    //region Helpers

    private JsonObject listing(Car c, Request r, String searchID) {
        JsonObject p = new JsonObject();
        p.addProperty(RestUtils.APPID_TYPE_FIELD, RestUtils.CARS_APP_PACKAGE);
        p.addProperty("id", c.id);
        p.addProperty("searchID", searchID);
        p.addProperty("title", title(c));
        p.addProperty("description", c.description);
        p.addProperty("clientName", c.client);
        p.addProperty("listingURL", r.base() + "/listing/" + c.id);
        p.addProperty("shareURL", r.base() + "/listing/" + c.id);
        JsonArray files = new JsonArray();
        for (int i = 1; i <= c.photos; i++) {
            files.add(c.id + "-" + i + ".png");
        }
        JsonObject images = new JsonObject();
        images.addProperty("baseURL", r.base() + "/img");
        images.add("imageFileNames", files);
        p.add("imageURLs", images);
        if (c.photos > 0) {
            p.addProperty("imageUrl", r.base() + "/img/large/" + c.id + "-1.png");
        }
        JsonObject location = location(cities.get(c.city));
        p.add("location", location);
        p.add("coordinates", location.get("coordinates"));
        Account account = r.header("userid") != null ? accounts.get(r.header("userid")) : null;
        p.addProperty("isFavorite", account != null && account.favorites.contains(c.id));
        // The country says whether its listings open in the app's summary or in the partner's page.
        p.add("intermediateDetail", country(cities.get(c.city)).get("intermediateDetail"));
        p.addProperty("clicks", c.clicks);
        p.addProperty("daysSinceUpdate", (int) c.updatedDaysAgo);
        JsonObject car = new JsonObject();
        car.addProperty("name", c.make + " " + c.model);
        p.add("car", car);
        p.add("fuel", fuel(c.fuel, r.lang()));
        p.addProperty("year", c.year);
        p.addProperty("mileage", c.mileage);
        p.addProperty("price", c.price);
        p.addProperty("previousPrice", c.previousPrice);
        p.addProperty("numberOfMultimedias", c.photos);
        JsonObject listing = new JsonObject();
        listing.addProperty("listingType", "PARTNER_LISTING");
        listing.add("partnerListing", p);
        return listing;
    }

    private JsonArray similarTo(Car car, Request r) {
        JsonArray similar = new JsonArray();
        inCountry(cities.get(car.city).countryID).stream()
                .filter(c -> c != car && c.make.equals(car.make))
                .sorted(Comparator.comparingLong((Car c) -> Math.abs(c.price - car.price)).thenComparing(c -> c.id))
                .limit(10)
                .forEach(c -> similar.add(listing(c, r, null)));
        return similar;
    }

    private JsonObject location(City city) {
        JsonObject coordinates = new JsonObject();
        coordinates.addProperty("latitude", String.valueOf(city.lat));
        coordinates.addProperty("longitude", String.valueOf(city.lng));
        JsonObject location = new JsonObject();
        location.addProperty("id", city.id);
        location.addProperty("name1", city.region);
        location.addProperty("name2", city.name);
        location.addProperty("displayName", city.name + ", " + city.region);
        location.addProperty("locationName", city.name);
        location.add("coordinates", coordinates);
        return location;
    }

    private JsonObject fuel(String id, String lang) {
        FuelData known = data.fuels.stream().filter(f -> f.id.equals(id)).findFirst().orElse(null);
        JsonObject fuel = new JsonObject();
        fuel.addProperty("id", id);
        fuel.addProperty("name", known == null ? id : known.names.getOrDefault(lang, known.names.get("en")));
        fuel.addProperty("selected", false);
        return fuel;
    }

    /**
     * Reaching the limit is tracked from the limit itself.
     */
    private static JsonObject trackingNumber(int limit) {
        JsonObject configuration = new JsonObject();
        configuration.addProperty("trackingNumber", limit);
        return configuration;
    }

    private static JsonObject range(long min, long max) {
        JsonObject range = new JsonObject();
        range.addProperty("min", min);
        range.addProperty("max", max);
        range.addProperty("minDef", min);
        range.addProperty("maxDef", max);
        range.addProperty("minSel", min);
        range.addProperty("maxSel", max);
        return range;
    }

    /**
     * Rounds up to half of the value's leading power of ten: 45900 gives 50000.
     */
    private static long roundUp(long value) {
        long step = Math.max(1, (long) Math.pow(10, String.valueOf(value).length() - 1) / 2);
        return (value + step - 1) / step * step;
    }

    /**
     * The city a location names by ID or name, else the one nearest to its coordinates.
     */
    private City place(JsonObject location) {
        if (location == null) {
            return null;
        }
        for (String key : new String[]{"id", "locationName", "name2", "displayName"}) {
            String value = string(location, key);
            for (City city : data.cities) {
                if (value != null && (city.id.equals(value) || norm(city.name).equals(norm(value.split(",")[0]).trim()))) {
                    return city;
                }
            }
        }
        double[] point = point(location);
        return point == null ? null : nearest(point[0], point[1]);
    }

    /**
     * The coordinates of a location, or of the user's position it holds; null when neither.
     */
    private static double[] point(JsonObject location) {
        JsonObject coordinates = object(location, "coordinates");
        if (coordinates == null) {
            coordinates = object(location, "userLocation", "coordinates");
        }
        if (string(coordinates, "latitude") == null || string(coordinates, "longitude") == null) {
            return null;
        }
        return new double[]{Double.parseDouble(string(coordinates, "latitude")), Double.parseDouble(string(coordinates, "longitude"))};
    }

    private City nearest(double lat, double lng) {
        return data.cities.stream().min(Comparator.comparingDouble(c -> km(new double[]{lat, lng}, c))).orElse(null);
    }

    private static double km(double[] point, City city) {
        double dLat = Math.toRadians(city.lat - point[0]);
        double dLng = Math.toRadians(city.lng - point[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(point[0])) * Math.cos(Math.toRadians(city.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private String address(City city) {
        return city.name + ", " + city.region + ", " + countryName(city);
    }

    private JsonObject country(City city) {
        return data.countries.stream().filter(c -> c.get("countryID").getAsString().equals(city.countryID)).findFirst().get();
    }

    private String countryName(City city) {
        return country(city).get("countryName").getAsString();
    }

    private String currency(Car car) {
        return country(cities.get(car.city)).get("currencySymbol").getAsString();
    }

    private List<Car> inCountry(String country) {
        List<Car> cars = new ArrayList<>();
        for (Car car : data.listings) {
            if (country == null || cities.get(car.city).countryID.equals(country)) {
                cars.add(car);
            }
        }
        return cars;
    }

    private Car byId(String id) {
        return data.listings.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private Account byEmail(String email) {
        return accounts.values().stream().filter(a -> a.email != null && a.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    /**
     * The user with this ID, made when unknown (as after a restart of this stub); a new user when
     * the ID is null.
     */
    private Account account(String userID) {
        String id = userID != null ? userID : "user-" + UUID.randomUUID().toString().substring(0, 8);
        return accounts.computeIfAbsent(id, key -> {
            Account account = new Account();
            account.userID = key;
            return account;
        });
    }

    /**
     * The listing ID a request names, as listingID or as the id of its listing's partner listing.
     */
    private static String listingId(JsonObject body) {
        String id = string(body, "listingID");
        return id != null ? id : string(object(body, "listing", "partnerListing"), "id");
    }

    private static String title(Car car) {
        return car.make + " " + car.model + " " + car.version;
    }

    /**
     * Keeps the text that search words and keywords are looked for in.
     */
    private void index(Car car) {
        City city = cities.get(car.city);
        car.text = norm(String.join(" ", title(car), car.description, city.name, city.region));
    }

    private static boolean within(long value, Long min, Long max) {
        return (min == null || value >= min) && (max == null || value <= max);
    }

    private static Long toLong(Integer value) {
        return value == null ? null : value.longValue();
    }

    static String norm(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static List<String> words(String s) {
        List<String> words = new ArrayList<>();
        for (String word : norm(s).split("[\\s,\\-]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * True when there are typed words and each begins a word of the name.
     */
    private static boolean startWords(List<String> typed, String name) {
        List<String> own = words(name);
        return !typed.isEmpty() && typed.stream().allMatch(t -> own.stream().anyMatch(w -> w.startsWith(t)));
    }

    private static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static JsonObject object(JsonElement element, String... path) {
        for (String key : path) {
            if (element == null || !element.isJsonObject() || !element.getAsJsonObject().has(key)) {
                return null;
            }
            element = element.getAsJsonObject().get(key);
        }
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String string(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static JsonObject ok() {
        return status(1, "OK");
    }

    private static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("status", status);
        return o;
    }

    private static JsonObject withList(JsonObject o, String name) {
        o.add(name, new JsonArray());
        return o;
    }

    /**
     * A small solid-colour PNG whose colour follows the file name.
     */
    private static byte[] image(String name) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 120];
        Arrays.fill(pixels, name.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 160, 120, pixels, 0, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static String guessType(byte[] bytes) {
        try {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
            return type != null ? type : "application/octet-stream";
        } catch (IOException e) {
            return "application/octet-stream";
        }
    }

    //endregion

    //region Data and messages

    /**
     * One request; header names are kept in lower case.
     */
    static class Request {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body;

        /**
         * Null when the header is missing or empty (the app sends unset headers empty).
         */
        String header(String name) {
            String value = headers.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        String base() {
            return "http://" + headers.get("host");
        }

        String country() {
            return header("countryid");
        }

        /**
         * The language of the Locale header, "es_ES" giving "es"; English when it is missing.
         */
        String lang() {
            return header("locale") != null ? header("locale").split("[_-]")[0] : "en";
        }

        JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static class Reply {
        final int code;
        String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * The data file: the cars listings and what the server knows besides them.
     */
    static class Data {
        int minVersionCode;
        String countryDefault;
        List<JsonObject> countries;
        List<City> cities;
        List<FuelData> fuels;
        List<UpdateDate> updateDates;
        JsonObject filters;
        Map<String, Integer> limits;
        JsonObject rateAppConfiguration;
        JsonObject adsConfiguration;
        Boolean showCurrentClicks;
        List<JsonObject> apps;
        List<Account> users;
        List<Car> listings;
    }

    static class City {
        String id;
        String name;
        String region;
        String countryID;
        double lat;
        double lng;
    }

    static class FuelData {
        String id;
        Map<String, String> names;
    }

    static class UpdateDate {
        long value;
        Map<String, String> names;
    }

    static class Car {
        String id;
        String make;
        String model;
        String version = "";
        String fuel;
        int year;
        long price;
        long mileage;
        Long previousPrice;
        String city;
        int photos;
        double updatedDaysAgo;
        String client;
        String description = "";
        String owner;
        int clicks;
        List<String> reports = new ArrayList<>();
        transient String text;
    }

    static class Account {
        String userID;
        String name;
        String email;
        String password;
        String authToken;
        String firebaseToken;
        String gdprVersion;
        Boolean notificationsEnabled;
        Boolean alertsEnabled;
        List<String> favorites = new ArrayList<>();
        List<JsonObject> searches = new ArrayList<>();
    }

    //endregion
}
