/*
 * Stand-in for the app's API server (the host that IDusConfig's base, web, share and image URLs
 * name). It listens on 127.0.0.1 and serves the endpoints that the app start and the main screen's
 * tabs call: intro and splash config, service info, sign-in and landing page, the main screen's
 * messages, events, survey and search suggestion, the home template and its units, the category
 * shops and the category tab, the gift occasions, favourites, my info and the screens of its rows
 * (coupons, points, gift card point, friend invite, orders and order detail, reviews, gift and gift
 * card lists), product info and the cart. Answers are built from the data set in stubs/server/data
 * in the JSON shapes that the app's Moshi models read, and writes (cart, favourites, coupon
 * downloads and codes, consumed offers, survey answers, deleted reviews) are kept in memory so
 * later reads show them.
 * Image URLs point back at this server, which draws each /images/<name>.png as a solid colour.
 *
 * The app finds it through the app.server.url setting (README, Settings). Alone:
 *   java -cp <classes> server.ApiServer [port] [data folder]
 * prints its URL and serves until stopped.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {

    /** The data folder can be named by this system property; else stubs/server/data is looked for. */
    public static final String DATA_PROPERTY = "app.server.data";

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();

    // The data set.
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> artists = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> occasions = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> coupons = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Written reviews by uuid; deleting a review removes it. */
    private final Map<String, Map<String, Object>> reviews = new LinkedHashMap<>();
    private final Map<String, Object> home;

    // What the writes changed, per user uuid ("guest" for calls that name no user).
    private final Map<String, UserState> states = new HashMap<>();
    private int nextCartId = 1;

    private ApiServer(int port, Path dataDir) throws IOException {
        load(dataDir, "products.json", products, "uuid");
        load(dataDir, "artists.json", artists, "uuid");
        load(dataDir, "users.json", users, "uuid");
        load(dataDir, "gifts.json", occasions, "id");
        load(dataDir, "coupons.json", coupons, "id");
        load(dataDir, "orders.json", orders, "order_number");
        load(dataDir, "reviews.json", reviews, "uuid");
        Map<String, Object> cat = map(read(dataDir, "categories.json"));
        index(list(cat.get("categories")), categories, "id");
        index(list(cat.get("shops")), shops, "uuid");
        home = map(read(dataDir, "home.json"));
        for (Map<String, Object> user : users.values()) {
            UserState state = state(str(user.get("uuid")));
            for (Object uuid : list(user.get("favorites"))) state.favorites.add(str(uuid));
            for (Object id : list(user.get("coupons"))) state.coupons.add(str(id));
        }
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on [port] (0: any free port) with the data set found as [dataFolder] says. */
    public static ApiServer start(int port) throws IOException {
        return start(port, dataFolder(null));
    }

    public static ApiServer start(int port, Path dataDir) throws IOException {
        ApiServer server = new ApiServer(port, dataDir);
        server.http.start();
        return server;
    }

    /** The server's URL, ending in a slash, as app.server.url takes it. */
    public String url() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer server = start(port, dataFolder(args.length > 1 ? args[1] : null));
        System.out.println(server.url());
    }

    /** The given folder, else the property's, else stubs/server/data under the working folder or one above it. */
    static Path dataFolder(String given) {
        String named = given != null ? given : System.getProperty(DATA_PROPERTY);
        if (named != null) return Paths.get(named);
        Path dir = Paths.get("").toAbsolutePath();
        for (; dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) return candidate;
        }
        throw new IllegalStateException("No stubs/server/data above " + Paths.get("").toAbsolutePath()
                + "; set -D" + DATA_PROPERTY);
    }

    // ---- Routing ----

    private interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            // "{name}" stands for one path segment.
            this.path = Pattern.compile(path.replaceAll("\\{[a-z_]+\\}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void defineRoutes() {
        // Start: IntroApi, app.network.api.AccountApi/IdusApi, api2.AccountApi.
        route("GET", "api/v4/intro/splash", this::splashConfig);
        route("GET", "api/v4/intro", this::intro);
        route("GET", "service-info", this::serviceInfo);
        route("GET", "configurations/users", this::userConfiguration);
        route("GET", "idus/notice/buyer", call -> map(home.get("notice")));
        route("GET", "ver/maintenance", call -> map(home.get("maintenance")));
        route("POST", "user/signin", this::signIn);
        route("POST", "user/login/log", call -> Collections.emptyMap());
        route("POST", "user/logout", call -> Collections.emptyMap());
        route("GET", "client/landing/page", this::landingPage);
        // Main screen: MainApi, UserApi.
        route("GET", "api/v4/cart/count-summary", this::cartCount);
        route("GET", "notice/indicator/unread", call -> obj("items", obj("has_new_notice", false)));
        route("GET", "msg/client/new", call -> obj("count", 0));
        route("GET", "api/v4/me", this::me);
        // Main screen messages and events (MainApi): the user's nudge, badge message, bottom sheet events and
        // survey, and the recovery message of a dormant account; a user with none gets the empty form.
        route("GET", "message/main/nudging", call -> obj("item", userMessage(call, "nudge")));
        route("GET", "main/user/message", call -> obj("item", userMessage(call, "main_message")));
        route("GET", "bottom-sheet/main", call -> obj("items", userEvents(call, "main")));
        route("POST", "offer-consume/offers/{id}", this::consumeOffer);
        route("GET", "survey", this::survey);
        route("POST", "survey", call -> {
            call.state().surveyAnswered = true;
            return obj();
        });
        route("GET", "user/sleep/is-first-login", this::recoveryMessage);
        // The search bar's suggestion: SearchApi.getRecommendQuery.
        route("GET", "v1/es/search/recommend", this::recommendQuery);
        // The search home's recent keywords (SearchApi.getRecentKeywords): no search is served, so no user has a search
        // history yet; deleting the history (deleteSearchHistory) leaves it empty.
        route("GET", "api/v4/search-home/recent-keyword", call -> obj("items", new ArrayList<>(), "pagination_cursor", null));
        route("DELETE", "api/v4/search-history", call -> obj());
        // My-info tab: UserApi.getMyPageNudgingEvents and getBannerInfo.
        route("GET", "nudging/my-page", call -> obj("items", userEvents(call, "my_page")));
        route("GET", "api/v1/my-page/ad-banners", this::myPageBanners);
        // My-info tab: ProductApi.getRecentlyViewedProducts.
        route("GET", "api/v1/my-page/recently-view-products", this::recentlyViewed);
        // Home tab: ProductApi.getMainTemplate and the units the template names.
        route("GET", "main-template/publish", this::mainTemplate);
        route("GET", "api/v1/home/units/banners", this::homeBanners);
        route("GET", "api/v1/home/units/recommend", this::homeRecommend);
        route("GET", "api/v1/home/units/favorites", this::homeFavorites);
        route("POST", "api/v1/home/units/feed", this::homeFeed);
        // Category shop tabs: CategoryShopApi (the template names the other three).
        route("GET", "api/v1/category-shop/{id}/template", this::categoryShopTemplate);
        route("GET", "api/v1/category-shop/{id}/banners", this::categoryShopBanners);
        route("GET", "api/v1/category-shop/{id}/categories", this::categoryShopCategories);
        route("GET", "api/v1/category-shop/{id}/products", this::categoryShopProducts);
        // Category tab: ProductApi.getCategoryShortcuts and getDisplayCategories (the category shops and their categories).
        route("GET", "api/v1/category-home/shortcuts", this::categoryShortcuts);
        route("GET", "api/v1/category-home/display-categories", this::displayCategories);
        // Gifts: GiftApi.
        route("GET", "api/v5/occasion-gift/{id}/themes", this::occasionThemes);
        route("GET", "api/v5/occasion-gift/{id}/themes/{theme}", this::themeDetail);
        // Favourites: FavoriteApi.
        route("GET", "api/v4/favorite-product/list-favorite-product-metadata", this::favoriteMetadata);
        // The liked products list (ProductApi.getFavoriteProductList takes its address whole).
        route("GET", "api/v5/favorite-product/products", this::favoriteProducts);
        route("GET", "api/v4/favorite-product/products", this::favoriteProducts);
        route("POST", "favorite/products/{uuid}", call -> setFavorite(call, true));
        route("DELETE", "favorite/products/{uuid}", call -> setFavorite(call, false));
        // Product: IdusApi.getProductInfo.
        route("GET", "v3/product/info", this::productInfo);
        // Product detail: the affiliate tooltip (zipped with the product info), the artist's quick profile (keyed by
        // artist uuid), the VIP club block and the favourite state of products.
        route("GET", "api/v1/affiliate/tooltip-message", call -> obj("item", obj("message", new ArrayList<>())));
        route("GET", "api/v4/pdp/{id}/profile", this::artistQuickProfile);
        route("GET", "api/v4/me/vip-club", call -> obj("item", obj()));
        route("POST", "favorite/product/specific", this::favoriteState);
        // Cart: AccountApi.addPurchaseOption, CartApi.
        route("POST", "v3/sb/add", this::addToCart);
        route("POST", "v2/sb/direct/add", this::directAdd);
        route("POST", "api/v1/shopping-bag/list", this::cartList);
        route("POST", "cart/product/delete", this::deleteCartProducts);
        route("POST", "v2/sb/delete/option", this::deleteCartOption);
        route("POST", "v2/sb/update/option/itemcnt", this::updateCartCount);
        // Coupons: CouponApi (the coupon box, the coupons to download, issuing by download or by code).
        route("GET", "api/v4/me/coupon-box/coupon", this::couponBox);
        route("GET", "coupon/package/coupons", this::packageCoupons);
        route("POST", "coupon/user/packages/ask", this::downloadPackageCoupons);
        route("POST", "coupons/idus/issue", this::issueCouponByCode);
        // Points: PointApi, GiftCardApi (the gift card point).
        route("GET", "point/dashboard", this::pointDashboard);
        route("GET", "api/v4/point/history", this::pointHistory);
        route("GET", "api/v1/gift-card/point/dashboard", this::giftCardPointDashboard);
        route("GET", "api/v1/gift-card/point/history", this::giftCardPointHistory);
        // Friend invite: IdusApi.getFriendInvite (the app names the user by e-mail or uuid).
        route("GET", "referrer/users/view/v1", this::friendInvite);
        // Orders: OrderApi2 (the order list and the orders waiting for payment).
        route("GET", "api/v6/me/orders", this::orderList);
        route("GET", "api/v4/me/pending-orders", call -> obj("orders", orderShapes(call, true, null, null)));
        // Order detail: IdusApi.getOrderItemDetail (the list opens it by order number; an order item uuid is taken too) and
        // getReviewWriterItem (the caller's review of that order item, none when it has no review).
        route("GET", "v1/order/item/detail", this::orderItemDetail);
        route("GET", "review_order/get_writer_item", this::reviewWriterItem);
        // My reviews: ReviewApi (the delivered items still to review, the written reviews, deleting one).
        route("GET", "api/v4/me/reviewable-orders", this::reviewableOrders);
        route("GET", "api/v4/me/review", this::myReviews);
        route("DELETE", "api/v4/review/{uuid}", this::deleteReview);
        // Gift and gift card lists, received and sent (GiftApi.fetchTakers/fetchGivers, GiftCardApi.fetchReceivedGiftCards/
        // fetchSentGiftCards), and the sent coupon gifts (CouponApi.fetchSentCouponGifts): no gift, gift card or coupon gift
        // flow is served and no coupon of the set is giftable, so every user has the empty lists.
        route("GET", "v2/gifts/takers", call -> emptyGiftList());
        route("GET", "v2/gifts/givers", call -> emptyGiftList());
        route("GET", "api/v1/gift-card/takers", call -> obj("items", new ArrayList<>(), "button", null,
                "pagination_cursor", obj("page_size", call.intParam("page_size", 20), "previous", null, "next", null)));
        route("GET", "api/v1/gift-card/givers", call -> obj("items", new ArrayList<>(), "button", null,
                "pagination_cursor", obj("page_size", call.intParam("page_size", 20), "previous", null, "next", null)));
        route("GET", "api/v4/me/coupon-box/coupon-gift", call -> obj("items", new ArrayList<>(), "total", 0,
                "pagination", obj("items_per_page", 20, "page", call.intParam("page", 1), "total_page", 1, "total_items", 0,
                        "items_current_page", 0)));
        // Images named in the answers.
        route("GET", "images/{name}", this::image);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            reply = dispatch(call);
        } catch (NotFound e) {
            reply = error(404, e.getMessage());
        } catch (SignInRequired e) {
            reply = error(401, e.getMessage());
        } catch (IllegalArgumentException e) {
            reply = error(400, e.getMessage());
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Call call) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(call.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(call.method)) continue;
            call.match = m;
            Object answer;
            synchronized (this) {
                answer = route.handler.handle(call);
            }
            return answer instanceof Reply ? (Reply) answer : json(200, answer);
        }
        return pathKnown ? error(405, "Method not allowed") : error(404, "No such endpoint: " + call.path);
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Error bodies carry code and message, which both of the app's error call adapters read. */
    private static Reply error(int status, String message) {
        return json(status, obj("state", "fail", "code", status, "message", message));
    }

    /** One request: path without the leading slash, query and form parameters, JSON body, caller. */
    private final class Call {
        final String method;
        final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final String authorization;
        Object body;
        Matcher match;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getRawPath();
            path = decode(raw.startsWith("/") ? raw.substring(1) : raw);
            parseParams(exchange.getRequestURI().getRawQuery());
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = readAll(exchange.getRequestBody());
            if (!text.isEmpty()) {
                if (type.contains("x-www-form-urlencoded")) parseParams(text);
                else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) body = Json.parse(text);
            }
        }

        private void parseParams(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = params.getOrDefault(name, Collections.emptyList());
            List<String> out = new ArrayList<>();
            for (String v : values) {
                // Lists sent as one comma-joined value count item by item.
                for (String part : v.split(",")) if (!part.isEmpty()) out.add(part);
            }
            return out;
        }

        int intParam(String name, int fallback) {
            String v = param(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        String segment(int i) {
            return match.group(i);
        }

        Object field(String name) {
            return body instanceof Map ? ((Map<?, ?>) body).get(name) : null;
        }

        /** The signed-in user: the bearer token that sign-in gave, else a user uuid parameter. */
        Map<String, Object> user() {
            if (authorization != null && authorization.startsWith("Bearer token-")) {
                Map<String, Object> u = users.get(authorization.substring("Bearer token-".length()));
                if (u != null) return u;
            }
            for (String name : new String[] {"user_uuid", "uuid"}) {
                Object v = param(name) != null ? param(name) : field(name);
                if (v != null && users.containsKey(String.valueOf(v))) return users.get(String.valueOf(v));
            }
            return null;
        }

        UserState state() {
            Map<String, Object> u = user();
            return ApiServer.this.state(u == null ? "guest" : str(u.get("uuid")));
        }
    }

    // ---- State ----

    private static final class CartEntry {
        final String id;
        final String productUuid;
        final boolean temp;
        String message = "";
        final List<CartOption> options = new ArrayList<>();

        CartEntry(String id, String productUuid, boolean temp) {
            this.id = id;
            this.productUuid = productUuid;
            this.temp = temp;
        }

        int count() {
            int n = 0;
            for (CartOption o : options) n += o.count;
            return n;
        }
    }

    private static final class CartOption {
        final String id;
        final String text;
        int count;

        CartOption(String id, String text, int count) {
            this.id = id;
            this.text = text;
            this.count = count;
        }
    }

    private static final class UserState {
        final Set<String> favorites = new LinkedHashSet<>();
        final List<CartEntry> cart = new ArrayList<>();
        /** Products whose detail the user read, latest first (at most a page of 20). */
        final LinkedList<String> viewed = new LinkedList<>();
        /** Offer events the user consumed (shown or clicked). */
        final Set<Long> consumedOffers = new LinkedHashSet<>();
        /** Ids of the coupons the user holds, in the order they were issued. */
        final List<String> coupons = new ArrayList<>();
        boolean surveyAnswered;
        boolean recoveryShown;
    }

    private UserState state(String userUuid) {
        return states.computeIfAbsent(userUuid, k -> new UserState());
    }

    private List<CartEntry> cart(UserState state) {
        List<CartEntry> out = new ArrayList<>();
        for (CartEntry e : state.cart) if (!e.temp) out.add(e);
        return out;
    }

    private CartEntry entry(UserState state, String id) {
        for (CartEntry e : state.cart) if (e.id.equals(id)) return e;
        throw new NotFound("No cart item " + id);
    }

    private static final class SignInRequired extends RuntimeException {
        private static final long serialVersionUID = 1L;

        SignInRequired() {
            super("Sign-in required.");
        }
    }

    private static final class NotFound extends RuntimeException {
        private static final long serialVersionUID = 1L;

        NotFound(String message) {
            super(message);
        }
    }

    // ---- Start ----

    private Object splashConfig(Call call) {
        Map<String, Object> splash = map(home.get("splash"));
        return obj("current", obj("image", image(str(splash.get("image"))),
                "logo", obj("visible", Boolean.TRUE.equals(splash.get("logo_visible")))), "next", null);
    }

    private Object intro(Call call) {
        List<Object> tabs = new ArrayList<>();
        for (Object t : list(home.get("tabs"))) {
            Map<String, Object> tab = map(t);
            if (tab.get("category_id") != null && !shops.containsKey(str(tab.get("category_id")))) continue;
            tabs.add(obj("type", tab.get("type"), "scheme_type", tab.get("scheme_type"), "title", tab.get("title"),
                    "icon_new", false, "icon_url", "", "url", "", "category_id", tab.get("category_id"),
                    "start_page", Boolean.TRUE.equals(tab.get("start_page"))));
        }
        return obj("unit", obj("product_home", obj("tabs", tabs)));
    }

    private Object serviceInfo(Call call) {
        return obj("item", obj(
                "version_info", obj("platform", "android", "last_version", home.get("last_version")),
                "display-category", obj("version", String.valueOf(categories.size())),
                "business_info", obj()));
    }

    private Object userConfiguration(Call call) {
        Map<String, Object> user = call.user();
        return obj("items", obj(
                "idus_order_key", user == null ? null : "order-" + user.get("uuid"),
                "idus_gift_icon_new", false, "idus_gift_card_icon_new", false, "idus_recent_icon_new", false));
    }

    private Object signIn(Call call) {
        String id = call.param("user_id");
        // The app sends the password URL-safe Base64 encoded (SignUpPresenter / SignUpRequest).
        String password;
        try {
            password = new String(Base64.getUrlDecoder().decode(str(call.param("user_pw")).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            return error(401, "The e-mail or password is wrong.");
        }
        // A signed-in app starts again with the user's id, no password and its access token.
        Map<String, Object> tokenUser = password.isEmpty() ? call.user() : null;
        for (Map<String, Object> user : users.values()) {
            if (str(user.get("email")).equals(id) && (user == tokenUser || str(user.get("password")).equals(password))) {
                return obj("state", "success", "items", obj(
                        "login_type", call.param("login_type"), "user_id", id,
                        "id", user.get("id"), "uuid", user.get("uuid"), "name", user.get("name"),
                        "email", user.get("email"), "is_purchased", 0,
                        "tokens", obj("access_token", "token-" + user.get("uuid"))));
            }
        }
        return error(401, "The e-mail or password is wrong.");
    }

    /** The artist block of a product's detail screen (ArtistQuickProfile; every field is optional). */
    private Object artistQuickProfile(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null) throw new NotFound("No artist " + call.segment(1));
        return obj("item", obj("id", a.get("id"), "uuid", a.get("uuid"), "name", a.get("name"),
                "profile_image_url", image(str(a.get("image"))), "is_followed", false, "is_vacation", false));
    }

    /** Whether the caller likes each product of the form field product_uuids (1 = liked). */
    private Object favoriteState(Call call) {
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (String uuid : call.params("product_uuids")) {
            items.add(obj("product_uuid", uuid, "is_favorite", state.favorites.contains(uuid) ? 1 : 0));
        }
        return obj("items", items);
    }

    private Object landingPage(Call call) {
        return obj("items", obj("url", "", "date", "", "force_landing_scheme", ""));
    }

    // ---- Main screen ----

    private Object cartCount(Call call) {
        return obj("item", obj("total_count", cart(call.state()).size()));
    }

    private Object me(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        return obj("item", obj("user", obj(
                "id", String.valueOf(user.get("id")), "name", user.get("name"),
                "profile_image_url", image(str(user.get("image"))),
                "order_delivery_count", deliveringCount(user), "reviewable_count", reviewableItems(user).size(),
                "point", String.valueOf(point(user)), "count_coupon", String.valueOf(call.state().coupons.size()),
                "gift_card_point", String.valueOf(toLong(user.get("gift_card_point"))))));
    }

    /** A message object of the user's record (MainMessage: message, scheme, image_url), or {} when it has none. */
    private Map<String, Object> userMessage(Call call, String key) {
        Map<String, Object> user = call.user();
        Map<String, Object> m = map(user == null ? null : user.get(key));
        if (m.isEmpty()) return obj();
        return obj("message", m.get("message"), "scheme", m.get("scheme"),
                "image_url", m.get("image") == null ? null : image(str(m.get("image"))));
    }

    /** The user's events (UserEvent) placed at [placement] ("main": bottom sheet, "my_page": my-info banner), not consumed. */
    private List<Object> userEvents(Call call, String placement) {
        Map<String, Object> user = call.user();
        List<Object> out = new ArrayList<>();
        if (user == null) return out;
        UserState state = call.state();
        for (Object e : list(user.get("events"))) {
            Map<String, Object> event = map(e);
            if (!placement.equals(event.get("placement")) || state.consumedOffers.contains(toLong(event.get("id")))) continue;
            out.add(obj("type", event.get("type"), "id", event.get("id"), "action_type", event.get("action_type"),
                    "style", event.get("style"), "consume_type", event.get("consume_type"), "title", event.get("title"),
                    "subtitle", event.get("subtitle"), "action_button_label", event.get("action_button_label"),
                    "image_url", event.get("image") == null ? null : image(str(event.get("image"))),
                    "link_app_scheme", event.get("scheme"), "toast_message", event.get("toast_message"),
                    "linked_text_label", event.get("linked_text_label")));
        }
        return out;
    }

    /** Suggests the category of the product the user liked last (the first category for users who like none). */
    private Object recommendQuery(Call call) {
        List<String> liked = new ArrayList<>(call.state().favorites);
        Map<String, Object> category = null;
        for (int i = liked.size() - 1; i >= 0 && category == null; i--) {
            Map<String, Object> p = products.get(liked.get(i));
            if (p != null) category = categories.get(str(p.get("category_id")));
        }
        if (category == null && !categories.isEmpty()) category = categories.values().iterator().next();
        if (category == null) return obj("recommend", null);
        return obj("recommend", obj("title", "Looking for " + str(category.get("name")).toLowerCase(java.util.Locale.ROOT) + "?",
                "keyword", category.get("name")));
    }

    /** Marks one of the user's offer events consumed: it is served no more. */
    private Object consumeOffer(Call call) {
        call.state().consumedOffers.add(Long.parseLong(call.segment(1)));
        return obj();
    }

    /** The survey the user still has to answer (the record's "survey" step), else is_show_survey false. */
    private Object survey(Call call) {
        Map<String, Object> user = call.user();
        Object step = user == null || call.state().surveyAnswered ? null : user.get("survey");
        return obj("is_show_survey", step != null, "current_step", step, "survey_result", null, "api_uri", null);
    }

    /** The recovery message of a dormant account (the record's "recovery_message"), once; else the empty form. */
    private Object recoveryMessage(Call call) {
        Map<String, Object> user = call.user();
        UserState state = call.state();
        if (user == null || user.get("recovery_message") == null || state.recoveryShown) return obj("item", obj());
        state.recoveryShown = true;
        return obj("item", obj("message", user.get("recovery_message")));
    }

    /** The my-info ad banners (ShowroomBanner) of the data set, for signed-in users. */
    private Object myPageBanners(Call call) {
        List<Object> items = new ArrayList<>();
        if (call.user() != null) {
            for (Object b : list(home.get("my_page_banners"))) {
                Map<String, Object> banner = map(b);
                items.add(obj("id", str(banner.get("id")), "ad_bg_color", banner.get("color"), "track_key", str(banner.get("id")),
                        "target", banner.get("target"), "banner_url", image(str(banner.get("image"))), "bg_url", null, "share_url", null));
            }
        }
        return obj("items", items);
    }

    private Object mainTemplate(Call call) {
        List<Object> units = new ArrayList<>();
        for (Object u : list(home.get("template"))) {
            Map<String, Object> unit = map(u);
            units.add(obj("id", unit.get("id"), "type", unit.get("type"), "url", baseUrl + unit.get("url")));
        }
        return obj("template_id", "home", "segment_id", "default", "unit_interval_item_size",
                home.get("feed_page_size"), "units", units);
    }

    private Object homeBanners(Call call) {
        List<Object> banners = new ArrayList<>();
        for (Object b : list(home.get("banners"))) {
            Map<String, Object> banner = map(b);
            banners.add(obj("id", banner.get("id"), "type", 0, "image_url", image(str(banner.get("image"))),
                    "target", banner.get("target")));
        }
        return obj("title", "", "banners", banners);
    }

    /** Products the user has not liked yet come first, the liked ones after. */
    private Object homeRecommend(Call call) {
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : products.values()) if (!state.favorites.contains(str(p.get("uuid")))) items.add(homeProduct(p, state));
        for (Map<String, Object> p : products.values()) if (state.favorites.contains(str(p.get("uuid")))) items.add(homeProduct(p, state));
        return obj("title", "Recommended for you", "products", items);
    }

    /** The home FAVORITE unit (HomeApi.getFavoriteProductList): the liked products, latest first. */
    private Object homeFavorites(Call call) {
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        List<String> liked = new ArrayList<>(state.favorites);
        Collections.reverse(liked);
        for (String uuid : liked) {
            Map<String, Object> p = products.get(uuid);
            if (p != null) items.add(homeProduct(p, state));
        }
        return obj("title", "Your favourites", "products", items);
    }

    /** The liked products, of one display category when display_category_id is given. */
    private Object favoriteProducts(Call call) {
        UserState state = call.state();
        String only = call.param("display_category_id");
        List<Object> items = new ArrayList<>();
        for (String uuid : state.favorites) {
            Map<String, Object> p = products.get(uuid);
            if (p != null && (only == null || only.isEmpty() || only.equals(str(p.get("category_id"))))) items.add(product(p, state));
        }
        return obj("item", obj("products", items, "quick_filter", new ArrayList<>(),
                "pagination", obj("page_size", items.size(), "previous", null, "next", null), "total", items.size()));
    }

    /** The continuous feed: [next] is the offset the previous page ended at. */
    private Object homeFeed(Call call) {
        UserState state = call.state();
        int pageSize = toInt(call.field("page_size"), toInt(home.get("feed_page_size"), 4));
        int from = toInt(call.field("next"), 0);
        List<Map<String, Object>> all = new ArrayList<>(products.values());
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            Map<String, Object> p = all.get(i);
            items.add(obj("view_type", "PRODUCT_CARD", "content_type", "PRODUCT", "id", String.valueOf(p.get("id")),
                    "uuid", p.get("uuid"), "thumbnail_image", image(str(p.get("image"))),
                    "is_favorite", state.favorites.contains(str(p.get("uuid"))),
                    "title", p.get("name"), "sub_title", artist(p).get("name")));
        }
        int end = from + items.size();
        return obj("unit_header", obj("plain_title", "New from the artists"), "items", items,
                "pagination_cursor", obj("page_size", pageSize, "previous", from == 0 ? null : String.valueOf(Math.max(0, from - pageSize)),
                        "next", end < all.size() ? String.valueOf(end) : null));
    }

    // ---- Category shops ----

    private Map<String, Object> shop(Call call) {
        Map<String, Object> shop = shops.get(call.segment(1));
        if (shop == null) throw new NotFound("No category shop " + call.segment(1));
        return shop;
    }

    private Object categoryShopTemplate(Call call) {
        Map<String, Object> shop = shop(call);
        String root = baseUrl + "api/v1/category-shop/" + shop.get("uuid") + "/";
        return obj("units", List.of(
                        obj("title", "", "type", "BANNER", "urls", obj("tab", null, "list", root + "banners")),
                        obj("title", shop.get("name"), "type", "CATEGORY_PRODUCT",
                                "urls", obj("tab", root + "categories", "list", root + "products"))),
                "category_shop", obj("name", shop.get("name")));
    }

    private Object categoryShopBanners(Call call) {
        Map<String, Object> shop = shop(call);
        List<Object> items = new ArrayList<>();
        for (Object name : list(shop.get("banners"))) {
            items.add(obj("id", str(name), "set_id", str(shop.get("uuid")), "title", shop.get("name"), "sub_title", "",
                    "image", image(str(name)), "landing_scheme", ""));
        }
        return obj("title", shop.get("name"), "type", "BANNER", "items", items);
    }

    /** One shortcut per category shop (ShortCut), landing on that shop. */
    private Object categoryShortcuts(Call call) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> shop : shops.values()) {
            List<Object> banners = list(shop.get("banners"));
            items.add(obj("id", shop.get("uuid"), "set_id", "category-home", "title", shop.get("name"),
                    "image", image(banners.isEmpty() ? str(shop.get("uuid")) : str(banners.get(0))),
                    "landing_scheme", "idus://client/categoryshop?value=" + shop.get("uuid")));
        }
        return obj("title", "Category shops", "items", items);
    }

    /** The category shops as master categories (numbered from 1 in data order), each with its display categories. */
    private Object displayCategories(Call call) {
        List<Object> items = new ArrayList<>();
        long n = 0;
        for (Map<String, Object> shop : shops.values()) {
            List<Object> children = new ArrayList<>();
            for (Object id : list(shop.get("category_ids"))) {
                Map<String, Object> c = categories.get(str(id));
                if (c != null) children.add(obj("id", toLong(c.get("id")), "name", c.get("name"), "link_type", null, "children", new ArrayList<>()));
            }
            List<Object> banners = list(shop.get("banners"));
            items.add(obj("id", ++n, "name", shop.get("name"), "image", image(banners.isEmpty() ? str(shop.get("uuid")) : str(banners.get(0))),
                    "is_new", false, "categories", children));
        }
        return obj("items", items);
    }

    private Object categoryShopCategories(Call call) {
        List<Object> out = new ArrayList<>();
        for (Object id : list(shop(call).get("category_ids"))) {
            Map<String, Object> c = categories.get(str(id));
            if (c != null) out.add(obj("id", str(c.get("id")), "name", c.get("name")));
        }
        return obj("categories", out);
    }

    /** The shop's products, of one display category when display_category_id is given. */
    private Object categoryShopProducts(Call call) {
        Map<String, Object> shop = shop(call);
        String only = call.param("display_category_id");
        Set<String> ids = new LinkedHashSet<>();
        for (Object id : list(shop.get("category_ids"))) ids.add(str(id));
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            String category = str(p.get("category_id"));
            if (ids.contains(category) && (only == null || only.isEmpty() || only.equals(category))) items.add(product(p, state));
        }
        return obj("items", items);
    }

    // ---- Gifts ----

    private Map<String, Object> occasion(Call call) {
        Map<String, Object> occasion = occasions.get(call.segment(1));
        if (occasion == null) throw new NotFound("No gift occasion " + call.segment(1));
        return occasion;
    }

    /** The occasion's themes for the chosen target (the first when none), a page of [size] from offset [next]. */
    private Object occasionThemes(Call call) {
        Map<String, Object> occasion = occasion(call);
        List<Object> targetList = list(occasion.get("targets"));
        String target = call.param("target_id");
        if ((target == null || target.isEmpty()) && !targetList.isEmpty()) target = str(map(targetList.get(0)).get("id"));
        List<Object> targets = new ArrayList<>();
        for (Object t : targetList) {
            Map<String, Object> m = map(t);
            targets.add(obj("id", m.get("id"), "label", m.get("label"), "is_active", str(m.get("id")).equals(target)));
        }
        List<Map<String, Object>> themes = new ArrayList<>();
        for (Object t : list(occasion.get("themes"))) {
            if (list(map(t).get("targets")).contains(target)) themes.add(map(t));
        }
        int from = call.intParam("next", 0);
        int size = call.intParam("size", themes.size());
        UserState state = call.state();
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(themes.size(), from + size); i++) {
            Map<String, Object> theme = themes.get(i);
            List<Object> items = new ArrayList<>();
            for (Object uuid : list(theme.get("products"))) {
                Map<String, Object> p = products.get(str(uuid));
                if (p != null) items.add(product(p, state));
            }
            page.add(obj("id", theme.get("id"), "title", theme.get("title"), "products", items, "has_next", false));
        }
        int end = from + page.size();
        return obj("item", obj("id", occasion.get("id"), "occasion_id", str(occasion.get("id")),
                "icon", image(str(occasion.get("icon"))), "title", occasion.get("title"), "targets", targets,
                "gift_themes", page,
                "pagination_cursor", cursor(size, end, themes.size())));
    }

    /** One theme's products, within price_gte..price_lte when given, a page of [size] from offset [next]. */
    private Object themeDetail(Call call) {
        Map<String, Object> occasion = occasion(call);
        Map<String, Object> theme = null;
        for (Object t : list(occasion.get("themes"))) if (str(map(t).get("id")).equals(call.segment(2))) theme = map(t);
        if (theme == null) throw new NotFound("No gift theme " + call.segment(2));
        Long gte = call.param("price_gte") == null ? null : Long.parseLong(call.param("price_gte"));
        Long lte = call.param("price_lte") == null ? null : Long.parseLong(call.param("price_lte"));
        List<Object> filters = new ArrayList<>();
        for (Object f : list(occasion.get("price_filters"))) {
            Map<String, Object> m = map(f);
            Long fg = m.get("price_gte") == null ? null : toLong(m.get("price_gte"));
            Long fl = m.get("price_lte") == null ? null : toLong(m.get("price_lte"));
            filters.add(obj("label", m.get("label"), "price_gte", fg, "price_lte", fl,
                    "is_active", java.util.Objects.equals(fg, gte) && java.util.Objects.equals(fl, lte)));
        }
        UserState state = call.state();
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Object uuid : list(theme.get("products"))) {
            Map<String, Object> p = products.get(str(uuid));
            if (p == null) continue;
            long price = toLong(p.get("sale_price"));
            if ((gte == null || price >= gte) && (lte == null || price <= lte)) matching.add(p);
        }
        int from = call.intParam("next", 0);
        int size = call.intParam("size", matching.size());
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(matching.size(), from + size); i++) items.add(product(matching.get(i), state));
        int end = from + items.size();
        return obj("item", obj("id", theme.get("id"), "title", theme.get("title"),
                "gift_occasion", obj("id", str(occasion.get("id")), "icon", image(str(occasion.get("icon"))), "title", occasion.get("title")),
                "price_range_filters", filters, "products", items,
                "pagination_cursor", cursor(size, end, matching.size()),
                "total", matching.size()));
    }

    // ---- Favourites ----

    private Object favoriteMetadata(Call call) {
        UserState state = call.state();
        List<Object> recommended = new ArrayList<>();
        for (Map<String, Object> p : products.values()) if (!state.favorites.contains(str(p.get("uuid")))) recommended.add(product(p, state));
        return obj("item", obj("recommend_product_title", List.of(obj("text", "You may also like", "color", null, "size", null, "types", null)),
                "recommended_products", recommended));
    }

    private Object setFavorite(Call call, boolean on) {
        String uuid = call.segment(1);
        if (!products.containsKey(uuid)) throw new NotFound("No product " + uuid);
        UserState state = call.state();
        if (on) state.favorites.add(uuid); else state.favorites.remove(uuid);
        return obj();
    }

    // ---- Product ----

    private Object productInfo(Call call) {
        String uuid = call.param("uuid");
        Map<String, Object> p = products.get(uuid);
        if (p == null) throw new NotFound("No product " + uuid);
        UserState viewer = call.state();
        viewer.viewed.remove(uuid);
        viewer.viewed.addFirst(uuid);
        while (viewer.viewed.size() > 20) viewer.viewed.removeLast();
        Map<String, Object> artist = artist(p);
        Map<String, Object> category = categories.getOrDefault(str(p.get("category_id")), obj());
        Map<String, Object> picture = obj("ppi_origin", picture(str(p.get("image"))), "ppi_thumb", picture(str(p.get("image"))));
        long liked = 0;
        for (UserState s : states.values()) if (s.favorites.contains(uuid)) liked++;
        return obj("items", obj(
                "id", String.valueOf(p.get("id")), "uuid", uuid,
                "p_categories", List.of(str(category.get("name"))),
                "p_images", obj("pp_mainimage", picture, "pp_images", List.of(picture)),
                "p_info", obj("pi_price", String.valueOf(p.get("price")), "pi_name", p.get("name"),
                        "pi_description", p.get("description"), "pi_salestate", "yes",
                        "pi_saleprice", String.valueOf(p.get("sale_price")), "pi_itemcount", p.get("stock"),
                        "sale_rate", saleRate(p)),
                "p_isonsale", "yes", "p_visible", "yes", "p_productname", p.get("name"),
                "category_uuid", str(p.get("category_id")), "category_name", category.get("name"),
                "is_auth", "0", "favorite_count", String.valueOf(liked),
                "artistname", artist.get("name"), "s_useruuid", artist.get("uuid"),
                "userpicture", obj("picType", "url", "picPath", image(str(artist.get("image")))),
                "is_vacation", 0,
                "smart_pricing", obj("price", obj(
                        "top", List.of(obj("text", saleRate(p) + "% ", "color", "#FF7B30"), obj("text", won(p.get("sale_price")))),
                        "middle", List.of(obj("text", won(p.get("price")), "types", List.of("STRIKE"))))),
                "checkout_config", obj("is_enable", true, "is_gift", false, "button_label", "Buy", "button_status", "ACTIVE",
                        "is_validation", false),
                "sales_policy", obj("delivery_charge", String.valueOf(artist.get("delivery_charge")),
                        "delivery_free", String.valueOf(artist.get("delivery_free")), "delivery_style", 1,
                        "display_delivery_info", List.of(obj("text", "Delivery " + won(artist.get("delivery_charge"))),
                                obj("text", " (free from " + won(artist.get("delivery_free")) + ")", "color", "#999999")))));
    }

    // ---- Cart ----

    /** Adds the product's options (a purchase now goes to a temporary basket, is_temp). */
    private Object addToCart(Call call) {
        String uuid = str(call.field("product_uuid"));
        Map<String, Object> p = products.get(uuid);
        if (p == null) throw new NotFound("No product " + uuid);
        UserState state = call.state();
        boolean temp = Boolean.TRUE.equals(call.field("is_temp"));
        CartEntry entry = null;
        if (!temp) for (CartEntry e : state.cart) if (!e.temp && e.productUuid.equals(uuid)) entry = e;
        if (entry == null) {
            entry = new CartEntry("sb-" + nextCartId++, uuid, temp);
            state.cart.add(entry);
        }
        List<Object> options = list(call.field("options"));
        if (options.isEmpty()) options = List.of(obj("info_uuids", new ArrayList<>(), "count", 1));
        for (Object o : options) {
            Map<String, Object> option = map(o);
            List<Object> info = list(option.get("info_uuids"));
            String text = info.isEmpty() ? "Default" : String.join(" / ", strings(info));
            String id = "opt-" + Integer.toHexString(text.hashCode());
            int count = Math.max(1, toInt(option.get("count"), 1));
            CartOption existing = null;
            for (CartOption c : entry.options) if (c.id.equals(id)) existing = c;
            if (existing != null) existing.count += count; else entry.options.add(new CartOption(id, text, count));
        }
        return obj("id", entry.id, "s_useruuid", call.user() == null ? null : call.user().get("uuid"),
                "sb_artistuuid", p.get("artist_uuid"), "sb_productuuid", uuid,
                "sb_optioninfo", Json.write(optionInfo(entry)), "sb_ordermessage", entry.message);
    }

    /** Moves an item of the temporary basket into the cart. */
    private Object directAdd(Call call) {
        UserState state = call.state();
        CartEntry temp = entry(state, call.param("sb_uuid"));
        CartEntry kept = new CartEntry(temp.id, temp.productUuid, false);
        kept.options.addAll(temp.options);
        state.cart.set(state.cart.indexOf(temp), kept);
        return obj("item", obj("uuid", kept.id));
    }

    /** The cart by artist; selected_uuid_list (product uuids), when given, narrows the selection. */
    private Object cartList(Call call) {
        UserState state = call.state();
        Set<String> selected = null;
        if (call.field("selected_uuid_list") != null) selected = new LinkedHashSet<>(strings(list(call.field("selected_uuid_list"))));
        Map<String, List<CartEntry>> byArtist = new LinkedHashMap<>();
        for (CartEntry e : cart(state)) {
            byArtist.computeIfAbsent(str(products.get(e.productUuid).get("artist_uuid")), k -> new ArrayList<>()).add(e);
        }
        List<Object> groups = new ArrayList<>();
        long total = 0, delivery = 0, selectedCount = 0;
        for (Map.Entry<String, List<CartEntry>> group : byArtist.entrySet()) {
            Map<String, Object> artist = artists.getOrDefault(group.getKey(), obj());
            List<Object> items = new ArrayList<>();
            long groupPrice = 0;
            for (CartEntry e : group.getValue()) {
                boolean isSelected = selected == null || selected.contains(e.productUuid) || selected.contains(e.id);
                Map<String, Object> p = products.get(e.productUuid);
                long price = toLong(p.get("sale_price"));
                List<Object> options = new ArrayList<>();
                for (CartOption o : e.options) {
                    options.add(obj("md5", o.id, "text", o.text, "count", o.count, "option_price", 0,
                            "total_price", price * o.count, "is_changed", false));
                }
                if (isSelected) {
                    groupPrice += price * e.count();
                    selectedCount++;
                }
                items.add(obj("artist_id", String.valueOf(artist.get("id")), "artist_uuid", artist.get("uuid"),
                        "artist_name", artist.get("name"), "status", "ACTIVE", "uuid", e.id, "is_selected", isSelected,
                        "is_active", true, "is_vip_deal", false, "message", e.message, "is_removed", false,
                        "product", obj("uuid", e.productUuid, "category", str(p.get("category_id")), "name", p.get("name"),
                                "is_private_payment", false, "image", image(str(p.get("image"))), "count", e.count(),
                                "sale_price", price, "is_sale", true, "is_auth", false, "is_enabled", true),
                        "show_add_option_button", true, "product_total_count", e.count(), "option_list", options));
            }
            long charge = groupPrice == 0 || groupPrice >= toLong(artist.get("delivery_free")) ? 0 : toLong(artist.get("delivery_charge"));
            total += groupPrice;
            delivery += charge;
            groups.add(obj("is_selected", groupPrice > 0, "total_price", groupPrice, "validation_discount_price", 0,
                    "final_price", groupPrice, "delivery_charge", charge, "discount_delivery_charge", 0,
                    "final_delivery_charge", charge, "payment_price", groupPrice + charge,
                    "artist", obj("id", String.valueOf(artist.get("id")), "uuid", artist.get("uuid"), "name", artist.get("name"),
                            "profile_image_url", image(str(artist.get("image"))), "is_enabled", true, "is_vacation", false,
                            "delivery_charge", artist.get("delivery_charge"), "delivery_free", artist.get("delivery_free"),
                            "delivery_style", 1),
                    "shopping_bag_list", items, "artist_coupon_list", new ArrayList<>()));
        }
        int count = cart(state).size();
        return obj("is_user_certificated", call.user() != null, "is_user_adult", true, "is_user_auth_required", false,
                "is_user_cellphone_exists", true, "is_auto_coupon_enabled", false, "show_favorite_product_list", count == 0,
                "total_shopping_bag_count", count, "active_shopping_bag_count", count, "selected_shopping_bag_count", selectedCount,
                "is_all_shopping_bag_selected", selectedCount == count, "cancel_artist_coupon_user_id_list", new ArrayList<>(),
                "artist_group_list", groups, "inactive_product_list", new ArrayList<>(),
                "total", obj("total_price", total, "discount_amount", 0, "final_price", total, "delivery_charge", delivery,
                        "discount_delivery_charge", 0, "final_delivery_charge", delivery, "payment_price", total + delivery,
                        "vip_discount_delivery_charge", 0, "validation_total_price", total));
    }

    /** Removes the cart items of the listed products (cart item uuids are taken too). */
    private Object deleteCartProducts(Call call) {
        Set<String> uuids = new LinkedHashSet<>(strings(list(call.field("product_uuid_list"))));
        UserState state = call.state();
        for (Iterator<CartEntry> it = state.cart.iterator(); it.hasNext(); ) {
            CartEntry e = it.next();
            if (uuids.contains(e.productUuid) || uuids.contains(e.id)) it.remove();
        }
        return obj("state", "success", "message", null, "error", null);
    }

    private Object deleteCartOption(Call call) {
        UserState state = call.state();
        CartEntry entry = entry(state, str(call.field("sb_uuid")));
        entry.options.removeIf(o -> o.id.equals(str(call.field("option_id"))));
        boolean removed = entry.options.isEmpty();
        if (removed) state.cart.remove(entry);
        return obj("item", cartProduct(entry, removed));
    }

    private Object updateCartCount(Call call) {
        UserState state = call.state();
        CartEntry entry = entry(state, str(call.field("sb_uuid")));
        int count = toInt(call.field("update_item_cnt"), 1);
        if (count < 1) throw new IllegalArgumentException("update_item_cnt must be 1 or more");
        for (CartOption o : entry.options) if (o.id.equals(str(call.field("option_id")))) o.count = count;
        return obj("item", cartProduct(entry, false));
    }

    private Map<String, Object> cartProduct(CartEntry entry, boolean removed) {
        Map<String, Object> p = products.get(entry.productUuid);
        return obj("shopping_bag_uuid", entry.id, "category_uuid", str(p.get("category_id")), "product_uuid", entry.productUuid,
                "product_name", p.get("name"), "product_image", image(str(p.get("image"))), "product_item_count", entry.count(),
                "is_sale", 1, "is_auth", 0, "used_coupon", false, "option_items", optionInfo(entry),
                "order_message", entry.message, "is_shopping_bag", entry.temp ? 0 : 1, "is_removed", removed);
    }

    private List<Object> optionInfo(CartEntry entry) {
        long price = toLong(products.get(entry.productUuid).get("sale_price"));
        List<Object> out = new ArrayList<>();
        for (CartOption o : entry.options) {
            out.add(obj("md5", o.id, "text", o.text, "count", o.count, "option_price", 0, "total_price", price * o.count));
        }
        return out;
    }

    /** The user's recently viewed products, latest first (the my-info tab). */
    private Object recentlyViewed(Call call) {
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (String uuid : state.viewed) {
            Map<String, Object> p = products.get(uuid);
            if (p != null) items.add(product(p, state));
        }
        return obj("items", items);
    }

    // ---- Coupons ----

    /**
     * The user's coupon box (MyCouponListResponse): owner_type IDUS or ARTIST narrows it, sort LATEST puts the
     * latest issued first and EXPIRED the soonest to end first; pages of 20 from page 1.
     */
    private Object couponBox(Call call) {
        UserState state = call.state();
        String owner = call.param("owner_type");
        String sort = call.param("sort");
        List<Map<String, Object>> held = new ArrayList<>();
        for (String id : state.coupons) {
            Map<String, Object> c = coupons.get(id);
            if (c != null && (owner == null || owner.isEmpty() || owner.equals(c.get("owner")))) held.add(c);
        }
        if ("LATEST".equals(sort)) Collections.reverse(held);
        if ("EXPIRED".equals(sort)) held.sort((a, b) -> str(a.get("to_date")).compareTo(str(b.get("to_date"))));
        int pageSize = 20;
        int page = Math.max(1, call.intParam("page", 1));
        int totalPage = Math.max(1, (held.size() + pageSize - 1) / pageSize);
        Map<String, Object> user = call.user();
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(held.size(), page * pageSize); i++) items.add(couponBoxItem(held.get(i), user));
        List<Object> filters = new ArrayList<>();
        String[][] owners = {{"ALL", "All"}, {"IDUS", "Coupons from the shop"}, {"ARTIST", "Coupons from artists"}};
        for (String[] f : owners) {
            boolean selected = f[0].equals(owner) || (f[0].equals("ALL") && (owner == null || owner.isEmpty()));
            filters.add(obj("label", f[1], "value", f[0], "selected", selected, "activated", true));
        }
        List<Object> sorts = new ArrayList<>();
        String[][] sortNames = {{"LATEST", "Latest first"}, {"EXPIRED", "Ending soon"}};
        for (String[] f : sortNames) sorts.add(obj("label", f[1], "value", f[0], "selected", f[0].equals(sort)));
        return obj("items", items, "owner_type_filters", filters, "sort_filters", sorts,
                "empty_alert_text", "You have no coupons.", "total", held.size(),
                "pagination", obj("items_per_page", pageSize, "page", page, "total_page", totalPage,
                        "total_items", held.size(), "items_current_page", items.size()));
    }

    /** One held coupon as CouponBoxResponse reads it; valid while today lies between from_date and to_date. */
    private Map<String, Object> couponBoxItem(Map<String, Object> c, Map<String, Object> user) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = java.time.LocalDate.parse(str(c.get("from_date")));
        java.time.LocalDate to = java.time.LocalDate.parse(str(c.get("to_date")));
        boolean valid = !today.isBefore(from) && !today.isAfter(to);
        long daysLeft = java.time.temporal.ChronoUnit.DAYS.between(today, to);
        Map<String, Object> artist = artists.getOrDefault(str(c.get("artist_uuid")), obj());
        long userId = user == null ? 0 : toLong(user.get("id"));
        return obj("id", toLong(c.get("id")), "coupon_user_id", userId * 1000 + toLong(c.get("id")),
                "title", c.get("title"), "type", "ALL", "platform", "ALL",
                "discount_type", c.get("discount_type"), "discount_amount", c.get("discount_amount"),
                "requirement_amount", c.get("requirement_amount"), "max_discount_amount", c.get("max_discount_amount"),
                "from_date", c.get("from_date"), "to_date", c.get("to_date"), "is_valid_period", valid,
                "remaining_text", valid ? daysLeft + " days left" : today.isAfter(to) ? "Expired" : "From " + from,
                "artist_uuid", artist.get("uuid"), "artist_name", artist.get("name"),
                "artist_image_url", artist.isEmpty() ? null : image(str(artist.get("image"))),
                "is_gift_coupon", false, "is_giftable", false);
    }

    /** The coupons that can be downloaded (CouponExhibitionsDownloadableResponse) and the user does not hold yet. */
    private Object packageCoupons(Call call) {
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : coupons.values()) {
            if (!Boolean.TRUE.equals(c.get("downloadable"))) continue;
            boolean askable = !state.coupons.contains(str(c.get("id")));
            items.add(obj("id", toLong(c.get("id")), "title", c.get("title"), "discount_type", c.get("discount_type"),
                    "discount_amount", c.get("discount_amount"), "requirement_amount", c.get("requirement_amount"),
                    "max_discount_amount", c.get("max_discount_amount"), "is_askable", askable));
        }
        boolean any = false;
        for (Object i : items) any |= Boolean.TRUE.equals(map(i).get("is_askable"));
        return obj("is_askable", any, "items", items);
    }

    /** Issues the downloadable coupons the user does not hold yet (CouponDownloadResponse). */
    private Object downloadPackageCoupons(Call call) {
        if (call.user() == null) return error(401, "Sign-in required.");
        UserState state = call.state();
        int issued = 0;
        for (Map<String, Object> c : coupons.values()) {
            String id = str(c.get("id"));
            if (Boolean.TRUE.equals(c.get("downloadable")) && !state.coupons.contains(id)) {
                state.coupons.add(id);
                issued++;
            }
        }
        return obj("state", "success", "message", "Coupons issued: " + issued);
    }

    /** Registers the coupon whose code is random_id (the user named by the uuid header or the token). */
    private Object issueCouponByCode(Call call) {
        UserState state = call.state();
        String code = str(call.param("random_id")).trim();
        for (Map<String, Object> c : coupons.values()) {
            if (!code.isEmpty() && code.equalsIgnoreCase(str(c.get("code")))) {
                String id = str(c.get("id"));
                if (state.coupons.contains(id)) return error(400, "This coupon is already registered.");
                state.coupons.add(id);
                return obj();
            }
        }
        return error(400, "No coupon has this code.");
    }

    // ---- Points ----

    /** The user's point balance: the sum of the point history when the record has one, else its "point". */
    private static long point(Map<String, Object> user) {
        if (user.get("point_history") == null) return toLong(user.get("point"));
        long sum = 0;
        for (Object h : list(user.get("point_history"))) sum += toLong(map(h).get("amount"));
        return sum;
    }

    private Map<String, Object> signedIn(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        return user;
    }

    private Object pointDashboard(Call call) {
        Map<String, Object> user = signedIn(call);
        return obj("item", obj("point_available", point(user), "point_tobe_add", 0, "point_tobe_expire", 0));
    }

    /** The point history, latest first; filter SAVE or USE narrows it; [next] is the offset, 20 a page. */
    private Object pointHistory(Call call) {
        Map<String, Object> user = signedIn(call);
        String filter = str(call.param("filter"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object h : list(user.get("point_history"))) {
            Map<String, Object> entry = map(h);
            if (filter.isEmpty() || filter.equals("ALL") || filter.equals(entry.get("type"))) all.add(entry);
        }
        Collections.reverse(all);
        int from = call.intParam("next", 0);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + 20); i++) {
            Map<String, Object> h = all.get(i);
            long amount = toLong(h.get("amount"));
            Map<String, Object> p = products.get(str(h.get("product_uuid")));
            items.add(obj("history_type", h.get("type"), "id", str(h.get("id")), "user_id", str(user.get("id")),
                    "title_label", h.get("description"), "description", p == null ? null : p.get("name"),
                    "sub_description", h.get("date"),
                    "point_label", List.of(obj("text", (amount > 0 ? "+" : "") + String.format(java.util.Locale.KOREA, "%,d", amount) + "P",
                            "color", amount > 0 ? "#FF7B30" : "#333333", "size", null, "types", null)),
                    "expired_notice", null));
        }
        List<Object> filters = new ArrayList<>();
        String[][] types = {{"ALL", "All"}, {"SAVE", "Earned"}, {"USE", "Used"}};
        for (String[] t : types) {
            filters.add(obj("type", t[0], "selected", t[0].equals(filter) || (t[0].equals("ALL") && filter.isEmpty()), "label", t[1]));
        }
        int end = from + items.size();
        return obj("filter", filters, "items", items, "period_message", null,
                "pagination_cursor", cursor(20, end, all.size()));
    }

    private Object giftCardPointDashboard(Call call) {
        Map<String, Object> user = signedIn(call);
        return obj("item", obj("gift_card_point_available", toLong(user.get("gift_card_point")), "gift_card_accept_wait", false,
                "gift_card_point_tobe_expire", 0));
    }

    /** The gift card point history of the record ("gift_card_history": id, date, description, state, point), latest first. */
    private Object giftCardPointHistory(Call call) {
        Map<String, Object> user = signedIn(call);
        List<Object> all = new ArrayList<>(list(user.get("gift_card_history")));
        Collections.reverse(all);
        int size = call.intParam("page_size", 20);
        int from = call.intParam("next", 0);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            Map<String, Object> h = map(all.get(i));
            items.add(obj("id", h.get("id"), "date", h.get("date"), "description", h.get("description"), "state", h.get("state"),
                    "gift_card_point", h.get("point")));
        }
        int end = from + items.size();
        return obj("items", items, "button", null,
                "pagination_cursor", cursor(size, end, all.size()));
    }

    private static Map<String, Object> emptyGiftList() {
        return obj("items", new ArrayList<>(), "button", null, "banners", new ArrayList<>(),
                "pagination_cursor", obj("page_size", 20, "previous", null, "next", null));
    }

    // ---- Friend invite ----

    /** The invite page: the user's recommend code, the coupons both sides get, and how many friends joined and bought. */
    private Object friendInvite(Call call) {
        Map<String, Object> user = call.user();
        String named = call.param("user_uuid");
        if (user == null) {
            for (Map<String, Object> u : users.values()) if (str(u.get("email")).equals(named)) user = u;
        }
        if (user == null) throw new NotFound("No user " + named);
        Map<String, Object> invite = map(home.get("invite"));
        String newUserCoupon = won(invite.get("new_user_coupon_price"));
        String userCoupon = won(invite.get("user_coupon_price"));
        int joined = 0, purchased = 0;
        for (Map<String, Object> u : users.values()) {
            if (!str(user.get("uuid")).equals(str(u.get("referrer")))) continue;
            joined++;
            for (Map<String, Object> o : orders.values()) if (str(o.get("user_uuid")).equals(str(u.get("uuid")))) { purchased++; break; }
        }
        String code = str(user.get("recommend_code"));
        return obj("state", "success", "items", obj(
                "sec_1", obj("new_user_coupon_price", newUserCoupon, "user_coupon_price", userCoupon,
                        "message", "Invite a friend: your friend gets " + newUserCoupon + " and you get " + userCoupon + "."),
                "sec_2", obj("left_title", "Your friend", "left_message", "On signing up with your code", "left_coupon", newUserCoupon,
                        "right_title", "You", "right_message_01", "When your friend signs up", "right_coupon_01", userCoupon,
                        "right_message_02", "When your friend first buys", "right_coupon_02", userCoupon),
                "sec_3", obj("recommend_code", code, "btn_title", "Share my code",
                        "msg_share", "Sign up with my code " + code + " and get a " + newUserCoupon + " coupon."),
                "sec_4", obj("desc_01", "Your friend enters the code on signing up.", "desc_02", "The coupons are issued at once."),
                "sec_5", obj("title", "Friends you invited", "desc_1", "Joined", "desc_2", "Bought", "desc_3", "This month",
                        "join_friend", joined, "purchased_friend", purchased, "month_friend", joined),
                "sec_6", obj("title", "Notes", "desc", "A friend counts once, on the first sign-up with your code.")));
    }

    // ---- Orders ----

    private List<Map<String, Object>> userOrders(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) if (str(o.get("user_uuid")).equals(str(user.get("uuid")))) out.add(o);
        out.sort((a, b) -> str(b.get("ordered_at")).compareTo(str(a.get("ordered_at"))));
        return out;
    }

    /** Items of the user's paid orders that are not delivered yet. */
    private int deliveringCount(Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> o : userOrders(user)) {
            if (Boolean.TRUE.equals(o.get("pending"))) continue;
            for (Object i : list(o.get("items"))) if (!"COMPLETED".equals(map(i).get("delivery_status"))) n++;
        }
        return n;
    }

    /** The user's orders as OrdersResponse reads them: pending (waiting for payment) or paid ones, matching query and year. */
    private List<Object> orderShapes(Call call, boolean pending, String query, Integer year) {
        Map<String, Object> user = signedIn(call);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : userOrders(user)) {
            if (Boolean.TRUE.equals(o.get("pending")) != pending) continue;
            String at = str(o.get("ordered_at"));
            if (year != null && !at.startsWith(year + "-")) continue;
            List<Object> items = new ArrayList<>();
            long total = 0;
            boolean matches = query == null || query.isEmpty();
            for (Object i : list(o.get("items"))) {
                Map<String, Object> item = map(i);
                Map<String, Object> p = products.getOrDefault(str(item.get("product_uuid")), obj());
                Map<String, Object> artist = artist(p);
                String lower = query == null ? "" : query.toLowerCase(java.util.Locale.ROOT);
                if (!matches && (str(p.get("name")).toLowerCase(java.util.Locale.ROOT).contains(lower)
                        || str(artist.get("name")).toLowerCase(java.util.Locale.ROOT).contains(lower))) matches = true;
                int quantity = toInt(item.get("quantity"), 1);
                long price = toLong(p.get("sale_price")) * quantity;
                total += price;
                String status = str(item.get("delivery_status"));
                items.add(obj("id", item.get("id"), "uuid", item.get("uuid"), "status_label", List.of(obj("text", deliveryLabel(status))),
                        "artist_id", artist.get("id"), "artist_uuid", artist.get("uuid"), "artist_name", artist.get("name"),
                        "product_id", p.get("id"), "product_uuid", p.get("uuid"), "product_image_url", image(str(p.get("image"))),
                        "product_name", p.get("name"), "product_price", p.get("sale_price"), "payment_price", price,
                        "payment_price_label", won(price), "quantity", quantity, "quantity_label", quantity + " pcs",
                        "delivery_status", status,
                        "delivery_completed_date_label", item.get("completed_date") == null ? null : "Delivered " + item.get("completed_date"),
                        "buttons", new ArrayList<>()));
            }
            if (!matches) continue;
            out.add(obj("order_number", o.get("order_number"), "order_datetime", at,
                    "order_datetime_label", at.length() >= 10 ? at.substring(0, 10).replace('-', '.') : at,
                    "price", total, "price_label", won(total), "is_address_changeable", false, "items", items, "type", "PRODUCT"));
        }
        return out;
    }

    /** The order item named by uuid (an order item uuid, or an order number for its first item) with its order. */
    private Map<String, Object>[] orderItem(Map<String, Object> user, String uuid) {
        for (Map<String, Object> o : userOrders(user)) {
            for (Object i : list(o.get("items"))) {
                Map<String, Object> item = map(i);
                if (uuid.equals(str(item.get("uuid"))) || uuid.equals(str(o.get("order_number")))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object>[] pair = new Map[] {o, item};
                    return pair;
                }
            }
        }
        throw new NotFound("No order " + uuid);
    }

    /** One order item as OrderDetailResponse reads it (legacy "items" wrapper). */
    private Object orderItemDetail(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object>[] pair = orderItem(user, str(call.param("uuid")));
        Map<String, Object> order = pair[0], item = pair[1];
        Map<String, Object> p = products.getOrDefault(str(item.get("product_uuid")), obj());
        Map<String, Object> artist = artist(p);
        int quantity = toInt(item.get("quantity"), 1);
        long price = toLong(p.get("sale_price")) * quantity;
        long fee = price >= toLong(artist.get("delivery_free")) ? 0 : toLong(artist.get("delivery_charge"));
        String status = str(item.get("delivery_status"));
        boolean reviewed = false;
        for (Map<String, Object> r : reviews.values()) {
            if (str(r.get("user_uuid")).equals(str(user.get("uuid"))) && str(r.get("order_item_id")).equals(str(item.get("id")))) reviewed = true;
        }
        Map<String, Object> picture = obj("ppi_origin", picture(str(p.get("image"))), "ppi_thumb", picture(str(p.get("image"))));
        return obj("state", "success", "items", obj(
                "uuid", item.get("uuid"), "created", order.get("ordered_at"), "modified", order.get("ordered_at"),
                "o_artistuuid", artist.get("uuid"), "artist_name", artist.get("name"), "o_deliveryfee", String.valueOf(fee),
                "o_orderhowtopay", str(order.get("pay_method")), "o_ordermessage", "", "o_ordernumber", order.get("order_number"),
                "o_orderoptionlist", List.of(obj("sbop_name", item.get("option"), "sbop_itemcount", quantity, "sbop_itemlist", new ArrayList<>())),
                "o_userdeliveryinfo", order.get("delivery") == null ? null : obj("uuid", order.get("order_number"),
                        "deliveryName", map(order.get("delivery")).get("name"), "deliveryAddress", map(order.get("delivery")).get("address"),
                        "deliveryPhone", map(order.get("delivery")).get("phone")),
                "o_productinfo", obj("uuid", p.get("uuid"), "p_productname", p.get("name"),
                        "p_images", obj("pp_mainimage", picture, "pp_images", List.of(picture)),
                        "p_info", obj("pi_name", p.get("name"), "pi_price", String.valueOf(p.get("price")),
                                "pi_saleprice", String.valueOf(p.get("sale_price")), "pi_itemcount", p.get("stock"))),
                "pay_productprice", String.valueOf(price), "is_writable_review", "COMPLETED".equals(status) && !reviewed,
                "is_cancellable", "ORDERED".equals(status), "is_private_payment", false, "history", new ArrayList<>(),
                "delivery_style", 1, "status_label", deliveryLabel(status),
                "status_date_label", item.get("completed_date") == null ? null : "Delivered " + item.get("completed_date"),
                "buttons", new ArrayList<>()));
    }

    /** The writer's review of an order item (OrderDetailReviewResponse: items of uuid), empty when there is none. */
    private Object reviewWriterItem(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> item = orderItem(user, str(call.param("orderuuid")))[1];
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : reviews.values()) {
            if (str(r.get("user_uuid")).equals(str(user.get("uuid"))) && str(r.get("order_item_id")).equals(str(item.get("id")))) {
                items.add(obj("uuid", r.get("uuid"), "removeState", "0"));
            }
        }
        return obj("state", "success", "items", items);
    }

    private static String deliveryLabel(String status) {
        switch (status) {
            case "ORDERED": return "Ordered";
            case "PREPARED": return "Being prepared";
            case "IN_TRANSIT": return "On the way";
            case "COMPLETED": return "Delivered";
            default: return status;
        }
    }

    /** The paid orders, latest first: query matches a product or artist name, year the order year; [next] the offset, 20 a page. */
    private Object orderList(Call call) {
        String year = call.param("year");
        List<Object> all = orderShapes(call, false, call.param("query"), year == null || year.isEmpty() ? null : Integer.valueOf(year));
        int from = call.intParam("next", 0);
        List<Object> page = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + 20)));
        int end = from + page.size();
        return obj("orders", page, "pagination", cursor(20, end, all.size()));
    }

    // ---- Reviews ----

    /** Delivered items of the user's orders that have no review yet. */
    private List<Map<String, Object>> reviewableItems(Map<String, Object> user) {
        Set<String> reviewed = new LinkedHashSet<>();
        for (Map<String, Object> r : reviews.values()) if (str(r.get("user_uuid")).equals(str(user.get("uuid")))) reviewed.add(str(r.get("order_item_id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : userOrders(user)) {
            for (Object i : list(o.get("items"))) {
                Map<String, Object> item = map(i);
                if ("COMPLETED".equals(item.get("delivery_status")) && !reviewed.contains(str(item.get("id")))) out.add(item);
            }
        }
        return out;
    }

    /** The items to review (WritableReviewListResponse), [per_item] a page from page 1. */
    private Object reviewableOrders(Call call) {
        Map<String, Object> user = signedIn(call);
        List<Map<String, Object>> all = reviewableItems(user);
        int size = Math.max(1, call.intParam("per_item", 20));
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Map<String, Object> item = all.get(i);
            Map<String, Object> p = products.getOrDefault(str(item.get("product_uuid")), obj());
            items.add(obj("order_id", item.get("id"), "order_uuid", item.get("uuid"), "product_uuid", p.get("uuid"),
                    "product_name", p.get("name"), "product_image_url", image(str(p.get("image"))),
                    "artist_name", artist(p).get("name"), "option", item.get("option"),
                    "date_label", item.get("completed_date") == null ? null : "Delivered " + item.get("completed_date")));
        }
        return obj("items", items, "promotion", null, "pagination", obj("items_per_page", size, "page", page,
                "total_page", Math.max(1, (all.size() + size - 1) / size), "total_items", all.size(), "items_current_page", items.size()));
    }

    /** The user's written reviews (ReviewListItem), latest first; [next] is the offset, 20 a page. */
    private Object myReviews(Call call) {
        Map<String, Object> user = signedIn(call);
        UserState state = call.state();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : reviews.values()) if (str(r.get("user_uuid")).equals(str(user.get("uuid")))) all.add(r);
        all.sort((a, b) -> str(b.get("created_date")).compareTo(str(a.get("created_date"))));
        int from = call.intParam("next", 0);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + 20); i++) {
            Map<String, Object> r = all.get(i);
            Map<String, Object> p = products.get(str(r.get("product_uuid")));
            items.add(obj("id", r.get("id"), "uuid", r.get("uuid"), "type", "TEXT", "rate", r.get("rate"),
                    "review_images", new ArrayList<>(), "contents", r.get("contents"), "created_date", r.get("created_date"),
                    "writer_name", user.get("name"), "writer_image_url", image(str(user.get("image"))),
                    "is_like", false, "like_count", 0, "related_product", p == null ? null : product(p, state)));
        }
        int end = from + items.size();
        return obj("items", items, "pagination_cursor", cursor(20, end, all.size()),
                "total", all.size());
    }

    /** Deletes one of the caller's reviews (LegacyError: state "success"); the item becomes reviewable again. */
    private Object deleteReview(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> r = reviews.get(call.segment(1));
        if (r == null || !str(r.get("user_uuid")).equals(str(user.get("uuid")))) throw new NotFound("No review " + call.segment(1));
        reviews.remove(call.segment(1));
        return obj("state", "success");
    }

    // ---- Product shapes ----

    /** A product as api.model.product.ProductsResponse reads it. */
    private Map<String, Object> product(Map<String, Object> p, UserState state) {
        Map<String, Object> artist = artist(p);
        return obj("id", p.get("id"), "uuid", p.get("uuid"), "name", p.get("name"),
                "artist_name", artist.get("name"), "artist_uuid", artist.get("uuid"), "artist_id", String.valueOf(artist.get("id")),
                "is_favorite", state.favorites.contains(str(p.get("uuid"))), "is_sale", true,
                "price_origin", p.get("price"), "price_sale", p.get("sale_price"), "sale_rate", saleRate(p),
                "price_info", obj("discount_price", p.get("sale_price"), "discount_rate", saleRate(p)),
                "thumb_image_url", image(str(p.get("image"))), "image_urls", List.of(image(str(p.get("image")))),
                "category_uuid", str(p.get("category_id")), "stock", p.get("stock"), "sale_status", "ON_SALE");
    }

    /** A product as api.model.main.Product (home units) reads it. */
    private Map<String, Object> homeProduct(Map<String, Object> p, UserState state) {
        Map<String, Object> artist = artist(p);
        return obj("uuid", p.get("uuid"), "name", p.get("name"), "thumb_image_url", image(str(p.get("image"))),
                "sale_rate", saleRate(p), "price_sale", p.get("sale_price"), "price_origin", p.get("price"),
                "price_info", obj("discount_price", p.get("sale_price"), "discount_rate", saleRate(p)),
                "is_favorite", state.favorites.contains(str(p.get("uuid"))),
                "artist_name", artist.get("name"), "artist_id", String.valueOf(artist.get("id")));
    }

    private Map<String, Object> artist(Map<String, Object> product) {
        return artists.getOrDefault(str(product.get("artist_uuid")), obj());
    }

    /** A price as the app shows it, e.g. "25,200원". */
    /** A forward-only page cursor: [end] is the offset after this page; "next" is given while items remain. */
    private static Map<String, Object> cursor(int pageSize, int end, int total) {
        return obj("page_size", pageSize, "previous", null, "next", end < total ? String.valueOf(end) : null);
    }

    private static String won(Object price) {
        return String.format(java.util.Locale.KOREA, "%,d원", toLong(price));
    }

    private static int saleRate(Map<String, Object> p) {
        long price = toLong(p.get("price"));
        return price == 0 ? 0 : (int) Math.round(100.0 * (price - toLong(p.get("sale_price"))) / price);
    }

    private Map<String, Object> picture(String name) {
        return obj("picType", "url", "picPath", image(name), "width", "64", "height", "64");
    }

    private String image(String name) {
        return baseUrl + "images/" + name + ".png";
    }

    // ---- Images ----

    /** A 64 x 64 PNG in one colour taken from the name, so each picture looks different. */
    private Object image(Call call) {
        String name = call.segment(1).replaceFirst("\\.png$", "");
        int rgb = name.hashCode() & 0xFFFFFF;
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Reply(200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- Helpers ----

    private static Object read(Path dir, String file) throws IOException {
        return Json.parse(new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8));
    }

    private static void load(Path dir, String file, Map<String, Map<String, Object>> into, String key) throws IOException {
        index(list(read(dir, file)), into, key);
    }

    private static void index(List<Object> items, Map<String, Map<String, Object>> into, String key) {
        for (Object item : items) into.put(str(map(item).get(key)), map(item));
    }

    /** An ordered JSON object from name, value pairs. */
    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static List<String> strings(List<Object> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) out.add(str(o));
        return out;
    }

    private static String str(Object o) {
        return o == null ? "" : o instanceof Number ? String.valueOf(((Number) o).longValue()) : String.valueOf(o);
    }

    private static long toLong(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return o == null || str(o).isEmpty() ? 0 : Long.parseLong(str(o));
    }

    private static int toInt(Object o, int fallback) {
        return o == null || str(o).isEmpty() ? fallback : (int) toLong(o);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
