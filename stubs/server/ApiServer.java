/*
 * Stand-in for the app's API server (the host that IDusConfig's base, web, share and image URLs
 * name). It listens on 127.0.0.1 and serves the endpoints that the app start and the main screen's
 * tabs call: intro and splash config, service info, the app's latest version (the about screen), sign-in (e-mail and the guest account; a VIP club member is marked is_vip_club), e-mail sign-up (a new user, kept), log-out
 * and landing page (the user's landing in users.json, and its page as HTML), the user info (account settings) screen with its nickname, phone number and birthday edits
 * and its profile picture upload (made the user's picture by the profile form that follows)
 * and its refund account (the bank list, the user's bank, account number and holder, kept as changed),
 * and its payment cards (list, the card in use, deleting and registering one: no payment is made),
 * and account deletion, the password campaign (changing a long-unchanged password or putting it off), a dormant account's
 * recovery (the sign-in's code 109, its dormancy date and waking it), account find's login link by e-mail, the main screen's
 * messages, events, survey (its steps: the user groups, a group's categories, their products and the keywords, the answers kept, and closing it) and search suggestion, search (the search home's recent and trend keywords, deleting
 * recent keywords, autocomplete, the result list of a keyword with its related keywords, its filter chip and the filter screen's choice applied, its sort in use and "On sale" chip, sorted as the sort sheet's choice asks), the sort sheet's options, the home template and its units (the anniversary unit: the user's anniversaries by their next date; the gift survey gateway: the gift themes with the chosen one's products) and the home banner list, an exhibition's products (the app banner link's screen: filtered and sorted as asked; showrooms.json), the home's list screens (the viral product page, the new products
 * recommended after the recently viewed ones, the products recommended for one product with that product, the best products by category, the home
 * recommendation row's ad session list), the discovery tab (its tab menu, its new products, the live purchase list of the
 * latest paid orders' products and its taste recommendations), the category
 * shops, the category tab and a display category's product list (sorted as asked, with its shop's categories and its sub-categories,
 * and a filter chip; filtered by price and sale as the filter screen chose), the filter screen's groups and its count of the
 * products a choice leaves, the gift occasions and the gift tab's home (with its custom engraving showroom: the occasion's products that offer engraving, and the custom engraving list that it opens, by display category and price filter), the gift survey and its recommended products, favourites, my info and the screens of its rows
 * (coupons with a giftable coupon's share for sending it, points, gift card point, friend invite and its ranking, orders and order detail, an order's total and card receipt, a time deal order's detail and refund, an order's cancel (its cancellable items by artist, the check and refund preview of the chosen ones, and the cancel), an order's refund (its delivered items with the refund causes and policy, and the refund request) and an item's exchange request, reviews and a review's detail with its likes, gift and gift
 * card lists with the gifts' details, a received gift card's detail and accepting it, a sent gift card's detail with its payment rows, the gift card checkout's order sheet and a message card's recommended products, the gift point: its summary, the points shared with the user and taking one, the user's shares and sharing one with a phone number), the anniversary list (the user's anniversaries by their next date) with registering, editing and deleting one, the anniversary friends (the user's friends a page at a time, their notification status, hiding them and the contacts' upload), the trial campaigns (the recruiting campaigns sorted as asked, a campaign's detail with the user's identity, follow, consent and apply status, and applying), the VIP club (the my-info D+ membership row's link in the user configuration, the join screen's policies, the payment screen's policy with the user's saved cards and the join's payment (answered unpaid), the user's membership and its payment history, the management screen's auto-renewal and next-plan edit and the termination, the benefit screen before ending the membership, the team VIP screen's team with its invite link, leaving it and excluding a member), the membership grade (the grade the user's paid orders reached, the grade table and its guide page, and the my-info profile's grade button), product info (with its option slots; a product not on sale names its sale_status as the order button's status, with nothing left to buy) and the cart (priced with each chosen option's price, as are the checkout's order sheet and the placed orders; a user's first cart from users.json "cart"; a product not on sale in its not-purchasable list, with the products offered as its alternatives; each artist group's order info: prices, delivery, the free-shipping nudge and the user's coupons of that artist; the cart's coupon screen: those coupons by artist, priced for the group; the coupons chosen there priced into the cart), the frequently bought products (the products of the user's paid orders, the most often ordered first, with their order counts), the checkout's order sheet (held coupons, points) and its payment request (the order is placed waiting for payment; the payment service's page, posted the order's payment parameters, takes no payment and sends the web view on to the payment result's fail address), the notification list and settings and the
 * message rooms (text and picture messages, with the picture upload, and the artists a new message can go to), the user's online classes
 * (my classes with their curriculum and the user's progress, a course's video, viewing track and saved position, and the
 * comments of a class's play with writing one, and the user's subscription, a 404 for a user with none), the offline classes (the class home's banners, categories and classes near a place, class lists, a class's detail, artist and reviews, the favourite switch, a class's booking schedules, order sheet and payment page, which takes no payment, the user's class orders with an order's detail and its cancel, the location setting's address search (the places of the class addresses, under a postal address's road or lot form), and a class review's detail with writing the review of an order, editing and deleting it), the online class home (its section templates, main banners, shortcuts, the new and popular class rows and the all-classes pages) and the user's online favourite classes (list, add, remove), an online class's detail (the class with its materials and review block, its pictures, introduction, curriculum, best reviews and reviews, and one review, and writing or editing the user's review of a class of theirs) and its checkout's order sheet (the chosen ticket or the class's subscription pass and materials, the user's points, the payment methods with the user's cards) and payment (the order is placed waiting for payment; the payment page takes no payment and sends the web view on to the fail address), SMS authentication (a code per number, named in the log) and finding an account by a checked phone number, and the notice host's notice board and FAQ pages, the web host's events page, an event's game page and the chat bot's page, and the terms host's anniversary mission page (HTML) and adult certification page (HTML, whose form certifies the user's birth date; the cart asks for it when an adult product is selected), the artist page (profile, follow and unfollow, followed artists with their products, and its tabs: the artist's products, reviews and profile section, and an artist's stories for its story tab) and its sponsor page's supporters, the weekly artist articles (newest first by their date: list and detail, and an article's page), an artist's story (the story detail) and its comment sheet's comments (the class comments' route, ARTIST_FEED) with writing one and a comment's replies with writing one, the favourites tab's recommended artists, the product detail's reviews with their rating, photo reviews and comments (with the artist's other products) and a product's comment list (deleting one of the user's own comments with its replies; and the comments on an artist with their replies, the artist page's profile tab), the product detail's bundle benefit (in the product info, with the bundle's product list) and its trust center's report page (HTML, whose form's reports are kept), the trend keyword screen's keywords with the chosen one's products, the feed events (the artists' stories of a type), the shorts player's clip pages and a clip's detail (artist and products) and the magazine's articles (the weekly artist articles), the talk detail (a magazine article as a talk, with its artist and the artist's products) and the user's empathy for a content (kept, read by the talk). Answers are built from the data set in stubs/server/data
 * in the JSON shapes that the app's Moshi models read, and writes (cart, favourites, coupon
 * downloads and codes, consumed offers, survey answers, written and deleted reviews, review likes, written and deleted comments, product reports, notification switches, sent messages, search history, accepted gift cards, registered anniversaries, the anniversary friends' notification status, hiding and uploaded contacts, trial campaign applications, team VIP leaves and excluded members, VIP club settings edits and terminations, gift point shares, followed artists, the user's nickname, phone number, birthday and profile picture, placed orders, payment cards, refunded time deal orders, cancelled order items, refund and exchange requested order items, certified birth dates, online class watching positions, comments on class plays and stories and replies to them, online class reviews, cancelled offline class orders and offline class reviews) are kept in memory so
 * later reads show them; so is the user's refund account.
 * It also stands for the background senders' hosts: Cognito Identity's GetId (over TLS, secureUrl(), as the AWS SDK
 * asks) and the Kinesis recorder's uploads (kinesis/<stream>), each arrival kept (received(sender)) and printed.
 * It also hands out the share popup's links (share/link: a shared item's web address and short link).
 * It also serves a virtual account order's detail (the deposit account issued for an order waiting for payment, its
 * products and delivery) and changing that order's address.
 * It also serves the limited coupons tab (the round's info, its coupons with the user's status, and downloading one into
 * the coupon box; limited_coupons.json) and the coupon box's sent gifts (users.json "sent_coupon_gifts", taking one back).
 * It also serves the gift checkout (a gift cart's order sheet with gift_orders.json's gift notice and message cards, and its
 * payment request, which places the gift order waiting for payment: the payment page takes no payment).
 * It also serves the product detail's coupon package (a product's products.json "coupons", in its product info) and
 * downloading those coupons into the coupon box (coupon/user/coupons/ask, or all at once: a PRODUCT package's ask).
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
    /** Time deal orders (timedeal_orders.json) by order number; a refund is written into them. */
    private final Map<String, Map<String, Object>> timeDealOrders = new LinkedHashMap<>();
    /** Written reviews by uuid; deleting a review removes it. */
    private final Map<String, Map<String, Object>> reviews = new LinkedHashMap<>();
    /** The users who like a review, by review uuid. */
    private final Map<String, Set<String>> reviewLikes = new HashMap<>();
    /** Comments on products (and other targets) by uuid, in the order written (comments.json); writes add to it. */
    private final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    private final Map<String, Object> home;
    /** Registered push tokens and their users' uuids ("" for a guest). */
    private final Map<String, String> devices = new java.util.concurrent.ConcurrentHashMap<>();
    /** Notifications, notices, message rooms and notification settings (messages.json); sent messages and switched
     *  settings are written into it. */
    private final Map<String, Object> messages;
    /** Gift orders and gift cards (gift_orders.json); accepting a gift card is written into it. */
    private final Map<String, Object> giftOrders;
    /** The anniversary types of the register form and the users' anniversaries by id (anniversaries.json); registering,
     *  editing and deleting one are written here. */
    private final Map<String, Object> anniversaryData;
    /** The VIP club (vip_club.json): the my-info row's link, the join screen's texts and the policies. */
    private final Map<String, Object> vipClub;
    private final Map<String, Map<String, Object>> anniversaries = new LinkedHashMap<>();
    /** The users' friends of the anniversary friends screen by id (anniversaries.json "friends"); their notification
     *  status, hiding and the friends that a contact upload adds are written here. */
    private final Map<String, Map<String, Object>> anniversaryFriends = new LinkedHashMap<>();
    /** The exhibitions (showrooms) by id, each with its products in its own order (showrooms.json). */
    private final Map<String, Map<String, Object>> showrooms = new LinkedHashMap<>();
    /** The trial campaigns by id (trial_campaigns.json). */
    private final Map<String, Map<String, Object>> trialCampaigns = new LinkedHashMap<>();
    /** The offline classes and their artists by id (offline_classes.json). */
    private final Map<String, Map<String, Object>> offlineClasses = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> offlineArtists = new LinkedHashMap<>();
    /** The artists' short clips by id, in id order (clips.json). */
    private final Map<String, Map<String, Object>> clips = new LinkedHashMap<>();
    /** The artists' stories by uuid (stories.json). */
    private final Map<String, Map<String, Object>> stories = new LinkedHashMap<>();
    /** The weekly artist articles by id, latest first (weekly_artists.json). */
    private final Map<String, Map<String, Object>> weeklyArtists = new LinkedHashMap<>();
    /** Offline class ids that each user (uuid) marked as favourite. */
    private final Map<String, Set<String>> offlineFavorites = new HashMap<>();
    /** The offline class orders by id (offline_classes.json "orders": user, class, day, hours, persons, status). */
    private final Map<String, Map<String, Object>> offlineOrders = new LinkedHashMap<>();
    /** The offline class bookings' order sheets by cart id (user, time table, day, persons, total). */
    private final Map<Integer, Map<String, Object>> offlineCarts = new HashMap<>();
    /** The offline class home's banners and the class categories (offline_classes.json). */
    private final List<Object> offlineBanners = new ArrayList<>();
    private final List<Object> offlineCategories = new ArrayList<>();
    /** The online classes by id (online_classes.json "classes") and the online class home's section templates,
     *  banners and shortcuts (its "home"). */
    private final Map<String, Map<String, Object>> onlineClasses = new LinkedHashMap<>();
    private final Map<String, Object> onlineHome = new LinkedHashMap<>();
    /** Online class ids that each user (uuid) marked as favourite (online-class/me/favorites). */
    private final Map<String, Set<String>> onlineFavorites = new HashMap<>();
    /** The online class detail's parts by class id (online_classes.json "class_details": images, introduction,
     *  curriculum, preps) and the classes' reviews ("reviews", lecture_id: the class). */
    private final Map<String, Object> onlineClassDetails = new LinkedHashMap<>();
    private final List<Object> onlineReviews = new ArrayList<>();
    /** The users' plays of online classes (online_classes.json "plays": id, user uuid, lecture_id: a bought class). */
    private final List<Object> onlinePlays = new ArrayList<>();
    /** The users' online class subscriptions (free passes: online_classes.json "subscriptions", each naming its "user"). */
    private final List<Object> onlineSubscriptions = new ArrayList<>();
    /** The last online class checkout request of each user and class ("uuid/class id"), for recomputations. */
    private final Map<String, Map<String, Object>> onlineCheckouts = new HashMap<>();
    /** The online class orders placed by the payment request, by id (they stay waiting for payment). */
    private final Map<String, Map<String, Object>> onlineOrders = new LinkedHashMap<>();
    /** The comments on class contents (online_classes.json "comments": type and object_id name what a comment is on,
     *  such as PLAY and a play's id), with the comments written (cms/comments) and the replies (parent_id: the comment
     *  answered). */
    private final List<Object> onlineComments = new ArrayList<>();
    /** The banks a refund account can be held at (banks.json: bank_code, bank_name). */
    private final List<Object> banks = new ArrayList<>();
    /** The limited coupon round (limited_coupons.json: its texts, dates and quantity, the fail-over notice, its coupons)
     *  and the downloads made in it ("<uuid>:<coupon id>"). */
    private final Map<String, Object> limitedCoupons;
    private final List<String> limitedDownloads = new ArrayList<>();

    // What the writes changed, per user uuid ("guest" for calls that name no user).
    private final Map<String, UserState> states = new HashMap<>();
    /** The birth dates (yyyyMMdd) that the terms host's adult certification page certified, by user uuid. */
    private final Map<String, String> certifiedBirths = new java.util.concurrent.ConcurrentHashMap<>();
    private int nextCartId = 1;

    private ApiServer(int port, Path dataDir) throws IOException {
        load(dataDir, "products.json", products, "uuid");
        load(dataDir, "artists.json", artists, "uuid");
        load(dataDir, "users.json", users, "uuid");
        load(dataDir, "gifts.json", occasions, "id");
        load(dataDir, "coupons.json", coupons, "id");
        load(dataDir, "orders.json", orders, "order_number");
        load(dataDir, "reviews.json", reviews, "uuid");
        load(dataDir, "comments.json", comments, "uuid");
        load(dataDir, "weekly_artists.json", weeklyArtists, "id");
        // Latest first (by "published", yyyy-MM-dd), whatever the file's order: the server answers the newest first.
        List<Map<String, Object>> byDate = new ArrayList<>(weeklyArtists.values());
        byDate.sort((a, b) -> str(b.get("published")).compareTo(str(a.get("published"))));
        weeklyArtists.clear();
        for (Map<String, Object> a : byDate) weeklyArtists.put(str(a.get("id")), a);
        load(dataDir, "stories.json", stories, "uuid");
        load(dataDir, "clips.json", clips, "id");
        Map<String, Object> cat = map(read(dataDir, "categories.json"));
        index(list(cat.get("categories")), categories, "id");
        index(list(cat.get("shops")), shops, "uuid");
        home = map(read(dataDir, "home.json"));
        messages = map(read(dataDir, "messages.json"));
        giftOrders = map(read(dataDir, "gift_orders.json"));
        anniversaryData = map(read(dataDir, "anniversaries.json"));
        vipClub = map(read(dataDir, "vip_club.json"));
        limitedCoupons = map(read(dataDir, "limited_coupons.json"));
        index(list(anniversaryData.get("anniversaries")), anniversaries, "id");
        index(list(anniversaryData.get("friends")), anniversaryFriends, "id");
        load(dataDir, "trial_campaigns.json", trialCampaigns, "id");
        load(dataDir, "showrooms.json", showrooms, "id");
        load(dataDir, "timedeal_orders.json", timeDealOrders, "order_number");
        for (Object a : list(read(dataDir, "addresses.json"))) postalAddresses.add(map(a));
        banks.addAll(list(read(dataDir, "banks.json")));
        Map<String, Object> offline = map(read(dataDir, "offline_classes.json"));
        index(list(offline.get("classes")), offlineClasses, "id");
        index(list(offline.get("artists")), offlineArtists, "id");
        offlineBanners.addAll(list(offline.get("banners")));
        offlineCategories.addAll(list(offline.get("categories")));
        index(list(offline.get("orders")), offlineOrders, "id");
        Map<String, Object> online = map(read(dataDir, "online_classes.json"));
        index(list(online.get("classes")), onlineClasses, "id");
        if (online.get("home") != null) onlineHome.putAll(map(online.get("home")));
        if (online.get("class_details") != null) onlineClassDetails.putAll(map(online.get("class_details")));
        onlineReviews.addAll(list(online.get("reviews")));
        onlinePlays.addAll(list(online.get("plays")));
        onlineSubscriptions.addAll(list(online.get("subscriptions")));
        onlineComments.addAll(list(online.get("comments")));
        for (Map<String, Object> user : users.values()) {
            UserState state = state(str(user.get("uuid")));
            for (Object uuid : list(user.get("favorites"))) state.favorites.add(str(uuid));
            for (Object id : list(user.get("coupons"))) state.coupons.add(str(id));
            if (user.get("shipping_address") != null) {
                Map<String, Object> a = new LinkedHashMap<>(map(user.get("shipping_address")));
                a.put("id", str(a.get("id")));
                a.put("is_default", true);
                state.addresses.add(a);
            }
            for (Object uuid : list(user.get("followed_artists"))) state.followedArtists.add(str(uuid));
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
    /** The user uuid that registered push [token] ("" for a guest), or null when none did. */
    public String deviceOf(String token) {
        return devices.get(token);
    }

    public String url() {
        return baseUrl;
    }

    public void stop() {
        if (https != null) https.stop(0);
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
        // The about screen's latest-version line (IdusApi.getAppVersion): the data set's last version for android.
        route("GET", "app/version", this::appVersion);
        route("GET", "configurations/users", this::userConfiguration);
        route("GET", "idus/notice/buyer", call -> map(home.get("notice")));
        route("GET", "ver/maintenance", call -> map(home.get("maintenance")));
        route("POST", "user/signin", this::signIn);
        route("POST", "user/login/log", call -> Collections.emptyMap());
        route("POST", "user/logout", call -> Collections.emptyMap());
        // E-mail sign-up (api2.AccountApi.signUp, SignUpPresenter.signUpWithAccount): a new user in the data set's users.
        route("POST", "user/signup", this::signUp);
        // Push tokens (MiscApi.addDevice and addGuestDevice, sent when Firebase hands the app a new token).
        route("POST", "device/add", this::addDevice);
        route("POST", "device/add/guest", this::addDevice);
        route("GET", "client/landing/page", this::landingPage);
        // The landing page itself (LandingPageActivity's web view loads the url that client/landing/page names).
        route("GET", "w/landing/{id}", this::landingPageHtml);
        // Main screen: MainApi, UserApi.
        route("GET", "api/v4/cart/count-summary", this::cartCount);
        route("GET", "notice/indicator/unread", call -> obj("items", obj("has_new_notice", hasNewNotice(call))));
        route("GET", "msg/client/new", call -> obj("count", unreadMessages(call)));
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
            keepSurveyAnswers(call);
            return obj();
        });
        // The survey's first step (SurveyApi.getSurveyUserGroups): the user groups, the user's saved one selected.
        route("GET", "survey/user-groups", this::surveyUserGroups);
        // The survey's later steps (SurveyApi): a user group's categories, the products of the chosen categories, the
        // keywords (each with the user's saved answers selected), and closing the survey (survey/show: not shown again).
        route("GET", "survey/user-groups/{id}/categories", this::surveyCategories);
        route("GET", "survey/products", this::surveyProducts);
        route("GET", "survey/keywords", this::surveyKeywords);
        route("POST", "survey/show", call -> {
            call.state().surveyAnswered = true;
            return obj();
        });
        route("GET", "user/sleep/is-first-login", this::recoveryMessage);
        // The search bar's suggestion: SearchApi.getRecommendQuery.
        route("GET", "v1/es/search/recommend", this::recommendQuery);
        // Search (SearchApi, ProductApi.searchProducts): the search home's units (the user's recent keywords and the trend
        // keywords, each loaded from the URL its unit names), the recent keywords (a user's search history, seeded from
        // users.json and grown by each search), deleting one or all of them, adding one, the autocomplete words and the
        // result list (the products whose name or artist matches the keyword).
        route("POST", "api/v4/search-home/unit", this::searchHomeUnits);
        route("GET", "api/v4/search-home/recent-keyword", this::recentKeywords);
        route("GET", "api/v4/search-home/trend-keyword", this::trendKeywords);
        route("DELETE", "api/v4/search-history/{id}", this::deleteRecentKeyword);
        route("DELETE", "api/v4/search-history", call -> {
            searchHistory(call).clear();
            return obj();
        });
        route("POST", "api/v4/search-history", this::addRecentKeyword);
        route("GET", "api/v4/search/autocomplete", this::autoComplete);
        route("POST", "api/v4/srp/products", this::searchProducts);
        // The results' review keyword unit's keyword (ProductApi.getReviewUnitProducts: search_word, review_keyword).
        route("POST", "api/v4/srp/review-unit", call -> obj("item", obj("products",
                reviewUnitProducts(call, str(call.field("search_word")), str(call.field("review_keyword"))))));
        // The trend keyword screen (ProductApi.getKeywordRecommendsByQuery): the trend words with the chosen one and its products.
        route("GET", "api/v1/product-home/main/keyword-recommends", this::keywordRecommends);
        // My-info tab: UserApi.getMyPageNudgingEvents and getBannerInfo.
        route("GET", "nudging/my-page", call -> obj("items", userEvents(call, "my_page")));
        route("GET", "api/v1/my-page/ad-banners", this::myPageBanners);
        // The user info screen (the account settings that the my-info tab's profile header opens): UserApi.fetchUserInfo.
        // Its log-out row posts user/logout (above).
        route("GET", "side/menu/setting/my/info", this::settingUserInfo);
        // Its sign-out screen deletes the account (AccountApi.deleteUser): later sign-ins with it fail.
        route("POST", "user/delete", this::deleteUser);
        // The password campaign (a long-unchanged password, flagged in the sign-in answer): AccountApi.joinDaltaRen
        // changes the password, extendDaltaRen puts the change off (the flag is dropped either way).
        route("POST", "password/campaign", this::passwordCampaign);
        route("POST", "password/campaign/extend", this::passwordCampaignExtend);
        // A dormant account (sign-in answer code 109): AccountApi.getDormantDate gives the account's dormancy
        // (AccountDateQueryResponse, with the wake-up hash), registerDormantAccount wakes it with that hash.
        route("POST", "user/sleep/date", this::dormantDate);
        route("POST", "user/sleep/general", this::wakeDormantAccount);
        // Account find by e-mail (FindAccountApi.sendFindAccountEmail): the login link goes to the account's address.
        route("POST", "auth/email/send/find-account", this::sendFindAccountEmail);
        // Its edits: the nickname (IdusApi.updateUserInfo, form fields of the profile), the phone number
        // (MiscApi.updatePhoneNumber) and the birthday dialog (UserApi.fetchBirthday, updateBirthday); each is kept on
        // the user, so the user info read after it shows it.
        route("POST", "user/update/info", this::updateUserInfo);
        route("POST", "user/update/phonenum", this::updatePhoneNumber);
        // The e-mail row's Change (IdusApi.changeEmail: uuid, email): the new address becomes the user's sign-in e-mail.
        route("POST", "user/email/change", this::changeEmail);
        route("GET", "api/v4/me/birthday", this::birthday);
        route("POST", "api/v4/me/birthday", this::updateBirthday);
        // The profile picture (ImageUploadApi.uploadUserImage, multipart): the upload is kept under a name of the user's and
        // answered as ImageUploadInfo with its URL; the profile form that follows (user/update/info, its "picture" JSON)
        // makes it the user's picture, which my info's profile (api/v4/me) then shows.
        route("POST", "image/upload/user", this::uploadProfileImage);
        // The user's payment cards (MiscApi billkey calls; the user info screen's "Credit cards" row lists them): the
        // cards of users.json's "payment_cards" (numbers kept masked), choosing the card in use, deleting one and
        // registering one (the form's card as URL-safe Base64 JSON; kept masked, no payment is made).
        route("GET", "idus/payment/billkey/list", call -> obj("items", paymentCards(call)));
        route("POST", "idus/payment/billkey/update", call -> changePaymentCard(call, false));
        route("POST", "idus/payment/billkey/delete", call -> changePaymentCard(call, true));
        route("POST", "v1/idus/payment/billkey/add", this::addPaymentCard);
        // My-info tab: ProductApi.getRecentlyViewedProducts.
        route("GET", "api/v1/my-page/recently-view-products", this::recentlyViewed);
        // A guest's my-info tab: the products whose uuids the app kept of its viewing (ProductApi.getGuestRecentlyViewedProducts),
        // in that order, and the sign-up benefit images (UserApi.getNewUserImages: home.json "new_user_images").
        route("POST", "api/v1/my-page/guest/recently-view-products", call -> {
            List<Object> items = new ArrayList<>();
            for (Object uuid : list(call.field("product_uuids"))) if (products.containsKey(str(uuid))) items.add(product(products.get(str(uuid)), call.state()));
            return obj("items", items);
        });
        route("GET", "main/new_users/images", call -> {
            Map<String, Object> images = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map(home.get("new_user_images")).entrySet()) images.put(e.getKey(), image(str(e.getValue())));
            return images;
        });
        // Home tab: ProductApi.getMainTemplate and the units the template names.
        route("GET", "main-template/publish", this::mainTemplate);
        // The banner unit (MainApi.getHomeBanners): each banner's type (0 a web page, 2 an app link) and target, a path
        // on this server for a web page.
        route("GET", "api/v1/home/units/banners", this::homeBanners);
        // The home banner list screen (IdusApi.getShowroomList): the same banners as a legacy list.
        route("GET", "showroom/list", this::showroomList);
        // The exhibition detail (ProductApi.getShowroomThemeProducts, the app banner link's screen): its products.
        route("POST", "api/v5/showroom-theme/{id}/products", this::showroomProducts);
        route("GET", "api/v1/home/units/recommend", this::homeRecommend);
        route("GET", "api/v1/home/units/favorites", this::homeFavorites);
        route("POST", "api/v1/home/units/feed", this::homeFeed);
        // The related products row that the home feed puts under a feed card after its product tag (MainApi.getRelatedFeedProducts):
        // the products of the product's artist or category (HomeRelatedFeedProductResponse).
        route("GET", "api/v4/product-home/product-relation-recommend/{uuid}", this::feedRelatedProducts);
        // The home shortcut unit (ProductApi.getShortCuts): one shortcut per category shop, as the category tab's.
        route("GET", "api/v1/home/units/shortcuts", this::categoryShortcuts);
        // The home anniversary unit (ProductApi.getHomeAnniversary): the user's anniversaries by their next date.
        route("GET", "api/v1/home/units/anniversaries", this::homeAnniversaries);
        // The home gift survey gateway unit (ProductApi.getHomeGiftRecommend): the gift survey's themes, the chosen one's products.
        route("GET", "api/v1/home/units/gift-survey", this::homeGiftSurvey);
        // Category shop tabs: CategoryShopApi (the template names the other three).
        route("GET", "api/v1/category-shop/{id}/template", this::categoryShopTemplate);
        route("GET", "api/v1/category-shop/{id}/banners", this::categoryShopBanners);
        route("GET", "api/v1/category-shop/{id}/categories", this::categoryShopCategories);
        route("GET", "api/v1/category-shop/{id}/products", this::categoryShopProducts);
        // Category tab: ProductApi.getCategoryShortcuts and getDisplayCategories (the category shops and their categories).
        route("GET", "api/v1/category-home/shortcuts", this::categoryShortcuts);
        route("GET", "api/v1/category-home/display-categories", this::displayCategories);
        // Category product list: ProductApi.getCategoryProducts (ProductListRequest body: sort, page, page_size).
        // Its category answer: the category shop holding the category, its categories and their sub-categories (parent_id).
        route("POST", "api/v4/plp/display-categories/{id}/products", this::categoryProducts);
        // Filter screen: ProductApi.getFilters (the filter groups for a product list request: the request's category or
        // search word) and countFilteredProducts (how many of those products the chosen filters leave).
        route("POST", "api/v4/filters", this::filterList);
        route("POST", "api/v4/filters/product-count", this::filterProductCount);
        // The sort sheet (ProductApi.getSortList, FilterSortListRequest's query_string): the sorts a product list takes.
        route("POST", "api/v4/filters/sort", this::sortList);
        // Gifts: GiftApi.
        route("GET", "api/v5/occasion-gift/{id}/themes", this::occasionThemes);
        route("GET", "api/v5/occasion-gift/{id}/themes/{theme}", this::themeDetail);
        // Gift tab (ZalnoTraApi): the gift home's sticky header (the occasions as chips), its template (a best gifts unit
        // of the chosen occasion and the user's recent purchases) and the units' lists at the URLs the template gives.
        route("GET", "api/v4/gift-home/sticky", this::giftHomeSticky);
        route("GET", "api/v4/gift-home/template", this::giftHomeTemplate);
        route("GET", "api/v4/gift-home/occasions/{id}/best", this::giftHomeBest);
        route("GET", "api/v4/gift-home/recent-purchases", this::giftHomeRecentPurchases);
        // The gift tab's custom engraving showroom and the engraving list it opens.
        route("GET", "api/v4/gift-home/occasions/{id}/custom-engraving", this::giftHomeEngravingShowroom);
        route("GET", "api/v4/recommendation/custom-engraving", this::customEngravingList);
        // Gift survey and its result (ZalnoTraApi.fetchSurveyOptionsByType/ByTheme/ByTarget, fetchSurveyResultProducts):
        // the survey's answers (the occasions' themes, or a theme's targets, or a target's themes) and the recommended
        // products of the chosen theme and target.
        route("GET", "api/v1/gift-shop/survey/options", this::giftSurveyOptions);
        route("POST", "api/v4/gift-shop/survey/result", this::giftSurveyResult);
        // Favourites: FavoriteApi.
        route("GET", "api/v4/favorite-product/list-favorite-product-metadata", this::favoriteMetadata);
        // The liked products list (ProductApi.getFavoriteProductList takes its address whole).
        route("GET", "api/v5/favorite-product/products", this::favoriteProducts);
        route("GET", "api/v4/favorite-product/products", this::favoriteProducts);
        route("POST", "favorite/products/{uuid}", call -> setFavorite(call, true));
        route("DELETE", "favorite/products/{uuid}", call -> setFavorite(call, false));
        // Product: IdusApi.getProductInfo.
        route("GET", "v3/product/info", this::productInfo);
        // The product detail's sub-screens: the products of a bundle benefit (ProductApi.getBundleDiscountItems, the
        // bundle discount screen's pages) and the trust center's report page (the report screen's web view: HTML with the
        // report form, whose post keeps the report and answers the page with the product's reports).
        route("GET", "api/v4/plp/products/bundle-benefit-items/{id}", this::bundleBenefitItems);
        route("GET", "w/product/trust-center/{uuid}", this::trustCenterPage);
        route("POST", "w/product/trust-center/{uuid}", this::reportProduct);
        // Product detail: the affiliate tooltip (zipped with the product info), the artist's quick profile (keyed by
        // artist uuid), the VIP club block and the favourite state of products.
        route("GET", "api/v1/affiliate/tooltip-message", call -> obj("item", obj("message", new ArrayList<>())));
        route("GET", "api/v4/pdp/{id}/profile", this::artistQuickProfile);
        // The option sheet's price lines of the chosen options (ProductApi.calculateOptionDeliveryFee) and, for Buy now, the
        // VIP club's price beside the price with the delivery fee (ProductApi.getMembershipNudging).
        route("POST", "api/v4/pdp/option-handler/calculation", this::optionCalculation);
        route("POST", "api/v4/pdp/option-handler/membership", this::optionMembershipNudging);
        // The share popup's payback choice (MiscApi.fetchAffiliatePopupMessage): home.json "affiliate_popup", for a
        // signed-in user with a recommend code (the code a payback link carries).
        route("GET", "api/v1/affiliate/popup-message", this::affiliatePopupMessage);
        route("GET", "api/v4/me/vip-club", this::vipClubInfo);
        // The VIP club's join screen (MembershipApi.loadMembershipPolicies; the user's state is the route above).
        route("GET", "api/v4/vip-club/policies", this::vipClubPolicies);
        route("GET", "api/v4/me/vip-club/histories", this::vipClubHistories);
        // The VIP club payment screen (a join button's policy): the policy (MembershipApi.fetchPolicyDetail), the user's
        // saved cards (CardApi.getCards: the billkey cards) and the join with its payment, which the stand-in's payment
        // service does not take (MembershipApi.postPolicyRegister answers unpaid; nothing is kept).
        route("GET", "api/v4/vip-club/policies/{id}", this::vipClubPolicy);
        route("GET", "api/v4/cards", call -> obj("items", paymentCards(call)));
        route("POST", "api/v4/me/vip-club/register", this::vipClubRegister);
        // The VIP club's benefit screen before ending the membership or turning auto-renewal off
        // (MembershipApi.loadMembershipBenefitInfo, by termination_type).
        route("GET", "api/v4/me/vip-club/benefit-info", this::vipClubBenefitInfo);
        // The VIP club's management screen: its settings edit (MembershipApi.postVipEdit: auto-renewal and the next
        // period's plan) and the termination (MembershipApi.postVipTermination), kept for the member's later reads.
        route("PATCH", "api/v4/me/vip-club/settings", this::editVipClubSettings);
        route("POST", "api/v4/me/vip-club/termination", this::terminateVipClub);
        // The team VIP screen: the user's team, its invite link, leaving it and (the leader) excluding a member.
        route("GET", "api/v4/me/vip-club/team-vip", this::teamVipInfo);
        route("GET", "api/v4/me/vip-club/team-vip/invite-link", this::teamVipInviteLink);
        route("POST", "api/v4/me/vip-club/team-vip/leave", this::leaveTeamVip);
        route("POST", "api/v4/me/vip-club/team-vip/members/{id}/exclude", this::excludeTeamVipMember);
        // The membership grade screen (MembershipApi.getMembershipLevel) and its grade guide page.
        route("GET", "api/v4/users/{id}/membership-level", this::membershipLevel);
        route("GET", "w/membership/grade-guide", this::gradeGuidePage);
        route("POST", "favorite/product/specific", this::favoriteState);
        // Product detail's reviews and comments (loaded together after the product: ProductRepository.execute):
        // ReviewApi.getProductReviews / getPhotoReviews / getReviewSummary, LegacyApi.getArtistProfileComments (also
        // the comment list's pages), ReviewApi.checkReviewWritable, LegacyApi.getArtistOtherProducts, ProductApi.getPdpAdRecommends and
        // getHomeUndiscovered (the data set holds no ads: empty lists), and IdusApi.writeComment (kept in memory).
        route("GET", "api/v4/pdp/product/{id}/reviews", this::productReviews);
        route("GET", "api/v4/pdp/product/{id}/image-reviews", this::productPhotoReviews);
        route("GET", "api/v4/pdp/product/{id}/reviews-summary", this::productReviewSummary);
        route("GET", "api/v4/pdp/product/{id}/verify-review", this::verifyReviewWritable);
        route("GET", "comment/list", this::comments);
        route("POST", "comment/write", this::writeComment);
        // A comment list row's delete (IdusApi.deleteComment: the form's uuid and is_reply), the caller's own only.
        route("POST", "comment/delete", this::deleteComment);
        route("GET", "main/from/artist", this::artistOtherProducts);
        route("GET", "api/v1/pdp/ad-recommends", call -> obj("item", obj("title", null, "recent_product_uuids", new ArrayList<>(),
                "products", new ArrayList<>(), "has_ads", false, "pagination_cursor", null)));
        route("GET", "api/v1/pdp/ad-undiscovered-recommends", call -> obj("title", null, "type", null, "info", new ArrayList<>(),
                "products", new ArrayList<>(), "log_property", null, "has_ads", false));
        // Home's own list screens: the viral product page (ProductApi.getViralReferralProduct, home.json "virals"), the
        // new products recommended after the recently viewed ones (getSearchNewRecommends, pages by number) and the
        // products recommended for one product (getAdAcquisitionRecommends, cursor paged).
        route("GET", "api/v4/recommendation/viral-referral-product", this::viralReferralProducts);
        route("GET", "search/new-recommend", this::newProductRecommends);
        route("GET", "api/v1/ad-acquisition-recommends/list", this::productRecommends);
        // That list's header: the product it is recommended for (ProductApi.getSingleWeldaTro); the data set holds no ads.
        route("GET", "api/v1/ad-acquisition-recommends/{uuid}", this::recommendedForProduct);
        // The home recommendation row's "see all" list (ProductApi.getAdSessionRecommends, AdRecommendationListActivity of
        // type SESSION): products related to recent_product_uuids (on the first page the recently viewed ones), 20 after "next".
        route("POST", "api/v1/ad-session-recommends", this::adSessionRecommends);
        route("GET", "api/v1/product-home/main/category-recommends", this::categoryBest);
        // The Best tab (ProductApi.getMireTecProducts): the top categories and display_category_id's (else the first one's)
        // best products, the most liked first.
        route("GET", "api/v4/category-best-home/products", this::categoryBestHome);
        // The Sale tab (SaleApi): its template's units (home.json "sale_units") and the discounted products (those whose
        // sale price is below the price), filtered and sorted as asked, a page at a time.
        route("GET", "api/v4/discount-template", call -> obj("units", list(home.get("sale_units"))));
        route("POST", "api/v4/discount-products", this::discountProducts);
        // The discovery top tab (DiscoveryApi): its tab menu (home.json "discovery_tabs"), the new tab's products (the
        // newest first, 20 after "next"), the live purchase tab's products of the latest paid orders of all users and the
        // taste tab's continuous recommendations (products related to the recent_product_uuids, else the recently viewed).
        route("GET", "api/v1/discovery-home/tab-menus", call -> home.get("discovery_tabs"));
        route("GET", "api/v1/discovery-home/tab/new/products", this::discoveryNewProducts);
        route("GET", "api/v4/recently-purchase-products", this::recentlyPurchasedProducts);
        route("POST", "api/v1/discovery-home/tab/continuous-recommends", this::continuousRecommends);
        // The related products row that For you puts under a product after its heart (DiscoveryApi.fetchRelatedProducts):
        // the products of the product's artist or category (BriveLorRelatedProductResponse).
        route("GET", "api/v1/discovery-home/relation-recommend/{uuid}", this::discoveryRelatedProducts);
        // Artist page: ArtistApi.fetchArtistHomeProfile (the profile with the caller's follow state and the page's tabs),
        // IdusApi.addFavoriteArtist/removeFavoriteArtist (follow and unfollow) and ArtistApi.fetchFollowArtists (the
        // favourites tab's followed artists), all from the followed artists that UserState keeps.
        route("GET", "api/v4/artist-home/{id}/profile", this::artistHomeProfile);
        route("POST", "love_artist/add", call -> followArtist(call, true));
        route("POST", "love_artist/delete", call -> followArtist(call, false));
        route("GET", "myprofile/follow-artists", this::followedArtists);
        // The artist page's tabs: ArtistApi.searchArtistProducts (the products tab: the artist's products, searched by
        // search_word, a numbered page), fetchArtistReviews (the reviews tab: the reviews of the artist's products) and
        // fetchArtistProfile (the profile tab: the artist's introduction as a profile section).
        route("POST", "api/v4/artist-home/{id}/search/products", this::artistProducts);
        route("GET", "api/v4/artist-home/{id}/reviews", this::artistReviews);
        route("GET", "artist-home/profile/{id}", this::artistProfile);
        // The products tab's clip row (ArtistApi.fetchArtistClips: the artist's clips, clips.json) and bundle benefit
        // (fetchArtistBundleDiscount: the artist's artists.json "bundle_benefit" with its products).
        route("GET", "api/v4/artist-home/{id}/clip", this::artistClips);
        // The loyalty tab (ArtistApi.fetchArtistLoyalty) of an artist with a loyalty program (artists.json "loyalty").
        route("GET", "api/v4/artist-home/{id}/loyalty-program", this::artistLoyalty);
        route("GET", "api/v5/artist-home/bundle-benefit/{id}", this::artistBundleBenefit);
        // The artist page's story tab (ArtistApi.fetchArtistStories): the artist's stories (stories.json), latest first.
        route("GET", "artist-home/stories/{id}", this::artistStories);
        // The artist's sponsor page (IdusApi.getArtistSponsors): the users who supported the artist (artists.json
        // "sponsors"), latest first.
        route("GET", "support/client/{uuid}", this::artistSponsors);
        // The weekly artist articles (ArtistApi.fetchWeeklyArtists, a forward cursor of page_size, and fetchSolveViaDetail).
        route("GET", "cms/weekly-artists", this::weeklyArtistList);
        route("GET", "cms/weekly-artists/{id}", call -> obj("item", weeklyArtist(call, article(call))));
        // An article's linked products (ArtistApi.fetchSolveViaBottomSheet, the detail's "Linked products" sheet): the
        // products of the article's artist, as the talk's sheet lists them.
        route("GET", "cms/weekly-artists/{id}/bottom-sheet", call -> {
            List<Object> items = articleProducts(call);
            return obj("count", items.size(), "items", items);
        });
        // An article's page (the detail_url of the article, shown by the weekly artist detail's web view).
        route("GET", "w/weekly-artists/{id}", this::weeklyArtistPage);
        // An artist's story (IdusApi.getPrineLorDetail, the story detail: uuid, req_uuid; stories.json).
        route("GET", "story/item", call -> obj("state", "success", "items", story(call)));
        // The feed events screen (ArtistApi.fetchArtistFeeds): the artists' stories of the asked types, latest first.
        route("GET", "api/v1/community-home/artist-feeds", this::artistFeeds);
        // The shorts player (VideoApi): a list of clips around a cursor, and a clip's detail (its artist and products).
        route("GET", "api/v4/craft-clip", this::craftClips);
        route("GET", "api/v4/craft-clip/{id}", this::craftClip);
        // The magazine home (ArtistApi.fetchMagazines): the weekly artist articles as magazine articles, latest first.
        route("GET", "cms/magazines", this::magazines);
        // The talk detail (ArtistApi.fetchTelriRo, fetchTalkArtists, fetchTalkProducts): a magazine article as a talk
        // (its page is the article's page), the article's artist and that artist's products for the talk's sheet.
        route("GET", "cms/idus-talks/{id}", this::talk);
        route("GET", "cms/idus-talks/{id}/artists", call -> obj("items", List.of(weeklyArtist(call, article(call)).get("artist"))));
        route("GET", "cms/idus-talks/{id}/products", this::talkProducts);
        // Empathy (MiscApi.createEmpathy, deleteEmpathy): the caller's empathy for a content of the path's type
        // (target_id of the body), kept per user; a talk's has_emotion and emotion_count read it.
        route("POST", "cms/emotions/{type}", call -> setEmotion(call, true));
        route("DELETE", "cms/emotions/{type}", call -> setEmotion(call, false));
        // The favourites tab's recommended artists (ArtistApi.fetchRecommendedArtists, paged by number): the artists the
        // caller does not follow.
        route("GET", "search/follow/artist-recommend", this::recommendedArtists);
        // Cart: AccountApi.addPurchaseOption, CartApi.
        route("POST", "v3/sb/add", this::addToCart);
        route("POST", "v2/sb/direct/add", this::directAdd);
        // The Buy of an artist's product offer in a message room: a temporary basket item the private cart lists.
        route("POST", "v2/sb/temp/private/add", this::addPrivatePayment);
        route("POST", "api/v1/shopping-bag/list", this::cartList);
        route("POST", "api/v1/shopping-bag/coupon-master", this::cartCouponMaster);
        route("POST", "cart/product/delete", this::deleteCartProducts);
        route("POST", "v2/sb/delete/option", this::deleteCartOption);
        route("POST", "v2/sb/update/option/itemcnt", this::updateCartCount);
        // The cart's desired ship date of an artist with a desired-ship schedule (artists.json "desired_ship"):
        // CartApi.updateDesiredShipDate (an artist's, the artist row) and updateDesiredShipDates (a product's each).
        route("POST", "api/v4/cart/desired-ship", call -> setDesiredShipDate(call, str(call.field("artist_id")), call.field("desired_ship_date")));
        route("POST", "api/v4/cart/product/desired-ship-date", call -> {
            for (Object o : list(call.body)) setDesiredShipDate(call, str(map(o).get("product_id")), map(o).get("desired_ship_date"));
            return obj();
        });
        // The cart's ad recommendation row (CartApi.fetchCartWeldaTroList): the data set holds no ads, an empty list.
        route("POST", "api/v1/cart/ad-recommends/list", call -> obj("item", obj("title", null, "recent_product_uuids", new ArrayList<>(),
                "products", new ArrayList<>(), "has_ads", false, "pagination_cursor", null)));
        // Checkout (OrderApi.createOrder): the order sheet of the listed cart items, priced as the cart list prices them.
        route("POST", "v2/order", this::checkoutOrder);
        // Payment: OrderApi.createOrderPayment places the order (encrypted both ways with the user configuration's order
        // key) and names the payment service's page, which takes no payment.
        route("POST", "v2/order/payment", this::orderPayment);
        route("GET", "payment/pg", this::paymentPage);
        // The payment screen posts the payment parameters that the checkout kept for the order to the page; the page
        // answers unpaid and sends the web view on to the payment result "fail" address, which the app's web client takes.
        route("POST", "payment/pg", this::paymentPage);
        route("GET", "idus/payment/result/fail", this::paymentPage);
        // Shipping addresses: UserApi (the address book: list with the selected one, add, change, delete, and the postal
        // address search), kept per user; the checkout's order sheet delivers to the address it names, else the default.
        route("GET", "api/v1/user/addresses/search", this::searchPostalAddresses);
        route("GET", "api/v1/user/addresses", call -> obj("items", addressShapes(call.state(), call.param("selected_address_id")),
                "total", call.state().addresses.size()));
        route("POST", "api/v1/user/addresses", call -> obj("item", addressShape(saveAddress(call, null))));
        route("PATCH", "api/v1/user/addresses/{id}", call -> obj("item", addressShape(saveAddress(call, call.segment(1)))));
        route("DELETE", "api/v1/user/addresses/{id}", this::deleteAddress);
        // Coupons: CouponApi (the coupon box, the coupons to download, issuing by download or by code, a giftable coupon's share).
        route("GET", "api/v4/me/coupon-box/coupon", this::couponBox);
        route("GET", "coupon/package/coupons", this::packageCoupons);
        route("POST", "coupon/user/packages/ask", this::downloadPackageCoupons);
        // The product detail's coupon download (CouponApi.requestCouponDownload: the coupons of a product's packages).
        route("POST", "coupon/user/coupons/ask", this::downloadProductCoupons);
        route("POST", "coupons/idus/issue", this::issueCouponByCode);
        // The send screen's share of a giftable held coupon (CouponApi.fetchCouponGiftShare).
        route("GET", "coupon-gift/{id}/send", this::couponGiftShare);
        // The limited coupons tab (CouponApi: the round's info, its coupons with the user's status, downloading one).
        route("GET", "coupon-limited/info", call -> obj("item", limitedCouponRound()));
        route("GET", "coupon-limited/coupons", this::limitedCouponList);
        route("POST", "coupon-limited/coupons", this::downloadLimitedCoupon);
        // Points: PointApi, GiftCardApi (the gift card point).
        route("GET", "point/dashboard", this::pointDashboard);
        route("GET", "api/v4/point/history", this::pointHistory);
        route("GET", "api/v1/gift-card/point/dashboard", this::giftCardPointDashboard);
        route("GET", "api/v1/gift-card/point/history", this::giftCardPointHistory);
        // Friend invite: IdusApi.getFriendInvite (the app names the user by e-mail or uuid).
        route("GET", "referrer/users/view/v1", this::friendInvite);
        // Friend invite ranking: IdusApi.getFriendInviteRank (the users ranked by the friends who joined with their code).
        route("GET", "rcmdking/rank/list", this::friendInviteRank);
        // Orders: OrderApi2 (the order list and the orders waiting for payment).
        route("GET", "api/v6/me/orders", this::orderList);
        route("GET", "api/v4/me/pending-orders", call -> obj("orders", orderShapes(call, true, null, null)));
        // Order detail: IdusApi.getOrderItemDetail (the list opens it by order number; an order item uuid is taken too) and
        // getReviewWriterItem (the caller's review of that order item, none when it has no review).
        route("GET", "v1/order/item/detail", this::orderItemDetail);
        route("GET", "review_order/get_writer_item", this::reviewWriterItem);
        // Order total (OrderTotalActivity, the order list's header row): IdusApi.getOrderPaymentDetail, an order's payment by
        // artist with the card receipt of a card payment, and that receipt as a small HTML page (ReceiptDetailActivity).
        route("GET", "api/v4/me/orders/{order_number}/payment", this::orderPaymentDetail);
        route("GET", "order/receipt", this::orderReceiptPage);
        // A time deal order's detail (OrderApi2.getQualaVikOrderDetail, OrderQualaVikDetailActivity: the time deal link's
        // screen) and its refund (deleteQualaVikOrder: the order is refunded and answered as it now stands).
        route("GET", "api/v4/me/qualavik-orders/{id}", call -> timeDealDetail(timeDealOrder(call)));
        route("DELETE", "api/v4/me/qualavik-orders/{id}", this::refundTimeDeal);
        // A virtual account order (IdusApi.getVirtualAccountOrderDetail, VirtualAccountOrderActivity: the order list's
        // order waiting for payment): the deposit account issued for it, its products and delivery; the delivery block's
        // change (OrderApi2.updateOrderAddress) sends the order to another of the user's addresses while it waits.
        route("GET", "order/client/vaccount/detail", this::virtualAccountOrderDetail);
        route("PATCH", "api/v4/order/{order_number}/address", this::updateOrderAddress);
        // Order cancel (OrderApi2; the order detail's CANCEL_ORDER button opens the selection): the order's cancellable
        // items by artist (v2 product_list), the check of the chosen ones (validation), their refund preview and the
        // cancel itself, which marks the items cancelled (the order list and detail then show them so).
        route("POST", "v2/order/cancel/product_list", this::orderCancelProducts);
        route("POST", "v1/order/cancel/validation", this::validateOrderCancel);
        route("POST", "v1/order/cancel/preview", this::previewOrderCancel);
        route("POST", "v1/order/cancel", this::cancelOrderItems);
        // Order refund (OrderApi2; the order detail's REQUEST_REFUND button of a delivered item opens OrderRefundActivity):
        // the delivered items of the item's order with the refund causes and policy, and the request, which marks the items
        // refund requested (the order list and detail then show them so).
        route("GET", "api/v1/order/refund/{order_uuid}", this::orderRefundInfo);
        // A not-purchasable cart product's alternatives (ProductApi.getAlternativeProducts: the cart's suggestion row and
        // its "see all" screen PritaNixListActivity): the products on sale, the base product's artist's first.
        route("GET", "api/v1/products/{product_uuid}/alternatives", this::alternativeProducts);
        // The frequently bought list (OrderApi2.getFrequentlyPurchasedProducts: FrequentlyPurchasedProductDetailActivity):
        // the products of the user's paid orders, the most often ordered first, with their order counts.
        route("GET", "api/v4/me/order/frequently-purchased-product-2-depth", this::frequentlyPurchasedProducts);
        // The order list's metadata (OrderApi2.getOrderListMetadata): its frequently bought row (the list's size and images).
        route("GET", "api/v4/me/order/list-order-metadata", this::orderListMetadata);
        route("POST", "api/v1/order/refund", this::requestOrderRefund);
        // An order item's exchange request (IdusApi.addOrderHistory, form fields; the order detail's REQUEST_EXCHANGE button
        // opens OrderExchangeActivity): a delivered item is marked exchange requested with the cause and its message.
        route("POST", "order/history/add", this::addOrderHistory);
        // My reviews: ReviewApi (the delivered items still to review, the written reviews, deleting one).
        route("GET", "api/v4/me/reviewable-orders", this::reviewableOrders);
        route("GET", "api/v4/me/review", this::myReviews);
        route("DELETE", "api/v4/review/{uuid}", this::deleteReview);
        // Writing a review: ReviewApi.prepareWriteReview (the form for a delivered order item) and writeReview (kept, so
        // the written list shows it and the item leaves the list to review).
        route("GET", "api/v4/review/order/{uuid}/prepare", this::prepareWriteReview);
        // A product review's picture (ImageUploadApi.uploadReviewImage, multipart): its address here (ImageUploadInfo's url)
        // is what the review is then posted with.
        route("POST", "image/upload/review", call -> obj("state", "success", "items", obj("url", uploadReviewImage(call), "picType", "URL")));
        route("POST", "api/v4/review", this::writeReview);
        // Review detail: ReviewApi.getReviewDetail (one review with its writer, product and the order item's option).
        route("GET", "api/v4/review/{uuid}", this::reviewDetail);
        // A review's like: ReviewApi.likeReview (is_like in the body; kept per user, read by the review detail and rows).
        route("POST", "api/v4/review/{id}/like", this::likeReview);
        // Gift and gift card lists, received and sent, from gift_orders.json (GiftApi.fetchTakers/fetchGivers, the
        // received gift's and the sent gift's detail by order number, GiftCardApi.fetchReceivedGiftCards/fetchSentGiftCards,
        // the received card's detail and accepting it, which adds its amount to the user's gift card point).
        route("GET", "v2/gifts/takers", call -> giftList(call, true));
        route("GET", "v2/gifts/givers", call -> giftList(call, false));
        route("GET", "v3/gifts/taker", call -> obj("item", receivedGiftDetail(giftOrder(call, true))));
        route("GET", "v2/gifts/giver", call -> obj("item", sentGiftDetail(giftOrder(call, false))));
        route("GET", "api/v1/gift-card/takers", call -> giftCardList(call, true));
        route("GET", "api/v1/gift-card/givers", call -> giftCardList(call, false));
        route("GET", "api/v1/gift-card/taker", call -> obj("item", receivedGiftCardDetail(giftCard(call, call.param("gift_card_order_id")))));
        // The gift card checkout's order sheet (GiftCardApi.prepareEvlaVik): the buyer, the amounts and message cards.
        route("GET", "api/v1/gift-card/payment/prepare", call -> obj("item", giftCardCheckout(signedIn(call))));
        // A message card's recommended products (GiftCardApi.fetchGiftCardRecommendation, the gift card checkout's product choice).
        route("GET", "api/v1/gift-card/payment/prepare/recommend/product", this::giftCardRecommendation);
        // The gift card checkout's Pay (GiftCardApi.submitGiftCardPayment): the gift card order is placed waiting for payment
        // (kept in giftPayments) and the answer names the payment service's page (payment/pg: no payment is taken).
        route("POST", "api/v1/gift-card/payment", this::giftCardPayment);
        route("GET", "api/v1/gift-card/giver", call -> obj("item", sentGiftCardDetail(sentGiftCard(call, call.param("gift_card_order_id")))));
        route("POST", "api/v1/gift-card/order/{id}/accept", this::acceptGiftCard);
        // Gift checkout (GiftApi.prepareBulkOrder, submitGiftPayment): the order sheet of a gift cart's items (buyer, products
        // by artist, coupons and points, payment methods, prices, the gift notice and message cards of gift_orders.json's
        // gift_checkout), and the payment request, which places the gift order waiting for payment (kept in giftPayments)
        // and names the payment service's page (payment/pg: no payment is taken).
        route("POST", "gifts/bulk-order/prepare", call -> obj("item", giftCheckoutSheet(signedIn(call), call.state(), map(call.field("info")))));
        route("POST", "gifts/bulk-order", this::giftPayment);
        // Gift point (GiftApi's shopping-support-point/*, BrireToActivity): the user's summary (the points left to share, the
        // points taken, the event's texts), the points shared with the user's phone number (a page at a time) and the one the
        // user took, taking one, the points the user shared, and sharing one with a phone number (the check keeps it pending,
        // the message send shares it). From gift_orders.json's gift_points; the shares are kept as changed.
        route("GET", "shopping-support-point/summary", call -> obj("item", giftPointSummary(signedIn(call))));
        route("GET", "shopping-support-point/received-list", call -> receivedGiftPoints(call, 0));
        route("GET", "shopping-support-point/additional-received-list", call -> receivedGiftPoints(call, call.intParam("next", 0)));
        route("GET", "shopping-support-point/accepted-info", call -> obj("item", acceptedGiftPoint(signedIn(call))));
        route("POST", "shopping-support-point/receive-point", this::receiveGiftPoint);
        route("GET", "shopping-support-point/sent-list", this::sentGiftPoints);
        route("GET", "shopping-support-point/check-sendable-point", this::checkSendableGiftPoint);
        route("POST", "shopping-support-point/send/sms", this::sendGiftPointSms);
        // Anniversaries (FriendAnniversaryApi): the user's anniversaries by their next date (the calendar), the register
        // form's types, one anniversary, and registering, editing and deleting one (kept, so the calendar shows it).
        route("GET", "api/v4/anniversary/calendar", this::anniversaryCalendar);
        // The list's reward mission banner (getAnniversaryRewardInfo: anniversaries.json's reward_banners) and its calendar
        // event card (getCalendarEvents: the year's event of calendar_events, its progress the user's anniversaries).
        route("GET", "api/v4/anniversary/reward-info", this::anniversaryRewardInfo);
        route("GET", "api/v4/calendar-event/{year}", this::calendarEvent);
        route("GET", "api/v4/anniversary/create-page", call -> obj("anniversary_tab", anniversaryTypes(null)));
        route("GET", "api/v4/anniversary/{type}/{id}", call -> anniversaryDetail(userAnniversary(call, call.segment(2))));
        route("POST", "api/v4/anniversary", call -> saveAnniversary(call, null));
        route("PUT", "api/v4/anniversary", call -> saveAnniversary(call, userAnniversary(call, str(call.field("reference_id")))));
        // Trial campaigns (LanteVikApi.getTrialCampaigns): the recruiting campaigns, sorted as asked, a page at a time.
        route("GET", "api/v4/trial-campaign", this::trialCampaigns);
        route("GET", "api/v4/trial-campaign/{id}", this::trialCampaignDetail);
        // LanteVikApi.applyLanteVik: the user applies to a recruiting campaign (kept: the detail then answers APPLIED).
        route("POST", "api/v4/trial-campaign/{id}", this::applyTrialCampaign);
        // The trial campaigns' my trials tab (LanteVikApi.getLanteVikApplies): the user's applications by the filter's result,
        // and an application's result (getLanteVikApplyDetail, the list's "Apply result" link).
        route("GET", "api/v4/me/trial-campaign-apply", this::myTrialApplies);
        route("GET", "api/v4/me/trial-campaign-apply/{id}", this::myTrialApplyDetail);
        // The anniversary friends screen (FriendAnniversaryApi): the user's friends a page at a time, one friend's and the
        // selected friends' notification status, hiding friends and the contacts' upload (each kept).
        route("GET", "api/v4/follow-user", this::anniversaryFriendList);
        route("PATCH", "api/v4/follow-user", this::uploadFriendContacts);
        route("PATCH", "api/v4/follow-user/-/notifications", call -> {
            for (Object id : list(call.field("ids"))) userFriend(call, str(id)).put("notification_status", call.field("status"));
            return obj("state", "success");
        });
        route("PATCH", "api/v4/follow-user/-/hides", call -> {
            for (Object id : list(call.field("ids"))) userFriend(call, str(id)).put("hidden", true);
            return obj("state", "success");
        });
        route("PATCH", "api/v4/follow-user/{id}/notification", call -> {
            Map<String, Object> f = userFriend(call, call.segment(1));
            f.put("notification_status", call.field("status"));
            return obj("id", f.get("id"), "name", f.get("name"), "follow_user_id", f.get("id"), "notification_status", f.get("notification_status"));
        });
        route("DELETE", "api/v4/anniversary/{type}/{id}", call -> {
            anniversaries.remove(str(userAnniversary(call, call.segment(2)).get("id")));
            return obj("state", "success");
        });
        // The sent coupon gifts (CouponApi.fetchSentCouponGifts: users.json "sent_coupon_gifts"; the app asks no
        // CouponApi.sendCouponGift, so no gift is issued here) and taking a pending one back (cancelSentCouponGift).
        route("GET", "api/v4/me/coupon-box/coupon-gift", this::sentCouponGifts);
        route("PATCH", "coupon-gift/{id}/cancel", this::cancelSentCouponGift);
        // Notifications (MainApi): the user's notifications by filter, a page at a time, the pinned notice and whether
        // any is new; the settings' switches (IdusApi.getPushState, updatePushState, updateMarketingPushState).
        route("GET", "api/v4/notice", this::notifications);
        route("GET", "api/v4/notice/pinned", this::pinnedNotice);
        route("GET", "api/v4/notice/status", call -> obj("item", obj("has_new_notice", hasNewNotice(call))));
        route("GET", "setting/client/get_pushstate", call -> obj("state", "success", "items", pushState(call)));
        route("POST", "setting/client/update_pushstate", call -> updatePushState(call, call.param("key")));
        route("POST", "setting/client/update_pushstate_marketing", call -> updatePushState(call, call.param("type")));
        // Message rooms (MessageApi): the user's rooms, a room's messages, sending a message (kept in the room) and the
        // read state, which marks the room's messages read for the user.
        route("GET", "v1/{owner}/message_rooms", this::messageRooms);
        route("GET", "msg/{owner}/detail", this::messageDetails);
        route("GET", "api/v4/message/user-info/{uuid}", call -> {
            Map<String, Object> artist = artists.get(call.segment(1));
            if (artist == null) throw new NotFound("No artist " + call.segment(1));
            return obj("item", obj("uuid", artist.get("uuid"), "name", artist.get("name"), "profile_image_url", image(str(artist.get("image")))));
        });
        route("POST", "msg/send", this::sendMessage);
        route("POST", "image/upload/msg", this::uploadMessageImage);
        route("GET", "msg/client/personal/list", this::messageContacts);
        route("POST", "msg/sync/all/readstate", this::readMessages);
        // SMS authentication and finding an account by phone (api2.PhoneAuthApi, FindAccountApi): a code is issued per
        // number (no SMS is sent: the log names it), the code the app sends is checked, and a checked number finds the
        // user that holds it.
        route("POST", "v1/user/cellphone/authentication", this::issueSmsCode);
        route("POST", "api/v1/cellphone-auth/confirm", this::confirmSmsCode);
        route("GET", "user/cellphone/authentication/confirm", this::confirmSmsCode);
        route("POST", "user/duplicate/cellphone", call -> userByCellphone(call.param("cellphone")) == null
                ? Collections.emptyMap() : error(409, "An account already uses this phone number."));
        route("GET", "find-account/cellphone/authentication/confirm", this::findAccountByCellphone);
        // The account check's question (FindAccountApi.getFindAccountStepInfo) for a checked number: which name is the account's.
        route("GET", "find-account/cellphone/question", this::findAccountQuestion);
        // Its answer (submitFindAccountAnswer: the chosen name), counted per number, and the account that a right one finds
        // (getFindAccountResult).
        route("POST", "find-account/cellphone/answer", this::answerFindAccountQuestion);
        route("GET", "find-account/cellphone/finish", this::findAccountResult);
        // Web pages on the notice host (the my-info rows' web views): the notice board and the FAQ list, as HTML.
        route("GET", "board/{board}/list", this::boardPage);
        // The web host's events page (the app's event link opens it in a web view), as HTML like the boards (the group
        // names the board).
        route("GET", "w/(event)/main", this::boardPage);
        // The terms host's embedded anniversary mission page (the anniversary mission link opens it), as HTML.
        route("GET", "v2/_embed/app/anniversary/mission", this::anniversaryMissionPage);
        // The terms host's adult certification page (the cart's order step opens it in the user auth web screen when a
        // selected product is for adults), as HTML; its form certifies the user's name, birth date and phone number.
        route("GET", "v2/_embed/app/auth/certification/adult", this::certificationPage);
        route("POST", "v2/_embed/app/auth/certification/adult", this::certifyUser);
        // The web host's game page of an event (the game link opens it) and the chat bot's page (the chat bot link).
        route("GET", "w/game/{id}", this::gamePage);
        route("GET", "w/chatbot", this::chatbotPage);
        // The chat bot's status (ChatbotApi.fetchChatbotStatus, the search results ask it): home.json "chatbot", its link
        // opening the chat bot's page.
        route("GET", "api/v4/dear/status", call -> obj("item", obj("status", map(home.get("chatbot")).get("status"),
                "landing_scheme", "idus://client/chatbot?value=" + baseUrl + map(home.get("chatbot")).get("page"))));
        // The offline class home (network.ClassApi): its banners, the class categories (by parent or depth) and the
        // classes near a place (within "distance" km of latitude and longitude, nearest first).
        route("GET", "offline-class/banners", this::offlineClassBanners);
        route("GET", "offline-class/categories", this::offlineClassCategories);
        route("GET", "offline-class/classes/nearby", this::offlineNearbyClasses);
        // The offline classes (network.ClassApi, api.CheckoutApi): class lists by sort order, by category, region or
        // artist, a class's detail, its artist and reviews, and the favourite switch.
        route("GET", "offline-class/classes/sort/{sort}", call -> offlineClassItems(offlineClassesSorted(call)));
        route("GET", "offline-class/classes/{id}/reviews", this::offlineClassReviews);
        route("GET", "offline-class/classes/{id}", this::offlineClassDetail);
        route("PUT", "offline-class/classes/{id}/favorite", this::offlineClassFavorite);
        route("GET", "offline-class/artists/{id}", this::offlineArtist);
        // The offline class booking (api.CheckoutApi): a class's schedules, one a day with its time tables (the seats
        // left are the class's maximum less the persons reserved).
        route("GET", "offline-class/classes/{id}/schedules", this::offlineClassSchedules);
        // The booking's order sheet (CheckoutInfo) for the chosen time table and persons, kept as the user's cart.
        route("POST", "offline-class/checkout", this::offlineClassCheckout);
        // The booking's payment: the payment service's address for the cart (PaymentUrl); its page takes no payment and
        // sends the web view on to the class payment's failure address (the payment screen's fail path); a cancel drops
        // the cart.
        route("POST", "offline-class/payment/url", this::offlineClassPaymentUrl);
        route("POST", "offline-class/payment/pg", this::offlineClassPaymentPage);
        route("GET", "offline-class/payment/pg", this::offlineClassPaymentPage);
        route("GET", "edu/user/payment/result/failure", this::offlineClassPaymentPage);
        route("DELETE", "offline-class/payment/{id}", call -> {
            offlineCarts.remove(toInt(call.segment(2), 0));
            return obj();
        });
        // The offline class orders (api.CheckoutApi): the user's bookings (offline_classes.json "orders"), an order's
        // detail (its class's place, the booker, the payment and the cancel policy) and cancelling a booking.
        route("GET", "offline-class/orders", this::offlineOrders);
        route("GET", "offline-class/orders/{id}", this::offlineOrderDetail);
        route("POST", "offline-class/orders/{id}/cancel", this::offlineOrderCancel);
        // The offline class reviews (api.CheckoutApi): one review's detail (its class, writer, text and stars), writing the
        // review of one of the user's orders (kept in the class's reviews, the order names it), editing and deleting the
        // user's own review.
        route("GET", "offline-class/reviews/{id}", this::offlineReviewDetail);
        route("POST", "offline-class/reviews", this::offlineReviewWrite);
        route("PUT", "offline-class/reviews/{id}", this::offlineReviewWrite);
        route("DELETE", "offline-class/reviews/{id}", this::offlineReviewDelete);
        // The offline classes' location setting (api.CheckoutApi): the places of the class addresses that match the
        // address search's text, with their coordinates and regions.
        route("GET", "offline-class/address/search", this::offlineAddressSearch);
        route("GET", "offline-class/{scope}/{code}/classes", call -> offlineClassItems(
                offlineClassesWhere(call, call.segment(1), call.segment(2), call.param("exclude_id"))));
        // The online class home (api.OnlineClassApi): its section templates, main banners, shortcuts, the class rows of
        // a linker ("NEW": latest first, "FAVORITE": most favourited first) and the all-classes list by page (sort
        // "new" or "popular", "category" id); the user's favourite classes, adding and removing one.
        route("GET", "v1/eduon/main/templates", call -> offlineClassItems(list(onlineHome.get("templates"))));
        route("GET", "v1/eduon/main/banners", this::onlineHomeBanners);
        route("GET", "v1/eduon/main/shortcuts", call -> offlineClassItems(list(onlineHome.get("shortcuts"))));
        route("GET", "v1/eduon/main/linkers/{type}", call -> offlineClassItems(onlineClassesSorted(call,
                "NEW".equals(call.segment(1)) ? "new" : "popular", null)));
        route("GET", "v1/eduon/main/lectures", this::onlineLectures);
        route("GET", "online-class/me/favorites", this::onlineFavoriteClasses);
        route("POST", "online-class/me/favorites/{id}", call -> onlineFavorite(call, true));
        route("DELETE", "online-class/me/favorites/{id}", call -> onlineFavorite(call, false));
        // The class detail's opening alarm (alarmapi.AlarmApi: turned on and off by the class id), kept per user.
        route("POST", "online-class/alarms/{id}", call -> onlineAlarm(call, true));
        route("DELETE", "online-class/alarms/{id}", call -> onlineAlarm(call, false));
        // The online class detail (api.OnlineClassApi): the class with its review block and materials, the header's
        // pictures, the introduction, the curriculum, the best reviews and the reviews of a class, and one review.
        route("GET", "online-class/classes/{id}", call -> obj("item", onlineClassDetail(call, onlineClass(call))));
        route("GET", "online-class/classes/{id}/images", call -> offlineClassItems(onlineClassImages(call)));
        route("GET", "online-class/classes/{id}/introduction", call -> offlineClassItems(onlineClassPart(call, "introduction")));
        route("GET", "online-class/classes/{id}/curriculum", call -> offlineClassItems(onlineClassPart(call, "curriculum")));
        route("GET", "online-class/classes/{id}/best-reviews", call -> offlineClassItems(onlineClassReviews(call, true)));
        route("GET", "online-class/classes/{id}/reviews", call -> offlineClassItems(onlineClassReviews(call, false)));
        route("GET", "online-class/reviews/{id}", this::onlineReviewDetail);
        // Writing the user's review of a class (OnlineClassApi.registerReview: the play it names; updateReview: the
        // user's own review): kept, so the class's review list and the play's review state show it.
        // A class review's picture (gq.ImageApis.uploadImage, multipart "attachment"): its address (Item of
        // ImageUploadResponse's url), which the review is then posted with.
        route("POST", "images", call -> obj("item", obj("url", uploadReviewImage(call))));
        route("POST", "online-class/reviews", call -> onlineReviewWrite(call, null));
        route("PUT", "online-class/reviews/{id}", call -> onlineReviewWrite(call, call.segment(1)));
        // The online class checkout (api.CheckoutApi.checkout): the order sheet of the chosen ticket and materials.
        route("POST", "online-class/classes/{id}/checkout", this::onlineClassCheckout);
        // Its payment (CheckoutApi.requestPayment): the order is placed waiting for payment and names the payment
        // service's page, which takes no payment and sends the web view on to the online checkout's fail address.
        route("POST", "online-class/classes/{id}/payment", this::onlineClassPayment);
        route("GET", "eduon/checkout/pay", this::onlineClassPaymentPage);
        route("GET", "eduon/checkout/result/fail", this::onlineClassPaymentPage);
        // The user's online classes (api.MyClassApi, the my-class screens): the list, one class and its curriculum with
        // the user's progress; the player (PlayerApi): a course's video, its viewing track and saving the position.
        route("GET", "online-class/me/classes", this::myClasses);
        route("GET", "online-class/me/classes/{id}", call -> obj("item", myClassJson(call, myPlay(call))));
        route("GET", "online-class/me/classes/{id}/curriculum", this::myClassCurriculum);
        // The user's subscription (MyClassApi.fetchSubscription: the my-class list asks it; 404 for a user with none).
        route("GET", "online-class/me/subscription", this::mySubscription);
        route("GET", "online-class/videos/{id}", this::onlineVideo);
        route("GET", "online-class/courses/{id}/track", this::onlineCourseTrack);
        route("POST", "online-class/courses/{id}/position", this::onlineCoursePosition);
        // The comments of a class content (pq.CommentApi: the my-class detail's comment tab on its play): the list of one
        // content's comments and writing one.
        route("GET", "cms/{type}/{id}/comments", this::contentComments);
        // The same comments sorted by empathy (UnifiedCommentApi.fetchPopularComments: the story comment sheet's sort).
        route("GET", "cms/{type}/{id}/comments/popular", this::popularContentComments);
        route("POST", "cms/comments", this::postContentComment);
        // A comment's replies (UnifiedCommentApi: the story comment sheet's more-replies row and its reply editor).
        route("GET", "cms/comments/{id}/replies", this::contentReplies);
        route("POST", "cms/comments/{id}/replies", this::postContentReply);
        // The refund account (IdusApi.getBankCodes; updateUserBankInfo posts to user/update/info, see updateUserInfo).
        route("GET", "user/bank/code", call -> obj("state", "success", "items", banks));
        // The share popup's link (MiscApi.fetchShareLink): the shared item's web address and its short form, built from
        // the item the request names (uuid, type: ShareType.shortUrlTag) and, for a payback share, the sharer's code.
        route("GET", "share/link", this::shareLink);
        // A link that carries a sharer's code (affiliate_code: a user's recommend code): its landing (MiscApi.postAffiliateLanding)
        // and the sharer's coupon that the opened product or artist page offers (fetchAffiliateCoupon: coupons.json "affiliate").
        route("POST", "affiliate/landing", call -> {
            sharer(call.param("affiliate_code"));
            return obj();
        });
        route("GET", "api/v1/affiliate/coupon-ui", this::affiliateCoupon);
        // A profile link's user (ArtistApi.fetchArtistUserInfo): the artist whose profile_uuid the link names (artists.json).
        route("GET", "profile/get", this::profileUser);
        // Background senders. The AWS SDK's Cognito Identity (served over TLS: secureUrl), which the Kinesis recorder's
        // set-up asks for the device's identity (GetId), and the Kinesis recorder's uploads (the stand-in recorder
        // posts its queued records to kinesis/<stream>): each arrival is kept (received) and printed.
        route("POST", "cognito-identity/?", this::cognitoIdentity);
        route("POST", "kinesis/{stream}", this::kinesisRecords);
        // Images named in the answers.
        route("GET", "images/{name}", this::image);
    }

    // ---- Share links (the share popup's channels) ----

    /** The kinds a share link is made for: ShareType.shortUrlTag of each shared item. */
    private static final List<String> SHARE_TYPES = java.util.Arrays.asList("product", "artist", "story", "artist-weekly", "idus-talk",
            "showroom", "shopping-support-point", "coupon-gift");

    /**
     * ShortUrl (short, header, header_and, origin) of the item [uuid] of kind [type]: origin is its web address
     * (w/<type>/<uuid>), short the same under s/, carrying the signed-in sharer's recommend code (ref) when the user
     * chose payback (is_affiliate); header and header_and are the app's link scheme, which the app puts before
     * ShareType.schemeFormat. A product or artist that the data set lacks is not found.
     */
    private Object shareLink(Call call) {
        String uuid = call.param("uuid");
        String type = call.param("type");
        if (uuid == null || uuid.isEmpty() || !SHARE_TYPES.contains(type)) return error(400, "Unknown share item.");
        if ("product".equals(type) && !products.containsKey(uuid) || "artist".equals(type) && !artists.containsKey(uuid)) {
            throw new NotFound("No " + type + " " + uuid);
        }
        String path = type + "/" + uuid;
        String shortUrl = baseUrl + "s/" + path;
        Map<String, Object> user = call.user();
        if (Boolean.parseBoolean(call.param("is_affiliate")) && user != null && user.get("recommend_code") != null) {
            shortUrl += "?ref=" + str(user.get("recommend_code"));
        }
        return obj("items", obj("short", shortUrl, "header", "idus://client/", "header_and", "idus://client/",
                "origin", baseUrl + "w/" + path));
    }

    /** The user whose recommend code a shared link carries (affiliate_code). */
    private Map<String, Object> sharer(String code) {
        for (Map<String, Object> u : users.values()) if (code != null && code.equals(u.get("recommend_code"))) return u;
        throw new NotFound("No affiliate code " + code);
    }

    /** AffiliateCouponResponse: the sharer's coupon (coupons.json "affiliate") with its title naming the sharer, or, for a
     *  user who holds it already, only the message that says so; a user's own link offers none. */
    private Object affiliateCoupon(Call call) {
        Map<String, Object> from = sharer(call.param("affiliate_code"));
        Map<String, Object> user = call.user();
        if (user != null && str(user.get("uuid")).equals(str(from.get("uuid")))) return obj("item", null);
        for (Map<String, Object> c : coupons.values()) {
            if (!Boolean.TRUE.equals(c.get("affiliate"))) continue;
            if (user != null && call.state().coupons.contains(str(c.get("id")))) {
                return obj("item", obj("exists_coupon_message", decorated("You already have the " + c.get("title") + " coupon.")));
            }
            return obj("item", obj("coupon_id", str(c.get("id")), "image_url", image("coupon-affiliate"),
                    "title", decorated(from.get("name") + " shared a coupon with you: " + c.get("title"))));
        }
        return obj("item", null);
    }

    /** LegacySingleModel of ArtistUserInfo: the uuid of the artist whose profile_uuid the link names. */
    private Object profileUser(Call call) {
        for (Map<String, Object> a : artists.values()) {
            if (str(a.get("profile_uuid")).equals(call.param("uuid"))) return obj("state", "success", "items", obj("user_uuid", a.get("uuid")));
        }
        throw new NotFound("No profile " + call.param("uuid"));
    }

    // ---- Background senders (AWS Cognito Identity and Kinesis) ----

    private com.sun.net.httpserver.HttpsServer https;
    /** What each sender delivered, in arrival order: "kinesis" the records, "cognito" the identities handed out. */
    private final Map<String, List<Object>> arrivals = new HashMap<>();

    /**
     * The same routes over TLS, for the AWS SDK's clients (they speak HTTPS only), with a certificate made for this
     * run (Tls); started on first call. The client side trusts it through trustStore().
     */
    public synchronized String secureUrl() throws IOException {
        String host = http.getAddress().getAddress().getHostAddress();
        if (https == null) {
            https = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress(host, 0), 0);
            https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(Tls.serverContext(host)));
            https.setExecutor(executor);
            https.createContext("/", this::serve);
            https.start();
        }
        return "https://" + host + ":" + https.getAddress().getPort() + "/";
    }

    /** The trust store (PKCS12, password trustStorePassword()) that holds the certificate of secureUrl(). */
    public Path trustStore() throws IOException {
        return Tls.trustStore(http.getAddress().getAddress().getHostAddress());
    }

    public String trustStorePassword() {
        return Tls.password();
    }

    /** What [sender] ("kinesis", "cognito") delivered so far, oldest first. */
    public List<Object> received(String sender) {
        synchronized (arrivals) {
            return new ArrayList<>(arrivals.getOrDefault(sender, Collections.emptyList()));
        }
    }

    private void arrived(String sender, Object what) {
        synchronized (arrivals) {
            arrivals.computeIfAbsent(sender, k -> new ArrayList<>()).add(what);
        }
    }

    /**
     * Cognito Identity's JSON API (the operation in X-Amz-Target). GetId hands out a new identity in the pool's
     * region for a pool id of the form region:id, as Cognito does for an unauthenticated device without a stored one.
     */
    private Object cognitoIdentity(Call call) {
        String operation = call.target == null ? "" : call.target.substring(call.target.lastIndexOf('.') + 1);
        if (!operation.equals("GetId")) return cognitoError(400, "UnknownOperationException", "Not served: " + operation);
        String pool = str(call.field("IdentityPoolId"));
        int colon = pool.indexOf(':');
        if (colon <= 0) return cognitoError(400, "InvalidParameterException", "IdentityPoolId " + pool + " is not region:id");
        String identity = pool.substring(0, colon) + ":" + java.util.UUID.randomUUID();
        arrived("cognito", obj("IdentityPoolId", pool, "IdentityId", identity));
        System.out.println("[stand-in] cognito GetId " + pool + " -> " + identity);
        return obj("IdentityId", identity);
    }

    private static Reply cognitoError(int status, String type, String message) {
        return json(status, obj("__type", type, "message", message));
    }

    /** A Kinesis upload: {"streamName", "partitionKey", "records": ["<record>", ...]}; each record (JSON) is kept. */
    private Object kinesisRecords(Call call) {
        String stream = call.segment(1);
        List<Object> records = list(call.field("records"));
        StringBuilder events = new StringBuilder();
        for (Object r : records) {
            Object record;
            try {
                record = Json.parse(str(r));
            } catch (RuntimeException notJson) {
                record = str(r);
            }
            arrived("kinesis", obj("stream", stream, "partitionKey", call.field("partitionKey"), "record", record));
            if (record instanceof Map) {
                events.append(' ').append(map(record).get("page_name")).append('/').append(map(record).get("event_name"));
            }
        }
        System.out.println("[stand-in] kinesis " + stream + ": " + records.size() + " record(s)" + events);
        return obj("FailedRecordCount", 0, "RecordCount", records.size());
    }

    // ---- Web pages ----

    /** The board that the path names as a small HTML page: "notice" lists the data set's notices (title, date, text
     *  and the app link a notice carries), "faq" its questions and answers, "event" (the events page) its events;
     *  a button closes the screen through the app's JavaScript bridge. */
    private Object boardPage(Call call) {
        String board = call.segment(1);
        String title;
        List<Object> rows;
        if ("notice".equals(board)) {
            title = "Notice";
            rows = list(messages.get("notices"));
        } else if ("faq".equals(board)) {
            title = "FAQ";
            rows = list(messages.get("faqs"));
        } else if ("event".equals(board)) {
            title = "Event";
            rows = list(messages.get("events"));
        } else {
            throw new NotFound("No board " + board);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(title)).append("</title></head><body><h1>").append(html(title)).append("</h1><ul>");
        for (Object o : rows) {
            Map<String, Object> row = map(o);
            html.append("<li id=\"").append(html(str(row.get("id")))).append("\"><h2>")
                    .append(html(str(row.containsKey("question") ? row.get("question") : row.get("title")))).append("</h2>");
            if (row.get("created") != null) html.append("<p class=\"date\">").append(html(str(row.get("created")))).append("</p>");
            html.append("<p>").append(html(str(row.containsKey("answer") ? row.get("answer") : row.get("message")))).append("</p>");
            if (row.get("scheme") != null) {
                html.append("<a href=\"").append(html(str(row.get("scheme")))).append("\">")
                        .append(html(str(row.get("link_label") == null ? "Open" : row.get("link_label")))).append("</a>");
            }
            html.append("</li>");
        }
        // The app's JavaScript bridge ("android") closes the screen.
        html.append("</ul><button onclick=\"android.close()\">Close</button></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The anniversary mission as a small HTML page: the kinds of anniversaries to register (the register form's types
     *  of anniversaries.json) with the app link of the anniversary list, a button that asks the app to sync the
     *  phone's contacts (the mission's JavaScript bridge, "android.syncContacts()") and one that closes the screen. */
    private Object anniversaryMissionPage(Call call) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Anniversary mission"
                + "</title></head><body><h1>Anniversary mission</h1><ul>");
        for (Object o : list(anniversaryData.get("types"))) {
            Map<String, Object> type = map(o);
            html.append("<li id=\"").append(html(str(type.get("anniversary_type")))).append("\"><h2>")
                    .append(html(str(type.get("display_name")))).append("</h2><p>")
                    .append(html(str(type.get("page_label")))).append("</p></li>");
        }
        html.append("</ul><a href=\"idus://client/anniversary/list\">Register an anniversary</a>")
                .append("<button onclick=\"android.syncContacts()\">Find friends in my contacts</button>")
                .append("<button onclick=\"android.close()\">Close</button></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The user of a web page: the signed-in caller, else the account whose login id the user auth screen sent. */
    private Map<String, Object> webUser(Call call) {
        Map<String, Object> user = call.user();
        if (user != null || call.appUserId == null) return user;
        for (Map<String, Object> u : users.values()) {
            if (call.appUserId.equals(str(u.get("email"))) || call.appUserId.equals(str(u.get("login_id")))) return u;
        }
        return null;
    }

    /** The adult certification page: the user's name and phone number to confirm and the birth date (yyyyMMdd) to enter,
     *  posted back to this address; Close cancels through the app's JavaScript bridge ("android.alertClosed"). */
    private Object certificationPage(Call call) {
        return certificationPage(webUser(call), null);
    }

    /** Certifies the posted birth date for the form's user (uuid) when the name is the account's, the birth date a past
     *  date and the phone number a mobile number (the app's own format, 010-xxxx-xxxx and the older 01x numbers);
     *  answers a page that tells the app through its JavaScript bridge (completeUserCertification, then alertSucceed,
     *  which closes the screen with its OK result), or the form again with what was wrong. */
    private Object certifyUser(Call call) {
        Map<String, Object> user = webUser(call);
        if (user == null) return certificationPage(null, null);
        String name = str(call.param("name")).trim();
        String birth = str(call.param("birth")).replaceAll("[^0-9]", "");
        String cellphone = str(call.param("cellphone")).replaceAll("[ -]", "");
        java.time.LocalDate born = null;
        try {
            born = java.time.LocalDate.parse(birth, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (java.time.format.DateTimeParseException notADate) {
            // answered below
        }
        if (!name.equals(str(user.get("name")))) return certificationPage(user, "The name is not the account's.");
        if (born == null || born.isAfter(java.time.LocalDate.now())) return certificationPage(user, "Enter the birth date as yyyyMMdd.");
        if (!cellphone.matches("^(?:(010\\d{4})|(01[1|6|7|8|9]\\d{3,4}))(\\d{4})$")) return certificationPage(user, "The phone number is not a mobile number.");
        certifiedBirths.put(str(user.get("uuid")), birth);
        String result = isAdult(birth) ? "Certified: you can buy adult products." : "Certified: adult products are for adults only.";
        String js = "'" + result.replace("'", "\\'") + "'";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>User authentication</title></head><body>"
                + "<h1>User authentication</h1><p class=\"result\">" + html(result) + "</p>"
                + "<script>android.completeUserCertification();android.alertSucceed(" + html(js) + ")</script></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Reply certificationPage(Map<String, Object> user, String problem) {
        if (user == null) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>User authentication</title></head><body>"
                    + "<p>Sign in first.</p><button onclick=\"android.alertClosed(null)\">Close</button></body></html>";
            return new Reply(401, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>User authentication"
                + "</title></head><body><h1>User authentication</h1><p>Adult products need a certified birth date.</p>");
        if (problem != null) html.append("<p class=\"problem\">").append(html(problem)).append("</p>");
        html.append("<form method=\"post\" action=\"/v2/_embed/app/auth/certification/adult\">")
                .append("<input type=\"hidden\" name=\"uuid\" value=\"").append(html(str(user.get("uuid")))).append("\">")
                .append("<label>Name <input name=\"name\" value=\"").append(html(str(user.get("name")))).append("\"></label>")
                .append("<label>Birth date <input name=\"birth\" placeholder=\"yyyyMMdd\"></label>")
                .append("<label>Phone number <input name=\"cellphone\" value=\"")
                .append(html(user.get("cellphone") == null ? "" : str(user.get("cellphone")))).append("\"></label>")
                .append("<button type=\"submit\">Certify</button></form>")
                .append("<button onclick=\"android.alertClosed(null)\">Close</button></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Whether a birth date (yyyyMMdd) is 19 years or more ago (the age that adult products ask for). */
    private static boolean isAdult(String birth) {
        java.time.LocalDate born = java.time.LocalDate.parse(birth, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        return !born.plusYears(19).isAfter(java.time.LocalDate.now());
    }

    /** The game page of the event that the path names (messages.json "events"): its title and text, a button that
     *  shares the page through the app's JavaScript bridge ("android.shareWebContent(text, url)") and one that closes
     *  the screen. */
    private Object gamePage(Call call) {
        Map<String, Object> event = null;
        for (Object o : list(messages.get("events"))) if (str(map(o).get("id")).equals(call.segment(1))) event = map(o);
        if (event == null) throw new NotFound("No event " + call.segment(1));
        String title = str(event.get("title"));
        String js = "'" + title.replace("\\", "\\\\").replace("'", "\\'") + "'";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1><p>" + html(str(event.get("message"))) + "</p>"
                + "<button onclick=\"android.shareWebContent(" + html(js) + ", location.href)\">Share</button>"
                + "<button onclick=\"android.close()\">Close</button></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The chat bot's page: its greeting and the FAQ questions (messages.json "faqs") it answers, each with its answer,
     *  and a button that closes the screen through the app's JavaScript bridge. */
    private Object chatbotPage(Call call) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Chat bot</title>"
                + "</head><body><h1>Chat bot</h1><p>Hello! Ask me about orders and coupons.</p><ul>");
        for (Object o : list(messages.get("faqs"))) {
            Map<String, Object> faq = map(o);
            html.append("<li id=\"").append(html(str(faq.get("id")))).append("\"><h2>").append(html(str(faq.get("question"))))
                    .append("</h2><p>").append(html(str(faq.get("answer")))).append("</p></li>");
        }
        html.append("</ul><button onclick=\"android.close()\">Close</button></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- SMS authentication and account find ----

    /** Codes issued by phone number, and the numbers whose code was confirmed. */
    private final Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Set<String> smsConfirmed = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The code last issued for [cellphone] (what the SMS would have carried), or null. */
    public String smsCode(String cellphone) {
        return smsCodes.get(cellphone);
    }

    /** The phone network that the SMS sender hands its text messages to (number, text): the start host's phones, or none. */
    private volatile java.util.function.BiConsumer<String, String> smsNetwork;

    /** Hands each text message that the SMS sender sends from now on (its number and text) to [network]. */
    public void sendTextMessagesTo(java.util.function.BiConsumer<String, String> network) {
        smsNetwork = network;
    }

    private Map<String, Object> userByCellphone(String cellphone) {
        for (Map<String, Object> user : users.values()) {
            if (cellphone != null && !cellphone.isEmpty() && cellphone.equals(str(user.get("cellphone")))) return user;
        }
        return null;
    }

    /** SmsAuthenticationNumberTimeLimitResponse: the time to enter the code and the id of the user with the number. */
    private Object issueSmsCode(Call call) {
        String cellphone = str(call.param("cellphone"));
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        smsCodes.put(cellphone, code);
        smsConfirmed.remove(cellphone);
        System.out.println("[stand-in] SMS code " + code + " for " + cellphone);
        if (smsNetwork != null) smsNetwork.accept(cellphone, "Your authentication code is [" + code + "].");
        Map<String, Object> user = userByCellphone(cellphone);
        return obj("state", "success", "items", obj("time_limit", 180, "user_id", user == null ? null : user.get("id")));
    }

    private Object confirmSmsCode(Call call) {
        String cellphone = str(call.param("cellphone"));
        String code = smsCodes.get(cellphone);
        if (code == null || !code.equals(call.param("auth_code"))) return error(400, "The authentication code is wrong.");
        smsConfirmed.add(cellphone);
        return obj("state", "success");
    }

    /** AccountInformationResponse of the user holding a confirmed number. */
    private Object findAccountByCellphone(Call call) {
        String cellphone = str(call.param("cellphone"));
        Map<String, Object> user = smsConfirmed.contains(cellphone) ? userByCellphone(cellphone) : null;
        if (user == null) throw new NotFound("No account with " + cellphone);
        return obj("item", obj("cellphone", cellphone, "email", user.get("email"), "login_type_text", "E-mail",
                "picture", image(str(user.get("image"))), "type", "LoginUserTypeEmail"));
    }

    /** How many answers the account check's question takes. */
    private static final int FIND_ACCOUNT_MAX_ANSWERS = 3;

    /** Wrong answers by checked number, and the numbers whose question was answered right. */
    private final Map<String, Integer> findAccountAnswers = new java.util.concurrent.ConcurrentHashMap<>();
    private final Set<String> findAccountAnswered = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** StepInformationResponse for a checked number: the question and, as its choices, the masked names of the accounts
     *  with a phone number (that number's among them), in name order, with the wrong answers counted so far. */
    private Object findAccountQuestion(Call call) {
        String cellphone = str(call.param("cellphone"));
        Map<String, Object> user = smsConfirmed.contains(cellphone) ? userByCellphone(cellphone) : null;
        if (user == null) throw new NotFound("No account with " + cellphone);
        Set<String> names = new java.util.TreeSet<>();
        for (Map<String, Object> u : users.values()) if (u.get("cellphone") != null) names.add(maskedName(str(u.get("name"))));
        return obj("item", obj("title", "Which name is on your account?", "step_info", new ArrayList<>(names),
                "answer_count", findAccountAnswers.getOrDefault(cellphone, 0), "max_count", FIND_ACCOUNT_MAX_ANSWERS));
    }

    /** AnswerResultResponse: whether the chosen name (username) is the masked name of the number's account; a wrong one
     *  counts up, and once the answers are used up none is taken. */
    private Object answerFindAccountQuestion(Call call) {
        String cellphone = str(call.param("cellphone"));
        Map<String, Object> user = smsConfirmed.contains(cellphone) ? userByCellphone(cellphone) : null;
        if (user == null) throw new NotFound("No account with " + cellphone);
        int wrong = findAccountAnswers.getOrDefault(cellphone, 0);
        if (wrong >= FIND_ACCOUNT_MAX_ANSWERS) return error(400, "No more answers are taken. Ask customer service.");
        boolean right = maskedName(str(user.get("name"))).equals(call.param("username"));
        if (right) findAccountAnswered.add(cellphone);
        else findAccountAnswers.put(cellphone, ++wrong);
        return obj("item", obj("state", right, "answer_count", wrong, "max_count", FIND_ACCOUNT_MAX_ANSWERS));
    }

    /** FindAccountResultResponse: the account of a number whose question was answered right. */
    private Object findAccountResult(Call call) {
        String cellphone = str(call.param("cellphone"));
        Map<String, Object> user = findAccountAnswered.contains(cellphone) ? userByCellphone(cellphone) : null;
        if (user == null) throw new NotFound("No account found with " + cellphone);
        return obj("item", obj("cellphone", cellphone, "username", user.get("name"), "email", user.get("email"),
                "picture", image(str(user.get("image"))), "sns_id", user.get("email"), "login_type_text", "E-mail"));
    }

    /** A name with each word's letters after its first masked ("Demo Buyer": "D*** B****"). */
    private static String maskedName(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (out.length() > 0) out.append(' ');
            out.append(word.charAt(0)).append("*".repeat(word.length() - 1));
        }
        return out.toString();
    }

    /** Milliseconds since the last answer went out, 0 while a request is being answered (tests wait for quiet). */
    public long quietMillis() {
        return answering.get() > 0 ? 0 : System.currentTimeMillis() - lastAnswer;
    }

    /** How many requests of the call (its method and path: "GET /api/v4/follow-user") were answered (tests wait for them). */
    public int answered(String call) {
        return answeredCalls.getOrDefault(call, 0);
    }

    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswer;
    private final Map<String, Integer> answeredCalls = new java.util.concurrent.ConcurrentHashMap<>();

    private void serve(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            answeredCalls.merge(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), 1, Integer::sum);
            lastAnswer = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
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
        /** The AWS operation that an AWS SDK client names (X-Amz-Target), else null. */
        final String target;
        /** The login id (e-mail) that the app's user auth web screen sends with its page (I-User-Id), else null. */
        final String appUserId;
        Object body;
        Matcher match;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getRawPath();
            path = decode(raw.startsWith("/") ? raw.substring(1) : raw);
            parseParams(exchange.getRequestURI().getRawQuery());
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
            appUserId = exchange.getRequestHeaders().getFirst("I-User-Id");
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

        /** The named parameter as a number, or null when the request does not send it. */
        Long longParam(String name) {
            String v = param(name);
            return v == null ? null : Long.parseLong(v);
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
        /** What the chosen option items add to the product's price, a piece (their option_price). */
        long price;

        CartOption(String id, String text, int count) {
            this.id = id;
            this.text = text;
            this.count = count;
        }
    }

    private static final class UserState {
        final Set<String> favorites = new LinkedHashSet<>();
        /** Uuids of the artists the user follows, in the order followed. */
        final Set<String> followedArtists = new LinkedHashSet<>();
        final List<CartEntry> cart = new ArrayList<>();
        /** Products whose detail the user read, latest first (at most a page of 20). */
        final LinkedList<String> viewed = new LinkedList<>();
        /** Offer events the user consumed (shown or clicked). */
        final Set<Long> consumedOffers = new LinkedHashSet<>();
        /** Ids of the coupons the user holds, in the order they were issued. */
        final List<String> coupons = new ArrayList<>();
        /** The uuids of the sent coupon gifts (users.json "sent_coupon_gifts") that the user took back. */
        final Set<String> cancelledCouponGifts = new LinkedHashSet<>();
        /** The user's shipping addresses (the address book), seeded from users.json's "shipping_address". */
        final List<Map<String, Object>> addresses = new ArrayList<>();
        boolean surveyAnswered;
        /** The survey's answers posted so far (SurveyResult: user_group_id, category_ids, category_products, keyword_id). */
        final Map<String, Object> surveyAnswers = new LinkedHashMap<>();
        boolean recoveryShown;
        /** The trial campaigns the user applied to: campaign id to the time applied ("yyyy-MM-dd HH:mm:ss"). */
        final Map<String, String> trialApplies = new LinkedHashMap<>();
        /** The contents the user showed empathy for, as "<target type>/<target id>" (the emotion requests' path and body). */
        final Set<String> emotions = new LinkedHashSet<>();
        /** The desired ship dates chosen in the cart ("yyyy-MM-dd"), by artist uuid and by product uuid. */
        final Map<String, String> desiredShipDates = new LinkedHashMap<>();
    }

    private UserState state(String userUuid) {
        return states.computeIfAbsent(userUuid, k -> withCart(k, new UserState()));
    }

    /**
     * A user's first state with the cart that users.json "cart" gives the user: products put in the cart before the data
     * set's time ([{product_uuid, count}], of the product's single option), such as one sold out since.
     */
    private UserState withCart(String userUuid, UserState state) {
        Map<String, Object> user = users.get(userUuid);
        for (Object o : user == null ? List.of() : list(user.get("cart"))) {
            CartEntry entry = new CartEntry(String.valueOf(nextCartId++), str(map(o).get("product_uuid")), false);
            entry.options.add(new CartOption("opt-" + Integer.toHexString("Default".hashCode()), "Default", Math.max(1, toInt(map(o).get("count"), 1))));
            state.cart.add(entry);
        }
        return state;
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

    /** The latest version of the app for the asked device (home.json's last_version, as the service info's version_info). */
    private Object appVersion(Call call) {
        if (!"android".equals(call.param("device"))) return obj("state", "fail", "message", "No version for device " + call.param("device") + ".");
        return obj("state", "success", "items", obj("app_version", home.get("last_version"), "update_date", null, "update_date_timestamp", null));
    }

    private Object userConfiguration(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> items = obj(
                "idus_order_key", user == null ? null : orderKey(user),
                "idus_gift_icon_new", false, "idus_gift_card_icon_new", false, "idus_recent_icon_new", false);
        // The my-info rows the user's configuration shows (UserConfiguration's menu switches, e.g. anniversary_menu).
        if (user != null) for (Object menu : list(user.get("menus"))) items.put(str(menu), true);
        // The D+ membership row opens the VIP club's link (vip_club.json) for the users whose menus show it.
        if (items.containsKey("dplus_membership_menu")) items.put("dplus_membership_app_scheme", vipClub.get("menu_scheme"));
        return obj("items", items);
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
            // The log-in screen's guest entry signs in with the shared guest account's login id instead of an e-mail.
            boolean named = str(user.get("email")).equals(id) || str(user.get("login_id")).equals(id);
            if (named && user.get("sleep_date") != null && str(user.get("password")).equals(password)) {
                // A dormant account (users.json "sleep_date"): the answer's code 109 and its account id, which the app
                // takes to the account recovery screen (user/sleep/date, user/sleep/general).
                return obj("state", "fail", "code", 109, "message", "This account is dormant. Recover it to sign in.",
                        "items", obj("login_type", call.param("login_type"), "user_id", id));
            }
            if (named && (user == tokenUser || str(user.get("password")).equals(password))) {
                return obj("state", "success", "items", obj(
                        // The answer's user_id (kept as the session's userId) is the id signed in with; the shared guest
                        // account answers its own (users.json "user_id": the guest id that my info checks for).
                        "login_type", call.param("login_type"), "user_id", user.containsKey("user_id") ? user.get("user_id") : id,
                        "id", user.get("id"), "uuid", user.get("uuid"), "name", user.get("name"),
                        "email", user.get("email"), "is_purchased", 0,
                        "bankname", user.get("bankname"), "bankaccount", user.get("bankaccount"), "depositor", user.get("depositor"),
                        // The user's certified phone number (SignInResponse's phone_num_by_client; the gift point asks for it).
                        "phone_num_by_client", user.get("cellphone"),
                        "is_password_campaign", Boolean.TRUE.equals(user.get("password_campaign")),
                        // A VIP club member (users.json vip_club; SignInResponse's is_vip_club, kept as the user's isVip).
                        "is_vip_club", user.get("vip_club") instanceof Map,
                        // The user's profile picture (SignInResponse's picture: picType, picPath), which the app keeps.
                        "picture", obj("picType", "URL", "picPath", image(str(user.get("image")))),
                        "tokens", obj("access_token", "token-" + user.get("uuid"))));
            }
        }
        return error(401, "The e-mail or password is wrong.");
    }

    /**
     * The sign-up form (type, user_id, pwd: URL-safe Base64 like the sign-in's, cellphone, email, name, birth_year,
     * birth_day, gender, the two consents, rcmd_code): a new user in users, kept for later sign-ins. The answer (Items of
     * SignInResponse) names the account and its password (user_id, user_pw), which the app signs in with at once.
     */
    private Object signUp(Call call) {
        String email = str(call.param("email")).trim();
        String password;
        try {
            password = new String(Base64.getUrlDecoder().decode(str(call.param("pwd")).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            return error(400, "The password is not encoded.");
        }
        if (email.isEmpty() || password.isEmpty()) return error(400, "The e-mail or password is empty.");
        for (Map<String, Object> user : users.values()) {
            if (str(user.get("email")).equalsIgnoreCase(email)) return error(409, "An account already uses this e-mail.");
        }
        int id = 0;
        for (Map<String, Object> user : users.values()) id = Math.max(id, toInt(user.get("id"), 0));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id + 1);
        user.put("uuid", "user-" + (id + 1));
        user.put("name", str(call.param("name")).trim());
        user.put("email", email);
        user.put("password", password);
        String cellphone = str(call.param("cellphone")).replaceAll("[^0-9]", "");
        if (!cellphone.isEmpty()) user.put("cellphone", cellphone);
        user.put("gender", call.param("gender"));
        if (Boolean.parseBoolean(call.param("receive_marketing_consent"))) user.put("marketing_consent_at", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // An invite code joins the new user to the friend whose recommend code it is (the friend invite's count).
        for (Map<String, Object> u : new ArrayList<>(users.values())) {
            if (!str(call.param("rcmd_code")).isEmpty() && str(call.param("rcmd_code")).equalsIgnoreCase(str(u.get("recommend_code")))) user.put("referrer", u.get("uuid"));
        }
        users.put(str(user.get("uuid")), user);
        return obj("state", "success", "items", obj("login_type", call.param("type"), "user_id", email, "user_pw", password,
                "id", user.get("id"), "uuid", user.get("uuid"), "name", user.get("name"), "email", email));
    }

    /** The artist block of a product's detail screen (ArtistQuickProfile; every field is optional). */
    private Object artistQuickProfile(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null) throw new NotFound("No artist " + call.segment(1));
        return obj("item", obj("id", a.get("id"), "uuid", a.get("uuid"), "name", a.get("name"),
                "profile_image_url", image(str(a.get("image"))), "is_followed", false, "is_vacation", false));
    }

    // ---- Artist page ----

    /** The artist page's profile (ArtistHomeProfileResponse): name, introduction, counts, follow state and tabs. */
    private Object artistHomeProfile(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null) throw new NotFound("No artist " + call.segment(1));
        String uuid = str(a.get("uuid"));
        int followers = 0;
        for (UserState s : states.values()) if (s.followedArtists.contains(uuid)) followers++;
        // The likes of the artist's products, the artist's supporters (artists.json "sponsors") and the reviews of its
        // products; the data set keeps no loyal customers.
        int favoriteCount = 0;
        for (Map<String, Object> p : products.values()) {
            if (!uuid.equals(p.get("artist_uuid"))) continue;
            for (UserState s : states.values()) if (s.favorites.contains(str(p.get("uuid")))) favoriteCount++;
        }
        int supporters = a.get("sponsors") == null ? 0 : list(a.get("sponsors")).size();
        Map<String, Object> rate = reviewRate(reviewed -> uuid.equals(str(reviewed.get("artist_uuid"))));
        List<Object> tabs = new ArrayList<>();
        for (String[] tab : new String[][] {{"PROFILE", "Profile"}, {"PRODUCT", "Products"}, {"REVIEW", "Reviews"}}) {
            tabs.add(obj("type", tab[0], "name", tab[1], "is_new", false));
        }
        // The story tab (FEED) for an artist whose data names it (artists.json "story_tab"), in the app's tab order.
        if (Boolean.TRUE.equals(a.get("story_tab"))) tabs.add(1, obj("type", "FEED", "name", "Story", "is_new", false));
        // The loyalty tab (LOYALTY, last) for an artist with a loyalty program (artists.json "loyalty").
        if (a.get("loyalty") != null) tabs.add(obj("type", "LOYALTY", "name", "Loyalty", "is_new", false));
        return obj("item", obj("id", a.get("id"), "uuid", uuid, "name", a.get("name"),
                "profile_image_url", image(str(a.get("image"))), "background_image_url", image(str(a.get("image"))),
                "introduce", a.get("introduce"),
                "statistics", obj("count_followers", followers, "count_user_favorite_products", favoriteCount,
                        "count_supporters", supporters, "count_loyal_customer", 0,
                        "count_product_reviews", rate.get("count"), "average_product_review_ratings", rate.get("rate")),
                "statistic_texts", obj("count_followers", String.valueOf(followers),
                        "count_user_favorite_products", String.valueOf(favoriteCount),
                        "count_supporters", String.valueOf(supporters), "count_loyal_customer", "0"),
                "is_followed", call.state().followedArtists.contains(uuid), "is_vacation", false, "tab_menu", tabs));
    }

    /** Follows or unfollows the artist of the form field artist_uuid for the caller (FavoriteArtistManageResponse). */
    private Object followArtist(Call call, boolean on) {
        String uuid = call.param("artist_uuid");
        if (uuid == null || !artists.containsKey(uuid)) throw new NotFound("No artist " + uuid);
        UserState state = call.state();
        if (on) state.followedArtists.add(uuid); else state.followedArtists.remove(uuid);
        return obj("state", "success");
    }

    /** The artist's products whose name holds the request's search_word (Item of ProductListResponse), a page of page_size (20),
     *  in the data set's order (the sort "Recommended"). */
    private Object artistProducts(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null) throw new NotFound("No artist " + call.segment(1));
        String word = call.field("search_word") == null ? "" : str(call.field("search_word")).trim().toLowerCase();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (str(a.get("uuid")).equals(str(p.get("artist_uuid"))) && str(p.get("name")).toLowerCase().contains(word)) all.add(p);
        }
        int pageSize = Math.max(1, toInt(call.field("page_size"), 20));
        int page = Math.max(1, toInt(call.field("page"), 1));
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) items.add(product(all.get(i), state));
        return obj("item", obj("quick_filter", new ArrayList<>(),
                "sort", obj("label", "Recommended", "query", "", "selected", true, "log_object", ""), "products", items,
                "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                        "items_size", all.size(), "current_page", page)));
    }

    /**
     * The caller's stamp card in the artist's loyalty program (Item of ArtistLoyaltyResponse; artists.json "loyalty": the
     * round's title, the reward and the stamps' kinds): a stamp is ACTIVE once the caller did what it asks (HOME_VIEW: the
     * page is open; FAVORITE: a liked product of the artist; PURCHASE: an order of one; REVIEW: a review of one), else
     * EMPTY, four a row on a 328 x 200 board; the card is COMPLETED when all are, and its round ends with the month.
     */
    private Object artistLoyalty(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null || a.get("loyalty") == null) throw new NotFound("No loyalty program of " + call.segment(1));
        Map<String, Object> user = signedIn(call);
        UserState state = call.state();
        Map<String, Object> loyalty = map(a.get("loyalty"));
        Set<String> own = new LinkedHashSet<>();
        for (Map<String, Object> p : products.values()) if (str(a.get("uuid")).equals(str(p.get("artist_uuid")))) own.add(str(p.get("uuid")));
        Set<String> done = new LinkedHashSet<>(List.of("HOME_VIEW"));
        for (String uuid : own) if (state.favorites.contains(uuid)) done.add("FAVORITE");
        for (Map<String, Object> o : userOrders(user)) {
            for (Object i : list(o.get("items"))) if (own.contains(str(map(i).get("product_uuid")))) done.add("PURCHASE");
        }
        for (Map<String, Object> r : reviews.values()) {
            if (str(user.get("uuid")).equals(str(r.get("user_uuid"))) && own.contains(str(r.get("product_uuid")))) done.add("REVIEW");
        }
        List<Object> stamps = new ArrayList<>();
        boolean completed = true;
        for (Object kind : list(loyalty.get("stamps"))) {
            boolean active = done.contains(str(kind));
            completed &= active;
            int n = stamps.size();
            stamps.add(obj("type", kind, "status", active ? "ACTIVE" : "EMPTY",
                    "image_url", image("stamp-" + (active ? "active" : "empty")), "size", obj("width", 64, "height", 64),
                    "position", obj("x", 16 + (n % 4) * 80, "y", 24 + (n / 4) * 88),
                    "title_description", obj("title", "Get a stamp with your order", "description", null)));
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        long left = java.time.temporal.ChronoUnit.DAYS.between(today, today.withDayOfMonth(1).plusMonths(1));
        return obj("item", obj("user_stamp", obj("user_stamp_id", a.get("id"), "status", completed ? "COMPLETED" : "ACTIVE",
                "stamp_round", obj("title", loyalty.get("round")), "remain_days", obj("text", left + " days left"),
                "stamp_board", obj("image_url", image("stamp-board"), "width", 328, "height", 200),
                "stamp_board_completed_image", obj("image_url", image("stamp-board-completed"), "width", 328, "height", 200),
                "stamp_progress", stamps, "reward", obj("title", "Reward", "description", loyalty.get("reward")),
                "notice", List.of("Stamps of a round count until the month ends."))));
    }

    /** The artist's clips (ArtistVideoResponse): the row's title and the clips in the data set's order. */
    private Object artistClips(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null) throw new NotFound("No artist " + call.segment(1));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : clips.values()) if (str(a.get("uuid")).equals(str(c.get("artist_uuid")))) items.add(clipShape(c));
        return obj("title", List.of(obj("text", "Clips of " + a.get("name"))), "items", items);
    }

    /**
     * The artist's bundle benefit (artist.bundle.BundleDiscountResponse): its title and, as its one item, the benefit's
     * message, the number of products it asks for ("count") and badge, with the artist's products; no items for an
     * artist without one.
     */
    private Object artistBundleBenefit(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null) throw new NotFound("No artist " + call.segment(1));
        if (a.get("bundle_benefit") == null) return obj("items", new ArrayList<>());
        Map<String, Object> bundle = map(a.get("bundle_benefit"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : bundleProducts(a)) {
            rows.add(obj("product_uuid", p.get("uuid"), "price", won(p.get("sale_price")), "image", image(str(p.get("image")))));
        }
        return obj("title", List.of(obj("text", bundle.get("title"))), "items", List.of(obj("bundle_benefit_id", bundle.get("id"),
                "start_message", List.of(obj("text", bundle.get("badge"))), "end_message", List.of(obj("text", bundle.get("message"))),
                "count", bundle.get("count"), "badge", bundleBadge(bundle), "products", rows)));
    }

    /** The reviews of the artist's products, latest first (ReviewResponse: each with its product), perItem a page. */
    private Object artistReviews(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null) throw new NotFound("No artist " + call.segment(1));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : reviews.values()) {
            Map<String, Object> p = products.get(str(r.get("product_uuid")));
            if (p != null && str(a.get("uuid")).equals(str(p.get("artist_uuid")))) all.add(r);
        }
        all.sort((x, y) -> str(y.get("created_date")).compareTo(str(x.get("created_date"))));
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, call.intParam("perItem", 20));
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Map<String, Object> r = all.get(i);
            Map<String, Object> row = reviewRow(r);
            row.put("related_product", product(products.get(str(r.get("product_uuid"))), state));
            items.add(row);
        }
        return obj("items", items, "pagination", obj("items_per_page", size, "page", page,
                "total_page", (all.size() + size - 1) / size, "total_items", all.size(), "items_current_page", items.size()));
    }

    /** The artist's profile tab (Item of ArtistProfile): the introduction as its one profile section. */
    /** Items of SponsorResponse: each sponsor of the artist (a user and the amount given) with the user's name and picture. */
    private Object artistSponsors(Call call) {
        Map<String, Object> artist = artists.get(call.segment(1));
        if (artist == null) throw new NotFound("No artist " + call.segment(1));
        List<Object> items = new ArrayList<>();
        for (Object o : list(artist.get("sponsors"))) {
            Map<String, Object> sponsor = map(o);
            Map<String, Object> user = users.getOrDefault(str(sponsor.get("user_uuid")), obj());
            items.add(obj("uuid", user.get("uuid"), "price", str(sponsor.get("price")), "name", user.get("name"),
                    "artistname", artist.get("name"), "userpicture", obj("picPath", image(str(user.get("image"))), "picType", "image")));
        }
        return obj("items", items);
    }

    /**
     * The artist page's story tab (Items of PrineLorResponse; next: the offset): the artist's stories of every type,
     * latest first, ten a page, each with its artist, images, comment count and empathy count.
     */
    private Object artistStories(Call call) {
        Map<String, Object> artist = artists.get(call.segment(1));
        if (artist == null) throw new NotFound("No artist " + call.segment(1));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> st : stories.values()) if (artist.get("uuid").equals(st.get("artist_uuid"))) found.add(st);
        found.sort((a, b) -> str(b.get("created")).compareTo(str(a.get("created"))));
        int pageSize = 10;
        int start = Math.min(call.intParam("next", 0), found.size());
        int end = Math.min(start + pageSize, found.size());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> st : found.subList(start, end)) {
            List<Object> images = new ArrayList<>();
            for (Object i : list(st.get("images"))) images.add(image(str(i)));
            int commentCount = storyCommentCount(st.get("uuid"));
            long created = java.time.LocalDateTime.parse(str(st.get("created")).replace(' ', 'T'))
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            items.add(obj("uuid", st.get("uuid"), "comment", st.get("comment"), "created", created,
                    "created_sns", st.get("created"), "comments_count", commentCount, "emo_total_count", st.get("empathy_count"),
                    "is_empathy", false, "is_love", call.state().followedArtists.contains(str(artist.get("uuid"))),
                    "images", images, "artist", obj("id", artist.get("id"), "uuid", artist.get("uuid"), "name", artist.get("name"),
                            "user_picture_url", image(str(artist.get("image"))), "user_profile_image_url", image(str(artist.get("image")))),
                    "product_tags", new ArrayList<>()));
        }
        return obj("items", items, "pagination_cursor", cursor(pageSize, end, found.size()), "total", found.size());
    }

    private Object artistProfile(Call call) {
        Map<String, Object> a = artists.get(call.segment(1));
        if (a == null) throw new NotFound("No artist " + call.segment(1));
        return obj("item", obj("uuid", a.get("uuid"), "profiles", List.of(obj("title", a.get("name"),
                "image_url", image(str(a.get("image"))), "contents", a.get("introduce"))), "weekly_artists", new ArrayList<>()));
    }

    /** The weekly artist articles from the cursor [next] (an offset), page_size a page (Items of SolveViaItem). */
    private Object weeklyArtistList(Call call) {
        List<Map<String, Object>> all = new ArrayList<>(weeklyArtists.values());
        int start = Math.max(0, toInt(call.param("next"), 0));
        int size = Math.max(1, call.intParam("page_size", 20));
        int end = Math.min(all.size(), start + size);
        List<Object> items = new ArrayList<>();
        for (int i = Math.min(start, end); i < end; i++) items.add(weeklyArtist(call, all.get(i)));
        return obj("items", items, "pagination_cursor", cursor(size, end, all.size()), "total", all.size());
    }

    private Map<String, Object> article(Call call) {
        Map<String, Object> a = weeklyArtists.get(call.segment(1));
        if (a == null) throw new NotFound("No weekly artist article " + call.segment(1));
        return a;
    }

    /** An article as SolveViaItem reads it: its artist (with the caller's follow state), date, image, title and parts. */
    private Map<String, Object> weeklyArtist(Call call, Map<String, Object> a) {
        Map<String, Object> artist = artists.getOrDefault(str(a.get("artist_uuid")), obj());
        List<Object> parts = new ArrayList<>();
        for (Object o : list(a.get("components"))) {
            Map<String, Object> c = map(o);
            boolean picture = "IMAGE_URL".equals(c.get("component_type"));
            parts.add(obj("component_type", c.get("component_type"), "label", null,
                    "value", picture ? image(str(c.get("value"))) : c.get("value")));
        }
        return obj("id", a.get("id"), "artist", obj("id", artist.get("id"), "uuid", artist.get("uuid"), "name", artist.get("name"),
                        "thumbnail_url", image(str(artist.get("image"))),
                        "is_follow", call.state().followedArtists.contains(str(artist.get("uuid")))),
                "display_published_at", a.get("published"), "article_image_url", image(str(a.get("image"))),
                "title", a.get("title"), "content", a.get("content"), "article_component_list", parts,
                "detail_url", baseUrl + "w/weekly-artists/" + a.get("id"), "coupon_notices", new ArrayList<>(), "has_emotion", false,
                "emotion_count", 0);
    }

    /** An article's page (its detail_url, which the weekly artist detail's web view loads): the title, the artist and
     *  date, then its parts in order, a text part as a paragraph and a picture part as an image. */
    private Object weeklyArtistPage(Call call) {
        Map<String, Object> a = article(call);
        Map<String, Object> artist = artists.getOrDefault(str(a.get("artist_uuid")), obj());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(str(a.get("title")))).append("</title></head><body><img src=\"").append(image(str(a.get("image"))))
                .append("\"><h1>").append(html(str(a.get("title")))).append("</h1><p>").append(html(str(artist.get("name"))))
                .append(" · ").append(html(str(a.get("published")))).append("</p>");
        for (Object o : list(a.get("components"))) {
            Map<String, Object> c = map(o);
            if ("IMAGE_URL".equals(c.get("component_type"))) html.append("<img src=\"").append(image(str(c.get("value")))).append("\">");
            else html.append("<p>").append(html(str(c.get("value")))).append("</p>");
        }
        html.append("</body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A talk (Item of talk.detail.TelriRo): the magazine article, with the caller's empathy and the count of all users'. */
    private Object talk(Call call) {
        Map<String, Object> item = weeklyArtist(call, article(call));
        String key = "IDUS_TALK/" + call.segment(1);
        int count = 0;
        for (UserState s : states.values()) if (s.emotions.contains(key)) count++;
        item.put("has_emotion", call.state().emotions.contains(key));
        item.put("emotion_count", count);
        return obj("item", item);
    }

    private Object setEmotion(Call call, boolean on) {
        String key = call.segment(1) + "/" + str(call.field("target_id"));
        if (on) call.state().emotions.add(key); else call.state().emotions.remove(key);
        return obj("state", "success");
    }

    /** The products of a talk's artist (Items of ProductsResponse): the products of the magazine article's artist. */
    private Object talkProducts(Call call) {
        return obj("items", articleProducts(call));
    }

    /** The products of an article's artist (as ProductsResponse), for the caller. */
    private List<Object> articleProducts(Call call) {
        String artistUuid = str(article(call).get("artist_uuid"));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (artistUuid.equals(str(p.get("artist_uuid")))) items.add(product(p, call.state()));
        }
        return items;
    }

    /**
     * The magazine's articles (Items of MagazineItem; next: the offset, page_size: the page length, 10 when not given):
     * the weekly artist articles (weekly_artists.json, latest first) as WEEKLY_ARTIST articles.
     */
    private Object magazines(Call call) {
        List<Map<String, Object>> all = new ArrayList<>(weeklyArtists.values());
        int pageSize = Math.max(1, call.intParam("page_size", 10));
        int start = Math.min(call.intParam("next", 0), all.size());
        int end = Math.min(start + pageSize, all.size());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : all.subList(start, end)) {
            Map<String, Object> artist = artists.getOrDefault(str(a.get("artist_uuid")), obj());
            items.add(obj("article_id", a.get("id"), "article_type", "WEEKLY_ARTIST", "artist_id", String.valueOf(artist.get("id")),
                    "created_at", a.get("published"), "emotion_count", 0, "image_url", image(str(a.get("image"))),
                    "is_published", true, "title", a.get("title"), "start_publish_datetime", a.get("published"), "tags", new ArrayList<>()));
        }
        return obj("items", items, "pagination_cursor", cursor(pageSize, end, all.size()), "total", all.size());
    }

    /**
     * A page of short clips (VideoListResponse; list_type ARTIST with list_value an artist's uuid: that artist's clips,
     * else all; cursor: a clip id; sort_direction NEXT: from the cursor on, PREVIOUS: up to it, both holding it;
     * page_scale: the page size): "item" the clips in list order, "next" the id that follows the page that way.
     */
    private Object craftClips(Call call) {
        String listValue = call.param("list_value");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : clips.values()) {
            boolean byArtist = "ARTIST".equals(call.param("list_type")) && listValue != null && !listValue.isEmpty();
            if (!byArtist || listValue.equals(c.get("artist_uuid"))) list.add(c);
        }
        boolean previous = "PREVIOUS".equals(call.param("sort_direction"));
        if (previous) Collections.reverse(list);
        int size = Math.max(1, call.intParam("page_scale", 10));
        int start = 0;
        String cursor = call.param("cursor");
        if (cursor != null && !cursor.isEmpty()) {
            for (int i = 0; i < list.size(); i++) if (str(list.get(i).get("id")).equals(cursor)) start = i;
        }
        int end = Math.min(start + size, list.size());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : list.subList(start, end)) items.add(clipShape(c));
        if (previous) Collections.reverse(items);
        return obj("item", items, "next", end < list.size() ? list.get(end).get("id") : null);
    }

    /** A clip's detail (VideoDetailsResponse): the clip with its artist (and the caller's follow) and its products. */
    private Object craftClip(Call call) {
        Map<String, Object> c = clips.get(call.segment(1));
        if (c == null) throw new NotFound("No clip " + call.segment(1));
        Map<String, Object> artist = artists.getOrDefault(str(c.get("artist_uuid")), obj());
        UserState state = call.state();
        List<Object> related = new ArrayList<>();
        for (Object uuid : list(c.get("products"))) if (products.get(str(uuid)) != null) related.add(product(products.get(str(uuid)), state));
        Map<String, Object> out = clipShape(c);
        out.put("artist", obj("id", artist.get("id"), "uuid", artist.get("uuid"), "name", artist.get("name"),
                "profile_image_url", image(str(artist.get("image"))), "is_follow", state.followedArtists.contains(str(artist.get("uuid")))));
        out.put("related_product", related);
        return out;
    }

    private Map<String, Object> clipShape(Map<String, Object> c) {
        return obj("id", c.get("id"), "title", c.get("title"), "description", c.get("description"),
                "thumbnail_image", image(str(c.get("image"))), "preview_clip_url", null, "clip_url", null, "recommend_id", null);
    }

    /**
     * The community home's artist feeds (Items of FeedInfo; story_type: the types asked, next: the offset): the stories
     * of those types (stories.json "type", STORY where none is given), latest first, ten a page, each with its artist,
     * images, comment count and the caller's follow of the artist.
     */
    private Object artistFeeds(Call call) {
        List<String> types = call.params("story_type");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> st : stories.values()) {
            String type = st.get("type") == null ? "STORY" : str(st.get("type"));
            if (types.isEmpty() || types.contains(type)) found.add(st);
        }
        found.sort((a, b) -> str(b.get("created")).compareTo(str(a.get("created"))));
        int pageSize = 10;
        int start = Math.min(call.intParam("next", 0), found.size());
        int end = Math.min(start + pageSize, found.size());
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> st : found.subList(start, end)) {
            Map<String, Object> artist = artists.getOrDefault(str(st.get("artist_uuid")), obj());
            List<Object> images = new ArrayList<>();
            for (Object i : list(st.get("images"))) images.add(image(str(i)));
            int commentCount = storyCommentCount(st.get("uuid"));
            long created = java.time.LocalDateTime.parse(str(st.get("created")).replace(' ', 'T'))
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            items.add(obj("uuid", st.get("uuid"), "content", st.get("comment"), "created", created,
                    "created_sns", st.get("created"), "comments_count", commentCount, "empathy_count", st.get("empathy_count"),
                    "is_empathy", false, "is_following", state.followedArtists.contains(str(artist.get("uuid"))),
                    "images", images, "artist", obj("id", artist.get("id"), "uuid", artist.get("uuid"), "name", artist.get("name"),
                            "user_picture_url", image(str(artist.get("image"))), "user_profile_image_url", image(str(artist.get("image")))),
                    "product_tags", new ArrayList<>()));
        }
        return obj("items", items, "pagination_cursor", cursor(pageSize, end, found.size()), "total", found.size());
    }

    /** The comments on a story as its comment sheet lists them (cms/ARTIST_FEED/{uuid}/comments: not the replies). */
    private int storyCommentCount(Object storyUuid) {
        int count = 0;
        for (Object o : onlineComments) {
            Map<String, Object> c = map(o);
            if ("ARTIST_FEED".equals(str(c.get("type"))) && str(storyUuid).equals(str(c.get("object_id"))) && c.get("parent_id") == null) count++;
        }
        return count;
    }

    /** A story as PrineLorDetailResponse reads it: its artist, text, images, the comments on it and the caller's follow. */
    private Map<String, Object> story(Call call) {
        Map<String, Object> st = stories.get(str(call.param("uuid")));
        if (st == null) throw new NotFound("No story " + call.param("uuid"));
        Map<String, Object> artist = artists.getOrDefault(str(st.get("artist_uuid")), obj());
        List<Object> images = new ArrayList<>();
        for (Object i : list(st.get("images")))
            images.add(obj("picFileUuid", i, "picPath", image(str(i)), "picType", "image", "width", 720, "height", 720));
        int commentCount = storyCommentCount(st.get("uuid"));
        return obj("uuid", st.get("uuid"), "writer_uuid", artist.get("uuid"), "artistname", artist.get("name"),
                "name", artist.get("name"), "userpicture", obj("picPath", image(str(artist.get("image"))), "picType", "image"),
                "comment", st.get("comment"), "created", st.get("created"), "created_sns", st.get("created"),
                "images", images, "is_empathy", false, "emo_total_count", st.get("empathy_count"), "emo_list", new ArrayList<>(),
                "comments_count", commentCount, "is_del", "0", "is_hidden", "0",
                "is_love", call.state().followedArtists.contains(str(artist.get("uuid"))),
                "coupon_notices", new ArrayList<>(), "product_tags", new ArrayList<>());
    }

    /** The artists the caller follows, latest first (Items of FollowArtist). */
    private Object followedArtists(Call call) {
        List<Object> items = new ArrayList<>();
        for (String uuid : call.state().followedArtists) {
            Map<String, Object> a = artists.get(uuid);
            items.add(0, obj("artist_id", a.get("id"), "uuid", uuid, "artist_uuid", uuid, "name", a.get("name"),
                    "image_url", image(str(a.get("image"))), "userpicture_url", image(str(a.get("image"))),
                    "introduce", a.get("introduce"), "is_vacation", false, "products", artistProductThumbs(uuid)));
        }
        return obj("items", items, "pagination_cursor", obj("page_size", items.size(), "previous", null, "next", null),
                "total", items.size());
    }

    /** A followed artist's products as its card's image row shows them (FollowArtist's products: uuid, name, thumb_image_url). */
    private List<Object> artistProductThumbs(String artistUuid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (artistUuid.equals(p.get("artist_uuid"))) {
                out.add(obj("uuid", p.get("uuid"), "name", p.get("name"), "thumb_image_url", image(str(p.get("image")))));
            }
        }
        return out;
    }

    /** The artists the caller does not follow, a page of page_size (RecommendArtistResponse), each with its first product's image. */
    private Object recommendedArtists(Call call) {
        UserState state = call.state();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> a : artists.values()) if (!state.followedArtists.contains(str(a.get("uuid")))) all.add(a);
        int pageSize = Math.max(1, call.intParam("page_size", 20));
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            Map<String, Object> a = all.get(i);
            String uuid = str(a.get("uuid"));
            int followers = 0;
            for (UserState s : states.values()) if (s.followedArtists.contains(uuid)) followers++;
            Object shown = null;
            for (Map<String, Object> p : products.values()) if (shown == null && uuid.equals(p.get("artist_uuid"))) shown = obj("thumb_image_url", image(str(p.get("image"))));
            items.add(obj("id", a.get("id"), "uuid", uuid, "name", a.get("name"), "is_follow", false,
                    "artist_image_url", image(str(a.get("image"))), "count_follower", followers,
                    "count_follower_text", String.valueOf(followers), "product", shown));
        }
        return obj("items", items, "pagination", obj("page_size", pageSize, "total_size", all.size(), "items_size", items.size(),
                "current_page", page), "model_type", null);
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
        Map<String, Object> user = users.get(str(call.param("uuid")));
        Map<String, Object> landing = user == null || user.get("landing") == null ? null : map(user.get("landing"));
        if (landing != null) {
            return obj("items", obj("url", baseUrl + "w/landing/" + landing.get("id"), "date", landing.get("date"), "force_landing_scheme", ""));
        }
        return obj("items", obj("url", "", "date", "", "force_landing_scheme", ""));
    }

    /** The landing page that [landingPage] names (a user's "landing" in users.json: its title and text), as HTML. */
    private Object landingPageHtml(Call call) {
        Map<String, Object> landing = null;
        for (Map<String, Object> u : users.values()) {
            if (u.get("landing") != null && str(map(u.get("landing")).get("id")).equals(call.segment(1))) landing = map(u.get("landing"));
        }
        if (landing == null) return error(404, "No such landing page.");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(str(landing.get("title")))
                + "</title></head><body><h1>" + html(str(landing.get("title"))) + "</h1><p>" + html(str(landing.get("text")))
                + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- Main screen ----

    private Object cartCount(Call call) {
        return obj("item", obj("total_count", cart(call.state()).size()));
    }

    /** The user info screen's answer (UserInfoResponse): the user's account fields; no auth, banner or message. */
    private Object settingUserInfo(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        return obj("item", obj("user_info", obj(
                "id", str(user.get("id")), "uuid", user.get("uuid"), "user_name", user.get("name"),
                "cellphone", user.get("cellphone"), "email", user.get("email"), "birth", user.get("birth"),
                "gender", user.get("gender")),
                "auth_info", null, "banner_info", new ArrayList<>(), "messages", null));
    }

    /** Deletes the caller's account (form field user_uuid, which must be the signed-in user) and what it wrote. */
    private Object deleteUser(Call call) {
        Map<String, Object> user = call.user();
        if (user == null || !str(user.get("uuid")).equals(call.param("user_uuid"))) return error(401, "Sign-in required.");
        users.remove(str(user.get("uuid")));
        states.remove(str(user.get("uuid")));
        return obj();
    }

    // ---- Dormant accounts ----

    /** The dormant account named by its sign-in id (e-mail or login id), or null. */
    private Map<String, Object> dormantUser(String id) {
        for (Map<String, Object> user : users.values()) {
            boolean named = str(user.get("email")).equals(id) || str(user.get("login_id")).equals(id);
            if (named && user.get("sleep_date") != null) return user;
        }
        return null;
    }

    /** The dormancy of the account (form field user_id): AccountDateQueryResponse under "item", render WAKE_UP. */
    private Object dormantDate(Call call) {
        String id = str(call.param("user_id"));
        Map<String, Object> user = dormantUser(id);
        if (user == null) return error(404, "No dormant account " + id + ".");
        String email = str(user.get("email"));
        int at = email.indexOf('@');
        String masked = at > 2 ? email.substring(0, 2) + "*".repeat(at - 2) + email.substring(at) : email;
        return obj("state", "success", "item", obj("sns_id", null, "user_id", id, "sleep_date", user.get("sleep_date"),
                "email", email, "masking_email", masked, "login_type", "LoginUserTypeEmail", "cellphone", user.get("cellphone"),
                "hash", "sleep-" + user.get("uuid"), "render", "WAKE_UP"));
    }

    /** Wakes the dormant account (form fields user_id and the hash its dormancy handed out); it signs in again after. */
    private Object wakeDormantAccount(Call call) {
        Map<String, Object> user = dormantUser(str(call.param("user_id")));
        if (user == null) return error(404, "No dormant account " + call.param("user_id") + ".");
        if (!("sleep-" + user.get("uuid")).equals(call.param("hash"))) return error(400, "The recovery request is not valid.");
        user.remove("sleep_date");
        return obj("state", "success", "item", true);
    }

    /**
     * The login link of the account with the e-mail (form field email): SendEmailResponse under "item"; no mail is
     * sent, the server prints it. An address no account uses is refused.
     */
    private Object sendFindAccountEmail(Call call) {
        String email = str(call.param("email"));
        for (Map<String, Object> user : users.values()) {
            if (email.equals(user.get("email"))) {
                System.out.println("[stand-in] login link mail for " + email);
                return obj("state", "success", "item", obj("title", "Login link sent",
                        "message", "We sent a login link to " + email + "."));
            }
        }
        return error(404, "No account uses " + email + ".");
    }

    // ---- Password campaign ----

    /**
     * The signed-in user (named by id) changes a long-unchanged password: the current one must match and the new one
     * be confirmed; the answer is the account with its token (Items of SignInResponse), which the app stores as its sign-in.
     */
    @SuppressWarnings("unchecked")
    private Object passwordCampaign(Call call) {
        Map<String, Object> user = call.user();
        if (user == null || !str(user.get("id")).equals(call.param("user_id"))) return error(401, "Sign-in required.");
        if (!str(user.get("password")).equals(call.param("prev_password"))) return error(400, "The current password is wrong.");
        String password = str(call.param("password"));
        if (password.isEmpty() || !password.equals(call.param("password_confirmed"))) {
            return error(400, "The new password and its confirmation differ.");
        }
        user.put("password", password);
        user.remove("password_campaign");
        Map<String, Object> answer = (Map<String, Object>) accountAnswer(user);
        ((Map<String, Object>) answer.get("items")).put("tokens", obj("access_token", "token-" + user.get("uuid")));
        return answer;
    }

    /** The user puts the password change off: the next sign-in no longer asks for it. */
    private Object passwordCampaignExtend(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        user.remove("password_campaign");
        return obj();
    }

    // ---- User info edits ----

    /** The caller's account as the legacy answer carries it (LegacySingleModel of SignInResponse: "items"). */
    private Object accountAnswer(Map<String, Object> user) {
        return obj("state", "success", "items", obj(
                "user_id", user.containsKey("login_id") ? user.get("login_id") : user.get("email"),
                "id", user.get("id"), "uuid", user.get("uuid"), "name", user.get("name"), "email", user.get("email"),
                "birth", user.get("birth"), "gender", user.get("gender"), "phone_num_by_client", user.get("cellphone"),
                "bankname", user.get("bankname"), "bankaccount", user.get("bankaccount"), "depositor", user.get("depositor"),
                "is_purchased", 0, "is_vip_club", user.get("vip_club") instanceof Map,
                // The profile picture, as the sign-in answers it (the app stores this answer as its user).
                "picture", obj("picType", "URL", "picPath", image(str(user.get("image"))))));
    }

    /** The refund account form (uuid, bankname, bankaccount, depositor): a bank of the bank list, digits, a holder. */
    private Object updateBankInfo(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        String bank = str(call.param("bankname")).trim();
        String account = str(call.param("bankaccount")).trim();
        String depositor = str(call.param("depositor")).trim();
        if (banks.stream().noneMatch(b -> bank.equals(map(b).get("bank_name")))) return error(400, "No such bank: " + bank);
        if (!account.matches("[0-9]+")) return error(400, "The account number is not digits.");
        if (depositor.isEmpty()) return error(400, "The account holder is empty.");
        user.put("bankname", bank);
        user.put("bankaccount", account);
        user.put("depositor", depositor);
        return accountAnswer(user);
    }

    /** The profile form (uuid, name, birth, gender, ...): the name is taken; an empty birth or gender keeps the stored one. */
    private Object updateUserInfo(Call call) {
        if (call.param("bankname") != null) return updateBankInfo(call);
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) return error(400, "The nickname is empty.");
        user.put("name", name.trim());
        // The picture JSON ({"picType", "picPath"}): a picture uploaded here becomes the user's.
        String picture = call.param("picture");
        if (picture != null && picture.startsWith("{")) {
            String uploaded = profilePictures.get(str(map(Json.parse(picture)).get("picPath")));
            if (uploaded != null) user.put("image", uploaded);
        }
        for (String field : new String[] {"birth", "gender"}) {
            String value = call.param(field);
            if (value != null && !value.isEmpty()) user.put(field, value);
        }
        return accountAnswer(user);
    }

    /** The e-mail form (uuid, email): kept as the user's e-mail (UpdateEmailResponse: state "success"); an address that
     *  another account holds is refused (state "fail" with the message that the app shows). */
    private Object changeEmail(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        String email = str(call.param("email")).trim();
        for (Map<String, Object> other : users.values()) {
            if (other != user && email.equalsIgnoreCase(str(other.get("email")))) {
                return obj("state", "fail", "items", obj("message", "An account already uses this e-mail.", "code", "DUPLICATE_EMAIL"));
            }
        }
        user.put("email", email);
        return obj("state", "success", "items", null);
    }

    /** The phone number form (uuid, cellphone); a number another account holds is refused. */
    private Object updatePhoneNumber(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        String cellphone = str(call.param("cellphone")).replaceAll("[^0-9]", "");
        if (cellphone.isEmpty()) return error(400, "The phone number is empty.");
        Map<String, Object> holder = userByCellphone(cellphone);
        if (holder != null && holder != user) return error(409, "An account already uses this phone number.");
        user.put("cellphone", cellphone);
        return accountAnswer(user);
    }

    /** UserBirthdayResponse of the caller: the stored birthday (yyyy-MM-dd, or none), its date type and display. */
    private Object birthday(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        return obj("id", user.get("id"), "birthday", user.get("birth"),
                "date_type", user.containsKey("birth_date_type") ? user.get("birth_date_type") : "SOLAR",
                "display_status", user.containsKey("birth_display_status") ? user.get("birth_display_status") : "HIDDEN",
                "personal_information_status", "AGREE");
    }

    /** UpdateBirthdayRequest (birthday yyyy-MM-dd, date_type, display_status): kept on the user, answered as read. */
    private Object updateBirthday(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        String date = str(call.field("birthday"));
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) return error(400, "The birthday is not a date.");
        user.put("birth", date);
        if (call.field("date_type") != null) user.put("birth_date_type", str(call.field("date_type")));
        if (call.field("display_status") != null) user.put("birth_display_status", str(call.field("display_status")));
        return birthday(call);
    }

    /** The caller's payment cards (CardResponse: idx, cardcode, cardname, masked cardno, is_use "1" for the one in use). */
    private List<Object> paymentCards(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        List<Object> out = new ArrayList<>();
        for (Object c : list(user.get("payment_cards"))) {
            Map<String, Object> card = new LinkedHashMap<>(map(c));
            card.put("user_idx", str(user.get("id")));
            card.put("user_uuid", str(user.get("uuid")));
            out.add(card);
        }
        return out;
    }

    /** Billkey update (the card [idx] becomes the one in use) or delete: a LegacyError body, state "success" when done. */
    private Object changePaymentCard(Call call, boolean delete) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        List<Object> cards = list(user.get("payment_cards"));
        String idx = str(call.param("idx"));
        Map<String, Object> found = null;
        for (Object c : cards) if (str(map(c).get("idx")).equals(idx)) found = map(c);
        if (found == null) return obj("state", "fail", "message", "No card " + idx + ".");
        if (delete) {
            cards.remove(found);
            // The card in use was deleted: the first card left is used.
            if ("1".equals(str(found.get("is_use"))) && !cards.isEmpty()) map(cards.get(0)).put("is_use", "1");
        } else {
            for (Object c : cards) map(c).put("is_use", map(c) == found ? "1" : "0");
        }
        return obj("state", "success");
    }

    /** Billkey add: "extra" is the register form's JSON (uuid, card_type, cardno, mm, yy, bpass, socialno) as URL-safe
     *  Base64. The card is kept with its number masked and answered with its name (RegisterCardResponse). */
    private Object addPaymentCard(Call call) {
        Map<String, Object> form;
        try {
            form = map(Json.parse(new String(Base64.getMimeDecoder().decode(
                    str(call.param("extra")).replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            return obj("state", "fail", "message", "The card information can't be read.");
        }
        Map<String, Object> user = users.get(str(form.get("uuid")));
        if (user == null) return error(401, "Sign-in required.");
        String number = str(form.get("cardno")).replaceAll("[^0-9]", "");
        int month = toInt(str(form.get("mm")).replaceAll("[^0-9]", ""), 0);
        if (number.length() < 15 || number.length() > 16) return obj("state", "fail", "message", "Check the card number.");
        if (month < 1 || month > 12 || !str(form.get("yy")).matches("\\d{2}")) {
            return obj("state", "fail", "message", "Check the expiry date.");
        }
        if (!str(form.get("bpass")).matches("\\d{2}")) return obj("state", "fail", "message", "Check the card password.");
        // The brand by the number's first digit (3 Amex/JCB, 4 Visa, 5 Mastercard), as card networks number them.
        char first = number.charAt(0);
        String name = first == '4' ? "Visa" : first == '5' ? "Mastercard" : first == '3' ? "Amex" : "Card";
        List<Object> cards = list(user.get("payment_cards"));
        if (!user.containsKey("payment_cards")) user.put("payment_cards", cards);
        long idx = 9100;
        for (Object c : cards) idx = Math.max(idx, toLong(map(c).get("idx")));
        String masked = number.substring(0, 4) + "********" + number.substring(number.length() - 4);
        String today = java.time.LocalDate.now().toString();
        cards.add(obj("idx", String.valueOf(idx + 1), "cardcode", String.valueOf(first), "cardname", name,
                "cardno", masked, "is_use", cards.isEmpty() ? "1" : "0", "created", today, "modified", today));
        return obj("state", "success", "card", name);
    }

    private Object me(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        return obj("item", obj("user", obj(
                "id", String.valueOf(user.get("id")), "name", user.get("name"),
                "profile_image_url", image(str(user.get("image"))),
                "order_delivery_count", deliveringCount(user), "reviewable_count", reviewableItems(user).size(),
                "point", String.valueOf(point(user)), "count_coupon", String.valueOf(call.state().coupons.size()),
                "gift_card_point", String.valueOf(toLong(user.get("gift_card_point"))),
                // The user's membership level (UserLevel: label, description): the profile header shows it.
                "level", user.get("level")),
                // The profile's grade button (MembershipBanner): the user's grade, linking to the grade screen.
                "dplus_membership_button", gradeButton(user)));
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

    /** The survey's user groups (home.json "survey_user_groups"), the one the user record names ("survey_user_group") selected. */
    private Object surveyUserGroups(Call call) {
        Map<String, Object> user = call.user();
        Object saved = user == null ? null : call.state().surveyAnswers.getOrDefault("user_group_id", user.get("survey_user_group"));
        List<Object> items = new ArrayList<>();
        for (Object g : list(home.get("survey_user_groups"))) {
            Map<String, Object> group = map(g);
            items.add(obj("id", group.get("id"), "label", group.get("label"),
                    "is_selected", saved != null && str(saved).equals(str(group.get("id")))));
        }
        return obj("items", items);
    }

    /** Keeps the posted survey answers (SurveyResult): each field the post names replaces the saved one. */
    private void keepSurveyAnswers(Call call) {
        for (Map.Entry<String, Object> e : map(call.body).entrySet()) {
            if (e.getValue() != null) call.state().surveyAnswers.put(e.getKey(), e.getValue());
        }
    }

    /** Whether the saved survey answer [key] (a list of ids, or of category products with [field]) holds [id]. */
    private boolean surveyAnswered(Call call, String key, String field, Object id) {
        for (Object o : list(call.state().surveyAnswers.get(key))) {
            if (str(field == null ? o : map(o).get(field)).equals(str(id))) return true;
        }
        return false;
    }

    /** A user group's categories (home.json survey_user_groups' category_ids, named in categories.json), the saved ones selected. */
    private Object surveyCategories(Call call) {
        Map<String, Object> group = null;
        for (Object g : list(home.get("survey_user_groups"))) if (str(map(g).get("id")).equals(call.segment(1))) group = map(g);
        if (group == null) throw new NotFound("No user group " + call.segment(1));
        List<Object> items = new ArrayList<>();
        for (Object id : list(group.get("category_ids"))) {
            Map<String, Object> category = categories.get(str(id));
            items.add(obj("id", category.get("id"), "label", category.get("name"),
                    "is_selected", surveyAnswered(call, "category_ids", null, category.get("id"))));
        }
        return obj("items", items);
    }

    /** The products of each asked category (category_id, repeated), as a group per category, the saved ones selected. */
    private Object surveyProducts(Call call) {
        List<Object> items = new ArrayList<>();
        for (String id : call.params("category_id")) {
            Map<String, Object> category = categories.get(id);
            if (category == null) continue;
            List<Object> shown = new ArrayList<>();
            for (Map<String, Object> p : products.values()) {
                if (!id.equals(str(p.get("category_id")))) continue;
                shown.add(obj("is_selected", surveyAnswered(call, "category_products", "product_uuid", p.get("uuid")),
                        "uuid", p.get("uuid"), "name", p.get("name"), "thumb_image_url", image(str(p.get("image")))));
            }
            items.add(obj("id", category.get("id"), "label", category.get("name"), "query", category.get("name"), "products", shown));
        }
        return obj("items", items);
    }

    /** The survey's keywords (home.json survey_keywords), the saved one selected. */
    private Object surveyKeywords(Call call) {
        Object saved = call.state().surveyAnswers.get("keyword_id");
        List<Object> items = new ArrayList<>();
        for (Object k : list(home.get("survey_keywords"))) {
            Map<String, Object> keyword = map(k);
            items.add(obj("id", keyword.get("id"), "label", keyword.get("label"),
                    "is_selected", saved != null && str(saved).equals(str(keyword.get("id")))));
        }
        return obj("items", items);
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

    /** The home template's units (home.json "template"); a unit marked "signed_in" (the gift survey gateway) only for a signed-in user. */
    private Object mainTemplate(Call call) {
        List<Object> units = new ArrayList<>();
        for (Object u : list(home.get("template"))) {
            Map<String, Object> unit = map(u);
            if (Boolean.TRUE.equals(unit.get("signed_in")) && call.user() == null) continue;
            units.add(obj("id", unit.get("id"), "type", unit.get("type"), "url", baseUrl + unit.get("url")));
        }
        return obj("template_id", "home", "segment_id", "default", "unit_interval_item_size",
                home.get("feed_page_size"), "units", units);
    }

    private Object homeBanners(Call call) {
        List<Object> banners = new ArrayList<>();
        for (Object b : list(home.get("banners"))) {
            Map<String, Object> banner = map(b);
            String target = str(banner.get("target"));
            banners.add(obj("id", banner.get("id"), "type", banner.getOrDefault("type", 0), "image_url", image(str(banner.get("image"))),
                    "target", target.contains("://") ? target : baseUrl + target));
        }
        return obj("title", "", "banners", banners);
    }

    /** An exhibition's products (ProductListResponse in an Item): with the request's filters' "sale" only the discounted
     *  ones, sorted as the request's sort asks (PRICE_LOW, PRICE_HIGH, DISCOUNT; else the exhibition's order), a page of
     *  page_size (20); the "On sale" chip and the sort in use. */
    private Object showroomProducts(Call call) {
        Map<String, Object> showroom = showrooms.get(call.segment(1));
        if (showroom == null) throw new NotFound("No exhibition " + call.segment(1));
        boolean onSale = call.field("filters") instanceof Map && map(call.field("filters")).containsKey("sale");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object uuid : list(showroom.get("products"))) {
            Map<String, Object> p = products.get(str(uuid));
            if (p != null && (!onSale || saleRate(p) > 0)) all.add(p);
        }
        String sort = call.field("sort") == null ? "" : str(call.field("sort"));
        if ("PRICE_LOW".equals(sort)) all.sort((a, b) -> Long.compare(toLong(a.get("sale_price")), toLong(b.get("sale_price"))));
        if ("PRICE_HIGH".equals(sort)) all.sort((a, b) -> Long.compare(toLong(b.get("sale_price")), toLong(a.get("sale_price"))));
        if ("DISCOUNT".equals(sort)) all.sort((a, b) -> saleRate(b) - saleRate(a));
        String sortLabel = Map.of("PRICE_LOW", "Low price", "PRICE_HIGH", "High price", "DISCOUNT", "Discount").getOrDefault(sort, "Recommended");
        int pageSize = Math.max(1, toInt(call.field("page_size"), 20));
        int page = Math.max(1, toInt(call.field("page"), 1));
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) items.add(product(all.get(i), state));
        return obj("item", obj("quick_filter", List.of(obj("label", "On sale", "query", "sale=Y", "section_type", "QUICK",
                        "type", "TOGGLE", "active", onSale, "active_count", 0, "log_object", "sale")),
                "sort", obj("label", sortLabel, "query", sort.isEmpty() ? "" : "sort=" + sort, "selected", true, "log_object", sort),
                "products", items,
                "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                        "items_size", all.size(), "current_page", page)));
    }

    /** The home banners as the banner list screen reads them (LegacyShowroomBannerResponse: items.list). */
    private Object showroomList(Call call) {
        List<Object> banners = new ArrayList<>();
        for (Object b : list(home.get("banners"))) {
            Map<String, Object> banner = map(b);
            String target = str(banner.get("target"));
            banners.add(obj("id", banner.get("id"), "type", banner.getOrDefault("type", 0), "banner_url_large", image(str(banner.get("image"))),
                    "target", target.contains("://") ? target : baseUrl + target));
        }
        return obj("state", "success", "items", obj("list", banners));
    }

    /** The home recommendation row under its header: products the user has not liked yet come first, the liked ones after. */
    private Object homeRecommend(Call call) {
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : products.values()) if (!state.favorites.contains(str(p.get("uuid")))) items.add(homeProduct(p, state));
        for (Map<String, Object> p : products.values()) if (state.favorites.contains(str(p.get("uuid")))) items.add(homeProduct(p, state));
        return obj("title", "Recommended for you", "unit_header", obj("plain_title", "Recommended for you"), "products", items);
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
                    "landing_scheme", "idus://client/categoryshop?category_shop_id=" + shop.get("uuid")));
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
                // Each display category opens its product list (DetailCategory link type PRODUCTS).
                if (c != null) children.add(obj("id", toLong(c.get("id")), "name", c.get("name"), "link_type", "PRODUCTS", "children", new ArrayList<>()));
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

    /**
     * A display category's products (CategoryProductListResponse: item{category, quick_filter, products, pagination}), ordered by
     * the request's sort (POPULAR or none: data order; RECENT: newest first; PRICE_LOW / PRICE_HIGH: by sale price;
     * DISCOUNT: highest sale rate first), a page of page_size (20) for the 1-based page; pagination's total_size is
     * the page count and items_size the product count, as the list screen reads them; quick_filter offers the sorts as
     * toggle chips (query sort=...), the asked one active.
     */
    private Object categoryProducts(Call call) {
        Map<String, Object> c = categories.get(call.segment(1));
        if (c == null) throw new NotFound("No display category " + call.segment(1));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : products.values()) if (str(c.get("id")).equals(str(p.get("category_id")))
                || str(c.get("id")).equals(str(p.get("sub_category_id")))) all.add(p);
        // The answer's category is the top one (the category shop holding the category) with the shop's categories as
        // its children, the shown one selected; a category's children are its sub-categories (parent_id), after an
        // "All" child of the category itself, the shown one selected. A sub-category is shown within its parent.
        Map<String, Object> parent = c.get("parent_id") == null ? c : categories.get(str(c.get("parent_id")));
        Map<String, Object> top = null;
        for (Map<String, Object> shop : shops.values()) for (Object id : list(shop.get("category_ids"))) if (str(id).equals(str(parent.get("id")))) top = shop;
        List<Object> children = new ArrayList<>();
        for (Object id : top == null ? List.of(parent.get("id")) : list(top.get("category_ids"))) {
            Map<String, Object> d2 = categories.get(str(id));
            if (d2 == null) continue;
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : categories.values()) {
                if (!str(d2.get("id")).equals(str(sub.get("parent_id")))) continue;
                if (subs.isEmpty()) subs.add(obj("id", str(d2.get("id")), "label", "All", "depth", 3, "selected", c == d2,
                        "query", "display_category_id=" + d2.get("id"), "children", new ArrayList<>()));
                subs.add(obj("id", str(sub.get("id")), "label", sub.get("name"), "depth", 3, "selected", sub == c,
                        "query", "display_category_id=" + sub.get("id"), "children", new ArrayList<>()));
            }
            children.add(obj("id", str(d2.get("id")), "label", d2.get("name"), "depth", 2, "selected", d2 == parent,
                    "query", "display_category_id=" + d2.get("id"), "children", subs));
        }
        all.removeIf(p -> !matchesFilters(p, call.field("filters"))); // the filter screen's choice (price, sale)
        String sort = call.field("sort") == null ? "" : str(call.field("sort"));
        if ("RECENT".equals(sort)) Collections.reverse(all);
        sortSearchResult(all, sort);
        int pageSize = Math.max(1, toInt(call.field("page_size"), 20));
        int page = Math.max(1, toInt(call.field("page"), 1));
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) items.add(product(all.get(i), state));
        // The sort chips (quick_filter, toggled by the list's header), the request's sort active.
        List<Object> chips = new ArrayList<>();
        String[][] sorts = {{"PRICE_LOW", "Low price"}, {"PRICE_HIGH", "High price"}, {"DISCOUNT", "Discount"}, {"RECENT", "Newest"}};
        for (String[] f : sorts) chips.add(obj("label", f[1], "query", "sort=" + f[0], "section_type", "SORT", "type", "TOGGLE",
                "active", f[0].equals(sort), "active_count", 0, "log_object", f[0]));
        chips.add(0, filterChip(call));
        return obj("item", obj("category", obj("id", top == null ? str(parent.get("id")) : str(top.get("uuid")),
                        "label", top == null ? parent.get("name") : top.get("name"), "depth", 1, "selected", true, "query", "",
                        "children", children),
                "quick_filter", chips, "products", items,
                "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                        "items_size", all.size(), "current_page", page)));
    }

    // ---- Filters ----

    /** The products a filter request is about: the request's display category (or its sub-categories) or, without one,
     *  the search word's results (as the result list matches them). */
    private List<Map<String, Object>> filterBase(Call call) {
        String category = call.field("display_category_id") == null ? "" : str(call.field("display_category_id"));
        String word = call.field("search_word") == null ? "" : str(call.field("search_word")).toLowerCase(java.util.Locale.ROOT);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (!category.isEmpty() ? category.equals(str(p.get("category_id"))) || category.equals(str(p.get("sub_category_id")))
                    : !word.isEmpty() && matches(p, word)) all.add(p);
        }
        return all;
    }

    /** Whether a product passes a request's filters (a map of query key to values): price_lt / price_gte by sale price,
     *  sale=Y only discounted products; other keys (sort, categories) do not filter here. */
    private static boolean matchesFilters(Map<String, Object> p, Object filters) {
        if (!(filters instanceof Map)) return true;
        for (Map.Entry<?, ?> e : ((Map<?, ?>) filters).entrySet()) {
            for (Object v : e.getValue() instanceof List ? (List<?>) e.getValue() : List.of(e.getValue())) {
                String key = String.valueOf(e.getKey());
                if ("price_lt".equals(key) && toLong(p.get("sale_price")) >= toLong(v)) return false;
                if ("price_gte".equals(key) && toLong(p.get("sale_price")) < toLong(v)) return false;
                if ("sale".equals(key) && saleRate(p) <= 0) return false;
            }
        }
        return true;
    }

    /** The quick filter chip that opens the filter screen (type LANDING), active with the count of chosen filter values. */
    private Object filterChip(Call call) {
        int chosen = filterValueCount(call.field("filters"));
        return obj("label", "Filter", "query", "", "section_type", "DETAIL", "type", "LANDING", "icon_image", image("filter"),
                "active", chosen > 0, "active_count", chosen, "log_object", "FILTER");
    }

    /** How many filter values (price, sale) a request's filters hold. */
    private static int filterValueCount(Object filters) {
        int n = 0;
        if (filters instanceof Map) for (Object key : ((Map<?, ?>) filters).keySet()) {
            if (List.of("price_lt", "price_gte", "sale").contains(String.valueOf(key))) n++;
        }
        return n;
    }

    /** The filter screen's groups (FilterListResponse: item{section_summaries, sections}) for a request's products: "Price" (single
     *  choice: all, under and from the middle of the products' lowest and highest sale price, rounded to 1,000) and
     *  "Discount" (on sale), the request's filters selected; a section's name is its key, which the screen shows as its
     *  header and its tab selects. */
    private Object filterList(Call call) {
        List<Map<String, Object>> base = filterBase(call);
        Map<?, ?> chosen = call.field("filters") instanceof Map ? (Map<?, ?>) call.field("filters") : Map.of();
        long low = Long.MAX_VALUE, high = 0;
        for (Map<String, Object> p : base) {
            low = Math.min(low, toLong(p.get("sale_price")));
            high = Math.max(high, toLong(p.get("sale_price")));
        }
        List<Object> prices = new ArrayList<>();
        boolean anyPrice = chosen.containsKey("price_lt") || chosen.containsKey("price_gte");
        prices.add(obj("label", "All", "query", "", "view_type", "CHIP", "selected", !anyPrice, "extra", null, "children", null));
        if (high > low) {
            long mid = Math.round((low + high) / 2000.0) * 1000;
            String amount = String.format(java.util.Locale.ROOT, "%,d", mid);
            prices.add(obj("label", "Under " + amount + "원", "query", "price_lt=" + mid, "view_type", "CHIP",
                    "selected", chosen.containsKey("price_lt"), "extra", null, "children", null));
            prices.add(obj("label", amount + "원 and over", "query", "price_gte=" + mid, "view_type", "CHIP",
                    "selected", chosen.containsKey("price_gte"), "extra", null, "children", null));
        }
        List<Object> sale = List.of(obj("label", "On sale", "query", "sale=Y", "view_type", "CHIP",
                "selected", chosen.containsKey("sale"), "extra", null, "children", null));
        return obj("item", obj(
                "section_summaries", List.of(obj("label", "Price", "section", "Price", "selected", anyPrice),
                        obj("label", "Discount", "section", "Discount", "selected", chosen.containsKey("sale"))),
                "sections", List.of(
                        obj("label", "Price", "section", "Price", "group_section", "PRICE", "select_type", "SINGLE",
                                "validated_result", null, "items", prices),
                        obj("label", "Discount", "section", "Discount", "group_section", "DISCOUNT", "select_type", "MULTI",
                                "validated_result", null, "items", sale))));
    }

    /** How many of a request's products its filters leave (ApplyFilterResponse in an Item), with a message when none. */
    private Object filterProductCount(Call call) {
        int count = 0;
        for (Map<String, Object> p : filterBase(call)) if (matchesFilters(p, call.field("filters"))) count++;
        return obj("item", obj("count", count, "message", count == 0 ? "No products match these filters" : null));
    }

    /** The sort sheet's options (SortListResponse in an Item: title, filters of label, query, selected): the sorts that
     *  the product lists take (Recommended, Low price, High price, Discount), the one in the request's query_string
     *  selected (Recommended when it names none). */
    private Object sortList(Call call) {
        String sort = "RECOMMEND";
        for (String pair : String.valueOf(call.field("query_string") == null ? "" : call.field("query_string")).split("&")) {
            if (pair.startsWith("sort=")) sort = pair.substring(5);
        }
        List<Object> options = new ArrayList<>();
        String[][] sorts = {{"RECOMMEND", "Recommended"}, {"PRICE_LOW", "Low price"}, {"PRICE_HIGH", "High price"}, {"DISCOUNT", "Discount"}};
        for (String[] f : sorts) options.add(obj("label", f[1], "query", "sort=" + f[0], "selected", f[0].equals(sort), "extra", null));
        return obj("item", obj("title", "Sort", "filters", options));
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
        Long gte = call.longParam("price_gte"), lte = call.longParam("price_lte");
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
            if (inPriceRange(p, gte, lte)) matching.add(p);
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

    // ---- Gift survey (SelvaZaActivity) and its recommendations (GiftRecommendActivity) ----

    /** The gift themes of every occasion, each with its occasion (the data set's themes are numbered across occasions). */
    private List<Map<String, Object>[]> giftThemes() {
        List<Map<String, Object>[]> all = new ArrayList<>();
        for (Map<String, Object> occasion : occasions.values()) {
            for (Object t : list(occasion.get("themes"))) {
                @SuppressWarnings("unchecked") Map<String, Object>[] pair = new Map[]{occasion, map(t)};
                all.add(pair);
            }
        }
        return all;
    }

    /** A survey answer for a theme: its id, title and its first product's image. */
    private Map<String, Object> surveyTheme(Map<String, Object> theme) {
        List<Object> uuids = list(theme.get("products"));
        Map<String, Object> first = uuids.isEmpty() ? null : products.get(str(uuids.get(0)));
        return obj("id", str(theme.get("id")), "label", theme.get("title"),
                "image_url", first == null ? null : image(str(first.get("image"))), "landing_scheme", null);
    }

    /**
     * SelvaZaResponse: with theme_id the targets that theme is for (type TARGET); with target_id the themes for that
     * target; else (type=THEME) every theme.
     */
    private Object giftSurveyOptions(Call call) {
        String themeId = call.param("theme_id");
        String targetId = call.param("target_id");
        List<Object> items = new ArrayList<>();
        if (themeId != null && !themeId.isEmpty()) {
            for (Map<String, Object>[] pair : giftThemes()) {
                if (!str(pair[1].get("id")).equals(themeId)) continue;
                for (Object t : list(pair[0].get("targets"))) {
                    Map<String, Object> target = map(t);
                    if (list(pair[1].get("targets")).contains(str(target.get("id")))) {
                        items.add(obj("id", str(target.get("id")), "label", target.get("label"), "image_url", null, "landing_scheme", null));
                    }
                }
            }
            return obj("type", "TARGET", "title", List.of(obj("text", "Who is the gift for?")), "items", items);
        }
        for (Map<String, Object>[] pair : giftThemes()) {
            if (targetId == null || targetId.isEmpty() || list(pair[1].get("targets")).contains(targetId)) items.add(surveyTheme(pair[1]));
        }
        return obj("type", "THEME", "title", List.of(obj("text", "What kind of gift?")), "items", items);
    }

    /**
     * Item<GiftRecommendListResponse>: the products of the chosen theme (theme_id) that is for the chosen target
     * (target_id; without a theme, of every theme for it; a theme not for that target takes its first target), sorted as
     * asked, a page of 20 (page); the survey's options are the themes, the chosen one selected with its targets as children.
     */
    private Object giftSurveyResult(Call call) {
        String themeId = call.field("theme_id") == null ? null : String.valueOf(toLong(call.field("theme_id")));
        String targetId = call.field("target_id") == null ? null : String.valueOf(toLong(call.field("target_id")));
        UserState state = call.state();
        // A theme that is not for the asked target starts on its first target (the chip shown chosen).
        for (Map<String, Object>[] pair : giftThemes()) {
            List<Object> targets = list(pair[1].get("targets"));
            if (str(pair[1].get("id")).equals(themeId) && targetId != null && !targets.isEmpty() && !targets.contains(targetId)) {
                targetId = str(targets.get(0));
            }
        }
        Set<String> uuids = new LinkedHashSet<>();
        List<Object> options = new ArrayList<>();
        for (Map<String, Object>[] pair : giftThemes()) {
            Map<String, Object> theme = pair[1];
            String id = str(theme.get("id"));
            boolean chosen = id.equals(themeId);
            boolean forTarget = targetId == null || list(theme.get("targets")).contains(targetId);
            if ((themeId == null || chosen) && forTarget) for (Object uuid : list(theme.get("products"))) uuids.add(str(uuid));
            List<Object> children = new ArrayList<>();
            for (Object t : list(pair[0].get("targets"))) {
                Map<String, Object> target = map(t);
                if (!list(theme.get("targets")).contains(str(target.get("id")))) continue;
                children.add(obj("id", str(target.get("id")), "type", "TARGET", "label", target.get("label"), "image_url", null,
                        "selected", str(target.get("id")).equals(targetId), "children", new ArrayList<>()));
            }
            options.add(obj("id", id, "type", "THEME", "label", theme.get("title"), "image_url", surveyTheme(theme).get("image_url"),
                    "selected", chosen, "children", children));
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (String uuid : uuids) if (products.get(uuid) != null) all.add(products.get(uuid));
        String sort = call.field("sort") == null ? "" : str(call.field("sort"));
        if ("PRICE_LOW".equals(sort)) all.sort((a, b) -> Long.compare(toLong(a.get("sale_price")), toLong(b.get("sale_price"))));
        if ("PRICE_HIGH".equals(sort)) all.sort((a, b) -> Long.compare(toLong(b.get("sale_price")), toLong(a.get("sale_price"))));
        int pageSize = 20;
        int page = call.field("page") == null ? 1 : (int) toLong(call.field("page"));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) items.add(product(all.get(i), state));
        return obj("item", obj("gift_survey_options", options, "products", items,
                "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                        "items_size", all.size(), "current_page", page)));
    }

    // ---- Gift home (the gift tab) ----

    /** The occasion that occasion_id names, else the first of the data set. */
    private Map<String, Object> giftHomeOccasion(Call call) {
        Map<String, Object> occasion = occasions.get(String.valueOf(call.param("occasion_id")));
        return occasion != null ? occasion : occasions.values().iterator().next();
    }

    /** ZalnoTraStickyHeaderResponse: one OCCASION chip per gift occasion, the asked one selected; the user keeps no anniversaries. */
    private Object giftHomeSticky(Call call) {
        Map<String, Object> chosen = giftHomeOccasion(call);
        List<Object> stickies = new ArrayList<>();
        for (Map<String, Object> o : occasions.values()) {
            stickies.add(obj("occasion_id", toLong(o.get("id")), "type", "OCCASION", "title", o.get("title"),
                    "image_url", image(str(o.get("icon"))), "reference_id", null, "reference_type", null, "selected", o == chosen));
        }
        return obj("title", chosen.get("title"), "stickies", stickies, "anniversaries", new ArrayList<>(), "selected_anniversary", null);
    }

    /** ZalnoTraTemplateResponse: the occasion's best gifts, then the user's recent purchases when there are any. */
    private Object giftHomeTemplate(Call call) {
        Map<String, Object> occasion = giftHomeOccasion(call);
        List<Object> units = new ArrayList<>();
        units.add(obj("title", occasion.get("title"), "type", "OCCASION_BEST_CATEGORY", "sort", 1, "extra_info", null,
                "urls", obj("list", baseUrl + "api/v4/gift-home/occasions/" + occasion.get("id") + "/best")));
        if (call.user() != null && !userOrders(call.user()).isEmpty()) {
            units.add(obj("title", "Bought before", "type", "RECENT_PURCHASES", "sort", 2, "extra_info", null,
                    "urls", obj("list", baseUrl + "api/v4/gift-home/recent-purchases")));
        }
        Map<String, Object> engraving = map(occasion.get("custom_engraving"));
        if (!engraving.isEmpty()) {
            units.add(obj("title", engraving.get("title"), "type", "SHOWROOM_CAROUSEL", "sort", units.size() + 1,
                    "extra_info", obj("showroom_id", str(engraving.get("display_category_id"))),
                    "urls", obj("list", baseUrl + "api/v4/gift-home/occasions/" + occasion.get("id") + "/custom-engraving")));
        }
        return obj("units", units, "expired_date", null);
    }

    /**
     * Item of ZalnoTraMireTecResponse: the products of the occasion's themes, of category_id when given and within the
     * price filter sent back as price_gte / price_lte; the categories chips are those products' categories and the quick
     * filters the occasion's price filters.
     */
    private Object giftHomeBest(Call call) {
        Map<String, Object> occasion = occasion(call);
        String only = call.param("category_id");
        Long gte = call.longParam("price_gte"), lte = call.longParam("price_lte");
        Set<String> uuids = new LinkedHashSet<>();
        for (Object t : list(occasion.get("themes"))) for (Object uuid : list(map(t).get("products"))) uuids.add(str(uuid));
        Set<String> categoryIds = new LinkedHashSet<>();
        List<Object> items = new ArrayList<>();
        UserState state = call.state();
        for (String uuid : uuids) {
            Map<String, Object> p = products.get(uuid);
            if (p == null) continue;
            categoryIds.add(str(p.get("category_id")));
            if (only != null && !only.isEmpty() && !only.equals(str(p.get("category_id")))) continue;
            if (inPriceRange(p, gte, lte)) items.add(product(p, state));
        }
        List<Object> chips = new ArrayList<>();
        for (String id : categoryIds) {
            Map<String, Object> c = categories.get(id);
            if (c != null) chips.add(obj("id", toLong(c.get("id")), "name", c.get("name"), "selected", id.equals(only)));
        }
        return obj("item", obj("title", occasion.get("title") + " best gifts", "categories", chips,
                "quick_filter", priceFilters(occasion, gte, lte, "selected"), "products", items, "has_next", false));
    }

    /** Whether the product's sale price lies within price_gte..price_lte (a bound not sent holds any price). */
    private static boolean inPriceRange(Map<String, Object> p, Long gte, Long lte) {
        long price = toLong(p.get("sale_price"));
        return (gte == null || price >= gte) && (lte == null || price <= lte);
    }

    /**
     * The occasion's price filters as quick filter chips (label, the query that asks for the range), the one whose range
     * the request's price_gte / price_lte name marked under [selectedKey], as each response model names it.
     */
    private List<Object> priceFilters(Map<String, Object> occasion, Long gte, Long lte, String selectedKey) {
        List<Object> filters = new ArrayList<>();
        for (Object f : list(occasion.get("price_filters"))) {
            Map<String, Object> m = map(f);
            Long fg = m.get("price_gte") == null ? null : toLong(m.get("price_gte"));
            Long fl = m.get("price_lte") == null ? null : toLong(m.get("price_lte"));
            filters.add(obj("label", m.get("label"), "query", fg != null ? "price_gte=" + fg : "price_lte=" + fl,
                    selectedKey, (gte != null || lte != null) && java.util.Objects.equals(fg, gte) && java.util.Objects.equals(fl, lte)));
        }
        return filters;
    }

    /** ZalnoTraProductListResponse: the products of the user's orders, latest order first, each once. */
    private Object giftHomeRecentPurchases(Call call) {
        Map<String, Object> user = signedIn(call);
        UserState state = call.state();
        Set<String> seen = new LinkedHashSet<>();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> o : userOrders(user)) {
            for (Object i : list(o.get("items"))) {
                Map<String, Object> p = products.get(str(map(i).get("product_uuid")));
                if (p == null || !seen.add(str(p.get("uuid")))) continue;
                items.add(obj("uuid", p.get("uuid"), "name", p.get("name"), "thumb_image_url", image(str(p.get("image"))),
                        "sale_rate", saleRate(p), "price_sale", p.get("sale_price"), "is_favorite", state.favorites.contains(str(p.get("uuid"))),
                        "purchase_date", str(o.get("ordered_at")).substring(0, 10)));
            }
        }
        return obj("products", items, "is_show_more", false);
    }

    // ---- Custom engraving (the gift tab's showroom and its list) ----

    /** The occasion's theme products that offer engraving (an "Engraving" option group), in display category [categoryId] when given. */
    private List<Map<String, Object>> engravingProducts(Map<String, Object> occasion, String categoryId) {
        Set<String> uuids = new LinkedHashSet<>();
        for (Object t : list(occasion.get("themes"))) for (Object uuid : list(map(t).get("products"))) uuids.add(str(uuid));
        List<Map<String, Object>> found = new ArrayList<>();
        for (String uuid : uuids) {
            Map<String, Object> p = products.get(uuid);
            if (p == null) continue;
            boolean engraving = false;
            for (Object g : list(p.get("options"))) if ("Engraving".equals(map(g).get("title"))) engraving = true;
            if (!engraving) continue;
            if (categoryId == null || categoryId.equals(str(p.get("category_id"))) || categoryId.equals(str(p.get("sub_category_id")))) found.add(p);
        }
        return found;
    }

    /** ZalnoTraProductListResponse of the showroom unit: the occasion's engraving products in the showroom's display category. */
    private Object giftHomeEngravingShowroom(Call call) {
        Map<String, Object> occasion = occasion(call);
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : engravingProducts(occasion, str(map(occasion.get("custom_engraving")).get("display_category_id")))) {
            items.add(obj("uuid", p.get("uuid"), "name", p.get("name"), "thumb_image_url", image(str(p.get("image"))),
                    "sale_rate", saleRate(p), "price_sale", p.get("sale_price"), "is_favorite", state.favorites.contains(str(p.get("uuid")))));
        }
        return obj("products", items, "is_show_more", false);
    }

    /**
     * Item of ZalnoTraCustomEngravingResponse: a page (page, page_size) of the occasion's (occasion_id, else the first)
     * engraving products in display_category_id and within price_gte / price_lte; the display category chips are those
     * products' categories, the price filters the occasion's.
     */
    private Object customEngravingList(Call call) {
        Map<String, Object> occasion = giftHomeOccasion(call);
        String only = call.param("display_category_id");
        Long gte = call.longParam("price_gte"), lte = call.longParam("price_lte");
        List<Object> chips = new ArrayList<>();
        Set<String> categoryIds = new LinkedHashSet<>();
        for (Map<String, Object> p : engravingProducts(occasion, null)) categoryIds.add(str(p.get("category_id")));
        for (String id : categoryIds) {
            Map<String, Object> c = categories.get(id);
            if (c != null) chips.add(obj("id", toLong(c.get("id")), "label", c.get("name"), "is_selected", id.equals(only)));
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : engravingProducts(occasion, only)) {
            if (inPriceRange(p, gte, lte)) all.add(p);
        }
        int pageSize = call.intParam("page_size", 20);
        int page = call.intParam("page", 1);
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) items.add(product(all.get(i), state));
        Map<String, Object> engraving = map(occasion.get("custom_engraving"));
        return obj("item", obj("id", only == null ? null : Long.parseLong(only),
                "title", List.of(obj("text", engraving.getOrDefault("title", occasion.get("title")))),
                "occasion", obj("id", toLong(occasion.get("id")), "title", occasion.get("title"), "color", null),
                "display_category", chips, "price", priceFilters(occasion, gte, lte, "is_selected"), "products", items,
                "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                        "items_size", all.size(), "current_page", page)));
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
        return obj("items", withReviewRate(p, withCouponPackages(p, viewer, withBundleAndTrustCenter(p, viewer, withOptionSlots(p, obj(
                "id", String.valueOf(p.get("id")), "uuid", uuid,
                "p_categories", List.of(str(category.get("name"))),
                "p_images", obj("pp_mainimage", picture, "pp_images", List.of(picture)),
                "p_info", obj("pi_price", String.valueOf(p.get("price")), "pi_name", p.get("name"),
                        "pi_description", p.get("description"), "pi_salestate", onSale(p) ? "yes" : "no",
                        "pi_saleprice", String.valueOf(p.get("sale_price")), "pi_itemcount", onSale(p) ? p.get("stock") : 0,
                        "sale_rate", saleRate(p)),
                "p_isonsale", onSale(p) ? "yes" : "no", "p_visible", "yes", "p_productname", p.get("name"),
                "category_uuid", str(p.get("category_id")), "category_name", category.get("name"),
                "is_auth", "0", "favorite_count", String.valueOf(liked),
                "artistname", artist.get("name"), "s_useruuid", artist.get("uuid"),
                "userpicture", obj("picType", "url", "picPath", image(str(artist.get("image")))),
                "is_vacation", 0,
                "smart_pricing", obj("price", obj(
                        // The rate and the struck original price only for a discounted product, as the detail's rows show what is sent.
                        "top", saleRate(p) > 0 ? List.of(obj("text", saleRate(p) + "% ", "color", "#FF7B30"), obj("text", won(p.get("sale_price"))))
                                : List.of(obj("text", won(p.get("sale_price")))),
                        "middle", saleRate(p) > 0 ? List.of(obj("text", won(p.get("price")), "types", List.of("STRIKE"))) : List.of())),
                // A product that is not on sale (products.json sale_status) names its state as the order button's status.
                "checkout_config", obj("is_enable", onSale(p), "is_gift", Boolean.TRUE.equals(p.get("giftable")), "button_label", saleButtonLabel(p),
                        "button_status", onSale(p) ? "ACTIVE" : p.get("sale_status"), "is_validation", false),
                "sales_policy", obj("delivery_charge", String.valueOf(artist.get("delivery_charge")),
                        "delivery_free", String.valueOf(artist.get("delivery_free")), "delivery_style", 1,
                        "display_delivery_info", List.of(obj("text", "Delivery " + won(artist.get("delivery_charge"))),
                                obj("text", " (free from " + won(artist.get("delivery_free")) + ")", "color", "#999999")))))))));
    }

    /**
     * The product info's rating (review_rate, AllReviewRate): the count and average rate (one decimal) of the product's
     * reviews and of all the reviews of its artist's products; no display type, so the artist row's rate stays hidden.
     */
    private Map<String, Object> withReviewRate(Map<String, Object> p, Map<String, Object> info) {
        info.put("review_rate", obj("product_review_rate", reviewRate(reviewed -> str(p.get("uuid")).equals(str(reviewed.get("uuid")))),
                "total_review_rate", reviewRate(reviewed -> str(p.get("artist_uuid")).equals(str(reviewed.get("artist_uuid")))),
                "atf_display_type", null));
        return info;
    }

    /** The count and average rate (one decimal, 0 without reviews) of the reviews whose reviewed product [of] takes. */
    private Map<String, Object> reviewRate(java.util.function.Predicate<Map<String, Object>> of) {
        int count = 0;
        double sum = 0;
        for (Map<String, Object> r : reviews.values()) {
            Map<String, Object> reviewed = products.get(str(r.get("product_uuid")));
            if (reviewed == null || !of.test(reviewed)) continue;
            count++;
            sum += toLong(r.get("rate"));
        }
        return obj("count", count, "rate", count == 0 ? 0 : Math.round(sum / count * 10) / 10.0);
    }

    /**
     * The product's ten option slots (p_option_1 to p_option_10, each a title with its priced items) from the data set's
     * "options"; the slots past the product's options are empty, as the option sheet reads all ten.
     */
    private Map<String, Object> withOptionSlots(Map<String, Object> p, Map<String, Object> info) {
        List<Object> options = p.get("options") == null ? new ArrayList<>() : list(p.get("options"));
        for (int slot = 1; slot <= 10; slot++) {
            Map<String, Object> option = slot <= options.size() ? map(options.get(slot - 1)) : obj("items", new ArrayList<>());
            List<Object> names = new ArrayList<>();
            List<Object> items = new ArrayList<>();
            int idx = 0;
            for (Object o : list(option.get("items"))) {
                Map<String, Object> item = map(o);
                names.add(item.get("name"));
                items.add(obj("option_uuid", item.get("uuid"), "option_name", item.get("name"),
                        "option_price", toLong(item.get("price")), "option_idx", idx++));
            }
            info.put("p_option_" + slot, obj("po_title", option.get("title") == null ? "" : option.get("title"),
                    "po_items", names, "po_price_items", items));
        }
        return info;
    }

    /** The names of the chosen options (option uuids of the product's option slots), in order. */
    private List<String> optionNames(Map<String, Object> p, List<String> uuids) {
        List<String> out = new ArrayList<>();
        List<Object> options = p.get("options") == null ? new ArrayList<>() : list(p.get("options"));
        for (String uuid : uuids) {
            String name = uuid;
            for (Object option : options) {
                for (Object o : list(map(option).get("items"))) if (uuid.equals(map(o).get("uuid"))) name = str(map(o).get("name"));
            }
            out.add(name);
        }
        return out;
    }

    /** The chosen options' amount of an OptionHandlerRequest: each option card's quantity times the product's sale price
     *  with its options' prices; [0] the amount, [1] the artist's delivery fee for it (none from its free-shipping amount). */
    private long[] optionAmount(Call call) {
        Map<String, Object> p = products.get(str(call.field("product_id")));
        if (p == null) throw new NotFound("No product " + call.field("product_id"));
        long amount = 0;
        for (Object o : list(call.field("options"))) {
            amount += (toLong(p.get("sale_price")) + optionPrice(p, strings(list(map(o).get("option_ids"))))) * toInt(map(o).get("quantity"), 1);
        }
        Map<String, Object> artist = artist(p);
        return new long[] {amount, amount == 0 || amount >= toLong(artist.get("delivery_free")) ? 0 : toLong(artist.get("delivery_charge"))};
    }

    /** Item of OptionHandlerDeliveryFeeResponse: the calculation lines (product amount, delivery fee, total). */
    private Object optionCalculation(Call call) {
        long[] a = optionAmount(call);
        return obj("item", obj("calculation", List.of(obj("title", "Product amount", "price", a[0], "description", null),
                obj("title", "Delivery fee", "price", a[1], "description", null),
                obj("title", "Total", "price", a[0] + a[1], "description", null))));
    }

    /** Item of MembershipNudgingResponse: the price with the delivery fee and the VIP club's price without it (free
     *  shipping), whose button opens the VIP club; none when the order ships free or the user is a member. */
    private Object optionMembershipNudging(Call call) {
        long[] a = optionAmount(call);
        Map<String, Object> user = call.user();
        if (a[1] == 0 || user != null && user.get("vip_club") instanceof Map) return obj("item", obj("title", null, "prices", new ArrayList<>()));
        return obj("item", obj("title", "VIP club members ship free", "prices", List.of(
                obj("price", a[0] + a[1], "price_label", decorated(won(a[0] + a[1])), "description", decorated("With the delivery fee " + won(a[1])),
                        "button_label", "Buy now", "scheme", null, "is_membership", false),
                obj("price", a[0], "price_label", decorated(won(a[0])), "description", decorated("VIP club: free shipping"),
                        "button_label", "Join the VIP club", "scheme", vipClub.get("menu_scheme"), "is_membership", true))));
    }

    /** SharePopupMessageResponse: the payback choice's texts (home.json "affiliate_popup") for a user with a recommend
     *  code; a guest's share has no payback (no item). */
    private Object affiliatePopupMessage(Call call) {
        Map<String, Object> user = call.user();
        if (user == null || user.get("recommend_code") == null) return obj("item", null);
        Map<String, Object> popup = map(home.get("affiliate_popup"));
        return obj("item", obj("activation_title", decorated(popup.get("activation_title")),
                "activation_subtitle", decorated(popup.get("activation_subtitle")), "deactivation_title", decorated(popup.get("deactivation_title"))));
    }

    /** What the chosen options (option uuids of the product's option slots) add to a piece's price: their prices summed, as the option sheet adds them. */
    private static long optionPrice(Map<String, Object> p, List<String> uuids) {
        long sum = 0;
        List<Object> options = p.get("options") == null ? new ArrayList<>() : list(p.get("options"));
        for (Object option : options) {
            for (Object o : list(map(option).get("items"))) if (uuids.contains(str(map(o).get("uuid")))) sum += toLong(map(o).get("price"));
        }
        return sum;
    }

    /** An order item's price: its quantity times product [p]'s sale price with the item's option price. */
    private static long orderItemPrice(Map<String, Object> p, Map<String, Object> item) {
        return (toLong(p.get("sale_price")) + toLong(item.get("option_price"))) * toInt(item.get("quantity"), 1);
    }

    /** A cart item's price: each option's count times the product's sale price with the option's price. */
    private long entryPrice(CartEntry e) {
        long price = toLong(products.get(e.productUuid).get("sale_price")), sum = 0;
        for (CartOption o : e.options) sum += (price + o.price) * o.count;
        return sum;
    }

    // ---- Product detail's sub-screens: bundle benefit and report ----

    /** Reports sent from a product's trust center page, by product uuid: the reasons, in the order sent. */
    private final Map<String, List<String>> productReports = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Adds to a product's info its trust center's report page (TrustCenter.app_url on this host) and, where its artist
     * has a bundle benefit (artists.json "bundle_benefit"), the benefit as BundleDiscountRecommend (the artist's other
     * products, item_count all the bundle's products) and BundleDiscountBanner.
     */
    private Map<String, Object> withBundleAndTrustCenter(Map<String, Object> p, UserState state, Map<String, Object> info) {
        info.put("trustcenter", obj("app_url", baseUrl + "w/product/trust-center/" + p.get("uuid")));
        Map<String, Object> artist = artist(p);
        if (artist.get("bundle_benefit") == null) return info;
        Map<String, Object> bundle = map(artist.get("bundle_benefit"));
        List<Map<String, Object>> all = bundleProducts(artist);
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> o : all) if (!str(o.get("uuid")).equals(str(p.get("uuid")))) others.add(product(o, state));
        List<Object> message = List.of(obj("text", bundle.get("message")));
        info.put("bundle_benefit_recommend", obj("bundle_benefit_id", bundle.get("id"), "title", bundle.get("title"),
                "header", obj("pre", List.of(obj("text", bundle.get("title"))), "post", message),
                "image", image(str(artist.get("image"))), "item_count", all.size(), "badge", bundleBadge(bundle),
                "message", message, "products", others));
        info.put("bundle_benefit", obj("badge", bundleBadge(bundle), "message", message, "has_products", !others.isEmpty()));
        return info;
    }

    private static Map<String, Object> bundleBadge(Map<String, Object> bundle) {
        return obj("label", bundle.get("badge"), "type", "TEXT", "font_color", "#FF7B30", "background_color", "#FFF3EC");
    }

    /** The products of the artist's bundle benefit: all the artist's products, in the data set's order. */
    private List<Map<String, Object>> bundleProducts(Map<String, Object> artist) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : products.values()) if (str(o.get("artist_uuid")).equals(str(artist.get("uuid")))) out.add(o);
        return out;
    }

    /** BundleDiscountResponse: the bundle benefit's banner and a numbered page (page, page_size) of its products. */
    private Object bundleBenefitItems(Call call) {
        Map<String, Object> artist = null;
        for (Map<String, Object> a : artists.values()) {
            if (a.get("bundle_benefit") != null && str(map(a.get("bundle_benefit")).get("id")).equals(call.segment(1))) artist = a;
        }
        if (artist == null) throw new NotFound("No bundle benefit " + call.segment(1));
        Map<String, Object> bundle = map(artist.get("bundle_benefit"));
        List<Map<String, Object>> all = bundleProducts(artist);
        int page = call.intParam("page", 1);
        int pageSize = call.intParam("page_size", 20);
        int start = Math.min((page - 1) * pageSize, all.size());
        int end = Math.min(start + pageSize, all.size());
        UserState state = call.state();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : all.subList(start, end)) rows.add(obj("type", "PRODUCT", "product", product(o, state)));
        return obj("banner", obj("badge", bundleBadge(bundle), "message", List.of(obj("text", bundle.get("message"))),
                        "has_products", !all.isEmpty()),
                "item", obj("products", rows, "total", all.size(), "pagination", obj("page_size", pageSize,
                        "total_size", (all.size() + pageSize - 1) / pageSize, "items_size", rows.size(), "current_page", page)));
    }

    private static final List<String> REPORT_REASONS = List.of("Copyright infringement", "Wrong product information", "Prohibited item");

    /** The product's report page: the product, the reasons to choose from, the send button and the reports sent so far. */
    private Object trustCenterPage(Call call) {
        return reportPage(call.segment(1), null);
    }

    /** Keeps the report (form field reason, one of the page's reasons) and answers the page with it listed. */
    private Object reportProduct(Call call) {
        String uuid = call.segment(1);
        String reason = call.param("reason");
        if (!products.containsKey(uuid)) throw new NotFound("No product " + uuid);
        if (reason == null || !REPORT_REASONS.contains(reason)) return error(400, "Choose a reason for the report.");
        productReports.computeIfAbsent(uuid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(reason);
        return reportPage(uuid, reason);
    }

    private Reply reportPage(String uuid, String sent) {
        Map<String, Object> p = products.get(uuid);
        if (p == null) throw new NotFound("No product " + uuid);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Report</title></head><body>")
                .append("<h1>Report this product</h1><p class=\"product\">").append(html(str(p.get("name")))).append(" (")
                .append(html(str(artist(p).get("name")))).append(")</p>");
        if (sent != null) {
            String js = "'" + ("Report sent: " + sent).replace("\\", "\\\\").replace("'", "\\'") + "'";
            html.append("<p class=\"sent\">Report sent: ").append(html(sent)).append("</p><script>android.showToast(")
                    .append(html(js)).append(")</script>");
        }
        html.append("<form method=\"post\" action=\"/w/product/trust-center/").append(html(uuid)).append("\">");
        for (String reason : REPORT_REASONS) {
            html.append("<label><input type=\"radio\" name=\"reason\" value=\"").append(html(reason)).append("\">")
                    .append(html(reason)).append("</label>");
        }
        html.append("<button type=\"submit\">Send report</button></form><ul class=\"reports\">");
        for (String reason : productReports.getOrDefault(uuid, List.of())) html.append("<li>").append(html(reason)).append("</li>");
        html.append("</ul><button onclick=\"android.close()\">Close</button></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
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
            // The id is a number in text: the option sheet reads it as the purchase's temporary basket id (a Long).
            entry = new CartEntry(String.valueOf(nextCartId++), uuid, temp);
            state.cart.add(entry);
        }
        List<Object> options = list(call.field("options"));
        if (options.isEmpty()) options = List.of(obj("info_uuids", new ArrayList<>(), "count", 1));
        for (Object o : options) {
            Map<String, Object> option = map(o);
            List<Object> info = list(option.get("info_uuids"));
            String text = info.isEmpty() ? "Default" : String.join(" / ", optionNames(p, strings(info)));
            String id = "opt-" + Integer.toHexString(text.hashCode());
            int count = Math.max(1, toInt(option.get("count"), 1));
            CartOption existing = null;
            for (CartOption c : entry.options) if (c.id.equals(id)) existing = c;
            if (existing != null) {
                existing.count += count;
            } else {
                CartOption added = new CartOption(id, text, count);
                added.price = optionPrice(p, strings(info));
                entry.options.add(added);
            }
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

    /**
     * The cart by artist; selected_uuid_list (product uuids), when given, narrows the selection. A purchase now
     * (is_shopping_bag false with temp_shopping_bag_id) lists that item of the temporary basket alone.
     */
    private Object cartList(Call call) {
        UserState state = call.state();
        String tempId = call.field("temp_shopping_bag_id") == null ? null : str(call.field("temp_shopping_bag_id"));
        List<CartEntry> listed = cart(state);
        if (Boolean.FALSE.equals(call.field("is_shopping_bag")) && tempId != null) {
            listed = new ArrayList<>();
            for (CartEntry e : state.cart) if (e.temp && e.id.equals(tempId)) listed.add(e);
        }
        Set<String> selected = null;
        if (call.field("selected_uuid_list") != null) selected = new LinkedHashSet<>(strings(list(call.field("selected_uuid_list"))));
        Map<String, List<CartEntry>> byArtist = new LinkedHashMap<>();
        for (CartEntry e : listed) {
            if (!onSale(products.get(e.productUuid))) continue;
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
                    // display.status ACTIVE: the option is on sale, so the cart row lets its count be changed.
                    options.add(obj("md5", o.id, "text", o.text, "count", o.count, "option_price", o.price,
                            "total_price", (price + o.price) * o.count, "is_changed", false, "display", obj("status", "ACTIVE")));
                }
                if (isSelected) {
                    groupPrice += entryPrice(e);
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
                            "delivery_style", 1, "desired_ship_schedule", desiredShipSchedule(state, artist)),
                    "shopping_bag_list", items, "artist_coupon_list", artistCartCoupons(call.user(), call.state(), artist, group.getValue(), groupPrice),
                    "display", artistOrderDisplay(artist, groupPrice, charge), "log", artistUpsellLog(artist, groupPrice)));
        }
        int count = listed.size();
        // A selected adult product (products.json "is_adult") asks for the buyer's certification; the certified birth
        // date tells whether the buyer is an adult.
        boolean authRequired = false;
        for (CartEntry e : listed) {
            if ((selected == null || selected.contains(e.productUuid) || selected.contains(e.id))
                    && Boolean.TRUE.equals(products.get(e.productUuid).get("is_adult"))) authRequired = true;
        }
        String birth = call.user() == null ? null : certifiedBirths.get(str(call.user().get("uuid")));
        Map<String, Object> answer = priceChosenArtistCoupons(call, obj("is_user_certificated", birth != null, "is_user_adult", birth != null && isAdult(birth), "is_user_auth_required", authRequired,
                "is_user_cellphone_exists", true, "is_auto_coupon_enabled", false, "is_desired_ship_artist", false, "show_favorite_product_list", count == 0,
                "total_shopping_bag_count", count, "active_shopping_bag_count", count, "selected_shopping_bag_count", selectedCount,
                "is_all_shopping_bag_selected", selectedCount == count, "cancel_artist_coupon_user_id_list", new ArrayList<>(),
                "artist_group_list", groups, "inactive_product_list", inactiveCartItems(listed),
                "total", obj("total_price", total, "discount_amount", 0, "final_price", total, "delivery_charge", delivery,
                        "discount_delivery_charge", 0, "final_delivery_charge", delivery, "payment_price", total + delivery,
                        "vip_discount_delivery_charge", 0, "validation_total_price", total)));
        answer.put("display", cartTotalDisplay(map(answer.get("total"))));
        return answer;
    }

    /**
     * The artist's desired-ship schedule in the cart (DesiredShipSchedule; artists.json "desired_ship": its title, info, description,
     * and the first and last days from today, from_days and to_days): the days to choose from and the chosen date
     * (UserState.desiredShipDates, else none); null for an artist without one.
     */
    private Map<String, Object> desiredShipSchedule(UserState state, Map<String, Object> artist) {
        if (artist.get("desired_ship") == null) return null;
        Map<String, Object> ship = map(artist.get("desired_ship"));
        java.time.LocalDate today = java.time.LocalDate.now();
        String chosen = state.desiredShipDates.get(str(artist.get("uuid")));
        return obj("title", ship.get("title"), "info", ship.get("info"), "description", ship.get("description"),
                "start_date", today.plusDays(toInt(ship.get("from_days"), 0)).toString(),
                "end_date", today.plusDays(toInt(ship.get("to_days"), 0)).toString(), "today", today.toString(),
                "desired_ship_info", obj("is_invalid", chosen == null, "date", chosen,
                        "date_message", chosen == null ? "Choose a date" : null), "exclude_dates", new ArrayList<>());
    }

    /** Keeps the desired ship date (yyyy-MM-dd, from the first day of the schedule on) that the cart chose for [key]. */
    private Object setDesiredShipDate(Call call, String key, Object date) {
        if (date == null || !str(date).matches("\\d{4}-\\d{2}-\\d{2}")) return error(400, "Choose a date.");
        call.state().desiredShipDates.put(key, str(date));
        return obj();
    }

    /**
     * The cart's total order info (OrderDisplay, the answer's "display"), from its priced totals: the product amount,
     * the artist coupons' discount, the delivery charge and the payment.
     */
    private static Map<String, Object> cartTotalDisplay(Map<String, Object> total) {
        long discount = toLong(total.get("discount_amount"));
        return obj("total_price_label", won(total.get("total_price")),
                "artist_coupon_discount_label", "Artist coupon " + (discount > 0 ? "-" : "") + won(discount),
                "delivery_charge_label", List.of(obj("text", "Delivery " + won(total.get("final_delivery_charge")), "color", null, "size", 14, "types", null)),
                "payment_price_label", won(total.get("payment_price")));
    }

    // ---- The cart's chosen artist coupons ----

    /**
     * Prices the artist coupons that the cart's request chose (selected_artist_coupon_user_id_list, as the coupon screen
     * hands them back to the cart) into the cart answer: a group's held coupon of that user id, usable for the group, is
     * selected, its discount is the group's coupon discount (validation_discount_price) and comes off the group's final
     * and payment prices, the group's order info shows it, and the totals take it.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> priceChosenArtistCoupons(Call call, Map<String, Object> answer) {
        Set<String> chosen = new LinkedHashSet<>(strings(list(call.field("selected_artist_coupon_user_id_list"))));
        long discountTotal = 0;
        for (Object g : list(answer.get("artist_group_list"))) {
            Map<String, Object> group = (Map<String, Object>) g;
            long groupPrice = toLong(group.get("total_price"));
            long discount = 0;
            for (Object o : list(group.get("artist_coupon_list"))) {
                Map<String, Object> coupon = (Map<String, Object>) o;
                if (discount > 0 || !Boolean.TRUE.equals(coupon.get("is_available")) || !chosen.contains(str(coupon.get("coupon_user_id")))) continue;
                coupon.put("is_selected", true);
                discount = artistCouponDiscount(coupons.get(str(coupon.get("id"))), groupPrice);
            }
            if (discount == 0) continue;
            long payment = groupPrice - discount + toLong(group.get("final_delivery_charge"));
            group.put("validation_discount_price", discount);
            group.put("final_price", groupPrice - discount);
            group.put("payment_price", payment);
            Map<String, Object> display = (Map<String, Object>) group.get("display");
            display.put("artist_coupon_discount_label", "Artist coupon -" + won(discount));
            display.put("payment_price_label", "Order total " + won(payment));
            discountTotal += discount;
        }
        Map<String, Object> total = (Map<String, Object>) answer.get("total");
        total.put("discount_amount", discountTotal);
        total.put("final_price", toLong(total.get("total_price")) - discountTotal);
        total.put("payment_price", toLong(total.get("payment_price")) - discountTotal);
        return answer;
    }

    /** An artist coupon's discount on a group of groupPrice: its percentage or amount, capped at its maximum; 0 below its requirement. */
    private static long artistCouponDiscount(Map<String, Object> c, long groupPrice) {
        if (c == null || groupPrice < toLong(c.get("requirement_amount"))) return 0;
        long discount = "PERCENTAGE".equals(c.get("discount_type")) ? groupPrice * toLong(c.get("discount_amount")) / 100 : toLong(c.get("discount_amount"));
        return Math.min(discount, toLong(c.get("max_discount_amount")));
    }

    // ---- The cart's order info row of an artist group ----

    /**
     * An artist group's order info (OrderDisplay, the cart's "display"): the product price, the artist coupon line, the
     * delivery charge and its free-shipping threshold, the payment price, and, while the group is below the artist's
     * free-shipping amount, the up-selling message and the up-sell page's title and message.
     */
    private Map<String, Object> artistOrderDisplay(Map<String, Object> artist, long groupPrice, long charge) {
        long free = toLong(artist.get("delivery_free"));
        long missing = groupPrice > 0 && groupPrice < free ? free - groupPrice : 0;
        List<Object> upsell = missing == 0 ? null
                : List.of(obj("text", "Add " + won(missing) + " more for free shipping", "color", null, "size", 13, "types", null));
        return obj("total_price_label", "Products " + won(groupPrice),
                "artist_coupon_discount_label", "Artist coupon " + won(0),
                "delivery_charge_label", List.of(obj("text", "Delivery " + won(charge), "color", null, "size", 14, "types", null)),
                "payment_price_label", "Order total " + won(groupPrice + charge),
                "description", "Free shipping from " + won(free) + " (" + artist.get("name") + ")",
                "up_selling_message", upsell,
                "up_selling_page_info", missing == 0 ? null : obj("title", artist.get("name") + "'s products", "description", upsell),
                "is_idus_coupon_nudging_button_on", false);
    }

    /** The up-sell's log info ("log"): the artist's free-shipping amount while the group is below it. */
    private Map<String, Object> artistUpsellLog(Map<String, Object> artist, long groupPrice) {
        long free = toLong(artist.get("delivery_free"));
        boolean below = groupPrice > 0 && groupPrice < free;
        return obj("free_shipping_price", below ? free : null, "upsell_type", below ? "FREE_SHIPPING" : null);
    }

    /** The user's held coupons of the group's artist (CartCoupon), usable once the group reaches the coupon's requirement. */
    private List<Object> artistCartCoupons(Map<String, Object> user, UserState state, Map<String, Object> artist, List<CartEntry> entries, long groupPrice) {
        List<Object> list = new ArrayList<>();
        List<String> productUuids = new ArrayList<>();
        for (CartEntry e : entries) productUuids.add(e.productUuid);
        for (String id : state.coupons) {
            Map<String, Object> c = coupons.get(id);
            if (c == null || !"ARTIST".equals(c.get("owner")) || !str(artist.get("uuid")).equals(str(c.get("artist_uuid")))) continue;
            boolean percent = "PERCENTAGE".equals(c.get("discount_type"));
            list.add(obj("id", id, "coupon_user_id", artistCouponUserId(user, id), "is_available", groupPrice >= toLong(c.get("requirement_amount")),
                    "is_selected", false, "is_best", false, "available_product_uuid_list", productUuids,
                    "display", obj("title", c.get("title"), "requirement_label", "Orders from " + won(c.get("requirement_amount")),
                            "to_date_label", "Until " + c.get("to_date"),
                            "amount_label", percent ? c.get("discount_amount") + "%" : won(c.get("discount_amount")))));
        }
        return list;
    }

    /** A held artist coupon's user id: the user's id and the coupon's id as one number (the coupon screen reads it as a Long). */
    private static String artistCouponUserId(Map<String, Object> user, String couponId) {
        return (user == null ? "" : String.valueOf(user.get("id"))) + couponId;
    }

    /**
     * The cart's coupon screen (CouponMasterResponse): a tab and an item per artist group of the selected cart products,
     * each with its products and the user's held coupons of that artist priced for the group; the coupons that
     * selected_artist_coupon_user_id_list names are selected, and their discounts make the price info.
     */
    private Object cartCouponMaster(Call call) {
        UserState state = call.state();
        Set<String> selected = call.field("selected_uuid_list") == null ? null : new LinkedHashSet<>(strings(list(call.field("selected_uuid_list"))));
        Set<String> chosen = new LinkedHashSet<>(strings(list(call.field("selected_artist_coupon_user_id_list"))));
        Map<String, List<CartEntry>> byArtist = new LinkedHashMap<>();
        for (CartEntry e : cart(state)) {
            if (!onSale(products.get(e.productUuid))) continue;
            if (selected != null && !selected.contains(e.productUuid) && !selected.contains(e.id)) continue;
            byArtist.computeIfAbsent(str(products.get(e.productUuid).get("artist_uuid")), k -> new ArrayList<>()).add(e);
        }
        List<Object> tabs = new ArrayList<>(), items = new ArrayList<>();
        long totalDiscount = 0;
        for (Map.Entry<String, List<CartEntry>> group : byArtist.entrySet()) {
            Map<String, Object> artist = artists.getOrDefault(group.getKey(), obj());
            List<Object> productRows = new ArrayList<>();
            long groupPrice = 0;
            for (CartEntry e : group.getValue()) {
                Map<String, Object> p = products.get(e.productUuid);
                groupPrice += entryPrice(e);
                productRows.add(obj("id", e.productUuid, "thumbnail_image_url", image(str(p.get("image"))), "name", p.get("name"),
                        "price", entryPrice(e), "quantity", e.count()));
            }
            List<Object> couponRows = new ArrayList<>();
            for (String id : state.coupons) {
                Map<String, Object> c = coupons.get(id);
                if (c == null || !"ARTIST".equals(c.get("owner")) || !str(artist.get("uuid")).equals(str(c.get("artist_uuid")))) continue;
                boolean available = groupPrice >= toLong(c.get("requirement_amount"));
                boolean percent = "PERCENTAGE".equals(c.get("discount_type"));
                long discount = !available ? 0 : Math.min(percent ? groupPrice * toLong(c.get("discount_amount")) / 100
                        : toLong(c.get("discount_amount")), toLong(c.get("max_discount_amount")));
                String couponUserId = artistCouponUserId(call.user(), id);
                boolean isSelected = available && chosen.contains(couponUserId);
                if (isSelected) totalDiscount += discount;
                couponRows.add(obj("id", id, "coupon_user_id", couponUserId, "is_best", false, "is_enabled", available,
                        "is_selected", isSelected, "title", c.get("title"), "discount_price", discount,
                        "description", "Orders from " + won(c.get("requirement_amount")) + ", until " + c.get("to_date"),
                        "disable_message", available ? null : "Add " + won(toLong(c.get("requirement_amount")) - groupPrice) + " more to use it",
                        "badges", List.of()));
            }
            tabs.add(obj("id", String.valueOf(artist.get("id")), "label", artist.get("name")));
            items.add(obj("artist", obj("id", String.valueOf(artist.get("id")), "uuid", artist.get("uuid"), "name", artist.get("name"),
                    "profile_image_url", image(str(artist.get("image")))), "badges", List.of(), "coupons", couponRows, "products", productRows));
        }
        return obj("artist_menu", tabs, "items", items, "coupon_max_toggle", obj("is_apply", false, "label", "Best coupons"),
                "price_info", obj("total_discount_price_label", "Coupon discount " + won(totalDiscount), "total_discount_price", totalDiscount),
                "snackbar_message", null);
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

    /** The order sheet (OrderInfoResponse) for the cart items that "info"'s sb_uuid_list names: buyer, address, products by artist, payment methods, totals. */
    private Object checkoutOrder(Call call) {
        return obj("item", orderSheet(call.user(), call.state(), map(Json.parse(call.param("info")))));
    }

    /** The order sheet of checkoutOrder for the request [info] (ValidationOrderInfo's JSON). */
    private Map<String, Object> orderSheet(Map<String, Object> user, UserState state, Map<String, Object> info) {
        Map<String, List<CartEntry>> byArtist = new LinkedHashMap<>();
        for (String id : strings(list(info.get("sb_uuid_list")))) {
            CartEntry e = entry(state, id);
            byArtist.computeIfAbsent(str(products.get(e.productUuid).get("artist_uuid")), k -> new ArrayList<>()).add(e);
        }
        List<Object> groups = new ArrayList<>();
        long total = 0, delivery = 0, count = 0;
        for (Map.Entry<String, List<CartEntry>> group : byArtist.entrySet()) {
            Map<String, Object> artist = artists.getOrDefault(group.getKey(), obj());
            List<Object> items = new ArrayList<>();
            long groupPrice = 0;
            for (CartEntry e : group.getValue()) {
                groupPrice += entryPrice(e);
                count++;
                items.add(cartProduct(e, false));
            }
            long charge = groupPrice >= toLong(artist.get("delivery_free")) ? 0 : toLong(artist.get("delivery_charge"));
            total += groupPrice;
            delivery += charge;
            groups.add(obj("artist", obj("id", String.valueOf(artist.get("id")), "uuid", artist.get("uuid"), "artist_name", artist.get("name"),
                    "is_vacation", 0, "delivery_fee", artist.get("delivery_charge"), "delivery_free", artist.get("delivery_free"),
                    "delivery_remote", 0, "delivery_style", 1, "price_artist_total", groupPrice + charge, "price_artist_coupon", 0,
                    "price_artist_delivery_fee", charge), "product", items));
        }
        // The platform coupons the user holds, each priced for this order: the one that "idus_coupon" names is used, or,
        // with none named and the choice left to the server ("is_coupon_auto_selected"), the largest discount.
        Map<String, Object> named = info.get("idus_coupon") == null ? null : map(info.get("idus_coupon"));
        boolean autoCoupon = !Boolean.FALSE.equals(info.get("is_coupon_auto_selected"));
        List<Object> couponItems = new ArrayList<>();
        Map<String, Object> selectedCoupon = null;
        long couponDiscount = 0;
        for (String id : state.coupons) {
            Map<String, Object> c = coupons.get(id);
            if (c == null || !"IDUS".equals(c.get("owner"))) continue;
            boolean percent = "PERCENTAGE".equals(c.get("discount_type"));
            boolean available = total >= toLong(c.get("requirement_amount"));
            long discount = !available ? 0 : Math.min(percent ? total * toLong(c.get("discount_amount")) / 100 : toLong(c.get("discount_amount")),
                    toLong(c.get("max_discount_amount")));
            String couponUserId = user.get("id") + "-" + id;
            couponItems.add(obj("id", id, "title", c.get("title"), "discount_type", percent ? 0 : 1, "discount", c.get("discount_amount"),
                    "max_discount", c.get("max_discount_amount"), "requirement", c.get("requirement_amount"), "coupon_user_id", couponUserId,
                    "to_date", c.get("to_date"), "is_available", available ? 1 : 0, "price_discount", discount));
            boolean chosen = named != null ? id.equals(str(named.get("coupon_id"))) : autoCoupon && discount > couponDiscount;
            if (available && chosen) {
                selectedCoupon = obj("coupon_id", id, "coupon_user_id", couponUserId, "discount_price", discount);
                couponDiscount = discount;
            }
        }
        long point = Math.min(Math.min(toLong(info.get("idus_use_point")), toLong(user.get("point"))), total + delivery - couponDiscount);
        long giftCardPoint = Math.min(Math.min(toLong(info.get("idus_use_gift_card_point")), toLong(user.get("gift_card_point"))),
                total + delivery - couponDiscount - point);
        long finalPayment = total + delivery - couponDiscount - point - giftCardPoint;
        // The price section's lines (PriceInfoDisplay): products, delivery, and each discount in use.
        List<Object> priceLines = new ArrayList<>();
        priceLines.add(priceLine("Products", total));
        priceLines.add(priceLine("Delivery", delivery));
        if (couponDiscount > 0) priceLines.add(priceLine("Coupon", -couponDiscount));
        if (point > 0) priceLines.add(priceLine("Points", -point));
        if (giftCardPoint > 0) priceLines.add(priceLine("Gift card points", -giftCardPoint));
        Map<String, Object> a = orderAddress(state, str(info.get("selected_address_uuid")));
        return obj("user_info", obj("id", user.get("uuid"), "user_name", user.get("name"), "cellphone", user.get("cellphone"),
                        "is_safe_number", "N", "is_vip_membership", 0),
                "delivery_address", a == null ? null : addressShape(a),
                "order_product_info", groups,
                // code_name: the app's PaymentType codes.
                "payment_info", List.of(obj("id", "card", "code", "CARD", "code_name", "card", "title", "Credit card", "card_list", List.of()),
                        obj("id", "vbank", "code", "VBANK", "code_name", "v_account", "title", "Virtual account", "card_list", List.of())),
                "idus_info", obj("point", obj("available", user.get("point"), "used", point, "have", user.get("point")),
                        "gift_card_point", obj("available", user.get("gift_card_point"), "used", giftCardPoint, "have", user.get("gift_card_point")),
                        "coupon", obj("items", couponItems, "selected", selectedCoupon)),
                "price_info_display", priceLines,
                "price_info", obj("title_payment", "Order products (" + count + ")", "price_artist_total_product", total,
                        "price_artist_total_coupon", 0, "price_artist_total_delivery_fee", delivery, "price_artist_total_delivery_remote", 0,
                        "price_artist_total_payment", total + delivery, "price_idus_vip_club", 0, "price_idus_coupon", couponDiscount,
                        "price_idus_discount", point, "price_idus_gift_card_point", giftCardPoint, "price_final_payment", finalPayment,
                        "price_support", 0));
    }

    /** One line of the order sheet's price section: its title and amount as decorated texts. */
    private static Map<String, Object> priceLine(String title, long amount) {
        return obj("badges", new ArrayList<>(), "title", List.of(obj("text", title)), "title_description", new ArrayList<>(),
                "price", List.of(obj("text", won(amount))), "price_description", new ArrayList<>());
    }

    /** The key that the user configuration hands the signed-in user for the payment request (AES-128: 16 bytes). */
    private static String orderKey(Map<String, Object> user) {
        return ("order-" + user.get("uuid") + "-0000000000000000").substring(0, 16);
    }

    /** AES/CBC/PKCS5Padding with [key] and 16 zero bytes as IV, in Base64: the app's CipherUtils and its decryption of
     *  the payment answer. */
    private static String orderCipher(boolean encrypt, String key, String text) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(new byte[16]));
            if (encrypt) return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException("The order info is not encrypted with the user's order key", e);
        }
    }

    /** Orders placed through the checkout, numbered from 1 a day. */
    private int placedOrders;

    /**
     * The payment request (OrderApi.createOrderPayment): "info" is the checkout's order encrypted with the user's order
     * key. The order is placed for the order sheet's items as waiting for payment (the payment service is a stand-in
     * that answers unpaid; a virtual account order waits for its deposit), so the pending orders list it; the answer's
     * "info" (encrypted the same way) names it by "o_ordernumber", and "payment" is the payment page.
     */
    private Object orderPayment(Call call) {
        Map<String, Object> user = signedIn(call);
        UserState state = call.state();
        String key = orderKey(user);
        Map<String, Object> info = map(Json.parse(orderCipher(false, key, call.param("info"))));
        Map<String, Object> sheet = orderSheet(user, state, info);
        long finalPayment = toLong(map(sheet.get("price_info")).get("price_final_payment"));
        Map<String, Object> payment = info.get("payment_info") == null ? obj() : map(info.get("payment_info"));
        if (toLong(payment.get("payment_price")) != finalPayment) {
            throw new IllegalArgumentException("The payment price " + payment.get("payment_price") + " is not the order's " + finalPayment);
        }
        String date = java.time.LocalDate.now().toString().replace("-", "");
        String number = String.format("%s-%04d", date, 100 + (++placedOrders));
        List<Object> items = new ArrayList<>();
        for (Object group : list(sheet.get("order_product_info"))) {
            for (Object p : list(map(group).get("product"))) {
                Map<String, Object> product = map(p);
                Map<String, Object> option = map(list(product.get("option_items")).get(0));
                int n = items.size() + 1;
                items.add(obj("id", 9100 + placedOrders * 10 + n, "uuid", "order-item-" + number + "-" + n,
                        "product_uuid", product.get("product_uuid"), "quantity", product.get("product_item_count"),
                        "option", option.get("text"), "delivery_status", "ORDERED", "option_price", option.get("option_price")));
            }
        }
        Map<String, Object> a = map(sheet.get("delivery_address"));
        String method = str(payment.get("code_name"));
        orders.put(number, obj("order_number", number, "user_uuid", user.get("uuid"),
                "delivery", obj("name", a.get("delivery_name"), "phone", a.get("phone"), "address", a.get("display_address")),
                "ordered_at", java.time.LocalDateTime.now().withNano(0).toString(), "pay_method", "v_account".equals(method) ? "2" : "0",
                "pending", true, "payment_code", method, "price", finalPayment, "items", items));
        String order = Json.write(obj("order", obj("o_ordernumber", number, "o_price", finalPayment, "o_paymethod", method,
                "o_username", user.get("name"))));
        return obj("item", obj("info", orderCipher(true, key, order),
                "payment", obj("id", number, "url", baseUrl + "payment/pg?order_number=" + number)));
    }

    /** The address an order goes to: the one [id] names, else the default one (null when the user has none). */
    private static Map<String, Object> orderAddress(UserState state, String id) {
        for (Map<String, Object> a : state.addresses) if (str(a.get("id")).equals(id)) return a;
        for (Map<String, Object> a : state.addresses) if (Boolean.TRUE.equals(a.get("is_default"))) return a;
        return state.addresses.isEmpty() ? null : state.addresses.get(0);
    }

    /** One address as ShippingAddress reads it. */
    private static Map<String, Object> addressShape(Map<String, Object> a) {
        String detail = str(a.get("address_detail"));
        return obj("id", str(a.get("id")), "delivery_name", a.get("name"), "alias", a.get("alias"), "phone", a.get("phone"),
                "postal_code", a.get("postal_code"), "address", a.get("address"), "address_detail", detail,
                "display_address", detail.isEmpty() ? a.get("address") : a.get("address") + " " + detail,
                "is_default", Boolean.TRUE.equals(a.get("is_default")), "is_remote", false);
    }

    /** The address book, the default first; [selected] (an address id) is not marked here: the app marks it. */
    private static List<Object> addressShapes(UserState state, String selected) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : state.addresses) if (Boolean.TRUE.equals(a.get("is_default"))) out.add(addressShape(a));
        for (Map<String, Object> a : state.addresses) if (!Boolean.TRUE.equals(a.get("is_default"))) out.add(addressShape(a));
        return out;
    }

    private int addressIds = 900;

    /** The postal addresses that the address search looks through (addresses.json). */
    private final List<Map<String, Object>> postalAddresses = new ArrayList<>();

    /** The postal addresses whose road or lot address contains every word of "keyword", ten a page ("page" from 1). */
    private Object searchPostalAddresses(Call call) {
        String keyword = str(call.param("keyword")).trim().toLowerCase(java.util.Locale.ROOT);
        if (keyword.isEmpty()) throw new IllegalArgumentException("keyword is required");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : postalAddresses) {
            String text = (str(a.get("lnmAdres")) + " " + str(a.get("rnAdres")) + " " + str(a.get("zipNo"))).toLowerCase(java.util.Locale.ROOT);
            boolean all = true;
            for (String word : keyword.split("\\s+")) if (!text.contains(word)) all = false;
            if (all) found.add(a);
        }
        int page = Math.max(1, call.intParam("page", 1));
        return obj("total", found.size(), "current", page, "items", found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10)));
    }

    /** Adds ([id] null) or changes an address from UpdateShippingAddressRequest; a new default one unmarks the others. */
    private Map<String, Object> saveAddress(Call call, String id) {
        signedIn(call);
        UserState state = call.state();
        Map<String, Object> body = map(call.body);
        Map<String, Object> a = null;
        if (id != null) {
            for (Map<String, Object> o : state.addresses) if (str(o.get("id")).equals(id)) a = o;
            if (a == null) throw new NotFound("No address " + id);
        } else {
            for (String field : new String[] {"delivery_name", "phone", "postal_code", "address"}) {
                if (str(body.get(field)).trim().isEmpty()) throw new IllegalArgumentException(field + " is required");
            }
            a = new LinkedHashMap<>();
            a.put("id", String.valueOf(++addressIds));
            state.addresses.add(a);
        }
        String[][] fields = {{"delivery_name", "name"}, {"alias", "alias"}, {"phone", "phone"}, {"postal_code", "postal_code"},
                {"address", "address"}, {"address_detail", "address_detail"}};
        for (String[] f : fields) if (body.containsKey(f[0])) a.put(f[1], body.get(f[0]));
        boolean makeDefault = Boolean.TRUE.equals(body.get("is_default")) || state.addresses.size() == 1;
        if (makeDefault) for (Map<String, Object> o : state.addresses) o.put("is_default", o == a);
        return a;
    }

    private Object deleteAddress(Call call) {
        signedIn(call);
        UserState state = call.state();
        Map<String, Object> a = null;
        for (Map<String, Object> o : state.addresses) if (str(o.get("id")).equals(call.segment(1))) a = o;
        if (a == null) throw new NotFound("No address " + call.segment(1));
        state.addresses.remove(a);
        if (Boolean.TRUE.equals(a.get("is_default")) && !state.addresses.isEmpty()) state.addresses.get(0).put("is_default", true);
        return obj();
    }

    /** The payment service's page for an order (the stand-in takes no payment: the order stays unpaid). */
    private Object paymentPage(Call call) {
        String number = str(call.param("order_number"));
        Map<String, Object> order = orders.getOrDefault(number, giftPayments.get(number));
        if (order == null) throw new NotFound("No order " + number);
        String title = "Payment for order " + number;
        String fail = baseUrl + "idus/payment/result/fail?order_number=" + number;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title>"
                + (call.path.startsWith("idus/") ? "" : "<meta http-equiv=\"refresh\" content=\"1; url=" + html(fail) + "\">")
                + "</head><body><h1>"
                + html(title) + "</h1><p>" + html(won(toLong(order.get("price")))) + "</p><p>The payment is not completed.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private List<Object> optionInfo(CartEntry entry) {
        long price = toLong(products.get(entry.productUuid).get("sale_price"));
        List<Object> out = new ArrayList<>();
        for (CartOption o : entry.options) {
            out.add(obj("md5", o.id, "text", o.text, "count", o.count, "option_price", o.price, "total_price", (price + o.price) * o.count,
                    // The names that CartProductOption (a checkout product's option_items) reads.
                    "option_md5", o.id, "option_txt", o.text, "option_item_count", o.count));
        }
        return out;
    }

    // ---- Search ----

    /** Each user's search history (keywords, latest first), seeded from the user's "recent_keywords" in users.json. */
    private final Map<String, LinkedList<String>> searchHistories = new HashMap<>();
    /** How often each keyword was searched since the server started (all users): the hot keywords. */
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private static final int RECENT_KEYWORDS_MAX = 20;

    private LinkedList<String> searchHistory(Call call) {
        Map<String, Object> user = call.user();
        String uuid = user == null ? "guest" : str(user.get("uuid"));
        return searchHistories.computeIfAbsent(uuid, k -> {
            LinkedList<String> words = new LinkedList<>();
            if (user != null) for (Object w : list(user.get("recent_keywords"))) words.add(str(w));
            return words;
        });
    }

    /** The search home's units (SearchHomeUnitResponse): recent keywords (for a signed-in user) and trend keywords. */
    private Object searchHomeUnits(Call call) {
        List<Object> units = new ArrayList<>();
        if (call.user() != null) {
            units.add(obj("type", "RECENT_KEYWORD", "title", List.of(obj("text", "Recent searches")),
                    "api", obj("url", "api/v4/search-home/recent-keyword", "path", null)));
        }
        units.add(obj("type", "TREND_KEYWORD", "title", List.of(obj("text", "Trending searches")),
                "api", obj("url", "api/v4/search-home/trend-keyword", "path", null)));
        return obj("item", obj("unit", units, "log_property", null));
    }

    /** The user's recent keywords (Items of RecentKeyword), latest first. */
    private Object recentKeywords(Call call) {
        List<Object> items = new ArrayList<>();
        long id = 1;
        for (String word : searchHistory(call)) {
            items.add(obj("id", id++, "keyword", word, "description", null, "resource_url", null, "reference_type", "KEYWORD"));
        }
        return obj("items", items, "pagination_cursor", null);
    }

    /** Deletes one recent keyword; the app names it by its text. */
    private Object deleteRecentKeyword(Call call) {
        if (!searchHistory(call).remove(call.segment(1))) throw new NotFound("No recent keyword " + call.segment(1));
        return obj();
    }

    /** Adds a recent keyword (AddRecentlyWordRequest), as a search does. */
    private Object addRecentKeyword(Call call) {
        Object word = call.field("search_word");
        if (word == null || str(word).trim().isEmpty()) throw new IllegalArgumentException("search_word is required");
        remember(call, str(word).trim());
        return obj();
    }

    private void remember(Call call, String word) {
        LinkedList<String> history = searchHistory(call);
        history.remove(word);
        history.addFirst(word);
        while (history.size() > RECENT_KEYWORDS_MAX) history.removeLast();
        searchCounts.merge(word, 1, Integer::sum);
    }

    /**
     * The trend keywords (Item of TrendKeywordResponse). Popular: what the products are (the last word of their
     * names), ranked by how many products of the set each names, in one "All" tab. Hot: the keywords searched since
     * the server started, most searched first (diff_rank 99 marks one searched once, new to the ranking).
     */
    private Object trendKeywords(Call call) {
        Map<String, Integer> perWord = new LinkedHashMap<>();
        for (Map<String, Object> p : products.values()) {
            String[] words = str(p.get("name")).trim().split("\\s+");
            perWord.merge(words[words.length - 1].toLowerCase(java.util.Locale.ROOT), 1, Integer::sum);
        }
        List<Object> popular = ranks(perWord, false);
        List<Object> hot = ranks(searchCounts, true);
        String now = java.time.LocalTime.now().withSecond(0).withNano(0) + " now";
        return obj("item", obj(
                "popular", obj("type", "POPULAR", "title", List.of(obj("text", "Popular")),
                        "update_time_to_string", List.of(obj("text", now)),
                        "tabs", List.of(obj("id", 0, "label", "All", "selected", true)), "selected", true,
                        "items", List.of(obj("tab_id", 0, "items", popular))),
                "hot_keyword", obj("type", "HOTKEYWORD", "title", List.of(obj("text", "Hot")),
                        "update_time_to_string", List.of(obj("text", now)), "selected", false, "items", hot)));
    }

    /**
     * The trend keyword screen's recommendation (KeywordRecommendResponse; query: the typed or recent keywords, keyword:
     * the chosen one): the trend words (the last words of the product names, most products first), the chosen one
     * selected (else the first query word that is one, else the first word), and the products that match it.
     */
    private Object keywordRecommends(Call call) {
        Map<String, Integer> perWord = new LinkedHashMap<>();
        for (Map<String, Object> p : products.values()) {
            String[] words = str(p.get("name")).trim().split("\\s+");
            perWord.merge(words[words.length - 1].toLowerCase(java.util.Locale.ROOT), 1, Integer::sum);
        }
        List<String> words = new ArrayList<>(perWord.keySet());
        words.sort((a, b) -> perWord.get(b) - perWord.get(a));
        List<String> query = call.params("query");
        String chosen = call.param("keyword") == null ? "" : call.param("keyword").trim().toLowerCase(java.util.Locale.ROOT);
        if (!words.contains(chosen)) {
            chosen = words.isEmpty() ? "" : words.get(0);
            for (String q : query) {
                if (words.contains(q.trim().toLowerCase(java.util.Locale.ROOT))) {
                    chosen = q.trim().toLowerCase(java.util.Locale.ROOT);
                    break;
                }
            }
        }
        UserState state = call.state();
        List<Object> keywords = new ArrayList<>();
        for (String word : words) keywords.add(obj("label", word, "is_selected", word.equals(chosen)));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : products.values()) if (!chosen.isEmpty() && matches(p, chosen)) items.add(homeProduct(p, state));
        return obj("model_type", "trend", "is_survey", "N", "title", "Trend keywords", "unit_header", null,
                "query", String.join(" ", query), "keywords", keywords, "products", items, "is_default", query.isEmpty());
    }

    private static List<Object> ranks(Map<String, Integer> counts, boolean markNew) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < entries.size() && i < 10; i++) {
            out.add(obj("rank", i + 1, "diff_rank", markNew && entries.get(i).getValue() == 1 ? 99 : 0,
                    "keyword", entries.get(i).getKey()));
        }
        return out;
    }

    /** Whether a product's name or artist name holds every word of [keyword] (case ignored). */
    private boolean matches(Map<String, Object> p, String keyword) {
        String text = (str(p.get("name")) + " " + str(artist(p).get("name"))).toLowerCase(java.util.Locale.ROOT);
        for (String word : keyword.toLowerCase(java.util.Locale.ROOT).trim().split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        return true;
    }

    /** Autocomplete (Items of AutoCompletionSearchResponse): the names of matching products and artists. */
    private Object autoComplete(Call call) {
        String query = call.param("query") == null ? "" : call.param("query").trim();
        List<Object> items = new ArrayList<>();
        if (query.isEmpty()) return obj("items", items);
        String lower = query.toLowerCase(java.util.Locale.ROOT);
        for (Map<String, Object> a : artists.values()) {
            if (str(a.get("name")).toLowerCase(java.util.Locale.ROOT).contains(lower)) {
                items.add(obj("type", "ARTIST", "type_label", "Artist", "query", a.get("name"), "sentence", a.get("name"),
                        "image_url", image(str(a.get("image"))), "artist_uuid", a.get("uuid")));
            }
        }
        for (Map<String, Object> p : products.values()) {
            if (matches(p, query)) items.add(obj("type", "SEARCH_WORD", "query", p.get("name"), "sentence", p.get("name")));
        }
        return obj("items", items);
    }

    /**
     * The result list of a keyword (ProductListRequest: search_word, page, page_size): the products whose name or
     * artist name holds every word of it, as Item of SearchResult with the total and a numbered page. A first page
     * of a non-empty keyword is kept in the user's search history.
     */
    private Object searchProducts(Call call) {
        String keyword = call.field("search_word") == null ? "" : str(call.field("search_word")).trim();
        int page = call.field("page") instanceof Number ? ((Number) call.field("page")).intValue() : 1;
        int pageSize = call.field("page_size") instanceof Number ? ((Number) call.field("page_size")).intValue() : 20;
        List<Map<String, Object>> found = new ArrayList<>();
        if (!keyword.isEmpty()) for (Map<String, Object> p : products.values()) if (matches(p, keyword)) found.add(p);
        if (!keyword.isEmpty() && page == 1) remember(call, keyword);
        found.removeIf(p -> !matchesFilters(p, call.field("filters"))); // the filter screen's choice (price, sale)
        String sort = call.field("sort") == null ? "" : str(call.field("sort"));
        sortSearchResult(found, sort); // the sort sheet's choice
        UserState state = call.state();
        List<Object> rows = new ArrayList<>();
        int start = Math.min((page - 1) * pageSize, found.size());
        int end = Math.min(start + pageSize, found.size());
        for (Map<String, Object> p : found.subList(start, end)) {
            rows.add(obj("type", "PRODUCT", "query", keyword, "product", product(p, state)));
        }
        int pages = (found.size() + pageSize - 1) / pageSize;
        return obj("item", obj("products", rows, "total", found.size(),
                "pagination", obj("page_size", pageSize, "total_size", pages, "items_size", rows.size(), "current_page", page),
                "features", obj("spell_correction", null, "related_keywords", relatedKeywords(found, keyword),
                        "review_keywords", reviewKeywords(keyword)),
                "quick_filter", List.of(filterChip(call), searchSaleChip(call)), "sort", searchSortItem(sort),
                "template", reviewUnits(call, keyword), "log_property", null,
                "is_expanded_search", false));
    }

    /** The review keywords of a search word's results (home.json "review_keywords": search word to keywords), else none. */
    private List<Object> reviewKeywords(String keyword) {
        Object words = map(home.get("review_keywords")).get(keyword.toLowerCase(java.util.Locale.ROOT));
        return words == null ? new ArrayList<>() : list(words);
    }

    /**
     * The results' review keyword unit (a REVIEW_UNIT template after the first row, position 1) of a search word with
     * review keywords: its first keyword's products.
     */
    private List<Object> reviewUnits(Call call, String keyword) {
        List<Object> words = reviewKeywords(keyword);
        if (words.isEmpty()) return new ArrayList<>();
        String first = str(words.get(0));
        return List.of(obj("type", "REVIEW_UNIT", "position", 1, "review_unit", obj(
                "request", obj("search_word", keyword, "review_keyword", first),
                "title", List.of(obj("text", "What buyers say about " + keyword)),
                "information", List.of(obj("text", "Picked from the reviews of these products")),
                "products", reviewUnitProducts(call, keyword, first))));
    }

    /** The found products of [keyword] with a review that mentions [reviewKeyword], each with that review's text. */
    private List<Object> reviewUnitProducts(Call call, String keyword, String reviewKeyword) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (!matches(p, keyword)) continue;
            for (Map<String, Object> r : reviews.values()) {
                if (!str(p.get("uuid")).equals(str(r.get("product_uuid")))
                        || !str(r.get("contents")).toLowerCase(java.util.Locale.ROOT).contains(reviewKeyword.toLowerCase(java.util.Locale.ROOT))) continue;
                Map<String, Object> row = product(p, call.state());
                row.put("review_extract", List.of(obj("text", r.get("contents"))));
                out.add(row);
                break;
            }
        }
        return out;
    }

    /** The search result's order for the sort sheet's sort (ProductListRequest.sort): PRICE_LOW / PRICE_HIGH by sale price,
     *  DISCOUNT highest sale rate first; RECOMMEND or none keeps the found order. */
    private static void sortSearchResult(List<Map<String, Object>> found, String sort) {
        if ("PRICE_LOW".equals(sort)) found.sort((a, b) -> Long.compare(toLong(a.get("sale_price")), toLong(b.get("sale_price"))));
        if ("PRICE_HIGH".equals(sort)) found.sort((a, b) -> Long.compare(toLong(b.get("sale_price")), toLong(a.get("sale_price"))));
        if ("DISCOUNT".equals(sort)) found.sort((a, b) -> saleRate(b) - saleRate(a));
    }

    /** The search result's sort in use (SearchResult.sort, a SortItem: the quick filter row's sort chip, which opens the
     *  sort sheet), named as the sort sheet's options name it (api/v4/filters/sort). */
    private static Object searchSortItem(String sort) {
        String label = Map.of("PRICE_LOW", "Low price", "PRICE_HIGH", "High price", "DISCOUNT", "Discount").getOrDefault(sort, "Recommended");
        return obj("label", label, "query", "sort=" + (sort.isEmpty() ? "RECOMMEND" : sort), "description", null, "selected", true,
                "extra", null, "log_object", sort.isEmpty() ? "RECOMMEND" : sort);
    }

    /** The search result's quick filter chip "On sale" (a TOGGLE chip of query sale=Y: only discounted products), active
     *  while the request's filters hold it. */
    private static Object searchSaleChip(Call call) {
        boolean onSale = call.field("filters") instanceof Map && ((Map<?, ?>) call.field("filters")).containsKey("sale");
        return obj("label", "On sale", "query", "sale=Y", "section_type", "QUICK", "type", "TOGGLE",
                "active", onSale, "active_count", 0, "log_object", "sale");
    }

    /**
     * The result's related keywords (SearchResultFeatures.related_keywords): the last two words of each found
     * product's name ("card wallet" for "Brown card wallet"), in the found order, once each, without the keyword itself.
     */
    private List<Object> relatedKeywords(List<Map<String, Object>> found, String keyword) {
        java.util.LinkedHashSet<String> words = new java.util.LinkedHashSet<>();
        for (Map<String, Object> p : found) {
            String[] parts = str(p.get("name")).trim().toLowerCase(java.util.Locale.ROOT).split("\\s+");
            if (parts.length < 2) continue;
            String phrase = parts[parts.length - 2] + " " + parts[parts.length - 1];
            if (!phrase.equalsIgnoreCase(keyword)) words.add(phrase);
        }
        return new ArrayList<>(words);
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
                // coupons.json's "giftable" coupons can be sent to a friend (the card's send button).
                "is_gift_coupon", false, "is_giftable", Boolean.TRUE.equals(c.get("giftable")));
    }

    /**
     * The share of a held, giftable coupon for sending it to a friend (CouponShareResponse: the coupon as the box shows it
     * and the gift's uuid that the share link carries). Nothing is sent here: the app asks no gift issue (POST).
     */
    private Object couponGiftShare(Call call) {
        Map<String, Object> user = signedIn(call);
        for (String id : call.state().coupons) {
            Map<String, Object> item = couponBoxItem(coupons.get(id), user);
            if (!call.segment(1).equals(str(item.get("coupon_user_id")))) continue;
            if (!Boolean.TRUE.equals(item.get("is_giftable"))) return error(400, "This coupon can't be sent.");
            item.put("coupon_gift_uuid", "gift-" + item.get("coupon_user_id"));
            return obj("item", item);
        }
        throw new NotFound("No coupon " + call.segment(1) + " in the coupon box");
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

    /**
     * The user's sent coupon gifts (SentCouponListResponse: each the coupon as the box shows it, with the gift's uuid,
     * its send date and status: users.json "sent_coupon_gifts", CANCEL once taken back).
     */
    private Object sentCouponGifts(Call call) {
        Map<String, Object> user = signedIn(call);
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (Object o : list(user.get("sent_coupon_gifts"))) {
            Map<String, Object> gift = map(o);
            String uuid = str(gift.get("uuid"));
            Map<String, Object> item = couponBoxItem(coupons.get(str(gift.get("coupon_id"))), user);
            // A sent coupon is the gift's: the sender can neither use nor send it.
            item.put("is_valid_period", false);
            item.put("is_giftable", false);
            item.put("coupon_gift_uuid", uuid);
            item.put("gift_send_date", gift.get("sent_date"));
            item.put("status", state.cancelledCouponGifts.contains(uuid) ? "CANCEL" : gift.get("status"));
            items.add(item);
        }
        return obj("items", items, "total", items.size(), "pagination", obj("items_per_page", 20, "page", call.intParam("page", 1),
                "total_page", 1, "total_items", items.size(), "items_current_page", items.size()));
    }

    /** Takes a pending sent coupon gift back (its status becomes CANCEL); one already taken, accepted or expired is refused. */
    private Object cancelSentCouponGift(Call call) {
        Map<String, Object> user = signedIn(call);
        UserState state = call.state();
        String uuid = call.segment(1);
        for (Object o : list(user.get("sent_coupon_gifts"))) {
            Map<String, Object> gift = map(o);
            if (!uuid.equals(str(gift.get("uuid")))) continue;
            if (!"PENDING".equals(gift.get("status")) || state.cancelledCouponGifts.contains(uuid)) {
                return error(400, "This gift can't be taken back.");
            }
            state.cancelledCouponGifts.add(uuid);
            return obj();
        }
        throw new NotFound("No sent coupon gift " + uuid);
    }

    // ---- Limited coupons ----

    /**
     * The limited coupon round (DaltaRaEventInfo): NOT_FOUND_ROUND with the fail-over notice outside its dates, SOLD_OUT
     * once its quantity is downloaded, else DOWNLOADABLE with the seconds left until the end of its last day.
     */
    private Map<String, Object> limitedCouponRound() {
        Map<String, Object> round = map(limitedCoupons.get("round"));
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        java.time.LocalDateTime from = java.time.LocalDate.parse(str(round.get("from_date"))).atStartOfDay();
        java.time.LocalDateTime to = java.time.LocalDate.parse(str(round.get("to_date"))).plusDays(1).atStartOfDay();
        if (now.isBefore(from) || !now.isBefore(to)) {
            return obj("status", "NOT_FOUND_ROUND", "error", limitedCoupons.get("fail_over"));
        }
        long maximum = toLong(round.get("maximum_downloadable_count"));
        long downloaded;
        synchronized (limitedDownloads) {
            downloaded = toLong(round.get("downloaded_count")) + limitedDownloads.size();
        }
        return obj("maximum_downloadable_count", maximum, "downloaded_count", Math.min(downloaded, maximum),
                "total_timer", java.time.Duration.between(from, to).getSeconds(),
                "remain_timer", java.time.Duration.between(now, to).getSeconds(),
                "timer_description", round.get("timer_description"), "description", round.get("description"),
                "sold_out_description", round.get("sold_out_description"),
                "info_image_url", image(str(round.get("info_image"))), "guide_app_scheme", round.get("guide_app_scheme"),
                "status", downloaded >= maximum ? "SOLD_OUT" : "DOWNLOADABLE");
    }

    /**
     * The round's coupons (Items of DaltaRa), each from coupons.json: IDUS for the platform's coupons, ARTIST with the
     * artist, its reviews' rating and up to three of its products for an artist's; its status for the user: HAS_COUPON
     * when held, DOWNLOADABLE while the round is, else SOLD_OUT.
     */
    private Object limitedCouponList(Call call) {
        boolean open = "DOWNLOADABLE".equals(limitedCouponRound().get("status"));
        List<Object> items = new ArrayList<>();
        for (Object o : list(limitedCoupons.get("coupons"))) {
            Map<String, Object> entry = map(o);
            String id = str(entry.get("coupon_id"));
            Map<String, Object> c = coupons.get(id);
            boolean artistCoupon = "ARTIST".equals(c.get("owner"));
            Map<String, Object> artist = artists.getOrDefault(str(c.get("artist_uuid")), obj());
            List<Object> products = new ArrayList<>();
            List<Object> productUuids = new ArrayList<>();
            if (artistCoupon) {
                for (Map<String, Object> p : this.products.values()) {
                    if (!str(artist.get("uuid")).equals(str(p.get("artist_uuid"))) || products.size() == 3) continue;
                    productUuids.add(p.get("uuid"));
                    products.add(obj("uuid", p.get("uuid"), "name", p.get("name"), "price_sale", p.get("sale_price"),
                            "thumb_image_url", image(str(p.get("image")))));
                }
            }
            String status = call.state().coupons.contains(id) ? "HAS_COUPON" : open ? "DOWNLOADABLE" : "SOLD_OUT";
            items.add(obj("type", artistCoupon ? "ARTIST" : "IDUS", "coupon_id", id,
                    "artist_uuid", artist.get("uuid"), "artist_name", artist.get("name"),
                    "user_picture", artist.isEmpty() ? null : image(str(artist.get("image"))),
                    "artist_review_rating", artistCoupon ? limitedArtistRating(str(artist.get("uuid"))) : null,
                    "button_text", entry.get("button_text"),
                    "bottom_html_tag", limitedCouponText(c), "status", status,
                    "product_uuids", productUuids, "products", products));
        }
        return obj("items", items, "total", items.size());
    }

    /** The average rate of the reviews of an artist's products (one decimal), or null without reviews. */
    private Double limitedArtistRating(String artistUuid) {
        double sum = 0;
        int count = 0;
        for (Map<String, Object> r : reviews.values()) {
            Map<String, Object> p = products.get(str(r.get("product_uuid")));
            if (p == null || !artistUuid.equals(str(p.get("artist_uuid")))) continue;
            sum += toLong(r.get("rate"));
            count++;
        }
        return count == 0 ? null : Math.round(sum / count * 10) / 10.0;
    }

    /** The line under a limited coupon: its discount, minimum order and last day. */
    private static String limitedCouponText(Map<String, Object> c) {
        String discount = "PERCENTAGE".equals(c.get("discount_type")) ? c.get("discount_amount") + "% off"
                : String.format("%,d won off", toLong(c.get("discount_amount")));
        return "<b>" + c.get("title") + "</b> " + discount + String.format(", orders from %,d won", toLong(c.get("requirement_amount")))
                + ", until " + c.get("to_date");
    }

    /**
     * Downloads a coupon of the open round (coupon_id) into the user's box (DaltaRaDownloadResponse: the line shown
     * under it); refused for a guest, a coupon the user holds or one not in the round, and once the round is not open.
     */
    private Object downloadLimitedCoupon(Call call) {
        if (call.user() == null) return error(401, "Sign-in required.");
        String id = str(call.param("coupon_id"));
        boolean inRound = false;
        for (Object o : list(limitedCoupons.get("coupons"))) inRound |= id.equals(str(map(o).get("coupon_id")));
        if (!inRound) return error(400, "This coupon is not in the limited coupons.");
        UserState state = call.state();
        if (state.coupons.contains(id)) return error(400, "You have this coupon already.");
        if (!"DOWNLOADABLE".equals(limitedCouponRound().get("status"))) return error(400, "The limited coupons are all gone.");
        synchronized (limitedDownloads) {
            limitedDownloads.add(call.user().get("uuid") + ":" + id);
        }
        state.coupons.add(id);
        return obj("item", obj("bottom_html_tag", limitedCouponText(coupons.get(id)) + "<br>In your coupon box"));
    }

    /** Issues the downloadable coupons the user does not hold yet (CouponDownloadResponse). */
    private Object downloadPackageCoupons(Call call) {
        if (call.user() == null) return error(401, "Sign-in required.");
        // A product's package (the product detail's coupon sheet, "download all"): that product's coupons.
        if ("PRODUCT".equals(call.param("type"))) return downloadProductPackage(call);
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

    // ---- Product detail's coupon download ----

    /**
     * Adds to a product's info its coupon package (ProductInfoResponse.coupon_packages) where the product names coupons
     * (products.json "coupons"): one PRODUCT package of those coupons, each askable while the user does not hold it.
     */
    private Map<String, Object> withCouponPackages(Map<String, Object> p, UserState state, Map<String, Object> info) {
        if (p.get("coupons") == null) return info;
        List<Object> items = new ArrayList<>();
        boolean any = false;
        for (Object id : list(p.get("coupons"))) {
            Map<String, Object> c = coupons.get(str(id));
            if (c == null) continue;
            boolean askable = !state.coupons.contains(str(c.get("id")));
            any |= askable;
            items.add(obj("id", toLong(c.get("id")), "title", c.get("title"), "discount_type", c.get("discount_type"),
                    "discount_amount", c.get("discount_amount"), "requirement_amount", c.get("requirement_amount"),
                    "max_discount_amount", c.get("max_discount_amount"), "is_askable", askable));
        }
        info.put("coupon_packages", obj("is_askable", any, "items", List.of(obj("id", toLong(p.get("id")), "uuid", p.get("uuid"),
                "title", p.get("name"), "type", "PRODUCT", "coupons", items))));
        return info;
    }

    /** Issues the coupons of the product that "uuid" names (its products.json "coupons") that the user does not hold yet. */
    private Object downloadProductPackage(Call call) {
        Map<String, Object> p = products.get(str(call.param("uuid")));
        if (p == null || p.get("coupons") == null) return error(400, "This product has no coupons.");
        UserState state = call.state();
        int issued = 0;
        for (Object id : list(p.get("coupons"))) {
            String cid = str(id);
            if (coupons.containsKey(cid) && !state.coupons.contains(cid)) {
                state.coupons.add(cid);
                issued++;
            }
        }
        return obj("state", "success", "message", "Coupons issued: " + issued);
    }

    /** Issues the asked coupons (CouponRequestBody "id") that a product offers and the user does not hold yet. */
    private Object downloadProductCoupons(Call call) {
        if (call.user() == null) return error(401, "Sign-in required.");
        UserState state = call.state();
        Set<String> offered = new LinkedHashSet<>();
        for (Map<String, Object> p : products.values()) if (p.get("coupons") != null) for (Object id : list(p.get("coupons"))) offered.add(str(id));
        int issued = 0;
        for (Object id : list(map(call.body).get("id"))) {
            String cid = String.valueOf(toLong(id));
            if (!offered.contains(cid)) return error(400, "This coupon cannot be downloaded here.");
            if (!state.coupons.contains(cid)) {
                state.coupons.add(cid);
                issued++;
            }
        }
        return obj("state", "success", "message", "Coupons issued: " + issued);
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

    // ---- Anniversaries (anniversaries.json) ----

    /** The signed-in user's anniversaries. */
    private List<Map<String, Object>> userAnniversaries(Call call) {
        String uuid = str(signedIn(call).get("uuid"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : anniversaries.values()) if (uuid.equals(a.get("user"))) out.add(a);
        return out;
    }

    private Map<String, Object> userAnniversary(Call call, String id) {
        for (Map<String, Object> a : userAnniversaries(call)) if (str(a.get("id")).equals(id)) return a;
        throw new NotFound("No anniversary " + id);
    }

    /** The anniversary's next date from today ("MM-dd" of its month_day in this year or the next). */
    private static java.time.LocalDate nextDate(Map<String, Object> a) {
        java.time.LocalDate today = java.time.LocalDate.now();
        String[] md = str(a.get("month_day")).split("-");
        java.time.LocalDate date = java.time.LocalDate.of(today.getYear(), Integer.parseInt(md[0]), Integer.parseInt(md[1]));
        return date.isBefore(today) ? date.plusYears(1) : date;
    }

    /** AnniversaryRewardResponse's banners (a guest gets none): each banner's texts, picture, colour and link. */
    private Object anniversaryRewardInfo(Call call) {
        signedIn(call);
        List<Object> banners = new ArrayList<>();
        for (Object o : list(anniversaryData.get("reward_banners"))) {
            Map<String, Object> b = map(o);
            banners.add(obj("top", decorated(b.get("top")), "bottom", decorated(b.get("bottom")), "image_url", image(str(b.get("image"))),
                    "bg_color", b.get("bg_color"), "scheme_url", b.get("scheme")));
        }
        return obj("banners", banners);
    }

    /** CalendarEventResponse: the calendar event of the year asked for (item null when there is none); its description
     *  counts the user's anniversaries towards the event's goal, and its apply button is enabled once the goal is met. */
    private Object calendarEvent(Call call) {
        int registered = call.user() == null ? 0 : userAnniversaries(call).size();
        for (Object o : list(anniversaryData.get("calendar_events"))) {
            Map<String, Object> e = map(o);
            if (!str(e.get("year")).equals(call.segment(1))) continue;
            long goal = toLong(e.get("goal"));
            Map<String, Object> cta = new LinkedHashMap<>(map(e.get("cta_button")));
            cta.put("disabled", registered < goal);
            return obj("item", obj("title", e.get("title"), "description", Math.min(registered, goal) + " of " + goal + " anniversaries registered",
                    "icon_image_url", image(str(e.get("icon"))), "detail_image_url", image(str(e.get("detail_image"))),
                    "detail_notice", e.get("notice"), "secondary_button", e.get("secondary_button"), "cta_button", cta));
        }
        return obj("item", null);
    }

    /** AnniversaryListResponse: AnniversaryItem rows by their next date (display_date yyyy-MM-dd, the days left as a
     *  label, highlighted within a week), one page. */
    private Object anniversaryCalendar(Call call) {
        List<Map<String, Object>> all = userAnniversaries(call);
        all.sort((x, y) -> nextDate(x).compareTo(nextDate(y)));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : all) {
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), nextDate(a));
            items.add(obj("id", a.get("id"), "reference_id", a.get("id"), "reference_type", a.get("anniversary_type"),
                    "display_date", nextDate(a).toString(), "image_url", a.get("image") == null ? null : image(str(a.get("image"))),
                    "title", a.get("title"), "label", obj("label_type", days <= 7 ? "HIGHLIGHT" : "REGULAR", "label", days == 0 ? "D-Day" : "D-" + days),
                    "notification_status", a.get("notification_status")));
        }
        return obj("items", items, "pagination_cursor", obj("next", null, "last_date", null, "start_date", null, "end_date", null));
    }

    /** HomeAnniversaryResponse: the unit's title (anniversaries.json "home_title") over the calendar's rows (AnniversaryItem). */
    private Object homeAnniversaries(Call call) {
        return obj("title", anniversaryData.get("home_title"), "label", null,
                "items", map(anniversaryCalendar(call)).get("items"));
    }

    /**
     * HomeGiftRecommendResponse: the unit's title (home.json "gift_survey") over the gift survey's themes as its occasions,
     * the one that themeId names (else the first) selected, with that theme's products; its header image and scheme open
     * the survey.
     */
    private Object homeGiftSurvey(Call call) {
        Map<String, Object> survey = map(home.get("gift_survey"));
        String themeId = call.param("themeId");
        List<Map<String, Object>[]> themes = giftThemes();
        Map<String, Object> chosen = themes.get(0)[1];
        for (Map<String, Object>[] pair : themes) if (str(pair[1].get("id")).equals(themeId)) chosen = pair[1];
        List<Object> occasions = new ArrayList<>();
        for (Map<String, Object>[] pair : themes) {
            Map<String, Object> answer = surveyTheme(pair[1]);
            occasions.add(obj("id", toLong(pair[1].get("id")), "label", answer.get("label"), "image_url", answer.get("image_url"),
                    "selected", pair[1] == chosen));
        }
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (Object uuid : list(chosen.get("products"))) {
            if (products.get(str(uuid)) != null) items.add(product(products.get(str(uuid)), state));
        }
        return obj("unit_header", obj("plain_title", survey.get("title"),
                        "header_image", obj("image", surveyTheme(chosen).get("image_url"), "app_scheme", survey.get("link"))),
                "items", occasions, "products", items, "theme_id", toLong(chosen.get("id")), "filter", null,
                "scheme", survey.get("link"));
    }

    /** The register form's types (AnniversaryTypeInfo), [selected] (else the first) selected. */
    private List<Object> anniversaryTypes(String selected) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(anniversaryData.get("types"))) {
            Map<String, Object> t = new LinkedHashMap<>(map(o));
            t.put("selected", selected == null ? out.isEmpty() : selected.equals(t.get("anniversary_type")));
            out.add(t);
        }
        return out;
    }

    /** AnniversaryDetailResponse of one anniversary. */
    private Object anniversaryDetail(Map<String, Object> a) {
        boolean lunar = Boolean.TRUE.equals(a.get("lunar"));
        return obj("id", a.get("id"), "reference_id", a.get("id"), "reference_type", a.get("anniversary_type"),
                "anniversary_type", a.get("anniversary_type"), "anniversary_tab", anniversaryTypes(str(a.get("anniversary_type"))),
                "display_date", nextDate(a).toString(), "date_type", lunar ? "LUNAR" : "SOLAR", "original_year", a.get("year"),
                "original_month_day", a.get("month_day"), "selected_lunar", lunar, "selected_unknown_year", a.get("unknown_year"),
                "selected_repeat", a.get("repeat"), "image_url", a.get("image") == null ? null : image(str(a.get("image"))),
                "title", a.get("title"), "notification_status", a.get("notification_status"));
    }

    /** Registers (RegisterAnniversaryRequest) a new anniversary, or writes the form over [edited]. */
    private Object saveAnniversary(Call call, Map<String, Object> edited) {
        String uuid = str(signedIn(call).get("uuid"));
        String title = str(call.field("title"));
        String monthDay = str(call.field("month_day"));
        if (title.isEmpty() || !monthDay.matches("\\d{2}-\\d{2}")) return error(400, "Enter the title and the date.");
        Map<String, Object> a = edited;
        if (a == null) {
            long id = 600;
            for (String key : anniversaries.keySet()) id = Math.max(id, Long.parseLong(key));
            a = obj("id", id + 1, "user", uuid, "notification_status", "TAKE");
            anniversaries.put(str(a.get("id")), a);
        }
        a.put("anniversary_type", call.field("anniversary_type"));
        a.put("title", title);
        a.put("year", call.field("year"));
        a.put("month_day", monthDay);
        a.put("unknown_year", Boolean.TRUE.equals(call.field("is_selected_unknown_year")));
        a.put("lunar", Boolean.TRUE.equals(call.field("is_selected_lunar")));
        a.put("repeat", Boolean.TRUE.equals(call.field("is_selected_repeat")));
        return anniversaryDetail(a);
    }

    // ---- Anniversary friends (anniversaries.json "friends") ----

    /** The signed-in user's friends that are not hidden, in the data's order. */
    private List<Map<String, Object>> userFriends(Call call) {
        String uuid = str(signedIn(call).get("uuid"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : anniversaryFriends.values()) {
            if (uuid.equals(f.get("user")) && !Boolean.TRUE.equals(f.get("hidden"))) out.add(f);
        }
        return out;
    }

    private Map<String, Object> userFriend(Call call, String id) {
        for (Map<String, Object> f : userFriends(call)) if (str(f.get("id")).equals(id)) return f;
        throw new NotFound("No friend " + id);
    }

    /** ItemsNumber of FriendItem: the page pageNo of pageSize friends whose name holds query, with its LegacyPagination. */
    private Object anniversaryFriendList(Call call) {
        String query = call.param("query") == null ? "" : call.param("query").trim().toLowerCase();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> f : userFriends(call)) if (str(f.get("name")).toLowerCase().contains(query)) all.add(f);
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int page = Math.max(1, call.intParam("pageNo", 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            Map<String, Object> f = all.get(i);
            String picture = f.get("image") == null ? null : image(str(f.get("image")));
            items.add(obj("id", f.get("id"), "birth_day", f.get("birth_day"), "name", f.get("name"), "original_url", picture,
                    "thumb_url", picture, "idus_id", f.get("idus_id"), "provider", f.get("provider"), "is_anniversary", f.get("is_anniversary")));
        }
        return obj("items", items, "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                "items_size", all.size(), "current_page", page), "total", all.size());
    }

    /** UploadFriendResponse: the uploaded contacts (UploadContact: name, phone) that are not yet the user's friends become
     *  friends (a contact whose phone is a user's cellphone in users.json names that user as its idus_id; the user's own
     *  number is skipped); the counts are the contacts asked and those matched to a user. */
    private Object uploadFriendContacts(Call call) {
        String uuid = str(signedIn(call).get("uuid"));
        List<Object> contacts = call.body instanceof List ? list(call.body) : new ArrayList<>();
        int matched = 0;
        for (Object o : contacts) {
            Map<String, Object> c = map(o);
            String phone = str(c.get("phone")).replaceAll("[^0-9]", "");
            String member = null;
            for (Map<String, Object> u : users.values()) {
                if (phone.equals(str(u.get("cellphone")).replaceAll("[^0-9]", ""))) member = str(u.get("uuid"));
            }
            if (uuid.equals(member)) continue;
            if (member != null) matched++;
            Map<String, Object> known = null;
            for (Map<String, Object> f : anniversaryFriends.values()) {
                if (uuid.equals(f.get("user")) && phone.equals(str(f.get("phone")).replaceAll("[^0-9]", ""))) known = f;
            }
            if (known != null) {
                known.remove("hidden");
                continue;
            }
            long id = 700;
            for (String key : anniversaryFriends.keySet()) id = Math.max(id, Long.parseLong(key));
            anniversaryFriends.put(String.valueOf(id + 1), obj("id", id + 1, "user", uuid, "name", c.get("name"), "birth_day", null,
                    "phone", c.get("phone"), "idus_id", member, "provider", "CONTACT", "is_anniversary", false, "image", null,
                    "notification_status", "PAUSED"));
        }
        return obj("requested_item_count", contacts.size(), "matched_item_count", matched, "event_reward", null);
    }

    // ---- Trial campaigns (trial_campaigns.json) ----

    /** LanteVikListResponse: LanteVikResponse rows (the campaign, its product's artist and image, a thumbnail badge) by
     *  end date (END_DATE_ASC) or start date, newest first (START_DATE_DESC); the two sorts as order_filters. */
    private Object trialCampaigns(Call call) {
        String sort = "START_DATE_DESC".equals(call.param("sort")) ? "START_DATE_DESC" : "END_DATE_ASC";
        List<Map<String, Object>> all = new ArrayList<>(trialCampaigns.values());
        all.removeIf(c -> !"RECRUITING".equals(c.get("status")));
        if (sort.equals("END_DATE_ASC")) all.sort((a, b) -> str(a.get("end_at")).compareTo(str(b.get("end_at"))));
        else all.sort((a, b) -> str(b.get("start_at")).compareTo(str(a.get("start_at"))));
        int size = call.intParam("size", 20);
        int page = call.intParam("page", 1);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(trialCampaign(all.get(i)));
        }
        int totalPage = Math.max(1, (all.size() + size - 1) / size);
        return obj("items", items, "pagination", obj("items_per_page", size, "page", page, "total_page", totalPage,
                "total_items", all.size(), "items_current_page", items.size()),
                "order_filters", List.of(obj("selected", sort.equals("END_DATE_ASC"), "text", "Closing soon", "value", "END_DATE_ASC"),
                        obj("selected", sort.equals("START_DATE_DESC"), "text", "Newest", "value", "START_DATE_DESC")));
    }

    /** One campaign as LanteVikResponse. */
    private Map<String, Object> trialCampaign(Map<String, Object> c) {
        Map<String, Object> p = products.getOrDefault(str(c.get("product")), obj());
        return obj("id", c.get("id"), "status", c.get("status"), "artist_id", artist(p).get("id"), "artist_name", artist(p).get("name"),
                "title", c.get("title"), "image_url", image(str(p.get("image"))), "related_product_id", p.get("id"),
                "related_product_uuid", p.get("uuid"), "start_at", c.get("start_at"), "end_at", c.get("end_at"),
                "announce_date", c.get("announce_date"), "recruit_count", c.get("recruit_count"),
                "thumbnail_badge", obj("label", c.get("badge"), "font_color", "#FFFFFF", "background_color", "#FF7B30"));
    }

    /** LanteVikDetailResponse: the campaign, its product (name, images) and artist, and the user's apply status. */
    private Object trialCampaignDetail(Call call) {
        Map<String, Object> c = trialCampaigns.get(call.segment(1));
        if (c == null) throw new NotFound("No trial campaign " + call.segment(1));
        Map<String, Object> p = products.getOrDefault(str(c.get("product")), obj());
        Map<String, Object> a = artist(p);
        return obj("campaign_detail", trialCampaign(c),
                "target_product", obj("id", p.get("id"), "uuid", p.get("uuid"), "name", p.get("name"),
                        "image_list", obj("images", List.of(obj("id", p.get("id"), "image_url", image(str(p.get("image"))))))),
                "artist_profile", obj("id", a.get("id"), "uuid", a.get("uuid"), "name", a.get("name"), "profile_image_url", image(str(a.get("image")))),
                "campaign_apply_status", trialApplyStatus(call, c),
                "identity_verification", trialIdentity(call), "artist_follow_status", trialFollow(call, a),
                "marketing_consent", trialConsent(call));
    }

    /** CampaignApplyStatusDetail: APPLIED once the user applied (the apply's id is the campaign's), else APPLICABLE. */
    private Map<String, Object> trialApplyStatus(Call call, Map<String, Object> c) {
        Map<String, Object> user = call.user();
        boolean applied = user != null && call.state().trialApplies.containsKey(str(c.get("id")));
        return obj("status", applied ? "APPLIED" : "APPLICABLE", "apply_id", applied ? c.get("id") : null);
    }

    /** IdentityVerificationResponse: VERIFIED for a user whose phone number is certified (users.json "cellphone"). */
    private Map<String, Object> trialIdentity(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return null;
        boolean verified = !str(user.get("cellphone")).isEmpty();
        return obj("user_id", user.get("id"), "status", verified ? "VERIFIED" : "NOT_VERIFIED");
    }

    /** ArtistFollowStatusResponse: FOLLOW when the user follows the campaign's artist (the follows UserState keeps). */
    private Map<String, Object> trialFollow(Call call, Map<String, Object> artist) {
        Map<String, Object> user = call.user();
        if (user == null) return null;
        boolean following = call.state().followedArtists.contains(str(artist.get("uuid")));
        return obj("user_id", user.get("id"), "artist_id", artist.get("id"), "status", following ? "FOLLOW" : "UNFOLLOW");
    }

    /** MarketingConsentResponse: ALL_AGREE for a user with a marketing consent date (users.json "marketing_consent_at"). */
    private Map<String, Object> trialConsent(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return null;
        return obj("user_id", user.get("id"), "combined_status", user.get("marketing_consent_at") != null ? "ALL_AGREE" : "NOT_AGREE");
    }

    /** LanteVikApplyDetailResponse for a new application: the apply (waiting for the announcement), the campaign, the
     *  user's consent and the other recruiting campaigns the user has not applied to. */
    private Object applyTrialCampaign(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        Map<String, Object> c = trialCampaigns.get(call.segment(1));
        if (c == null) throw new NotFound("No trial campaign " + call.segment(1));
        UserState state = call.state();
        String id = str(c.get("id"));
        if (state.trialApplies.containsKey(id)) throw new IllegalArgumentException("Already applied to " + id);
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        state.trialApplies.put(id, now);
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> o : trialCampaigns.values()) {
            if (!state.trialApplies.containsKey(str(o.get("id"))) && "RECRUITING".equals(o.get("status"))) others.add(trialCampaign(o));
        }
        Object consentAt = user.get("marketing_consent_at");
        return obj("campaign_apply", obj("campaign_id", c.get("id"), "apply_id", c.get("id"), "applied_at", now, "status", "APPLIED"),
                "campaign_detail", trialCampaign(c), "recommend_trial_campaign", others,
                "marketing_consent_result", consentAt == null ? null : obj("user_id", user.get("id"), "consent_at", consentAt));
    }

    /** The user's application to campaign [c]: one made here (waiting for the announcement) or the campaign's applicants'
     *  (trial_campaigns.json "applicants": the date and the announced result); null when the user did not apply. */
    private Map<String, Object> trialApply(Call call, Map<String, Object> c) {
        Map<String, Object> user = signedIn(call);
        String made = call.state().trialApplies.get(str(c.get("id")));
        if (made != null) return obj("applied_at", made, "result", "APPLIED");
        for (Object o : list(c.get("applicants"))) if (str(user.get("uuid")).equals(map(o).get("user"))) return map(o);
        return null;
    }

    /** LanteVikApply: an application's campaign, date, status (APPLIED, else ANNOUNCED) and result with its label. */
    private Map<String, Object> trialApplyShape(Map<String, Object> c, Map<String, Object> apply) {
        String result = str(apply.get("result"));
        String label = result.equals("SELECTED") ? "Selected" : result.equals("NOT_SELECTED") ? "Not selected" : "Waiting for the announcement";
        return obj("campaign_id", c.get("id"), "apply_id", c.get("id"), "applied_at", apply.get("applied_at"),
                "status", result.equals("APPLIED") ? "APPLIED" : "ANNOUNCED", "apply_result", result, "apply_result_label", label);
    }

    /** LanteVikApplyCursorResponse: the user's applications, the latest first, of the filter's result (ALL, APPLIED,
     *  SELECTED, NOT_SELECTED), 20 after "next"; a selected one with its "Apply result" button (the result screen's link);
     *  the filter as the status radio options. */
    private Object myTrialApplies(Call call) {
        String filter = call.param("filter") == null || call.param("filter").isEmpty() ? "ALL" : call.param("filter");
        List<Map<String, Object>> all = new ArrayList<>();
        Map<Object, Map<String, Object>> applies = new HashMap<>();
        for (Map<String, Object> c : trialCampaigns.values()) {
            Map<String, Object> apply = trialApply(call, c);
            if (apply != null && (filter.equals("ALL") || filter.equals(apply.get("result")))) {
                all.add(c);
                applies.put(c.get("id"), apply);
            }
        }
        all.sort((a, b) -> str(applies.get(b.get("id")).get("applied_at")).compareTo(str(applies.get(a.get("id")).get("applied_at"))));
        int from = call.intParam("next", 0);
        int end = Math.min(all.size(), from + call.intParam("size", 20));
        List<Object> items = new ArrayList<>();
        for (int i = from; i < end; i++) {
            Map<String, Object> c = all.get(i);
            Map<String, Object> apply = applies.get(c.get("id"));
            Map<String, Object> p = products.getOrDefault(str(c.get("product")), obj());
            List<Object> buttons = new ArrayList<>();
            if ("SELECTED".equals(apply.get("result"))) buttons.add(List.of(obj("id", "NONE", "label", "Apply result", "style", "OUTLINE",
                    "scheme", "idus://client/lantevik/applyresult?campaign_id=" + c.get("id"), "is_enabled", true)));
            items.add(obj("campaign_apply", trialApplyShape(c, apply), "target_product", obj("uuid", p.get("uuid")),
                    "campaign_detail", trialCampaign(c), "buttons", buttons));
        }
        List<Object> options = new ArrayList<>();
        String[][] results = {{"ALL", "All"}, {"APPLIED", "Applied"}, {"SELECTED", "Selected"}, {"NOT_SELECTED", "Not selected"}};
        for (String[] r : results) options.add(obj("value", r[0], "text", r[1], "selected", r[0].equals(filter)));
        return obj("items", items, "pagination_cursor", cursor(20, end, all.size()),
                "filters", obj("status", obj("label", "Result", "options", options)));
    }

    /** LanteVikApplyDetailResponse of the user's application to the campaign: the application, the campaign with its
     *  option, policy (trial_campaigns.json "policy") and the reward coupon ("reward") of a selected one, and the
     *  recruiting campaigns the user has not applied to. */
    private Object myTrialApplyDetail(Call call) {
        Map<String, Object> c = trialCampaigns.get(call.segment(1));
        Map<String, Object> apply = c == null ? null : trialApply(call, c);
        if (apply == null) return error(404, "No application to the trial campaign " + call.segment(1) + ".");
        Map<String, Object> detail = trialCampaign(c);
        detail.put("option_description", c.get("option_description"));
        detail.put("campaign_policy", c.get("policy"));
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> o : trialCampaigns.values()) {
            if ("RECRUITING".equals(o.get("status")) && trialApply(call, o) == null) others.add(trialCampaign(o));
        }
        return obj("campaign_apply", trialApplyShape(c, apply), "campaign_detail", detail,
                "reward", "SELECTED".equals(apply.get("result")) ? c.get("reward") : null, "recommend_trial_campaign", others);
    }

    // ---- Gift orders and gift cards (gift_orders.json) ----

    /** The user's received ([received]) or sent gift orders, newest first. */
    private List<Map<String, Object>> giftOrders(Map<String, Object> user, String kind, boolean received) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(giftOrders.get(kind))) {
            if (str(user.get("uuid")).equals(map(o).get(received ? "taker_user" : "giver_user"))) out.add(map(o));
        }
        out.sort((a, b) -> str(b.get("created")).compareTo(str(a.get("created"))));
        return out;
    }

    /** A GiftListResponse page: GiftItem rows (order number, giver and taker, date, the gifts as ObviRia); [next] an offset. */
    private Object giftList(Call call, boolean received) {
        List<Map<String, Object>> all = giftOrders(signedIn(call), "gifts", received);
        int from = call.intParam("next", 0);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + 20); i++) {
            Map<String, Object> g = all.get(i);
            List<Object> gifts = new ArrayList<>();
            for (Object o : list(g.get("items"))) {
                Map<String, Object> p = products.getOrDefault(str(map(o).get("product")), obj());
                gifts.add(obj("id", map(o).get("id"), "badge", giftBadge(g), "tooltip_message", null, "product_uuid", p.get("uuid"),
                        "product_name", p.get("name"), "product_image", image(str(p.get("image"))), "artist_name", artist(p).get("name"),
                        "log_property", null));
            }
            items.add(obj("order_number", g.get("order_number"), "taker", giftTaker(g), "giver", obj("name", g.get("giver_name"), "postfix", ""),
                    "created", g.get("created"), "gift_count", gifts.size(), "gift_list", gifts));
        }
        return obj("items", items, "button", null, "banners", new ArrayList<>(), "pagination_cursor", cursor(20, from + items.size(), all.size()));
    }

    private static Map<String, Object> giftTaker(Map<String, Object> g) {
        return obj("name", g.get("taker_name"), "postfix", "", "cellphone", g.get("taker_cellphone"));
    }

    /** The order's take state as a TextBadge. */
    private static Map<String, Object> giftBadge(Map<String, Object> g) {
        boolean pending = "PENDING".equals(g.get("state"));
        return obj("text_color", pending ? "#FF6B00" : "#333333", "bg_color", "#F5F5F5", "text", pending ? "Waiting to be received" : "Received");
    }

    /** The signed-in user's received ([received]) or sent gift order named by order_number. */
    private Map<String, Object> giftOrder(Call call, boolean received) {
        for (Map<String, Object> g : giftOrders(signedIn(call), "gifts", received)) {
            if (str(g.get("order_number")).equals(call.param("order_number"))) return g;
        }
        throw new NotFound("No gift order " + call.param("order_number"));
    }

    /** The order's gifts grouped by artist (ArtistGroup with Gift rows). */
    private List<Object> giftArtistGroups(Map<String, Object> g) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Object o : list(g.get("items"))) {
            Map<String, Object> p = products.getOrDefault(str(map(o).get("product")), obj());
            Map<String, Object> artist = artist(p);
            Map<String, Object> group = groups.computeIfAbsent(str(artist.get("uuid")), k -> obj("artist_uuid", artist.get("uuid"),
                    "artist_name", artist.get("name"), "gift_list", new ArrayList<>()));
            list(group.get("gift_list")).add(obj("id", map(o).get("id"), "state", g.get("state"), "badge", giftBadge(g),
                    "product_uuid", p.get("uuid"), "product_name", p.get("name"), "product_image", image(str(p.get("image"))),
                    "option_list", List.of(obj("count_label", map(o).get("quantity") + " pcs", "price_label", won(p.get("sale_price")),
                            "option_text_list", List.of(str(map(o).get("option"))), "name", map(o).get("option_name"), "value", map(o).get("option"))),
                    "price", won(p.get("sale_price")), "quantity", str(map(o).get("quantity"))));
        }
        return new ArrayList<>(groups.values());
    }

    private Map<String, Object> giftMessageCard(Map<String, Object> g) {
        return obj("image_url", null, "title", g.get("giver_name") + " sent you a gift", "sub_title", g.get("created"),
                "message_to_taker", g.get("message"), "card_color", "#FFF4E5");
    }

    /** ReceivedGiftDetailResponse of a received gift order. */
    private Map<String, Object> receivedGiftDetail(Map<String, Object> g) {
        return obj("order_number", g.get("order_number"), "owner_state", "TAKER", "gift_take_state", g.get("state"),
                "created", g.get("created"), "paid_at", g.get("created"), "expired_at", g.get("expired_at"),
                "total_gift_count", String.valueOf(list(g.get("items")).size()), "artist_group_list", giftArtistGroups(g),
                "giver", obj("name", g.get("giver_name")), "message_card_info", giftMessageCard(g));
    }

    /** PrilaRenResponse of a sent gift order, with its payment: each product's price times its quantity, and the total. */
    private Map<String, Object> sentGiftDetail(Map<String, Object> g) {
        List<Object> products = new ArrayList<>();
        long total = 0;
        for (Object o : list(g.get("items"))) {
            Map<String, Object> p = this.products.getOrDefault(str(map(o).get("product")), obj());
            long amount = toLong(p.get("sale_price")) * toLong(map(o).get("quantity"));
            total += amount;
            products.add(obj("left", List.of(obj("text", p.get("name") + " x " + map(o).get("quantity"))),
                    "right", List.of(obj("text", won(amount))), "children", null));
        }
        return obj("order_number", g.get("order_number"), "taker", giftTaker(g), "gift_take_state", g.get("state"),
                "created", g.get("created"), "paid_at", g.get("created"), "expired_at", g.get("expired_at"),
                "artist_group_list", giftArtistGroups(g), "is_kakao_sharable", false, "message_card_info", giftMessageCard(g),
                "title", "Gift to " + g.get("taker_name"),
                "payment", obj("title", "Payment info", "section_list", List.of(
                        obj("left", List.of(obj("text", "Product amount")), "right", List.of(obj("text", won(total))), "children", products),
                        obj("left", List.of(obj("text", "Total payment")), "right", List.of(obj("text", won(total))), "children", null))));
    }

    /** The gift card's GiftCardResponse (its state WAIT until accepted, then ACCEPTED). */
    private static Map<String, Object> giftCardShape(Map<String, Object> c) {
        boolean accepted = Boolean.TRUE.equals(c.get("accepted"));
        return obj("id", c.get("id"), "title", c.get("title"), "name", won(c.get("amount")), "message", c.get("message"),
                "state", accepted ? "ACCEPTED" : "WAIT", "badge", obj("text_color", "#FF6B00", "bg_color", "#F5F5F5",
                        "text", accepted ? "Accepted" : "Waiting to be accepted"), "image", null, "log_property", null, "tooltip_message", null);
    }

    /** A received (or sent) gift card page: ReceivedGiftCard rows; [next] an offset. */
    private Object giftCardList(Call call, boolean received) {
        List<Map<String, Object>> all = giftOrders(signedIn(call), "gift_cards", received);
        int size = call.intParam("page_size", 20);
        int from = call.intParam("next", 0);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            Map<String, Object> c = all.get(i);
            items.add(obj("gift_card_order_id", c.get("id"), "order_number", c.get("order_number"),
                    received ? "giver" : "taker", received ? obj("name", c.get("giver_name"), "postfix", "") : obj("name", c.get("taker_name"), "postfix", "", "cellphone", c.get("taker_cellphone")),
                    "created", c.get("created"), "gift_card", giftCardShape(c)));
        }
        return obj("items", items, "button", null, "pagination_cursor", cursor(size, from + items.size(), all.size()));
    }

    /** The signed-in user's received gift card by its order id. */
    private Map<String, Object> giftCard(Call call, String id) {
        for (Map<String, Object> c : giftOrders(signedIn(call), "gift_cards", true)) if (str(c.get("id")).equals(id)) return c;
        throw new NotFound("No gift card " + id);
    }

    /** ReceivedGiftCardDetailResponse. */
    private Map<String, Object> receivedGiftCardDetail(Map<String, Object> c) {
        return obj("created", c.get("created"), "gift_card", giftCardShape(c),
                "gift_message_card", obj("id", c.get("id"), "image", null, "amount", c.get("amount"), "message", c.get("message")),
                "giver", obj("name", c.get("giver_name"), "postfix", ""), "is_gift_card_accepted", Boolean.TRUE.equals(c.get("accepted")),
                "gift_card_order_id", c.get("id"), "order_number", c.get("order_number"),
                "taker", obj("name", c.get("taker_name"), "postfix", "", "cellphone", null));
    }

    /** The signed-in user's sent gift card by its order id. */
    private Map<String, Object> sentGiftCard(Call call, String id) {
        for (Map<String, Object> c : giftOrders(signedIn(call), "gift_cards", false)) if (str(c.get("id")).equals(id)) return c;
        throw new NotFound("No gift card " + id);
    }

    /** SentGiftCardDetailResponse: the card, its message card and the taker. */
    private Map<String, Object> sentGiftCardDetail(Map<String, Object> c) {
        return obj("gift_card_order_id", c.get("id"), "order_number", c.get("order_number"), "created", c.get("created"),
                "gift_card", giftCardShape(c),
                "gift_message_card", obj("id", c.get("id"), "image", null, "amount", c.get("amount"), "message", c.get("message")),
                "is_kakao_sharable", false, "taker", obj("name", c.get("taker_name"), "postfix", "", "cellphone", c.get("taker_cellphone")),
                "payment", obj("title", "Payment info", "section_list", List.of(
                        obj("left", List.of(obj("text", "Gift card")), "right", List.of(obj("text", won(c.get("amount")))),
                                "children", List.of(obj("left", List.of(obj("text", c.get("title"))), "right", List.of(obj("text", won(c.get("amount"))))))),
                        obj("left", List.of(obj("text", "Total payment")), "right", List.of(obj("text", won(c.get("amount")))), "children", null))));
    }

    /** EvlaVikResponse: the buyer, the card amounts and message cards of gift_orders.json's gift_card_checkout, the payment method. */
    private Map<String, Object> giftCardCheckout(Map<String, Object> user) {
        Map<String, Object> checkout = map(giftOrders.get("gift_card_checkout"));
        List<Object> amounts = new ArrayList<>();
        for (Object a : list(checkout.get("amounts"))) amounts.add(obj("id", str(a), "name", won(a), "sales_amount", toLong(a)));
        List<Object> cards = new ArrayList<>();
        for (Object o : list(checkout.get("message_cards"))) {
            Map<String, Object> m = map(o);
            cards.add(obj("id", m.get("id"), "image_url", image(str(m.get("image"))), "thumbnail_url", image(str(m.get("image"))),
                    "placeholder", m.get("message")));
        }
        // PaymentMethod's id is a number here (the order sheet's is the method's name).
        return obj("user_info", obj("user_name", user.get("name"), "cellphone", user.get("cellphone")),
                "payment_info", List.of(obj("id", 1, "code", "CARD", "code_name", "card", "title", "Credit card", "card_list", List.of())),
                "gift_card", amounts, "gift_message_card", cards, "notice_gift_card", null, "notice_info", List.of(), "notice_link", List.of());
    }

    // ---- Gift checkout ----

    /** Gift orders placed by the gift checkout's payment request, waiting for payment, by order number. */
    private final Map<String, Map<String, Object>> giftPayments = new LinkedHashMap<>();

    /**
     * The gift checkout's order sheet (gift CheckoutResponse) for [info] (GiftOrderInfo's JSON): the items that sb_uuid_list
     * names (else the gift purchase's temporary basket, temp_shopping_bag_id), by artist; the user's platform coupons priced
     * for the order (the one idus_coupon names is used, else the largest discount), the points asked for (idus_use_point,
     * at most the user's), the payment methods, the price lines, and gift_orders.json's gift notice and message cards.
     */
    private Map<String, Object> giftCheckoutSheet(Map<String, Object> user, UserState state, Map<String, Object> info) {
        List<CartEntry> entries = new ArrayList<>();
        for (String id : strings(list(info.get("sb_uuid_list")))) entries.add(entry(state, id));
        if (entries.isEmpty() && info.get("temp_shopping_bag_id") != null) entries.add(entry(state, str(info.get("temp_shopping_bag_id"))));
        if (entries.isEmpty()) throw new IllegalArgumentException("The gift order names no items");
        Map<String, List<CartEntry>> byArtist = new LinkedHashMap<>();
        for (CartEntry e : entries) byArtist.computeIfAbsent(str(products.get(e.productUuid).get("artist_uuid")), k -> new ArrayList<>()).add(e);
        List<Object> groups = new ArrayList<>();
        long total = 0, delivery = 0, count = 0;
        for (Map.Entry<String, List<CartEntry>> group : byArtist.entrySet()) {
            Map<String, Object> artist = artists.getOrDefault(group.getKey(), obj());
            List<Object> items = new ArrayList<>();
            long groupPrice = 0;
            for (CartEntry e : group.getValue()) {
                Map<String, Object> p = products.get(e.productUuid);
                long price = toLong(p.get("sale_price"));
                groupPrice += entryPrice(e);
                count++;
                List<Object> options = new ArrayList<>();
                for (CartOption o : e.options) options.add(obj("option_txt", o.text, "option_item_count", o.count, "total_price", (price + o.price) * o.count));
                items.add(obj("product_uuid", e.productUuid, "product_name", p.get("name"), "product_image", image(str(p.get("image"))),
                        "is_auth", false, "option_items", options, "order_message", e.message == null ? "" : e.message,
                        "category_uuid", str(p.get("category_id"))));
            }
            long charge = groupPrice >= toLong(artist.get("delivery_free")) ? 0 : toLong(artist.get("delivery_charge"));
            total += groupPrice;
            delivery += charge;
            groups.add(obj("artist", obj("artist_name", artist.get("name"), "delivery_style", 1), "product", items));
        }
        Map<String, Object> named = info.get("idus_coupon") == null ? null : map(info.get("idus_coupon"));
        List<Object> couponItems = new ArrayList<>();
        Map<String, Object> selectedCoupon = null;
        long couponDiscount = 0;
        for (String id : state.coupons) {
            Map<String, Object> c = coupons.get(id);
            if (c == null || !"IDUS".equals(c.get("owner"))) continue;
            boolean percent = "PERCENTAGE".equals(c.get("discount_type"));
            boolean available = total >= toLong(c.get("requirement_amount"));
            long discount = !available ? 0 : Math.min(percent ? total * toLong(c.get("discount_amount")) / 100 : toLong(c.get("discount_amount")),
                    toLong(c.get("max_discount_amount")));
            // The gift checkout's coupon user id is a number: the user's id and the coupon's.
            long couponUserId = toLong(user.get("id")) * 1000 + toLong(id);
            couponItems.add(obj("id", id, "title", c.get("title"), "discount_type", percent ? 0 : 1, "discount", c.get("discount_amount"),
                    "max_discount", c.get("max_discount_amount"), "requirement", c.get("requirement_amount"), "coupon_user_id", couponUserId,
                    "to_date", c.get("to_date"), "is_available", available, "price_discount", discount));
            boolean chosen = named != null ? id.equals(str(named.get("coupon_id"))) : discount > couponDiscount;
            if (available && chosen) {
                selectedCoupon = obj("coupon_id", id, "coupon_user_id", String.valueOf(couponUserId), "discount_price", discount);
                couponDiscount = discount;
            }
        }
        long point = Math.max(0, Math.min(Math.min(toLong(info.get("idus_use_point")), toLong(user.get("point"))), total + delivery - couponDiscount));
        long finalPayment = total + delivery - couponDiscount - point;
        List<Object> priceLines = new ArrayList<>();
        priceLines.add(priceLine("Products", total));
        priceLines.add(priceLine("Delivery", delivery));
        if (couponDiscount > 0) priceLines.add(priceLine("Coupon", -couponDiscount));
        if (point > 0) priceLines.add(priceLine("Points", -point));
        Map<String, Object> checkout = map(giftOrders.get("gift_checkout"));
        List<Object> cards = new ArrayList<>();
        for (Object o : list(checkout.get("message_cards"))) {
            Map<String, Object> m = map(o);
            cards.add(obj("id", m.get("id"), "image_url", image(str(m.get("image"))), "thumbnail_url", image(str(m.get("image"))),
                    "placeholder", m.get("message")));
        }
        Map<String, Object> notice = map(checkout.get("notice"));
        return obj("user_info", obj("user_name", user.get("name"), "cellphone", user.get("cellphone"), "is_vip_membership", false),
                "order_product_info", groups,
                "idus_info", obj("point", obj("available", user.get("point"), "used", point, "have", user.get("point")),
                        "coupon", obj("items", couponItems, "selected", selectedCoupon)),
                // PaymentMethod's id is a number here (the order sheet's is the method's name).
                "payment_info", List.of(obj("id", 1, "code", "CARD", "code_name", "card", "title", "Credit card", "card_list", List.of()),
                        obj("id", 2, "code", "VBANK", "code_name", "v_account", "title", "Virtual account", "card_list", List.of())),
                "price_info_display", priceLines,
                "price_info", obj("price_artist_total_product", total, "price_artist_total_delivery_fee", delivery,
                        "price_artist_total_coupon", 0, "price_idus_coupon", couponDiscount, "price_idus_point", point,
                        "price_idus_discount", point, "price_support", 0, "price_final_payment", finalPayment, "title_payment",
                        "Order products (" + count + ")"),
                "notice_info", List.of(),
                "notice_gift", obj("title", notice.get("title"), "contents", notice.get("contents")),
                "gift_message_card_info", cards);
    }

    /**
     * The gift payment request (GiftPaymentRequest's "info"): the receiver's name is required (and a phone number unless the
     * gift goes by KakaoTalk), the payment price must be the order sheet's; the gift order is placed waiting for payment and
     * the answer names the payment service's page for it (PaymentResponse: redirect_url, order_number).
     */
    private Object giftPayment(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> info = map(call.field("info"));
        Map<String, Object> sheet = giftCheckoutSheet(user, call.state(), info);
        Map<String, Object> gift = info.get("gift_info") == null ? obj() : map(info.get("gift_info"));
        if (str(gift.get("taker_name")).trim().isEmpty()) throw new IllegalArgumentException("taker_name is required");
        long finalPayment = toLong(map(sheet.get("price_info")).get("price_final_payment"));
        Map<String, Object> payment = info.get("payment_info") == null ? obj() : map(info.get("payment_info"));
        if (toLong(payment.get("payment_price")) != finalPayment) {
            throw new IllegalArgumentException("The payment price " + payment.get("payment_price") + " is not the order's " + finalPayment);
        }
        String number = String.format("G%s%02d", java.time.LocalDate.now().toString().replace("-", "").substring(2), giftPayments.size() + 1);
        giftPayments.put(number, obj("order_number", number, "giver_user", user.get("uuid"), "giver_name", gift.get("giver_custom_name"),
                "taker_name", gift.get("taker_name"), "taker_cellphone", gift.get("taker_cellphone"), "message", gift.get("message_to_taker"),
                "message_card_id", gift.get("message_card_id"), "pending", true, "price", finalPayment,
                "items", sheet.get("order_product_info")));
        return obj("item", obj("redirect_url", baseUrl + "payment/pg?order_number=" + number, "order_number", number));
    }

    /**
     * The gift card payment request (GiftCardPaymentRequest): the taker's name is required and the price must be one of
     * gift_orders.json's gift card amounts; the gift card order is placed waiting for payment and the answer names the
     * payment service's page for it (GiftCardPaymentResponse: redirect_url, order_number).
     */
    private Object giftCardPayment(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> card = map(call.field("gift_message_card")), payment = map(call.field("payment_info"));
        Map<String, Object> giver = map(call.field("giver")), taker = map(call.field("taker"));
        if (str(taker.get("name")).trim().isEmpty()) throw new IllegalArgumentException("The taker's name is required");
        long price = toLong(payment.get("price"));
        boolean offered = false;
        for (Object a : list(map(giftOrders.get("gift_card_checkout")).get("amounts"))) offered |= toLong(a) == price;
        if (!offered) throw new IllegalArgumentException("No gift card of " + price);
        String number = String.format("C%s%02d", java.time.LocalDate.now().toString().replace("-", "").substring(2), giftPayments.size() + 1);
        giftPayments.put(number, obj("order_number", number, "giver_user", user.get("uuid"), "giver_name", giver.get("name"),
                "taker_name", taker.get("name"), "taker_cellphone", taker.get("cellphone"), "message", card.get("message"),
                "message_card_id", card.get("id"), "pending", true, "price", price, "products", call.field("recommend_products")));
        return obj("item", obj("redirect_url", baseUrl + "payment/pg?order_number=" + number, "order_number", number));
    }

    /** GiftCardRecommendationResponse: the products gift_orders.json's checkout recommends with the message card asked for. */
    private Object giftCardRecommendation(Call call) {
        signedIn(call);
        String cardId = call.param("gift_message_card_id");
        Map<String, Object> card = null;
        for (Object o : list(map(giftOrders.get("gift_card_checkout")).get("message_cards"))) {
            if (str(map(o).get("id")).equals(cardId)) card = map(o);
        }
        if (card == null) throw new NotFound("No message card " + cardId);
        List<Object> items = new ArrayList<>();
        for (Object uuid : list(card.get("recommend_products"))) {
            if (products.get(str(uuid)) != null) items.add(product(products.get(str(uuid)), call.state()));
        }
        return obj("item", obj("guide_message_contents_decorate_app", decorated(card.get("recommend_title")),
                "sub_guide_message_contents_decorate_app", decorated(card.get("recommend_subtitle")),
                "products", items, "banner_message_contents_decorate_app", decorated(card.get("recommend_banner"))));
    }

    /** Accepts the card once: its amount joins the user's gift card point and its history (GiftCardAcceptResponse). */
    private Object acceptGiftCard(Call call) {
        Map<String, Object> c = giftCard(call, call.segment(1));
        if (Boolean.TRUE.equals(c.get("accepted"))) {
            return obj("success", false, "message", "Already accepted", "popup_item", obj("title", "Already accepted",
                    "body", List.of("This gift card was accepted before.")));
        }
        Map<String, Object> user = signedIn(call);
        c.put("accepted", true);
        user.put("gift_card_point", toLong(user.get("gift_card_point")) + toLong(c.get("amount")));
        List<Object> history = list(user.get("gift_card_history"));
        history.add(obj("id", history.size() + 1, "date", java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString(),
                "description", "Gift card from " + c.get("giver_name"), "state", "SAVE", "point", c.get("amount")));
        user.put("gift_card_history", history);
        return obj("success", true, "message", "The gift card was accepted.", "popup_item", null);
    }

    // ---- Gift point (gift_orders.json's gift_points) ----

    private Map<String, Object> giftPoints() {
        return map(giftOrders.get("gift_points"));
    }

    /** The shares: one giver's point for one phone number, PENDING until its message is sent, then SEND, ACCEPT once taken. */
    private List<Map<String, Object>> giftPointShares() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(giftPoints().get("shares"))) out.add(map(o));
        return out;
    }

    /** BrireToInfo: the points the user has left to share (the budget less the shares), the points the user took, the event texts. */
    private Map<String, Object> giftPointSummary(Map<String, Object> user) {
        long shared = 0, taken = 0;
        for (Map<String, Object> s : giftPointShares()) {
            if (str(user.get("uuid")).equals(s.get("giver_user"))) shared += toLong(s.get("point"));
            if (str(user.get("uuid")).equals(s.get("taker_user"))) taken += toLong(s.get("point"));
        }
        // A user with a certified phone number (users.json's cellphone) counts as authenticated.
        return obj("remain_point", toLong(giftPoints().get("budget")) - shared, "total_received_point", taken,
                "event_info", giftPoints().get("event"), "banner_info", null, "is_auth", user.get("cellphone") != null);
    }

    /** A share as ReceivedBrireTo reads it: the giver's name, number and picture, the expiry and the point. */
    private Map<String, Object> receivedGiftPointShape(Map<String, Object> s) {
        Map<String, Object> giver = users.get(str(s.get("giver_user")));
        return obj("receive_history_id", s.get("id"), "giver_user_name", giver == null ? null : giver.get("name"),
                "giver_cellphone", giver == null ? null : giver.get("cellphone"),
                "giver_picture", giver == null ? null : image(str(giver.get("image"))), "expired_at", s.get("expired_at"),
                "point", s.get("point"));
    }

    /** The points shared with the user's phone number and not taken yet, from offset [from] (a page of 20). */
    private Object receivedGiftPoints(Call call, int from) {
        Map<String, Object> user = signedIn(call);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> s : giftPointShares()) {
            if ("SEND".equals(s.get("status")) && user.get("cellphone") != null && user.get("cellphone").equals(s.get("receiver_cellphone"))) all.add(s);
        }
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + 20); i++) items.add(receivedGiftPointShape(all.get(i)));
        return obj("items", items, "pagination_cursor", cursor(20, from + items.size(), all.size()));
    }

    /** The share the user took, or null. */
    private Map<String, Object> acceptedGiftPoint(Map<String, Object> user) {
        for (Map<String, Object> s : giftPointShares()) {
            if (str(user.get("uuid")).equals(s.get("taker_user"))) return receivedGiftPointShape(s);
        }
        return null;
    }

    /** Takes a point shared with the user's number (one per user): the share turns ACCEPT; the answer is the new summary. */
    private Object receiveGiftPoint(Call call) {
        Map<String, Object> user = signedIn(call);
        if (acceptedGiftPoint(user) != null) return error(400, "You have taken a gift point already.");
        for (Map<String, Object> s : giftPointShares()) {
            if (str(s.get("id")).equals(call.param("receive_history_id")) && "SEND".equals(s.get("status"))
                    && user.get("cellphone") != null && user.get("cellphone").equals(s.get("receiver_cellphone"))) {
                s.put("status", "ACCEPT");
                s.put("taker_user", user.get("uuid"));
                return obj("item", giftPointSummary(user));
            }
        }
        return error(400, "This gift point can't be taken.");
    }

    /** The user's shares (SendBrireTo: the id, the receiver's number, the status and the point). */
    private Object sentGiftPoints(Call call) {
        Map<String, Object> user = signedIn(call);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> s : giftPointShares()) {
            if (str(user.get("uuid")).equals(s.get("giver_user"))) items.add(sentGiftPointShape(s));
        }
        return obj("items", items, "pagination_cursor", cursor(items.size(), items.size(), items.size()));
    }

    private static Map<String, Object> sentGiftPointShape(Map<String, Object> s) {
        return obj("receive_history_id", s.get("id"), "receiver_cellphone", s.get("receiver_cellphone"), "status", s.get("status"),
                "point", s.get("point"));
    }

    /**
     * Checks that the user can share a point with the number: the user's share for it when there is one, else a new
     * PENDING share of the event's point (while the budget holds it), valid for the event's link hours.
     */
    private Object checkSendableGiftPoint(Call call) {
        Map<String, Object> user = signedIn(call);
        String number = str(call.param("receiver_cellphone")).replaceAll("[^0-9]", "");
        if (number.isEmpty()) return error(400, "Enter a phone number.");
        if (number.equals(user.get("cellphone"))) return error(400, "You can't share a gift point with yourself.");
        for (Map<String, Object> s : giftPointShares()) {
            if (str(user.get("uuid")).equals(s.get("giver_user")) && number.equals(s.get("receiver_cellphone"))) return obj("item", sentGiftPointShape(s));
        }
        long point = toLong(giftPoints().get("point_per_send"));
        if (toLong(giftPointSummary(user).get("remain_point")) < point) return error(400, "No gift point is left to share.");
        long hours = toLong(map(giftPoints().get("event")).get("active_link_hours"));
        String expiry = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).plusHours(hours).withNano(0).toString().replace('T', ' ');
        Map<String, Object> share = obj("id", "GP" + (giftPointShares().size() + 1) + user.get("id"), "giver_user", user.get("uuid"),
                "receiver_cellphone", number, "point", point, "expired_at", expiry, "status", "PENDING");
        list(giftPoints().get("shares")).add(share);
        return obj("item", sentGiftPointShape(share));
    }

    /** Sends the share's message (SendBrireToInfo: the text message, the KakaoTalk one, the points left, the links). */
    private Object sendGiftPointSms(Call call) {
        Map<String, Object> user = signedIn(call);
        for (Map<String, Object> s : giftPointShares()) {
            if (!str(s.get("id")).equals(call.param("receive_history_id")) || !str(user.get("uuid")).equals(s.get("giver_user"))) continue;
            if ("PENDING".equals(s.get("status"))) s.put("status", "SEND");
            String text = user.get("name") + " shared " + String.format(java.util.Locale.KOREA, "%,d", toLong(s.get("point")))
                    + "P with you. Take it by " + s.get("expired_at") + ".";
            return obj("item", obj("message", text, "kakao_message", text, "after_remain_point", giftPointSummary(user).get("remain_point"),
                    "expired_notice_message", "The gift point expires on " + s.get("expired_at") + ".",
                    "event_link_url", baseUrl + "w/event/main", "event_info_web_url", baseUrl + "w/event/main"));
        }
        throw new NotFound("No gift point share " + call.param("receive_history_id"));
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
                        // The app splits the message into lines and shows the two coupon prices between them.
                        "message", "Invite a friend: your friend gets\nand you get\nwhen your friend signs up with your code."),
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

    /**
     * The invite ranking (FriendInviteRank): every user whose code brought friends in, most friends first (ties by
     * name), with the asking user's rank (0 when they brought none) and the time left in this month's ranking.
     */
    private Object friendInviteRank(Call call) {
        Map<String, Object> user = call.user();
        String named = call.param("user_uuid");
        if (user == null) {
            for (Map<String, Object> u : users.values()) if (str(u.get("email")).equals(named)) user = u;
        }
        if (user == null) throw new NotFound("No user " + named);
        Map<String, Integer> invited = new LinkedHashMap<>();
        for (Map<String, Object> u : users.values()) {
            String referrer = str(u.get("referrer"));
            if (!referrer.isEmpty() && users.containsKey(referrer)) invited.merge(referrer, 1, Integer::sum);
        }
        List<String> ranked = new ArrayList<>(invited.keySet());
        ranked.sort((a, b) -> invited.get(b) - invited.get(a) != 0 ? invited.get(b) - invited.get(a)
                : str(users.get(a).get("name")).compareTo(str(users.get(b).get("name"))));
        List<Object> rows = new ArrayList<>();
        int myRank = 0;
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, Object> u = users.get(ranked.get(i));
            if (u == user) myRank = i + 1;
            rows.add(obj("user_id", u.get("email"), "username", u.get("name"), "rank", i + 1,
                    "monthly_rcmd_count", String.valueOf(invited.get(ranked.get(i)))));
        }
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        java.time.Duration left = java.time.Duration.between(now,
                now.toLocalDate().withDayOfMonth(1).plusMonths(1).atStartOfDay());
        return obj("state", "success", "items", obj("user_id", user.get("email"),
                "remain_time", left.toDays() + " days " + left.toHoursPart() + " hours",
                "my_rank", myRank, "rank_list", rows));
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
            for (Object i : list(o.get("items"))) if (!"COMPLETED".equals(map(i).get("delivery_status")) && !"CANCELLED".equals(map(i).get("delivery_status"))) n++;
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
                long price = orderItemPrice(p, item);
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
            // An order placed through the checkout keeps what it costs after its discounts.
            if (o.get("price") != null) total = toLong(o.get("price"));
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

    /** One order item as OrderDetailResponse reads it (legacy "items" wrapper): the price of one as ordered (the sale
     *  price with the option's) in its product info, the line total (pay_productprice) and the delivery fee. */
    private Object orderItemDetail(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object>[] pair = orderItem(user, str(call.param("uuid")));
        Map<String, Object> order = pair[0], item = pair[1];
        Map<String, Object> p = products.getOrDefault(str(item.get("product_uuid")), obj());
        Map<String, Object> artist = artist(p);
        int quantity = toInt(item.get("quantity"), 1);
        long price = orderItemPrice(p, item);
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
                                "pi_saleprice", String.valueOf(price / quantity), "pi_itemcount", p.get("stock"))),
                "pay_productprice", String.valueOf(price), "is_writable_review", "COMPLETED".equals(status) && !reviewed,
                "is_cancellable", "ORDERED".equals(status), "is_private_payment", false, "history", new ArrayList<>(),
                "delivery_style", 1, "status_label", deliveryLabel(status),
                "status_date_label", item.get("completed_date") == null ? null : "Delivered " + item.get("completed_date"),
                "buttons", orderDetailButtons("COMPLETED".equals(status) && !reviewed, cancellable(item), "COMPLETED".equals(status))));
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
            case "CANCELLED": return "Cancelled";
            case "REFUND_REQUESTED": return "Refund requested";
            case "EXCHANGE_REQUESTED": return "Exchange requested";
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

    /** The order detail's button row (OrderButton: id, label, style, is_enabled): a message to the artist, and writing
     *  the review of a delivered item that has none. */
    private static List<Object> orderDetailButtons(boolean reviewable) {
        List<Object> row = new ArrayList<>();
        row.add(obj("id", "MESSAGE", "label", "Message the artist", "style", "OUTLINE", "scheme", null, "is_enabled", true));
        if (reviewable) row.add(obj("id", "WRITE_REVIEW", "label", "Write a review", "style", "FILL", "scheme", null, "is_enabled", true));
        return List.of(row);
    }

    /** The button row with the cancel of an item not shipped yet (CANCEL_ORDER: the cancel selection) after the others. */
    private static List<Object> orderDetailButtons(boolean reviewable, boolean cancellable) {
        List<Object> rows = orderDetailButtons(reviewable);
        if (!cancellable) return rows;
        List<Object> row = new ArrayList<>(list(rows.get(0)));
        row.add(obj("id", "CANCEL_ORDER", "label", "Cancel order", "style", "OUTLINE", "scheme", null, "is_enabled", true));
        return List.of(row);
    }

    /** The button rows with a second row for a delivered item: its refund and exchange requests (REQUEST_REFUND,
     *  REQUEST_EXCHANGE). */
    private static List<Object> orderDetailButtons(boolean reviewable, boolean cancellable, boolean delivered) {
        List<Object> rows = orderDetailButtons(reviewable, cancellable);
        if (!delivered) return rows;
        return List.of(rows.get(0), List.of(
                obj("id", "REQUEST_REFUND", "label", "Request refund", "style", "OUTLINE", "scheme", null, "is_enabled", true),
                obj("id", "REQUEST_EXCHANGE", "label", "Request exchange", "style", "OUTLINE", "scheme", null, "is_enabled", true)));
    }

    // ---- Not-purchasable cart products and their alternatives ----

    /** A product is on sale unless the data set gives it another sale_status (SOLD_OUT, STOP, ...: the cart's SaleStatus). */
    private static boolean onSale(Map<String, Object> p) {
        return p.get("sale_status") == null || "ACTIVE".equals(p.get("sale_status"));
    }

    /** The product detail's order button label for the product's sale_status (ProductState: SOLD_OUT, STOP, VACATION). */
    private static String saleButtonLabel(Map<String, Object> p) {
        if (onSale(p)) return "Buy";
        return "SOLD_OUT".equals(p.get("sale_status")) ? "Sold out" : "Not on sale";
    }

    /** The cart's items whose product is not on sale (CartProductInfo of inactive_product_list): the product with its
     *  status and alternative_info (show_alternatives, the suggestion row's upsell_title). */
    private List<Object> inactiveCartItems(List<CartEntry> listed) {
        List<Object> out = new ArrayList<>();
        for (CartEntry e : listed) {
            Map<String, Object> p = products.get(e.productUuid);
            if (onSale(p)) continue;
            Map<String, Object> artist = artists.getOrDefault(str(p.get("artist_uuid")), obj());
            out.add(obj("artist_id", String.valueOf(artist.get("id")), "artist_uuid", artist.get("uuid"), "artist_name", artist.get("name"),
                    "status", p.get("sale_status"), "uuid", e.id, "is_selected", false, "is_active", false, "is_removed", false,
                    "product", obj("uuid", e.productUuid, "category", str(p.get("category_id")), "name", p.get("name"),
                            "image", image(str(p.get("image"))), "count", e.count(), "sale_price", p.get("sale_price"),
                            "is_sale", false, "is_enabled", false),
                    "product_total_count", e.count(), "option_list", new ArrayList<>(),
                    "alternative_info", obj("upsell_title", "Instead of " + p.get("name"), "show_alternatives", true)));
        }
        return out;
    }

    /** A product's alternatives (ProductListResponse, LegacyPagination): the other products on sale, those of the base
     *  product's artist first, then those of its category, then the rest; page and page_size as asked. */
    private Object alternativeProducts(Call call) {
        Map<String, Object> base = products.get(call.segment(1));
        if (base == null) throw new NotFound("No product " + call.segment(1));
        List<Map<String, Object>> all = new ArrayList<>();
        for (int rank = 0; rank < 3; rank++) {
            for (Map<String, Object> p : products.values()) {
                if (p == base || !onSale(p) || all.contains(p)) continue;
                boolean sameArtist = str(p.get("artist_uuid")).equals(str(base.get("artist_uuid")));
                boolean sameCategory = str(p.get("category_id")).equals(str(base.get("category_id")));
                if (rank == 0 && sameArtist || rank == 1 && sameCategory || rank == 2) all.add(p);
            }
        }
        int pageSize = Math.max(1, call.intParam("page_size", 20));
        int page = Math.max(1, call.intParam("page", 1));
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) items.add(product(all.get(i), state));
        return obj("quick_filter", new ArrayList<>(), "sort", null, "products", items,
                "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                        "items_size", all.size(), "current_page", page));
    }

    // ---- Frequently bought products ----

    /** The signed-in user's frequently bought products (FrequentlyPurchasedProductResponse): each product of the user's
     *  paid (not cancelled) order items once, with frequently_purchase_count = the number of orders holding it, the most
     *  often ordered first (then the latest ordered); one page (pagination next null). */
    private Object frequentlyPurchasedProducts(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> o : userOrders(user)) {
            if (Boolean.TRUE.equals(o.get("pending"))) continue;
            Set<String> inOrder = new LinkedHashSet<>();
            for (Object i : list(o.get("items"))) {
                if ("CANCELLED".equals(map(i).get("delivery_status"))) continue;
                inOrder.add(str(map(i).get("product_uuid")));
            }
            for (String uuid : inOrder) if (products.containsKey(uuid)) counts.merge(uuid, 1, Integer::sum);
        }
        List<String> uuids = new ArrayList<>(counts.keySet());
        uuids.sort((a, b) -> counts.get(b) - counts.get(a));
        UserState state = call.state();
        List<Object> items = new ArrayList<>();
        for (String uuid : uuids) {
            Map<String, Object> shape = new LinkedHashMap<>(product(products.get(uuid), state));
            shape.put("frequently_purchase_count", counts.get(uuid));
            items.add(shape);
        }
        return obj("products", items, "pagination", obj("next", null, "previous", null, "page_size", items.size()));
    }

    /** The order list's metadata (Item<OrderListExtraInfoResponse>): frequently_purchased with count = the number of the
     *  user's frequently bought products (as frequentlyPurchasedProducts lists them) and their images. */
    @SuppressWarnings("unchecked")
    private Object orderListMetadata(Call call) {
        List<Object> bought = (List<Object>) map(frequentlyPurchasedProducts(call)).get("products");
        List<Object> images = new ArrayList<>();
        for (Object p : bought) images.add(str(products.get(str(map(p).get("uuid"))).get("image")));
        return obj("item", obj("frequently_purchased", obj("count", bought.size(), "images", images)));
    }

    // ---- Order refund ----

    /** The refund screen's information (OrderRefundResponse) for an order item: the order's delivered items (the rows,
     *  each an OrderRefundProduct), the causes a refund can give, and the refund policy lines. */
    private Object orderRefundInfo(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> order = orderItem(user, call.segment(1))[0];
        List<Object> rows = new ArrayList<>();
        for (Object i : list(order.get("items"))) {
            if ("COMPLETED".equals(map(i).get("delivery_status"))) rows.add(cancelItemShape(map(i)));
        }
        return obj("order_number", order.get("order_number"), "bundle_info", null, "order_list", rows,
                "refund_cause", List.of("Changed my mind", "Damaged item", "Different from the description"),
                "is_applicable", !rows.isEmpty(), "applicable_message", null,
                "refund_info", List.of("The artist checks the returned item before the refund.",
                        "The refund goes back to the payment method used."));
    }

    /** A refund request (OrderRefundRequest: order_number, selected_reason, reason, order_item_uuid_list): each named
     *  delivered item of the order is marked REFUND_REQUESTED with the reasons. */
    private Object requestOrderRefund(Call call) {
        Map<String, Object> order = cancelOrder(call);
        List<String> uuids = strings(list(call.field("order_item_uuid_list")));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object i : list(order.get("items"))) if (uuids.contains(str(map(i).get("uuid")))) items.add(map(i));
        if (items.isEmpty()) throw new IllegalArgumentException("No order item to refund");
        for (Map<String, Object> item : items) {
            if (!"COMPLETED".equals(item.get("delivery_status"))) throw new IllegalArgumentException("The order item " + item.get("uuid") + " is " + item.get("delivery_status"));
        }
        for (Map<String, Object> item : items) {
            item.put("delivery_status", "REFUND_REQUESTED");
            item.put("refund_reason", call.field("selected_reason"));
            item.put("refund_detail_reason", call.field("reason"));
        }
        return obj();
    }

    /** A state change of an order item (form: oh_orderuuid, oh_state, oh_info as JSON with ohinfo_cause and
     *  ohinfo_causemessage): state 6 (EXCHANGE_REQUEST) of a delivered item marks it EXCHANGE_REQUESTED; the answer is
     *  the new history entry (OrderChangeResponse items: OrderHistory). */
    private Object addOrderHistory(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> item = orderItem(user, str(call.param("oh_orderuuid")))[1];
        if (!"6".equals(call.param("oh_state"))) throw new IllegalArgumentException("Unsupported order state " + call.param("oh_state"));
        if (!"COMPLETED".equals(item.get("delivery_status"))) throw new IllegalArgumentException("The order item " + item.get("uuid") + " is " + item.get("delivery_status"));
        Map<String, Object> info = map(Json.parse(str(call.param("oh_info"))));
        item.put("delivery_status", "EXCHANGE_REQUESTED");
        item.put("exchange_reason", info.get("ohinfo_cause"));
        item.put("exchange_detail_reason", info.get("ohinfo_causemessage"));
        return obj("state", "success", "items", obj("uuid", "history-" + item.get("uuid"), "oh_orderuuid", item.get("uuid"),
                "oh_useruuid", user.get("uuid"), "oh_state", "EXCHANGE_REQUEST",
                "oh_info", obj("ohinfo_cause", info.get("ohinfo_cause"), "ohinfo_causemessage", info.get("ohinfo_causemessage"))));
    }

    // ---- Order cancel ----

    /** An item that is not shipped yet (ordered or being prepared) can be cancelled. */
    private static boolean cancellable(Map<String, Object> item) {
        return "ORDERED".equals(item.get("delivery_status")) || "PREPARED".equals(item.get("delivery_status"));
    }

    /** The order (order_number of the request body) of the signed-in user. */
    private Map<String, Object> cancelOrder(Call call) {
        Map<String, Object> user = signedIn(call);
        String number = str(call.field("order_number"));
        for (Map<String, Object> o : userOrders(user)) if (number.equals(str(o.get("order_number")))) return o;
        throw new NotFound("No order " + number);
    }

    /** The order's items that the request names (selected_order_item_uuid_list), in the order's order. */
    private static List<Map<String, Object>> selectedItems(Call call, Map<String, Object> order) {
        List<String> uuids = strings(list(call.field("selected_order_item_uuid_list")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object i : list(order.get("items"))) if (uuids.contains(str(map(i).get("uuid")))) out.add(map(i));
        return out;
    }

    /** One order item as the cancel models read it (OrderCancelOrderItem / OrderCancelProductItem). */
    private Map<String, Object> cancelItemShape(Map<String, Object> item) {
        Map<String, Object> p = products.getOrDefault(str(item.get("product_uuid")), obj());
        String status = str(item.get("delivery_status"));
        return obj("order_item_uuid", item.get("uuid"), "status", status, "order_prepare_status", status,
                "badge", obj("text", deliveryLabel(status), "text_color", "#333333", "bg_color", "#F5F5F5"),
                "product_uuid", p.get("uuid"), "product_name", p.get("name"), "product_image_url", image(str(p.get("image"))),
                "product_price", orderItemPrice(p, item), "product_count", toInt(item.get("quantity"), 1),
                "artist_name", artist(p).get("name"));
    }

    /** The price of the items as the order list charges them (sale price times quantity). */
    private long itemsPrice(List<Map<String, Object>> items) {
        long sum = 0;
        for (Map<String, Object> item : items) {
            sum += orderItemPrice(products.getOrDefault(str(item.get("product_uuid")), obj()), item);
        }
        return sum;
    }

    /** The cancel selection's list (OrderCancelProductListResponse): the order's cancellable items grouped by artist, each
     *  item a bundle of its own (no bundle benefit in the data set). */
    private Object orderCancelProducts(Call call) {
        Map<String, Object> order = cancelOrder(call);
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Object i : list(order.get("items"))) {
            Map<String, Object> item = map(i);
            if (!cancellable(item)) continue;
            Map<String, Object> artist = artist(products.getOrDefault(str(item.get("product_uuid")), obj()));
            Map<String, Object> group = groups.computeIfAbsent(str(artist.get("uuid")), k -> obj("artist",
                    obj("artist_id", str(artist.get("id")), "artist_uuid", artist.get("uuid"), "artist_name", artist.get("name"),
                            "order_threshold_value", 0.0, "return_base_fee", null),
                    "bundle_list", new ArrayList<>()));
            list(group.get("bundle_list")).add(obj("bundle_info", null, "order_list", List.of(cancelItemShape(item))));
        }
        return obj("banner_image_url", null, "popup", null, "artist_group_list", new ArrayList<>(groups.values()));
    }

    /** Whether the chosen items can be cancelled (OrderCancelValidationResponse): FAIL when one of them is shipped already,
     *  named in bundle_order_list. */
    private Object validateOrderCancel(Call call) {
        Map<String, Object> order = cancelOrder(call);
        List<Map<String, Object>> items = selectedItems(call, order);
        List<Object> refused = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (!cancellable(item)) refused.add(obj("order_uuid", item.get("uuid"),
                    "name", products.getOrDefault(str(item.get("product_uuid")), obj()).get("name")));
        }
        return obj("status", items.isEmpty() || !refused.isEmpty() ? "FAIL" : "SUCCESS",
                "order_threshold_artist_list", new ArrayList<>(), "bundle_order_list", refused);
    }

    /** A price line of the cancel preview (OrderCancelPriceItem: left and right decorated texts). */
    private static Map<String, Object> cancelPriceLine(String label, String value) {
        return obj("left", List.of(obj("text", label)), "right", List.of(obj("text", value)), "children", new ArrayList<>());
    }

    /** The refund preview of the chosen items (OrderCancelPreviewResponse): the items, the ordered price, what is taken off
     *  (nothing: the items are not shipped) and the refund estimate, and the cancel policy. */
    private Object previewOrderCancel(Call call) {
        Map<String, Object> order = cancelOrder(call);
        List<Map<String, Object>> items = selectedItems(call, order);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> item : items) rows.add(cancelItemShape(item));
        long price = itemsPrice(items);
        return obj("cancel_product_list", rows, "order_price_display", cancelPriceLine("Order price", won(price)),
                "subtraction_display", cancelPriceLine("Deduction", won(0)),
                "estimation_display", cancelPriceLine("Refund estimate", won(price)),
                "policy_text_list", List.of("Items not shipped yet are cancelled at once.", "The refund goes back to the payment method used."));
    }

    /** Cancels the chosen items (OrderCancelRequest: selected_reason, reason): each is marked CANCELLED with the reason and
     *  the answer (OrderCancelResponse) names them as cancelled with the refund. */
    private Object cancelOrderItems(Call call) {
        Map<String, Object> order = cancelOrder(call);
        List<Map<String, Object>> items = selectedItems(call, order);
        if (items.isEmpty()) throw new IllegalArgumentException("No order item to cancel");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (!cancellable(item)) throw new IllegalArgumentException("The order item " + item.get("uuid") + " is " + item.get("delivery_status"));
        }
        for (Map<String, Object> item : items) {
            item.put("delivery_status", "CANCELLED");
            item.put("cancel_reason", call.field("selected_reason"));
            item.put("cancel_detail_reason", call.field("reason"));
            rows.add(cancelItemShape(item));
        }
        long price = itemsPrice(items);
        return obj("canceled_order_info", obj("type", "CANCELED", "type_description", "Cancelled", "count", String.valueOf(items.size()),
                        "order_list", rows, "refund_estimation_label", won(price), "refund_point_label", null,
                        "refund_gift_card_point_label", null, "refund_payment_label", won(price),
                        "refund_description", "The refund goes back to the payment method used."),
                "requested_order_info", null, "failed_order_info", null,
                "policy_text_list", List.of("Items not shipped yet are cancelled at once."), "refund_account_info", null, "popup", null);
    }

    // ---- Order total and receipt ----

    /** The order's items as its payment blocks: one per artist (artist_uuid, artist_name, products with their amounts,
     *  total_amount, shipping), the delivery fee as the order detail charges it (free from the artist's delivery_free). */
    private List<Map<String, Object>> paymentBlocks(Map<String, Object> order) {
        Map<String, Map<String, Object>> blocks = new LinkedHashMap<>();
        for (Object i : list(order.get("items"))) {
            Map<String, Object> item = map(i);
            Map<String, Object> p = products.getOrDefault(str(item.get("product_uuid")), obj());
            Map<String, Object> artist = artist(p);
            Map<String, Object> block = blocks.computeIfAbsent(str(artist.get("uuid")), k -> obj("artist_uuid", artist.get("uuid"),
                    "artist_name", artist.get("name"), "products", new ArrayList<>(), "total_amount", 0L, "shipping", 0L,
                    "shipping_remote", 0L, "coupon_product_discount", 0L, "coupon_shipping_discount", 0L, "bundle_discount", 0L,
                    "delivery_style", 0));
            long amount = orderItemPrice(p, item);
            list(block.get("products")).add(obj("product_name", p.get("name"), "amount", amount));
            block.put("total_amount", toLong(block.get("total_amount")) + amount);
        }
        for (Map<String, Object> block : blocks.values()) {
            Map<String, Object> artist = artists.getOrDefault(str(block.get("artist_uuid")), obj());
            long sum = toLong(block.get("total_amount"));
            long fee = sum >= toLong(artist.get("delivery_free")) ? 0 : toLong(artist.get("delivery_charge"));
            block.put("shipping", fee);
            block.put("total_amount", sum + fee);
        }
        return new ArrayList<>(blocks.values());
    }

    /** What the order cost: the price an order placed through the checkout keeps, else its blocks' totals. */
    private long orderTotal(Map<String, Object> order) {
        if (order.get("price") != null) return toLong(order.get("price"));
        long total = 0;
        for (Map<String, Object> block : paymentBlocks(order)) total += toLong(block.get("total_amount"));
        return total;
    }

    private static String payMethodLabel(Map<String, Object> order) {
        return "2".equals(str(order.get("pay_method"))) ? "Virtual account" : "Credit card";
    }

    /** OrderPaymentDetailResponse (legacy "items" wrapper) of the signed-in user's order that the path names: the payment
     *  method and total, the artists' blocks, and for a paid card order its receipt (ReceiptInfo: title, app_url, notice). */
    private Object orderPaymentDetail(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> order = null;
        for (Map<String, Object> o : userOrders(user)) if (str(o.get("order_number")).equals(call.segment(1))) order = o;
        if (order == null) throw new NotFound("No order " + call.segment(1));
        boolean cardPaid = !Boolean.TRUE.equals(order.get("pending")) && !"2".equals(str(order.get("pay_method")));
        return obj("state", "success", "items", obj("payment_label", payMethodLabel(order), "total_amount", orderTotal(order),
                "items", paymentBlocks(order), "refund_list", new ArrayList<>(),
                "receipt", cardPaid ? obj("title", "Card receipt", "notice", "The card company's receipt of this payment.",
                        "app_url", baseUrl + "order/receipt?order_number=" + order.get("order_number")) : null));
    }

    /** The card receipt of an order (the receipt's app_url) as a small HTML page: the order number and date, the
     *  products with their amounts, the delivery fees and the total paid by card. */
    private Object orderReceiptPage(Call call) {
        String number = str(call.param("order_number"));
        Map<String, Object> order = orders.get(number);
        if (order == null && timeDealOrders.containsKey(number)) return timeDealReceiptPage(timeDealOrders.get(number));
        if (order == null) throw new NotFound("No order " + number);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Card receipt</title>"
                + "</head><body><h1>Card receipt</h1><p>Order " + html(number) + ", " + html(str(order.get("ordered_at")).replace('T', ' '))
                + "</p><ul>");
        for (Map<String, Object> block : paymentBlocks(order)) {
            for (Object p : list(block.get("products"))) {
                html.append("<li>").append(html(str(map(p).get("product_name")))).append(" ").append(html(won(map(p).get("amount")))).append("</li>");
            }
            if (toLong(block.get("shipping")) > 0) html.append("<li>Delivery ").append(html(won(block.get("shipping")))).append("</li>");
        }
        html.append("</ul><p>").append(html(payMethodLabel(order))).append(" ").append(html(won(orderTotal(order))))
                .append("</p></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- Time deal orders ----

    /** The signed-in user's time deal order that the path's id names. */
    private Map<String, Object> timeDealOrder(Call call) {
        Map<String, Object> user = signedIn(call);
        for (Map<String, Object> o : timeDealOrders.values()) {
            if (str(o.get("user_uuid")).equals(str(user.get("uuid"))) && String.valueOf(toLong(o.get("id"))).equals(call.segment(1))) return o;
        }
        throw new NotFound("No time deal order " + call.segment(1));
    }

    /** QualaVikOrderDetailResponse of a time deal order: its coupon card (state, product, price, quantity), the payment,
     *  the refund once refunded, the FAQ, the buttons (receipt, and refund while it is paid) and the card receipt. */
    private Object timeDealDetail(Map<String, Object> o) {
        Map<String, Object> p = products.getOrDefault(str(o.get("product_uuid")), obj());
        boolean refunded = "REFUNDED".equals(o.get("status"));
        int quantity = toInt(o.get("quantity"), 1);
        long paid = toLong(o.get("price")) * quantity;
        List<Object> buttons = new ArrayList<>();
        buttons.add(obj("id", "QUALAVIK_DETAIL", "label", "Receipt", "style", "OUTLINE", "scheme", null, "is_enabled", true));
        if (!refunded) buttons.add(obj("id", "QUALAVIK_CANCEL", "label", "Refund", "style", "FILL", "scheme", null, "is_enabled", true));
        return obj("id", toLong(o.get("id")), "status_label", refunded ? "Refunded" : "Paid",
                "execute_label", refunded ? "Coupon withdrawn" : "Coupon issued", "product_image_url", image(str(p.get("image"))),
                "product_name", p.get("name"), "price_label", won(o.get("price")), "refund_price_label", refunded ? won(paid) : null,
                "quantity_label", quantity + " pcs", "payment_label", payMethodLabel(o), "payment_price_label", won(paid),
                "faq", o.get("faq"), "buttons", List.of(buttons),
                "receipt", obj("title", "Card receipt", "notice", "The card company's receipt of this payment.",
                        "app_url", baseUrl + "order/receipt?order_number=" + o.get("order_number")));
    }

    /** Refunds a paid time deal order (its coupon is withdrawn); answers the order as it now stands. */
    private Object refundTimeDeal(Call call) {
        Map<String, Object> o = timeDealOrder(call);
        if (!"PAID".equals(o.get("status"))) throw new IllegalArgumentException("The time deal order " + o.get("id") + " is " + o.get("status"));
        o.put("status", "REFUNDED");
        o.put("refunded_at", java.time.LocalDateTime.now().withNano(0).toString());
        return timeDealDetail(o);
    }

    /** A time deal order's card receipt as a small HTML page (the receipt's app_url). */
    private Object timeDealReceiptPage(Map<String, Object> o) {
        Map<String, Object> p = products.getOrDefault(str(o.get("product_uuid")), obj());
        long paid = toLong(o.get("price")) * toInt(o.get("quantity"), 1);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Card receipt</title></head><body><h1>Card receipt</h1>"
                + "<p>Order " + html(str(o.get("order_number"))) + ", " + html(str(o.get("ordered_at")).replace('T', ' ')) + "</p><ul><li>"
                + html(str(p.get("name"))) + " " + html(won(paid)) + "</li></ul><p>" + html(payMethodLabel(o)) + " " + html(won(paid))
                + ("REFUNDED".equals(o.get("status")) ? ", refunded" : "") + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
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

    /** One review (ReviewDetailResponse's item): its text, rate, date and photos, the writer, the reviewed product
     *  and the option of the order item it reviews; editable by its writer. */
    private Object reviewDetail(Call call) {
        Map<String, Object> r = reviews.get(call.segment(1));
        if (r == null) throw new NotFound("No review " + call.segment(1));
        Map<String, Object> writer = users.getOrDefault(str(r.get("user_uuid")), obj());
        Map<String, Object> p = products.getOrDefault(str(r.get("product_uuid")), obj());
        String option = null;
        for (Map<String, Object> o : orders.values()) for (Object i : list(o.get("items")))
            if (String.valueOf(map(i).get("id")).equals(String.valueOf(r.get("order_item_id")))) option = str(map(i).get("option"));
        List<Object> images = new ArrayList<>();
        for (Object i : list(r.get("images"))) images.add(image(str(i)));
        Map<String, Object> user = call.user();
        boolean own = user != null && str(user.get("uuid")).equals(str(r.get("user_uuid")));
        return obj("item", obj("id", r.get("id"), "uuid", r.get("uuid"), "artist_uuid", p.get("artist_uuid"), "type", "TEXT",
                "contents", r.get("contents"), "created_date", r.get("created_date"), "images", images, "is_block", false,
                "is_deleted", false, "is_editable", own, "option", option, "options", new ArrayList<>(), "order_uuid", null,
                "product", obj("uuid", p.get("uuid"), "name", p.get("name"), "main_image_url", image(str(p.get("image")))),
                "rate", r.get("rate"), "writer", obj("uuid", writer.get("uuid"), "name", writer.get("name"),
                        "picture_url", image(str(writer.get("image")))),
                "badges", new ArrayList<>(), "is_like", user != null && reviewLikes.getOrDefault(str(r.get("uuid")), Set.of())
                        .contains(str(user.get("uuid"))), "like_count", reviewLikes.getOrDefault(str(r.get("uuid")), Set.of()).size()));
    }

    /** Likes or unlikes review [id] (its number) for the caller as is_like says (Item of LikeReviewResponse: the new state
     *  and the review's like count). */
    private Object likeReview(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> review = null;
        for (Map<String, Object> r : reviews.values()) if (String.valueOf(r.get("id")).equals(call.segment(1))) review = r;
        if (review == null) throw new NotFound("No review " + call.segment(1));
        Set<String> likes = reviewLikes.computeIfAbsent(str(review.get("uuid")), k -> new LinkedHashSet<>());
        if (Boolean.TRUE.equals(call.field("is_like"))) likes.add(str(user.get("uuid"))); else likes.remove(str(user.get("uuid")));
        return obj("item", obj("is_like", likes.contains(str(user.get("uuid"))), "like_count", likes.size()));
    }

    /** The shortest and longest review text the write form takes, and its rating labels: no rating yet, then 1 to 5 stars. */
    private static final int REVIEW_MIN_CONTENTS = 10;
    private static final int REVIEW_MAX_CONTENTS = 1000;
    private static final List<String> REVIEW_RATE_LABELS =
            List.of("Tap a star to rate", "Disappointing", "Not great", "Okay", "Good", "Excellent");

    /** The caller's delivered order item [uuid] that has no review yet, or NotFound. */
    private Map<String, Object> reviewableItem(Map<String, Object> user, String uuid) {
        for (Map<String, Object> item : reviewableItems(user)) if (uuid.equals(str(item.get("uuid")))) return item;
        throw new NotFound("No order item to review: " + uuid);
    }

    /** The write form of one order item (Item of PrepareWriteReviewResponse): the product, option and text limits. */
    private Object prepareWriteReview(Call call) {
        Map<String, Object> item = reviewableItem(signedIn(call), call.segment(1));
        Map<String, Object> p = products.getOrDefault(str(item.get("product_uuid")), obj());
        return obj("item", obj("order_id", item.get("id"), "order_uuid", item.get("uuid"), "product_id", p.get("id"),
                "product_uuid", p.get("uuid"), "product_name", p.get("name"), "product_image_url", image(str(p.get("image"))),
                "option", item.get("option"), "rate_labels", REVIEW_RATE_LABELS, "reward_label", null, "reward_detail_label", null,
                "min_contents", REVIEW_MIN_CONTENTS, "max_contents", REVIEW_MAX_CONTENTS, "first_review_promotion", firstPhotoReviewPromotion(signedIn(call)),
                "gift_survey", null, "trial_campaign", null));
    }

    /** The form's photo row text (ReviewPromotion: main and sub label, decorated strings) while the user has written no
     *  review with photos yet; the form shows its photo row only with it. */
    private Object firstPhotoReviewPromotion(Map<String, Object> user) {
        for (Map<String, Object> r : reviews.values())
            if (str(r.get("user_uuid")).equals(str(user.get("uuid"))) && r.get("images") instanceof List
                    && !((List<?>) r.get("images")).isEmpty()) return null;
        return obj("main_label", List.of(obj("text", "Add photos")),
                "sub_label", List.of(obj("text", "Your first photo review: show the item in use")));
    }

    /** Writes the caller's review of a delivered order item (WriteReviewRequest: order_id is the item's uuid); answers
     *  its uuid and id (Item of UpdateReviewResponse). A rating of 1 to 5 is needed, and a text within the form's limits. */
    private Object writeReview(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> item = reviewableItem(user, str(call.field("order_id")));
        Object rate = call.field("rate");
        double rating = rate instanceof Number ? ((Number) rate).doubleValue() : 0;
        if (rating < 1 || rating > 5) return error(400, "Choose a rating.");
        String contents = call.field("contents") == null ? null : str(call.field("contents"));
        if (contents != null && (contents.length() < REVIEW_MIN_CONTENTS || contents.length() > REVIEW_MAX_CONTENTS)) {
            return error(400, "Write " + REVIEW_MIN_CONTENTS + " to " + REVIEW_MAX_CONTENTS + " characters.");
        }
        // The pictures go by their address (an uploaded one's name here, as the data set names review pictures).
        List<Object> images = new ArrayList<>();
        for (Object url : list(call.field("images"))) images.add(reviewPictures.getOrDefault(str(url), str(url)));
        long id = 0;
        for (Map<String, Object> r : reviews.values()) id = Math.max(id, toLong(r.get("id")));
        id++;
        String uuid = "review-" + id;
        reviews.put(uuid, obj("id", id, "uuid", uuid, "user_uuid", user.get("uuid"), "order_item_id", item.get("id"),
                "product_uuid", item.get("product_uuid"), "rate", Math.round(rating), "contents", contents,
                "created_date", java.time.LocalDate.now().toString(), "images", images));
        return obj("item", obj("uuid", uuid, "id", id));
    }

    // ---- Product detail's reviews and comments ----

    /** A review of the data set as a row of a review list: its text, rate and date and its writer. */
    private Map<String, Object> reviewRow(Map<String, Object> r) {
        Map<String, Object> writer = users.getOrDefault(str(r.get("user_uuid")), obj());
        return obj("id", r.get("id"), "uuid", r.get("uuid"), "type", "TEXT", "rate", r.get("rate"),
                "review_images", new ArrayList<>(), "contents", r.get("contents"), "created_date", r.get("created_date"),
                "writer_name", writer.containsKey("name") ? writer.get("name") : r.get("writer_name"),
                "writer_image_url", image(str(writer.containsKey("image") ? writer.get("image") : r.get("user_uuid"))),
                "is_like", false, "like_count", reviewLikes.getOrDefault(str(r.get("uuid")), Set.of()).size());
    }

    /** A review row with its reviewed product (related_product, ProductsResponse) and that product's review count and
     *  average rate (one decimal), as the review list's header shows it. */
    private Map<String, Object> withRelatedProduct(Call call, Map<String, Object> row, String productUuid) {
        Map<String, Object> p = products.get(productUuid);
        if (p == null) return row;
        Map<String, Object> product = product(p, call.state());
        product.put("review", reviewRate(reviewed -> productUuid.equals(str(reviewed.get("uuid")))));
        row.put("related_product", product);
        return row;
    }

    /** The reviews of product [id] (ReviewListResponse), newest first, paged by page / per_item. */
    private Object productReviews(Call call) {
        String productUuid = call.segment(1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : reviews.values()) if (productUuid.equals(str(r.get("product_uuid")))) all.add(r);
        all.sort((a, b) -> str(b.get("created_date")).compareTo(str(a.get("created_date"))));
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, call.intParam("per_item", 20));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(withRelatedProduct(call, reviewRow(all.get(i)), productUuid));
        }
        return obj("items", items, "total", all.size(), "pagination", obj("items_per_page", size, "page", page,
                "total_page", (all.size() + size - 1) / size, "total_items", all.size(), "items_current_page", items.size()));
    }

    /** The photo reviews of product [id] (PhotoReviewListResponse): its reviews with photos ("images"), newest first,
     *  each with its first photo and its writer, paged by page / per_item. */
    private Object productPhotoReviews(Call call) {
        String productUuid = call.segment(1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : reviews.values()) {
            if (productUuid.equals(str(r.get("product_uuid"))) && !list(r.get("images")).isEmpty()) all.add(r);
        }
        all.sort((a, b) -> str(b.get("created_date")).compareTo(str(a.get("created_date"))));
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, call.intParam("per_item", 20));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Map<String, Object> r = all.get(i);
            Map<String, Object> writer = users.getOrDefault(str(r.get("user_uuid")), obj());
            String photo = image(str(list(r.get("images")).get(0)));
            items.add(obj("id", r.get("id"), "uuid", r.get("uuid"), "rate", r.get("rate"), "contents", r.get("contents"),
                    "created_date", r.get("created_date"), "review_image_url", photo, "thumb_image_url", photo,
                    "writer_name", writer.containsKey("name") ? writer.get("name") : r.get("writer_name"),
                    "writer_image_url", image(str(writer.containsKey("image") ? writer.get("image") : r.get("user_uuid"))),
                    "badges", new ArrayList<>(), "review_tag", null));
        }
        return obj("items", items, "image_total_count", all.size(), "pagination", obj("items_per_page", size, "page", page,
                "total_page", (all.size() + size - 1) / size, "total_items", all.size(), "items_current_page", items.size()));
    }

    /** The review summary of product [id] (Item of ReviewSummaryResponse): the data set holds no written summaries. */
    private Object productReviewSummary(Call call) {
        return obj("item", obj("title", new ArrayList<>(), "review_summary", null));
    }

    /** Whether the caller can review product [id] (ProductWritableReviewResponse): a delivered order item of it not yet
     *  reviewed, whose uuid is the order the review form opens with. */
    private Object verifyReviewWritable(Call call) {
        Map<String, Object> user = call.user();
        if (user != null) {
            for (Map<String, Object> item : reviewableItems(user)) {
                if (call.segment(1).equals(str(item.get("product_uuid")))) {
                    return obj("enable", true, "order_uuid", item.get("uuid"), "label", null, "disable_message", null);
                }
            }
        }
        return obj("enable", false, "order_uuid", null, "label", null, "disable_message", null);
    }

    /** A comment as ArtistProfileComment reads it; its writer is a user or an artist of the data set, or a buyer named
     *  by the comment (writer_name). */
    private Map<String, Object> comment(Map<String, Object> c) {
        String writerUuid = str(c.get("writer_uuid"));
        Map<String, Object> user = users.get(writerUuid);
        Map<String, Object> artist = artists.get(writerUuid);
        Map<String, Object> writer = user != null ? user : artist != null ? artist : obj();
        return obj("uuid", c.get("uuid"), "created", c.get("created"), "comment", c.get("comment"), "writer_uuid", writerUuid,
                "writer_is_seller", artist != null, "is_checkartist", artist != null, "is_reply", Boolean.TRUE.equals(c.get("is_reply")),
                "is_has_reply", false, "reply_count", 0, "name", writer.containsKey("name") ? writer.get("name") : c.get("writer_name"),
                "artistname", artist == null ? null : artist.get("name"),
                "userpicture", picture(writer.containsKey("image") ? str(writer.get("image")) : writerUuid));
    }

    /** The comments on target uuid (a product for style 0), newest first with each reply after the comment it answers
     *  (parent_uuid), 20 a page (ArtistItems of ArtistProfileComment). */
    private Object comments(Call call) {
        String target = str(call.param("uuid"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : comments.values()) {
            if (target.equals(str(c.get("target_uuid"))) && str(call.param("style")).equals(str(c.get("style")))) rows.add(c);
        }
        java.util.function.Function<Map<String, Object>, Long> thread = c -> toLong(comments.getOrDefault(
                str(c.get("parent_uuid")), c).get("created"));
        rows.sort((a, b) -> !thread.apply(a).equals(thread.apply(b)) ? Long.compare(thread.apply(b), thread.apply(a))
                : Long.compare(toLong(a.get("created")), toLong(b.get("created"))));
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> c : rows) all.add(comment(c));
        // The caller's own comments carry isDeletable (ArtistProfileComment's JSON name): the list shows their delete button.
        Map<String, Object> caller = call.user();
        for (Object row : all) map(row).put("isDeletable", caller != null && str(caller.get("uuid")).equals(map(row).get("writer_uuid")));
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> items = new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * 20), Math.min(all.size(), page * 20)));
        return obj("state", "success", "items", items, "total", all.size(), "current", page, "total_count", all.size(),
                "comment_count", all.size());
    }

    /** Writes the caller's comment on target uuid (a form of style, uuid, comment, writer_uuid, ...); an empty comment is refused. */
    private Object writeComment(Call call) {
        Map<String, Object> user = signedIn(call);
        String text = str(call.param("comment")).trim();
        if (text.isEmpty()) return error(400, "Write a comment.");
        String uuid = "comment-" + (comments.size() + 1);
        while (comments.containsKey(uuid)) uuid = uuid + "a";
        comments.put(uuid, obj("uuid", uuid, "target_uuid", call.param("uuid"), "style", toInt(call.param("style"), 0),
                "writer_uuid", user.get("uuid"), "comment", text, "created", System.currentTimeMillis(),
                "is_reply", "1".equals(call.param("is_reply"))));
        return obj("state", "success");
    }

    /** Deletes the caller's comment named by the form's uuid with the replies under it; another's comment is refused. */
    private Object deleteComment(Call call) {
        Map<String, Object> user = signedIn(call);
        String uuid = str(call.param("uuid"));
        Map<String, Object> c = comments.get(uuid);
        if (c == null) return error(404, "The comment is gone.");
        if (!str(user.get("uuid")).equals(str(c.get("writer_uuid")))) return error(403, "Only the writer deletes a comment.");
        comments.values().removeIf(r -> uuid.equals(str(r.get("uuid"))) || uuid.equals(str(r.get("parent_uuid"))));
        return obj("state", "success");
    }

    /** The artist's products (LegacyListModel of OtherProductResponse), first page. */
    private Object artistOtherProducts(Call call) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (str(call.param("uuid")).equals(str(p.get("artist_uuid")))) {
                items.add(obj("uuid", p.get("uuid"), "main_image", image(str(p.get("image"))), "product_name", p.get("name"),
                        "artistname", artist(p).get("name")));
            }
        }
        return obj("items", items, "paging", null);
    }

    // ---- Home's list screens: viral page, new product and product recommendations ----

    /**
     * A viral page of home.json's "virals" (DralaZaDetailResponse): list_value names it (none: the first), its first
     * entry is the detail and the others are listed after the offset that "primary" gives, ten a page.
     */
    private Object viralReferralProducts(Call call) {
        UserState state = call.state();
        String id = call.param("list_value");
        Map<String, Object> viral = null;
        for (Object v : list(home.get("virals"))) {
            if (viral == null || str(map(v).get("id")).equals(id)) viral = map(v);
            if (str(map(v).get("id")).equals(id)) break;
        }
        if (viral == null) return obj("detail", null, "items", new ArrayList<>(), "next", null, "navigation_header", null);
        List<Object> entries = list(viral.get("entries"));
        int from = call.intParam("primary", 1);
        int end = Math.min(entries.size(), from + 10);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < end; i++) items.add(viralEntry(map(entries.get(i)), state));
        return obj("detail", from == 1 && !entries.isEmpty() ? viralEntry(map(entries.get(0)), state) : null, "items", items,
                "next", end < entries.size() ? obj("primary", end, "secondary", null) : null,
                "navigation_header", viral.get("navigation_header"));
    }

    private Map<String, Object> viralEntry(Map<String, Object> entry, UserState state) {
        Map<String, Object> p = products.get(str(entry.get("product")));
        return obj("id", entry.get("id"), "caption", entry.get("caption"), "title", entry.get("title"),
                "description", entry.get("description"), "product", p == null ? null : product(p, state));
    }

    /** Products related to [seeds] (same artist or category) that are not among them, newest first; all with no seeds. */
    private List<Map<String, Object>> relatedProducts(List<String> seeds) {
        List<Map<String, Object>> all = new ArrayList<>(products.values());
        Collections.reverse(all);
        if (seeds.isEmpty()) return all;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : all) {
            if (seeds.contains(str(p.get("uuid")))) continue;
            for (String seed : seeds) {
                Map<String, Object> s = products.get(seed);
                if (s != null && (str(s.get("artist_uuid")).equals(str(p.get("artist_uuid")))
                        || str(s.get("category_id")).equals(str(p.get("category_id"))))) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    /** New products after the recently viewed ones (ItemsNumber of ProductsResponse), pages of 20 from page 1. */
    private Object newProductRecommends(Call call) {
        UserState state = call.state();
        List<Map<String, Object>> all = relatedProducts(call.params("product_uuid"));
        int page = call.intParam("page", 1);
        int pageSize = 20;
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) items.add(product(all.get(i), state));
        return obj("items", items, "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                "items_size", items.size(), "current_page", page), "total", all.size());
    }

    /** The ad session list (Item of WeldaTroResponse): products related to the seeds (the body's, else the recently viewed). */
    private Object adSessionRecommends(Call call) {
        UserState state = call.state();
        List<String> seeds = call.field("recent_product_uuids") == null ? new ArrayList<>(state.viewed)
                : strings(list(call.field("recent_product_uuids")));
        List<Map<String, Object>> all = relatedProducts(seeds);
        int from = toInt(call.field("next"), 0);
        int end = Math.min(all.size(), from + 20);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < end; i++) items.add(product(all.get(i), state));
        return obj("item", obj("title", "Recommended for you", "recent_product_uuids", seeds,
                "products", items, "has_ads", false, "pagination_cursor", cursor(20, end, all.size()), "is_free_delivery", false));
    }

    /** The product that a recommendation list is for (Item of SingleWeldaTroResponse): the product as the user sees it. */
    private Object recommendedForProduct(Call call) {
        Map<String, Object> p = products.get(call.segment(1));
        if (p == null) return error(404, "No such product.");
        return obj("item", obj("product", product(p, call.state()), "has_ads", false));
    }

    /** The products recommended for one product (Item of WeldaTroResponse): its related products, 20 a page after "next". */
    private Object productRecommends(Call call) {
        UserState state = call.state();
        String base = str(call.param("product_uuid"));
        List<Map<String, Object>> all = relatedProducts(List.of(base));
        int from = call.intParam("next", 0);
        int end = Math.min(all.size(), from + 20);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < end; i++) items.add(product(all.get(i), state));
        Map<String, Object> p = products.get(base);
        return obj("item", obj("title", p == null ? null : "Picked for " + p.get("name"), "recent_product_uuids", List.of(base),
                "products", items, "has_ads", false, "pagination_cursor", cursor(20, end, all.size()), "is_free_delivery", false));
    }

    /** Item of BriveLorRelatedProductResponse: the product asked for (its picture) and its related products. */
    private Object discoveryRelatedProducts(Call call) {
        Map<String, Object> p = products.get(call.segment(1));
        if (p == null) return error(404, "No such product.");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : relatedProducts(List.of(str(p.get("uuid"))))) {
            items.add(obj("uuid", r.get("uuid"), "thumbnail_image_url", image(str(r.get("image"))),
                    "is_favorite", call.state().favorites.contains(str(r.get("uuid"))), "log_property", null));
        }
        return obj("item", obj("title", "Related to " + p.get("name"),
                "request_product", obj("uuid", p.get("uuid"), "thumbnail_image_url", image(str(p.get("image")))), "products", items));
    }

    /** Item of HomeRelatedFeedProductResponse: the feed card's product's related products, then the other products (the
     *  feed shows the row for six or more). */
    private Object feedRelatedProducts(Call call) {
        Map<String, Object> p = products.get(call.segment(1));
        if (p == null) return error(404, "No such product.");
        Set<Map<String, Object>> all = new LinkedHashSet<>(relatedProducts(List.of(str(p.get("uuid")))));
        all.addAll(products.values());
        all.remove(p);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : all) {
            items.add(obj("uuid", r.get("uuid"), "name", r.get("name"), "thumbnail_image_url", image(str(r.get("image"))),
                    "is_favorite", call.state().favorites.contains(str(r.get("uuid"))), "log_property", null));
        }
        return obj("item", obj("title", "Related to " + p.get("name"), "products", items));
    }

    /**
     * The best products by category (HomeMireTecResponse): the top categories as chips, display_category_id's (else the
     * first) selected, and its products (with its sub-categories'), the most liked first.
     */
    private Object categoryBest(Call call) {
        UserState state = call.state();
        List<Map<String, Object>> tops = new ArrayList<>();
        for (Map<String, Object> c : categories.values()) if (c.get("parent_id") == null) tops.add(c);
        String selected = call.param("display_category_id");
        if (selected == null || !categories.containsKey(selected)) selected = tops.isEmpty() ? "" : str(tops.get(0).get("id"));
        List<Object> chips = new ArrayList<>();
        for (Map<String, Object> c : tops) {
            chips.add(obj("id", str(c.get("id")), "name", c.get("name"), "is_selected", selected.equals(str(c.get("id"))), "log_property", null));
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : bestProducts(selected)) {
            items.add(obj("uuid", p.get("uuid"), "name", p.get("name"), "category_uuid", str(p.get("category_id")),
                    "artist_uuid", p.get("artist_uuid"), "artist_name", artist(p).get("name"), "thumb_image_url", image(str(p.get("image"))),
                    "price_info", obj("discount_price", p.get("sale_price"), "discount_rate", saleRate(p)),
                    "is_favorite", state.favorites.contains(str(p.get("uuid"))), "log_property", null));
        }
        return obj("title", "Best by category", "unit_header", null, "type", "CATEGORY_BEST",
                "info", List.of("The most liked products of each category"), "categories", chips, "products", items,
                "model_type", null, "is_survey", null, "query", null);
    }

    /** The products of category [id] and of its sub-categories, the most liked (by all users' favourites) first. */
    private List<Map<String, Object>> bestProducts(String id) {
        List<Map<String, Object>> best = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            Map<String, Object> c = categories.get(str(p.get("category_id")));
            if (id.equals(str(p.get("category_id"))) || (c != null && id.equals(str(c.get("parent_id"))))) best.add(p);
        }
        Map<String, Integer> likes = new HashMap<>();
        for (UserState s : states.values()) for (String uuid : s.favorites) likes.merge(uuid, 1, Integer::sum);
        best.sort((a, b) -> likes.getOrDefault(str(b.get("uuid")), 0) - likes.getOrDefault(str(a.get("uuid")), 0));
        return best;
    }

    /** Item of HomeBestResponse: the top categories and the asked one's (else the first one's) products with its
     *  sub-categories', the most liked first. */
    private Object categoryBestHome(Call call) {
        List<Object> tops = new ArrayList<>();
        for (Map<String, Object> c : categories.values()) if (c.get("parent_id") == null) tops.add(obj("id", toLong(c.get("id")), "name", c.get("name")));
        if (tops.isEmpty()) return obj("item", obj("categories", tops, "category_products", new ArrayList<>()));
        Map<String, Object> top = categories.get(call.param("display_category_id"));
        if (top == null || top.get("parent_id") != null) top = categories.get(String.valueOf(map(tops.get(0)).get("id")));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : bestProducts(str(top.get("id")))) items.add(product(p, call.state()));
        return obj("item", obj("categories", tops, "category_products", List.of(obj("id", toLong(top.get("id")), "name", top.get("name"), "products", items))));
    }

    /** SaleDiscountProductListResponse: the discounted products (sale price below the price) passing the request's
     *  filters, in its sort (as a display category's list sorts), a page of page_size; the one discount category (All)
     *  and the filter chip. */
    private Object discountProducts(Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : products.values()) if (saleRate(p) > 0 && matchesFilters(p, call.field("filters"))) all.add(p);
        String sort = call.field("sort") == null ? "" : str(call.field("sort"));
        if ("RECENT".equals(sort)) Collections.reverse(all);
        sortSearchResult(all, sort);
        int pageSize = Math.max(1, toInt(call.field("page_size"), 20));
        int page = Math.max(1, toInt(call.field("page"), 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            Map<String, Object> p = all.get(i), item = product(p, call.state());
            // The card's price text: the rate, then the price sold at.
            item.put("difference_price_label", List.of(obj("text", saleRate(p) + "%", "color", "#FF7B30"), obj("text", won(p.get("sale_price")))));
            items.add(item);
        }
        return obj("discount_category_filter", List.of(obj("type", "ALL", "label", "All", "image_url", null, "selected", true)),
                "quick_filter", List.of(filterChip(call)), "products", items,
                "pagination", obj("page_size", pageSize, "total_size", (all.size() + pageSize - 1) / pageSize,
                        "items_size", all.size(), "current_page", page));
    }

    /** The discovery tab's new products (Items of NewDiscoveryProductResponse): the newest first, 20 after "next". */
    private Object discoveryNewProducts(Call call) {
        UserState state = call.state();
        List<Map<String, Object>> all = new ArrayList<>(products.values());
        all.sort((a, b) -> Long.compare(toLong(b.get("id")), toLong(a.get("id"))));
        int from = call.intParam("next", 0);
        int end = Math.min(all.size(), from + 20);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < end; i++) {
            Map<String, Object> p = all.get(i);
            Map<String, Object> artist = artist(p);
            items.add(obj("id", String.valueOf(p.get("id")), "uuid", p.get("uuid"), "name", p.get("name"),
                    "thumb_image_url", image(str(p.get("image"))), "is_favorite", state.favorites.contains(str(p.get("uuid"))),
                    "artist_uuid", artist.get("uuid"), "artist_id", String.valueOf(artist.get("id")), "artist_name", artist.get("name"),
                    "artist_image", image(str(artist.get("image"))), "log_property", null));
        }
        return obj("items", items, "pagination_cursor", cursor(20, end, all.size()), "total", all.size());
    }

    /**
     * The live purchase tab's list (RealTimeDiscoveryProductResponse): the products of all users' paid orders, the
     * latest order first, each product once, 20 after "next"; refreshed at the latest order's time. A product's review
     * block holds its reviews' count and average rate and its latest review's text.
     */
    private Object recentlyPurchasedProducts(Call call) {
        UserState state = call.state();
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) if (!Boolean.TRUE.equals(o.get("pending"))) paid.add(o);
        paid.sort((a, b) -> str(b.get("ordered_at")).compareTo(str(a.get("ordered_at"))));
        LinkedHashSet<String> bought = new LinkedHashSet<>();
        for (Map<String, Object> o : paid) for (Object i : list(o.get("items"))) bought.add(str(map(i).get("product_uuid")));
        List<Map<String, Object>> all = new ArrayList<>();
        for (String uuid : bought) if (products.containsKey(uuid)) all.add(products.get(uuid));
        int from = call.intParam("next", 0);
        int end = Math.min(all.size(), from + 20);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < end; i++) {
            Map<String, Object> p = all.get(i);
            Map<String, Object> review = reviewRate(reviewed -> str(p.get("uuid")).equals(str(reviewed.get("uuid"))));
            String latest = "";
            for (Map<String, Object> r : reviews.values()) {
                if (!str(p.get("uuid")).equals(str(r.get("product_uuid"))) || str(r.get("created_date")).compareTo(latest) <= 0) continue;
                latest = str(r.get("created_date"));
                review.put("contents", r.get("contents"));
            }
            items.add(obj("id", String.valueOf(p.get("id")), "uuid", p.get("uuid"), "name", p.get("name"),
                    "thumb_image_url", image(str(p.get("image"))), "is_favorite", state.favorites.contains(str(p.get("uuid"))),
                    "artist_name", artist(p).get("name"), "review", review, "log_property", null));
        }
        String refreshed = paid.isEmpty() ? null : str(paid.get(0).get("ordered_at")).replace('T', ' ');
        return obj("item", obj("refreshed_at_formatted", refreshed, "products", items),
                "pagination_cursor", cursor(20, end, all.size()));
    }

    /**
     * The taste tab's continuous recommendations (BriveLorResponse): PRODUCT items related to the body's
     * recent_product_uuids (on the first page the recently viewed ones; all products when none), 20 a page from "page" 1.
     */
    private Object continuousRecommends(Call call) {
        UserState state = call.state();
        List<String> seeds = call.field("recent_product_uuids") == null ? new ArrayList<>(state.viewed)
                : strings(list(call.field("recent_product_uuids")));
        List<Map<String, Object>> all = relatedProducts(seeds);
        int page = Math.max(1, toInt(call.field("page"), 1));
        int end = Math.min(all.size(), page * 20);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * 20; i < end; i++) {
            Map<String, Object> p = all.get(i);
            Map<String, Object> artist = artist(p);
            items.add(obj("type", "PRODUCT", "product", obj("uuid", p.get("uuid"), "thumb_image_url", image(str(p.get("image"))),
                    "is_favorite", state.favorites.contains(str(p.get("uuid"))), "artist_uuid", artist.get("uuid"),
                    "artist_image", image(str(artist.get("image"))), "artist_name", artist.get("name"), "log_property", null)));
        }
        return obj("items", items, "pagination_cursor", cursor(20, end, all.size()), "recent_product_uuids", seeds,
                "next_page", end < all.size() ? page + 1 : null);
    }

    // ---- Product shapes ----

    /** A product as api.model.product.ProductsResponse reads it. */
    private Map<String, Object> product(Map<String, Object> p, UserState state) {
        Map<String, Object> artist = artist(p);
        return obj("id", p.get("id"), "uuid", p.get("uuid"), "name", p.get("name"),
                "artist_name", artist.get("name"), "artist_uuid", artist.get("uuid"), "artist_id", String.valueOf(artist.get("id")),
                "is_favorite", state.favorites.contains(str(p.get("uuid"))), "is_sale", saleRate(p) > 0,
                "price_origin", p.get("price"), "price_sale", p.get("sale_price"), "sale_rate", saleRate(p),
                "price_info", obj("discount_price", p.get("sale_price"), "discount_rate", saleRate(p)),
                "thumb_image_url", image(str(p.get("image"))), "image_urls", List.of(image(str(p.get("image")))),
                "category_uuid", str(p.get("category_id")), "stock", p.get("stock"),
                // The card's state (ProductState: ACTIVE, SOLD_OUT, ...) and the label it shows when not on sale.
                "sale_status", onSale(p) ? "ACTIVE" : p.get("sale_status"), "sale_status_label", onSale(p) ? null : saleButtonLabel(p),
                "review", reviewRate(reviewed -> str(p.get("uuid")).equals(str(reviewed.get("uuid")))));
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

    /** The user's order waiting for payment that [number] names. */
    private Map<String, Object> pendingOrder(Map<String, Object> user, String number) {
        for (Map<String, Object> o : userOrders(user)) {
            if (str(o.get("order_number")).equals(number) && Boolean.TRUE.equals(o.get("pending"))) return o;
        }
        throw new NotFound("No order waiting for payment " + number);
    }

    /**
     * The deposit account of a virtual account order (VirtualAccountOrderDetailResponse in the legacy "items" wrapper):
     * the account issued for the order when it was first asked for (a bank of banks.json taken by the order's number,
     * an account number made of its digits, the deposit due three days after the order), the order's price, its
     * products with their options (VirtualAccountOrderInfo) and its delivery, changeable while the order waits.
     */
    private Object virtualAccountOrderDetail(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> order = pendingOrder(user, str(call.param("order_number")));
        String number = str(order.get("order_number"));
        if (!(order.get("vaccount") instanceof Map)) {
            String digits = number.replaceAll("[^0-9]", "");
            Map<String, Object> bank = map(banks.get(Integer.parseInt(digits.substring(digits.length() - 4)) % banks.size()));
            String at = str(order.get("ordered_at"));
            String due = java.time.LocalDate.parse(at.substring(0, 10)).plusDays(3).toString().replace('-', '.') + " 23:59";
            order.put("vaccount", obj("bank", bank.get("bank_name"), "account", "5" + bank.get("bank_code") + digits, "limit", due));
        }
        Map<String, Object> account = map(order.get("vaccount"));
        List<Object> infos = new ArrayList<>();
        for (Object i : list(order.get("items"))) {
            Map<String, Object> item = map(i);
            Map<String, Object> p = products.getOrDefault(str(item.get("product_uuid")), obj());
            infos.add(obj("p_productname", p.get("name"), "o_productuuid", p.get("uuid"), "o_ordermessage", "none",
                    "o_orderoptionlist", List.of(obj("sbop_name", item.get("option"), "sbop_itemcount", toInt(item.get("quantity"), 1),
                            "sbop_itemlist", List.of(obj("option_title", null, "option_name", item.get("option"), "option_price", 0)))),
                    "product_image", picture(str(p.get("image"))), "is_private_payment", false));
        }
        Map<String, Object> delivery = order.get("delivery") == null ? obj() : map(order.get("delivery"));
        return obj("state", "success", "items", obj("order_number", number,
                "account_info", obj("price", won(order.get("price")), "bank", account.get("bank"), "account", account.get("account"),
                        "limit", account.get("limit")),
                "order_info", infos,
                "delivery_info", obj("deliveryName", delivery.get("name"), "deliveryPhone", delivery.get("phone"),
                        "safe_phone_number", Boolean.TRUE.equals(delivery.get("use_safe_number")) ? delivery.get("phone") : null,
                        "deliveryAddress", delivery.get("address"), "isChangeable", true)));
    }

    /** Sends an order waiting for payment to the user's address "id" (UpdateOrderAddressRequest), with its safe number choice. */
    private Object updateOrderAddress(Call call) {
        Map<String, Object> user = signedIn(call);
        Map<String, Object> order = pendingOrder(user, call.segment(1));
        String id = str(call.field("id"));
        Map<String, Object> address = null;
        for (Map<String, Object> a : call.state().addresses) if (str(a.get("id")).equals(id)) address = a;
        if (address == null) return error(404, "No address " + id);
        Map<String, Object> shape = addressShape(address);
        order.put("delivery", obj("name", shape.get("delivery_name"), "phone", shape.get("phone"), "address", shape.get("display_address"),
                "use_safe_number", Boolean.TRUE.equals(call.field("use_safe_number"))));
        return obj();
    }

    private Map<String, Object> picture(String name) {
        return obj("picType", "url", "picPath", image(name), "width", "64", "height", "64");
    }

    private String image(String name) {
        return baseUrl + "images/" + name + ".png";
    }

    // ---- Notifications and messages ----

    /** The signed-in user's notifications whose category is [filter] ("" for all), newest first, as NotificationInfo. */
    private List<Object> userNotifications(Call call, String filter) {
        Map<String, Object> user = call.user();
        List<Object> out = new ArrayList<>();
        if (user == null) return out;
        for (Object o : list(messages.get("notifications"))) {
            Map<String, Object> n = map(o);
            if (!str(user.get("uuid")).equals(n.get("user"))) continue;
            if (!filter.isEmpty() && !filter.equals(n.get("category"))) continue;
            out.add(notificationInfo(n));
        }
        return out;
    }

    private Map<String, Object> notificationInfo(Map<String, Object> n) {
        Map<String, Object> sender = n.get("sender") == null ? null : artists.get(str(n.get("sender")));
        return obj("id", n.get("id"), "formatted_created_at", n.get("created"),
                "sender_icon", sender == null ? null : image(str(sender.get("image"))), "label", n.get("label"),
                "title", n.get("title"), "message", n.get("message"), "image_url", null,
                "is_expired", Boolean.TRUE.equals(n.get("expired")), "app_scheme", n.get("scheme"), "reference", null);
    }

    /** Whether the user has a notification still in force (not expired). */
    private boolean hasNewNotice(Call call) {
        for (Object n : userNotifications(call, "")) if (!Boolean.TRUE.equals(map(n).get("is_expired"))) return true;
        return false;
    }

    /** The artists' messages in the user's rooms that the user has not read (the main screen's message counter). */
    private int unreadMessages(Call call) {
        Map<String, Object> user = call.user();
        int n = 0;
        if (user == null) return n;
        for (Map<String, Object> r : rooms(str(user.get("uuid")))) {
            for (Object m : list(r.get("messages"))) if ("artist".equals(map(m).get("sender")) && !Boolean.TRUE.equals(map(m).get("read"))) n++;
        }
        return n;
    }

    /** A page of the user's notifications: [next] is the offset that the previous page's cursor gave. */
    private Object notifications(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        List<Object> all = userNotifications(call, call.param("filter") == null ? "" : call.param("filter"));
        int from = call.intParam("next", 0);
        int size = 20;
        List<Object> page = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        String next = from + size < all.size() ? String.valueOf(from + size) : null;
        return obj("items", new ArrayList<>(page), "pagination_cursor", obj("page_size", size, "previous", null, "next", next));
    }

    /** The pinned notice of the data set (shown first in every user's list), or none. */
    private Object pinnedNotice(Call call) {
        for (Object o : list(messages.get("notices"))) {
            if (Boolean.TRUE.equals(map(o).get("pinned"))) return obj("item", notificationInfo(map(o)));
        }
        return obj("item", null);
    }

    /** The user's switches (Notice: pushstate_* as "1" or "0"). */
    private Map<String, Object> pushState(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        String uuid = str(user.get("uuid"));
        Map<String, Object> settings = map(messages.get("notification_settings"));
        Map<String, Object> mine = map(settings.get(uuid));
        if (!settings.containsKey(uuid)) settings.put(uuid, mine);
        Map<String, Object> out = obj("uuid", uuid, "s_useruuid", uuid);
        out.putAll(mine);
        return out;
    }

    /** Sets one switch ([key]: a push key, or "sms"/"email" for the marketing ones) and answers with all of them. */
    private Object addDevice(Call call) {
        String token = call.param("fcm_token");
        if (token == null || token.isEmpty()) throw new IllegalArgumentException("No fcm_token");
        Map<String, Object> user = call.user();
        devices.put(token, user == null ? "" : str(user.get("uuid")));
        System.out.println("[stand-in] push token " + token + " kept for " + (user == null ? "a guest" : str(user.get("uuid"))));
        return Collections.emptyMap();
    }

    private Object updatePushState(Call call, String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("No key");
        boolean on = "1".equals(call.param("state"));
        Map<String, Object> mine = map(map(messages.get("notification_settings")).get(str(pushState(call).get("uuid"))));
        mine.put(key.startsWith("pushstate_") ? key : "pushstate_" + key, on ? "1" : "0");
        return obj("state", "success", "items", obj("notice", pushState(call), "message", (on ? "Turned on: " : "Turned off: ") + key,
                "status", on ? 1 : 0));
    }

    private List<Map<String, Object>> rooms(String userUuid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(messages.get("rooms"))) if (userUuid.equals(map(o).get("user"))) out.add(map(o));
        return out;
    }

    private Map<String, Object> room(String userUuid, String artistUuid) {
        for (Map<String, Object> r : rooms(userUuid)) if (str(artistUuid).equals(r.get("artist"))) return r;
        if (!artists.containsKey(str(artistUuid))) throw new NotFound("No message room with " + artistUuid);
        // A user writing to an artist for the first time (the send list's artists) opens the room; the room list
        // shows it once it holds a message.
        Map<String, Object> r = obj("user", userUuid, "artist", artistUuid, "messages", new ArrayList<>());
        list(messages.get("rooms")).add(r);
        return r;
    }

    /** A data set time ("yyyy-MM-dd HH:mm:ss", UTC) as the epoch milliseconds that the app reads the message times in. */
    private static String millis(Object time) {
        return String.valueOf(java.time.LocalDateTime.parse(str(time).replace(' ', 'T'))
                .toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
    }

    /** A message as MessageItem: sender "1" the user, "0" the artist; style "0" text; created in epoch milliseconds. */
    private Map<String, Object> messageItem(Map<String, Object> room, Map<String, Object> m) {
        String created = str(m.get("created"));
        return obj("msg_index", m.get("index"), "uuid", room.get("user") + "-" + room.get("artist") + "-" + m.get("index"),
                "created", millis(created), "msg_date", created.length() >= 10 ? created.substring(0, 10) : created,
                "msg_style", m.get("offer") != null ? "4" : m.get("picture") == null ? "0" : "1", "msg_artist", room.get("artist"), "msg_user", room.get("user"),
                "msg_sender", "user".equals(m.get("sender")) ? "1" : "0", "msg_state", Boolean.TRUE.equals(m.get("read")) ? "1" : "0",
                "msg_conents", m.get("offer") != null ? obj("msgconent_text", m.get("text"), "msgconent_info", offerInfo(str(m.get("offer"))))
                        : m.get("picture") == null ? obj("msgconent_text", m.get("text")) : obj("msgconent_text", m.get("text"),
                        "msgconent_Image", obj("ppi_origin", obj("picPath", m.get("picture"), "picType", "URL"),
                                "ppi_thumb", obj("picPath", m.get("picture"), "picType", "URL"))));
    }

    /** An artist's product offer in a message (MessageItem.Content.ContentInfo): the product's name, picture and price. */
    private Map<String, Object> offerInfo(String uuid) {
        Map<String, Object> p = products.get(uuid);
        return obj("product_uuid", uuid, "name", p.get("name"), "image", image(str(p.get("image"))), "price", str(p.get("sale_price")));
    }

    /**
     * The Buy of an artist's offer in a message room (CartApi/MessageApi addPrivatePaymentInfo: form fields user_uuid and
     * product_uuid): a temporary basket item of the product, one piece, answered as PrivatePaymentInfo (its id is the
     * basket the private cart lists).
     */
    private Object addPrivatePayment(Call call) {
        String uuid = str(call.param("product_uuid"));
        if (products.get(uuid) == null) throw new NotFound("No product " + uuid);
        CartEntry entry = new CartEntry(String.valueOf(nextCartId++), uuid, true);
        entry.options.add(new CartOption("opt-" + Integer.toHexString("Default".hashCode()), "Default", 1));
        call.state().cart.add(entry);
        return obj("item", obj("id", entry.id, "product_uuid", uuid, "option_info", Json.write(optionInfo(entry))));
    }

    /** MessageContactList: the artists the user can start a message with, those of the user's orders (latest order
     *  first, with its date and number) and the artists the user follows. */
    private Object messageContacts(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        List<Object> bought = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Map<String, Object> o : userOrders(user)) {
            for (Object item : list(o.get("items"))) {
                Map<String, Object> artist = artists.get(str(products.getOrDefault(str(map(item).get("product_uuid")), obj()).get("artist_uuid")));
                if (artist == null || !seen.add(str(artist.get("uuid")))) continue;
                bought.add(obj("uuid", artist.get("uuid"), "name", artist.get("name"), "profile_image_url", image(str(artist.get("image"))),
                        "ordered_at", str(o.get("ordered_at")).replace('T', ' '), "order_uuid", o.get("order_number")));
            }
        }
        List<Object> followed = new ArrayList<>();
        for (String uuid : call.state().followedArtists) {
            Map<String, Object> artist = artists.get(uuid);
            if (artist != null) followed.add(obj("uuid", uuid, "name", artist.get("name"), "profile_image_url", image(str(artist.get("image")))));
        }
        return obj("state", "success", "items", obj("purchase_artists", bought, "favorite_artists", followed));
    }

    /** The pictures users uploaded for their messages, by name. */
    private final List<String> messagePictures = new ArrayList<>();

    /** The profile pictures users uploaded, by their URL here, with the name each is drawn under. */
    private final Map<String, String> profilePictures = new java.util.concurrent.ConcurrentHashMap<>();

    /** A new profile picture (ImageUploadApi.uploadUserImage): named for the user, answered as ImageUploadInfo (url, picType). */
    private Object uploadProfileImage(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        String name = "profile-" + str(user.get("uuid")) + "-" + (profilePictures.size() + 1);
        profilePictures.put(image(name), name);
        return obj("state", "success", "items", obj("url", image(name), "picType", "URL", "width", 64, "height", 64));
    }

    /** The review pictures users uploaded, by their URL here, with the name each is drawn under. */
    private final Map<String, String> reviewPictures = new java.util.concurrent.ConcurrentHashMap<>();

    /** A review's new picture (a product or class review form's upload): named for the user, answered by its URL here. */
    private String uploadReviewImage(Call call) {
        Map<String, Object> user = signedIn(call);
        String name = "review-" + str(user.get("uuid")) + "-" + (reviewPictures.size() + 1);
        reviewPictures.put(image(name), name);
        return image(name);
    }

    /** A message's picture (ImageUploadApi.uploadMsgImage, multipart): named for the user and answered as ImageUploadInfo
     *  with its URL here (drawn as every /images/ picture); the message sent next carries that URL. */
    private Object uploadMessageImage(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        String name = "msg-" + str(user.get("uuid")) + "-" + (messagePictures.size() + 1);
        messagePictures.add(name);
        return obj("state", "success", "items", obj("picFileUuid", name, "url", image(name), "picType", "URL", "width", 64, "height", 64));
    }

    /** The user's rooms, latest message first, as MessageRoomItem (the artist's name and picture, the last message). */
    private Object messageRooms(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        List<Map<String, Object>> mine = rooms(str(user.get("uuid")));
        mine.sort((a, b) -> lastCreated(b).compareTo(lastCreated(a)));
        String after = call.param("after");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : mine) {
            List<Object> msgs = list(r.get("messages"));
            if (msgs.isEmpty() || (after != null && !after.isEmpty() && Long.parseLong(millis(lastCreated(r))) >= Long.parseLong(after))) {
                continue;
            }
            Map<String, Object> last = map(msgs.get(msgs.size() - 1));
            Map<String, Object> artist = artists.get(str(r.get("artist")));
            int unread = 0;
            for (Object m : msgs) if ("artist".equals(map(m).get("sender")) && !Boolean.TRUE.equals(map(m).get("read"))) unread++;
            items.add(obj("msg_uuid", messageItem(r, last).get("uuid"), "name", user.get("name"), "artist_uuid", r.get("artist"),
                    "artistname", artist == null ? r.get("artist") : artist.get("name"), "noti_id", null,
                    "message", last.get("text"), "userpicture", artist == null ? null : picture(str(artist.get("image"))),
                    "user_uuid", r.get("user"), "modified", millis(last.get("created")), "unread_user", String.valueOf(unread),
                    "unread_artist", "0", "loyal_customer", null, "msg_type", "0"));
        }
        return obj("state", "success", "items", items, "paging", obj("after", null, "before", null));
    }

    private static String lastCreated(Map<String, Object> room) {
        List<Object> msgs = list(room.get("messages"));
        return msgs.isEmpty() ? "" : str(map(msgs.get(msgs.size() - 1)).get("created"));
    }

    /** A room's messages, oldest first ([after]/[before]: only those created after or before that time, in milliseconds). */
    private Object messageDetails(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        Map<String, Object> room = room(str(user.get("uuid")), call.param("artist"));
        String after = call.param("after");
        String before = call.param("before");
        List<Object> items = new ArrayList<>();
        for (Object o : list(room.get("messages"))) {
            long created = Long.parseLong(millis(map(o).get("created")));
            if (after != null && !after.isEmpty() && created <= Long.parseLong(after)) continue;
            if (before != null && !before.isEmpty() && created >= Long.parseLong(before)) continue;
            items.add(messageItem(room, map(o)));
        }
        return obj("state", "success", "items", items, "paging", obj("after", null, "before", null));
    }

    /** Adds the user's message (msg_conents: its JSON content, of which the text is kept) to the room; answers with it. */
    private Object sendMessage(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        Map<String, Object> room = room(str(user.get("uuid")), call.param("msg_artist"));
        Object content = call.param("msg_conents") == null ? null : Json.parse(call.param("msg_conents"));
        String text = str(map(content).get("msgconent_text"));
        // An image message (msg_style "1") carries its uploaded picture's URL instead of text.
        String picture = str(map(map(map(content).get("msgconent_Image")).get("ppi_origin")).get("picPath"));
        if (text.isEmpty() && picture.isEmpty()) throw new IllegalArgumentException("No message text");
        List<Object> msgs = list(room.get("messages"));
        String created = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Map<String, Object> m = obj("index", String.valueOf(msgs.size() + 1), "sender", "user", "text", text, "created", created);
        if (!picture.isEmpty()) m.put("picture", picture);
        msgs.add(m);
        return obj("state", "success", "items", messageItem(room, m));
    }

    /** Marks the artist's messages in the room read for the user. */
    private Object readMessages(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new SignInRequired();
        for (Object m : list(room(str(user.get("uuid")), call.param("artist")).get("messages"))) {
            if ("artist".equals(map(m).get("sender"))) map(m).put("read", true);
        }
        return obj();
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

    // ---- Online classes ----

    /** One online class as Clazz: the data set's fields, its picture's address, the user's favourite mark
     *  (favorite_id: the class id while favourited) and its favourite count with the users' marks. */
    private Map<String, Object> onlineClassJson(Call call, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        String id = str(c.get("id"));
        int marks = 0;
        for (Set<String> ids : onlineFavorites.values()) if (ids.contains(id)) marks++;
        out.put("thumb_url", image(str(c.get("thumb_url"))));
        out.put("artist_image_url", image(str(c.get("artist_image_url"))));
        out.put("favorite_id", onlineFavorites.getOrDefault(offlineUser(call), Collections.emptySet()).contains(id)
                ? c.get("id") : null);
        out.put("count_favorite", (c.get("count_favorite") instanceof Number n ? n.intValue() : 0) + marks);
        return out;
    }

    /** The online classes of a category ("category" id; null: all) in a sort order: "popular" most favourited
     *  first, else ("new") the latest created first. */
    private List<Object> onlineClassesSorted(Call call, String sort, String category) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : onlineClasses.values()) {
            if (category != null && !category.equals(str(c.get("category_id")))) continue;
            out.add(onlineClassJson(call, c));
        }
        if ("popular".equals(sort)) {
            out.sort((a, b) -> Integer.compare((Integer) map(b).get("count_favorite"), (Integer) map(a).get("count_favorite")));
        } else {
            out.sort((a, b) -> str(map(b).get("created")).compareTo(str(map(a).get("created"))));
        }
        return out;
    }

    /** The home's main banners as Banner (the picture's address as mobile_image_url, the link as aos_url). */
    private Object onlineHomeBanners(Call call) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(onlineHome.get("banners"))) {
            Map<String, Object> b = map(o);
            out.add(obj("id", b.get("id"), "type_link", b.get("type_link"), "mobile_image_url", image(str(b.get("image"))),
                    "aos_url", b.get("link"), "color_background", b.get("color")));
        }
        return offlineClassItems(out);
    }

    /** The all-classes list, one page ("page", from 1) of PAGE classes in the "sort" asked for, with its pagination. */
    private Object onlineLectures(Call call) {
        final int size = 20;
        List<Object> all = onlineClassesSorted(call, call.param("sort"), call.param("category"));
        int page = call.intParam("page", 1);
        List<Object> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return obj("items", items, "pagination", obj("page_size", size, "total_size", all.size(), "items_size",
                items.size(), "current_page", page), "total", all.size());
    }

    /** The user's favourite classes as FavoriteItem (id: the class id; lecture: the class), at most "limit". */
    private Object onlineFavoriteClasses(Call call) {
        List<Object> out = new ArrayList<>();
        for (String id : onlineFavorites.getOrDefault(offlineUser(call), Collections.emptySet())) {
            Map<String, Object> c = onlineClasses.get(id);
            if (c == null || out.size() >= call.intParam("limit", Integer.MAX_VALUE)) continue;
            out.add(obj("id", c.get("id"), "lecture", onlineClassJson(call, c)));
        }
        return offlineClassItems(out);
    }

    /** The online class in the path. */
    private Map<String, Object> onlineClass(Call call) {
        Map<String, Object> c = onlineClasses.get(call.segment(1));
        if (c == null) throw new NotFound("No online class " + call.segment(1));
        return c;
    }

    /** One online class as its detail reads it: the class (onlineClassJson) with its materials (preps, pictures by
     *  address) and its review block from the reviews: count, average rating, and for the user the play of the class
     *  that the user holds (onlinePlays) and whether a review of it may still be written. */
    private Map<String, Object> onlineClassDetail(Call call, Map<String, Object> c) {
        Map<String, Object> out = onlineClassJson(call, c);
        String id = str(c.get("id"));
        List<Object> preps = new ArrayList<>();
        for (Object o : list(map(onlineClassDetails.getOrDefault(id, Collections.emptyMap())).get("preps"))) {
            Map<String, Object> prep = new LinkedHashMap<>(map(o));
            prep.put("image_url", image(str(prep.get("image_url"))));
            preps.add(prep);
        }
        out.put("preps", preps);
        int count = 0;
        double stars = 0;
        for (Object o : onlineReviews) {
            Map<String, Object> r = map(o);
            if (!id.equals(str(r.get("lecture_id")))) continue;
            count++;
            Object star = map(r.get("star_info")).get("star");
            stars += star instanceof Number n ? n.doubleValue() : 0;
        }
        Object playId = null;
        for (Object o : onlinePlays) {
            Map<String, Object> play = map(o);
            if (id.equals(str(play.get("lecture_id"))) && offlineUser(call).equals(str(play.get("user")))) playId = play.get("id");
        }
        boolean reviewed = false;
        for (Object o : onlineReviews) {
            if (playId != null && str(playId).equals(str(map(o).get("play_id")))) reviewed = true;
        }
        out.put("review", obj("count", count, "rating", count == 0 ? 0 : stars / count,
                "is_review_available", playId != null && !reviewed, "play_id", playId));
        return out;
    }

    /** The pictures of a class's detail header, by address (the class's thumbnail when the data set names none). */
    private List<Object> onlineClassImages(Call call) {
        Map<String, Object> c = onlineClass(call);
        List<Object> out = new ArrayList<>();
        for (Object o : list(map(onlineClassDetails.getOrDefault(str(c.get("id")), Collections.emptyMap())).get("images"))) {
            out.add(image(str(o)));
        }
        if (out.isEmpty()) out.add(image(str(c.get("thumb_url"))));
        return out;
    }

    /** One part of a class's detail ("introduction" profiles with their captions, or "curriculum" chapters), pictures
     *  by address. */
    private List<Object> onlineClassPart(Call call, String part) {
        Map<String, Object> c = onlineClass(call);
        List<Object> out = new ArrayList<>();
        for (Object o : list(map(onlineClassDetails.getOrDefault(str(c.get("id")), Collections.emptyMap())).get(part))) {
            Map<String, Object> item = new LinkedHashMap<>(map(o));
            if (item.get("image_url") != null) item.put("image_url", image(str(item.get("image_url"))));
            List<Object> captions = new ArrayList<>();
            for (Object caption : list(item.get("captions"))) {
                Map<String, Object> c2 = new LinkedHashMap<>(map(caption));
                c2.put("image_url", image(str(c2.get("image_url"))));
                captions.add(c2);
            }
            if (item.containsKey("captions")) item.put("captions", captions);
            out.add(item);
        }
        return out;
    }

    /** The reviews of a class as ReviewDetail, newest first: all of them (at most "limit") or only its best ones. */
    private List<Object> onlineClassReviews(Call call, boolean best) {
        Map<String, Object> c = onlineClass(call);
        List<Object> out = new ArrayList<>();
        for (Object o : onlineReviews) {
            Map<String, Object> r = map(o);
            if (!str(c.get("id")).equals(str(r.get("lecture_id")))) continue;
            if (best && !Boolean.TRUE.equals(r.get("best"))) continue;
            out.add(onlineReviewJson(call, r));
        }
        out.sort((a, b) -> str(map(b).get("created")).compareTo(str(map(a).get("created"))));
        int limit = call.intParam("limit", out.size());
        return new ArrayList<>(out.subList(0, Math.min(limit, out.size())));
    }

    /** One review as ReviewDetail: the data set's fields, the writer's picture and the review's pictures by address
     *  (a posted picture already is one), its class as lecture and whether the user wrote it (is_edit_available). */
    private Map<String, Object> onlineReviewJson(Call call, Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        out.remove("best");
        out.put("author_image_url", image(str(r.get("author_image_url"))));
        List<Object> images = new ArrayList<>();
        for (Object o : list(r.get("images"))) {
            String url = str(map(o).get("url"));
            images.add(obj("url", url.startsWith("http") ? url : image(url)));
        }
        out.put("images", images);
        Map<String, Object> c = onlineClasses.get(str(r.get("lecture_id")));
        out.put("lecture", c == null ? null : onlineClassJson(call, c));
        Map<String, Object> u = call.user();
        out.put("is_edit_available", u != null && str(u.get("id")).equals(str(r.get("author_id"))));
        return out;
    }

    /** Writes a review (Review: play_id, content, images by url, star) of one of the user's plays as a new review of
     *  its class, or replaces the content, images and star of the user's review [reviewId]; the answer is RegistResult
     *  (review_id). */
    private Object onlineReviewWrite(Call call, String reviewId) {
        Map<String, Object> u = signedIn(call);
        Map<String, Object> body = map(call.body);
        Map<String, Object> review = null;
        if (reviewId != null) {
            for (Object o : onlineReviews) {
                if (reviewId.equals(str(map(o).get("id"))) && str(u.get("id")).equals(str(map(o).get("author_id")))) review = map(o);
            }
            if (review == null) throw new NotFound("No online class review " + reviewId + " of this user");
        } else {
            Map<String, Object> play = null;
            for (Object o : onlinePlays) {
                if (str(body.get("play_id")).equals(str(map(o).get("id"))) && str(u.get("uuid")).equals(str(map(o).get("user")))) play = map(o);
            }
            if (play == null) throw new NotFound("No play " + body.get("play_id") + " of this user");
            int max = 7300;
            for (Object o : onlineReviews) max = Math.max(max, Integer.parseInt(str(map(o).get("id"))));
            review = obj("id", max + 1, "lecture_id", play.get("lecture_id"), "play_id", play.get("id"),
                    "author_id", u.get("id"), "author_name", u.get("name"), "author_image_url", u.get("image"),
                    "created", java.time.LocalDate.now().toString());
            onlineReviews.add(review);
        }
        review.put("content", body.get("content"));
        review.put("images", body.get("images"));
        review.put("star_info", obj("star", body.get("star")));
        if (reviewId != null) review.put("modified", java.time.LocalDate.now().toString());
        return obj("item", obj("review_id", review.get("id")));
    }

    /** One review of an online class by its id. */
    private Object onlineReviewDetail(Call call) {
        for (Object o : onlineReviews) {
            if (call.segment(1).equals(str(map(o).get("id")))) return obj("item", onlineReviewJson(call, map(o)));
        }
        throw new NotFound("No online class review " + call.segment(1));
    }

    /** The order sheet of an online class (CheckoutResponse) for the request's ticket and materials (preps: id,
     *  amount): the buyer (name, phone), the delivery address (the user's, shown only when materials are bought),
     *  the class, the products (the class ticket at its sale price, each material times its amount), no coupons,
     *  the user's points (usable up to the total), the payment methods (each earning 1% as points), the prices and the class's checkout notice.
     *  A recomputation (no ticket or materials in the request) keeps the user's last sheet of the class. */
    private Object onlineClassCheckout(Call call) {
        Map<String, Object> c = onlineClass(call);
        Map<String, Object> user = call.user();
        if (user == null) throw new NotFound("No signed-in user");
        String key = str(user.get("uuid")) + "/" + c.get("id");
        Map<String, Object> request = map(call.body);
        if (request.get("ticket_id") == null && request.get("preps") == null && onlineCheckouts.containsKey(key)) {
            request = onlineCheckouts.get(key);
        }
        onlineCheckouts.put(key, request);
        List<Object> products = new ArrayList<>();
        double total = 0;
        Map<String, Object> ticket = map(c.get("ticket"));
        if (request.get("ticket_id") != null && str(request.get("ticket_id")).equals(str(ticket.get("id")))) {
            double price = toLong(ticket.get("price_sale"));
            products.add(obj("name", c.get("title"), "image_url", image(str(c.get("thumb_url"))),
                    "descriptions", List.of(str(c.get("days_label"))), "price_sale", price, "price_delivery", 0));
            total += price;
        }
        // The class's subscription ticket (its subscription_item, the ticket selector's pass) chosen as the ticket.
        Map<String, Object> pass = map(c.get("subscription_item"));
        if (request.get("ticket_id") != null && !pass.isEmpty() && str(request.get("ticket_id")).equals(str(pass.get("id")))) {
            double price = toLong(pass.get("price_sale"));
            products.add(obj("name", pass.get("title"), "image_url", image(str(c.get("thumb_url"))),
                    "descriptions", List.of(str(pass.get("days_label"))), "price_sale", price, "price_delivery", 0));
            total += price;
        }
        boolean materials = false;
        for (Object o : list(request.get("preps"))) {
            Map<String, Object> wanted = map(o);
            for (Object p : list(map(onlineClassDetails.get(str(c.get("id")))).get("preps"))) {
                Map<String, Object> prep = map(p);
                if (!str(prep.get("id")).equals(str(wanted.get("id")))) continue;
                long amount = Math.max(1, toLong(wanted.get("amount")));
                double price = toLong(prep.get("price_sale")) * amount;
                products.add(obj("name", prep.get("name"), "image_url", image(str(prep.get("image_url"))),
                        "descriptions", List.of(amount + " pcs"), "price_sale", price, "price_delivery", 0));
                total += price;
                materials = true;
            }
        }
        long have = point(user);
        Map<String, Object> address = map(user.get("shipping_address"));
        // user_phone is non-null in CheckoutResponse: a user without a phone number (users.json cellphone) sends "".
        return obj("item", obj("user_name", user.get("name"), "user_phone", str(user.get("cellphone")),
                "delivery_address", address.isEmpty() ? null : obj("id", str(address.get("id")), "delivery_name",
                        address.get("name"), "alias", address.get("alias"), "phone", address.get("phone"), "postal_code",
                        address.get("postal_code"), "address", address.get("address"), "address_detail",
                        address.get("address_detail"), "is_default", true),
                "is_visible_delivery_info", materials, "lecture", onlineClassJson(call, c), "products", products,
                "coupons", List.of(), "point", obj("have", have, "available", (long) Math.min(have, total)),
                "payments", List.of(obj("id", 1, "code", 1, "code_name", "card", "title", "Credit card",
                                "point_estimate", Math.round(total / 100)),
                        obj("id", 2, "code", 2, "code_name", "vbank", "title", "Virtual account",
                                "point_estimate", Math.round(total / 100)),
                        // The easy-pay card method with the user's registered cards (CreditCard; the card form adds one).
                        obj("id", 3, "code", 3, "code_name", "simple_card", "title", "Card easy pay",
                                "point_estimate", Math.round(total / 100), "cards", onlineCheckoutCards(user))),
                "price", obj("total", total, "payment", total),
                "notice", obj("title", "Before you pay", "contents", str(c.get("checkout_notice")).isEmpty()
                        ? "Classes can be watched for " + c.get("days_label") + " from the payment." : c.get("checkout_notice"))));
    }

    /** The user's payment cards (users.json payment_cards) as the online checkout's easy-pay method lists them
     *  (CreditCard: id, card_name, the masked card_no, is_use). */
    private List<Object> onlineCheckoutCards(Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(user.get("payment_cards"))) {
            Map<String, Object> card = map(o);
            out.add(obj("id", toInt(str(card.get("idx")), 0), "card_name", card.get("cardname"), "card_no", card.get("cardno"),
                    "is_use", "1".equals(str(card.get("is_use")))));
        }
        return out;
    }

    /** Places the user's order of the class (the last order sheet's ticket and materials, the request's payment
     *  method) waiting for payment, and answers its id with the payment service's page (PaymentResponse). */
    private Object onlineClassPayment(Call call) {
        Map<String, Object> c = onlineClass(call);
        Map<String, Object> user = call.user();
        if (user == null) throw new NotFound("No signed-in user");
        Map<String, Object> sheet = map(map(onlineClassCheckout(call)).get("item"));
        int id = 9100 + onlineOrders.size() + 1;
        onlineOrders.put(String.valueOf(id), obj("id", id, "user", user.get("uuid"), "lecture_id", c.get("id"),
                "payment_id", call.field("payment_id"), "price", map(sheet.get("price")).get("payment"), "state", "WAITING_PAYMENT"));
        return obj("item", obj("order_id", id, "booking_url", baseUrl + "eduon/checkout/pay?order_id=" + id));
    }

    /** The payment service's page of an online class order: it takes no payment (the order stays waiting) and sends
     *  the web view on to the fail address, whose page tells so. */
    private Object onlineClassPaymentPage(Call call) {
        Map<String, Object> order = onlineOrders.get(str(call.param("order_id")));
        if (order == null) throw new NotFound("No online class order " + call.param("order_id"));
        String title = "Payment for online class order " + order.get("id");
        String fail = baseUrl + "eduon/checkout/result/fail?order_id=" + order.get("id");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title>"
                + (call.path.contains("result/") ? "" : "<meta http-equiv=\"refresh\" content=\"1; url=" + html(fail) + "\">")
                + "</head><body><h1>" + html(title) + "</h1><p>" + html(won(toLong(order.get("price"))))
                + "</p><p>The payment is not completed.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Adds or removes the class in the path from the user's favourites (kept per user). */
    private Object onlineFavorite(Call call, boolean add) {
        if (!onlineClasses.containsKey(call.segment(1))) throw new NotFound("No online class " + call.segment(1));
        Set<String> ids = onlineFavorites.computeIfAbsent(offlineUser(call), k -> new java.util.LinkedHashSet<>());
        if (add) ids.add(call.segment(1)); else ids.remove(call.segment(1));
        return obj("item", null);
    }

    /** The online classes whose opening alarm each user turned on, by user. */
    private final Map<String, Set<String>> onlineAlarms = new HashMap<>();

    /** Turns the opening alarm of class [id] on or off for the signed-in user (an Item with an empty value). */
    private Object onlineAlarm(Call call, boolean on) {
        signedIn(call);
        if (!onlineClasses.containsKey(call.segment(1))) throw new NotFound("No online class " + call.segment(1));
        Set<String> ids = onlineAlarms.computeIfAbsent(offlineUser(call), k -> new java.util.LinkedHashSet<>());
        if (on) ids.add(call.segment(1)); else ids.remove(call.segment(1));
        // The app's Item reads a value that is not null (nothing of it is read).
        return obj("item", obj());
    }

    // ---- Online classes: the user's classes (my classes) and their player ----

    /** The user's plays (bought online classes), in the data set's order. */
    private List<Map<String, Object>> myPlays(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : onlinePlays) {
            Map<String, Object> play = map(o);
            if (offlineUser(call).equals(str(play.get("user"))) && onlineClasses.containsKey(str(play.get("lecture_id")))) out.add(play);
        }
        return out;
    }

    /** SubscriptionInfo: the signed-in user's subscription (its fields as the data set holds them); 404 when the user has none. */
    private Object mySubscription(Call call) {
        for (Object o : onlineSubscriptions) {
            Map<String, Object> subscription = new LinkedHashMap<>(map(o));
            if (offlineUser(call).equals(str(subscription.remove("user")))) return obj("item", subscription);
        }
        throw new NotFound("No subscription of this user");
    }

    /** The user's play in the path (404 when the user holds none of that id). */
    private Map<String, Object> myPlay(Call call) {
        for (Map<String, Object> play : myPlays(call)) if (call.segment(1).equals(str(play.get("id")))) return play;
        throw new NotFound("No class " + call.segment(1) + " of this user");
    }

    /** A play's watching progress by course id ("progress": rate in percent and position in seconds), kept as saved. */
    private Map<String, Object> playProgress(Map<String, Object> play) {
        if (!(play.get("progress") instanceof Map)) play.put("progress", new LinkedHashMap<String, Object>());
        return map(play.get("progress"));
    }

    /** The courses of a class's curriculum, in order. */
    private List<Map<String, Object>> onlineCourses(String classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object ch : list(map(onlineClassDetails.getOrDefault(classId, Collections.emptyMap())).get("curriculum"))) {
            for (Object co : list(map(ch).get("courses"))) out.add(map(co));
        }
        return out;
    }

    /** One of the user's classes as MyClass: the play's id, its class (Clazz), the days left of its "days" from
     *  "bought", the progress over the class's courses, the last watched course, and the review state (the review
     *  written with this play, else whether one may be written). */
    private Map<String, Object> myClassJson(Call call, Map<String, Object> play) {
        Map<String, Object> c = onlineClasses.get(str(play.get("lecture_id")));
        List<Map<String, Object>> courses = onlineCourses(str(c.get("id")));
        Map<String, Object> progress = playProgress(play);
        double sum = 0;
        String lastTitle = null;
        for (Map<String, Object> course : courses) {
            Object rate = map(progress.get(str(course.get("id")))).get("rate");
            sum += rate instanceof Number n ? n.doubleValue() : 0;
            if (str(course.get("id")).equals(str(play.get("last_course")))) lastTitle = str(course.get("title"));
        }
        Integer remain = null;
        if (play.get("bought") != null && play.get("days") instanceof Number days) {
            long left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                    java.time.LocalDate.parse(str(play.get("bought"))).plusDays(days.longValue()));
            remain = (int) Math.max(0, left);
        }
        Object reviewId = null;
        for (Object o : onlineReviews) if (str(play.get("id")).equals(str(map(o).get("play_id")))) reviewId = map(o).get("id");
        boolean preps = !list(map(onlineClassDetails.getOrDefault(str(c.get("id")), Collections.emptyMap())).get("preps")).isEmpty();
        return obj("id", play.get("id"), "lecture", onlineClassJson(call, c), "remain_days", remain,
                "remain_days_label", remain == null ? null : remain + " days left",
                "progress_rate", courses.isEmpty() ? 0 : sum / courses.size(), "last_course_description", lastTitle,
                "count_start", progress.size(), "is_review_available", reviewId == null, "review_id", reviewId,
                "is_link_prep", preps, "message", null);
    }

    /** The user's classes as MyClass, at most "limit" (one page: the cursor names no next page). */
    private Object myClasses(Call call) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> play : myPlays(call)) {
            if (out.size() < call.intParam("limit", Integer.MAX_VALUE)) out.add(myClassJson(call, play));
        }
        return obj("items", out, "pagination_cursor", obj("previous", null, "next", null, "page_size", out.size()),
                "total", out.size());
    }

    /** The curriculum of one of the user's classes: the class's chapters with the play's progress in each course
     *  (rate, position) and the last watched course marked is_last. */
    private Object myClassCurriculum(Call call) {
        Map<String, Object> play = myPlay(call);
        Map<String, Object> progress = playProgress(play);
        List<Object> out = new ArrayList<>();
        for (Object ch : list(map(onlineClassDetails.getOrDefault(str(play.get("lecture_id")), Collections.emptyMap())).get("curriculum"))) {
            Map<String, Object> chapter = new LinkedHashMap<>(map(ch));
            chapter.put("image_url", image(str(chapter.get("image_url"))));
            List<Object> courses = new ArrayList<>();
            for (Object co : list(chapter.get("courses"))) {
                Map<String, Object> course = new LinkedHashMap<>(map(co));
                Map<String, Object> p = map(progress.get(str(course.get("id"))));
                course.put("progress", obj("rate", p.get("rate"), "position", p.get("position")));
                course.put("is_last", str(course.get("id")).equals(str(play.get("last_course"))));
                courses.add(course);
            }
            chapter.put("courses", courses);
            out.add(chapter);
        }
        return offlineClassItems(out);
    }

    /** The course that plays the video in the path, with its class id ("class_id"), or null. */
    private Map<String, Object> onlineCourseOfVideo(String videoId) {
        for (String classId : onlineClassDetails.keySet()) {
            for (Map<String, Object> course : onlineCourses(classId)) {
                if (videoId.equals(str(map(course.get("movie")).get("id")))) {
                    Map<String, Object> out = new LinkedHashMap<>(course);
                    out.put("class_id", classId);
                    return out;
                }
            }
        }
        return null;
    }

    /** A course's video as Video: its HLS playlist's address on this server (which serves none: the player reports
     *  the missing stream) and signed cookies that name the user. */
    private Object onlineVideo(Call call) {
        Map<String, Object> course = onlineCourseOfVideo(call.segment(1));
        if (course == null) throw new NotFound("No online class video " + call.segment(1));
        return obj("item", obj("id", map(course.get("movie")).get("id"), "course_id", course.get("id"),
                "duration", map(course.get("movie")).get("duration"),
                "hls", obj("url", baseUrl + "videos/" + call.segment(1) + "/index.m3u8"),
                "signed_cookie", obj("CloudFront-Policy", "policy-" + offlineUser(call),
                        "CloudFront-Signature", "signature-" + call.segment(1), "CloudFront-Key-Pair-Id", "stand-in")));
    }

    /** The user's play of the class that holds the course in the path, or null. */
    private Map<String, Object> myPlayOfCourse(Call call) {
        for (Map<String, Object> play : myPlays(call)) {
            for (Map<String, Object> course : onlineCourses(str(play.get("lecture_id")))) {
                if (call.segment(1).equals(str(course.get("id")))) return play;
            }
        }
        return null;
    }

    /** The viewing track of a course for the user: named after the user's play of its class (404 without one). */
    private Object onlineCourseTrack(Call call) {
        Map<String, Object> play = myPlayOfCourse(call);
        if (play == null) throw new NotFound("The user holds no class with course " + call.segment(1));
        return obj("item", obj("id", "track-" + play.get("id") + "-" + call.segment(1)));
    }

    /** Saves the watching position of a course (position and duration in seconds) in the user's play of its class:
     *  the course's rate and position and the play's last watched course, which later reads show. */
    private Object onlineCoursePosition(Call call) {
        Map<String, Object> play = myPlayOfCourse(call);
        if (play == null) throw new NotFound("The user holds no class with course " + call.segment(1));
        long position = Long.parseLong(call.param("position"));
        long duration = Long.parseLong(call.param("duration"));
        playProgress(play).put(call.segment(1), obj("rate", duration > 0 ? Math.min(100, position * 100 / duration) : 0,
                "position", position));
        play.put("last_course", Integer.parseInt(call.segment(1)));
        return obj();
    }

    /** The comments on one content ("type" and id in the path) as CommentResponse, oldest first, at most "page_size";
     *  replies are listed by their comment's replies. */
    private Object contentComments(Call call) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : topContentComments(call)) {
            if (out.size() < call.intParam("page_size", Integer.MAX_VALUE)) out.add(commentJson(call, c));
        }
        return obj("items", out, "pagination_cursor", obj("previous", null, "next", null, "page_size", out.size()),
                "total", out.size());
    }

    /** The comments (not replies) of the content the path names ({type}/{id}), in the data set's order. */
    private List<Map<String, Object>> topContentComments(Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object o : onlineComments) {
            Map<String, Object> c = map(o);
            if (!call.segment(1).equals(str(c.get("type"))) || !call.segment(2).equals(str(c.get("object_id")))) continue;
            if (c.get("parent_id") == null) all.add(c);
        }
        return all;
    }

    /**
     * A content's comments by empathy (ItemsNumber of UnifiedCommentResponse): the comments of contentComments, the most
     * empathised (the data set's "emotion_count") first, a numbered page (page, page_size).
     */
    private Object popularContentComments(Call call) {
        List<Map<String, Object>> all = topContentComments(call);
        all.sort((x, y) -> Integer.compare(toInt(y.get("emotion_count"), 0), toInt(x.get("emotion_count"), 0)));
        int size = Math.max(1, call.intParam("page_size", 20));
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(commentJson(call, all.get(i)));
        return obj("items", out, "pagination", obj("page_size", size, "total_size", (all.size() + size - 1) / size,
                "items_size", out.size(), "current_page", page), "total", all.size());
    }

    /** A comment as CommentResponse: the data set's fields, the writer's picture by address, whether the user may delete it. */
    private Map<String, Object> commentJson(Call call, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.put("user_image_url", c.get("user_image_url") == null ? null : image(str(c.get("user_image_url"))));
        Map<String, Object> u = call.user();
        out.put("is_delete_available", u != null && str(u.get("id")).equals(str(c.get("user_id"))));
        int replies = 0;
        for (Object o : onlineComments) if (str(c.get("id")).equals(str(map(o).get("parent_id")))) replies++;
        out.put("count_reply", replies);
        // the unified comment API's names (UnifiedCommentResponse: the comment sheet of an artist's story)
        Map<String, Object> w = null;
        for (Map<String, Object> x : users.values()) if (str(x.get("id")).equals(str(c.get("user_id")))) w = x;
        out.put("uuid", "comment-" + c.get("id"));
        out.put("display_created_at", c.get("created"));
        out.put("reply_count", replies);
        out.put("parent_comment_id", c.get("parent_id"));
        out.put("is_reply", c.get("parent_id") != null);
        out.put("writer", obj("id", c.get("user_id"), "uuid", w == null ? null : w.get("uuid"), "name", c.get("user_name"),
                "image_url", out.get("user_image_url"), "is_artist", c.get("is_artist")));
        return out;
    }

    /** Writes a comment of the signed-in user on the content the body names (CommentRequest: type, object_id,
     *  is_secret, content), kept so later reads list it; answers the new comment as a one-item list. */
    private Object postContentComment(Call call) {
        if (call.field("target_id") != null) return postUnifiedComment(call);
        Map<String, Object> u = signedIn(call);
        int id = 7600 + onlineComments.size() + 1;
        Map<String, Object> c = obj("id", id, "type", str(call.field("type")), "object_id", call.field("object_id"),
                "user_id", u.get("id"), "user_name", u.get("name"), "is_artist", false,
                "is_secret", Boolean.TRUE.equals(call.field("is_secret")), "content", str(call.field("content")),
                "created", java.time.LocalDate.now().toString());
        onlineComments.add(c);
        return obj("items", List.of(commentJson(call, c)), "pagination_cursor", null, "total", 1);
    }

    /** Writes a comment of the signed-in user through the unified comment API (UnifiedCommentWriteRequest: comment_type,
     *  target_id, content: the story comment sheet's editor), kept with the class comments so that the content's
     *  comments list it; answers the new comment as Item<UnifiedCommentResponse>. */
    private Object postUnifiedComment(Call call) {
        return obj("item", commentJson(call, keepUnifiedComment(call, signedIn(call), str(call.field("comment_type")),
                str(call.field("target_id")), null)));
    }

    /** Keeps a unified comment API write of user [u] (its body's content) on the content [type] / [objectId], a reply
     *  when [parentId] names the comment it answers; the content's comments or the comment's replies list it. */
    private Map<String, Object> keepUnifiedComment(Call call, Map<String, Object> u, Object type, Object objectId, Object parentId) {
        int id = 7600 + onlineComments.size() + 1;
        Map<String, Object> c = obj("id", id, "type", type, "object_id", objectId,
                "user_id", u.get("id"), "user_name", u.get("name"), "user_image_url", u.get("image"), "is_artist", false,
                "is_secret", false, "content", str(call.field("content")), "created", java.time.LocalDate.now().toString());
        if (parentId != null) c.put("parent_id", parentId);
        onlineComments.add(c);
        return c;
    }

    /** The replies to one comment (id in the path) as Items<UnifiedCommentResponse>, oldest first, at most "page_size". */
    private Object contentReplies(Call call) {
        List<Object> out = new ArrayList<>();
        for (Object o : onlineComments) {
            Map<String, Object> c = map(o);
            if (call.segment(1).equals(str(c.get("parent_id"))) && out.size() < call.intParam("page_size", Integer.MAX_VALUE)) {
                out.add(commentJson(call, c));
            }
        }
        return obj("items", out, "pagination_cursor", obj("previous", null, "next", null, "page_size", out.size()),
                "total", out.size());
    }

    /** Writes a reply of the signed-in user to the comment in the path (UnifiedReplyWriteRequest: content), kept with
     *  the comments on the same content so that the comment's replies list it; answers it as Item<UnifiedCommentResponse>. */
    private Object postContentReply(Call call) {
        Map<String, Object> u = signedIn(call);
        Map<String, Object> parent = null;
        for (Object o : onlineComments) if (call.segment(1).equals(str(map(o).get("id")))) parent = map(o);
        if (parent == null) throw new NotFound("No comment " + call.segment(1));
        return obj("item", commentJson(call, keepUnifiedComment(call, u, parent.get("type"), parent.get("object_id"), parent.get("id"))));
    }

    // ---- Offline classes ----

    /** The classes of one scope ("category": first or second level category id, "region": region code, "artist":
     *  artist id; null: all), without [exclude], at most the "count" asked for. */
    private List<Object> offlineClassesWhere(Call call, String scope, String code, String exclude) {
        List<Object> out = new ArrayList<>();
        Set<String> favorites = offlineFavorites.getOrDefault(offlineUser(call), Collections.emptySet());
        for (Map<String, Object> c : offlineClasses.values()) {
            String id = str(c.get("id"));
            if (id.equals(exclude)) continue;
            if ("category".equals(scope) && !code.equals(str(c.get("category_d1_id"))) && !code.equals(str(c.get("category_d2_id")))) continue;
            if ("region".equals(scope) && !code.equals(str(c.get("region_d1_code"))) && !code.equals(str(c.get("region_d2_code")))) continue;
            if ("artist".equals(scope) && !code.equals(str(c.get("artist_id")))) continue;
            if (out.size() >= call.intParam("count", Integer.MAX_VALUE)) break;
            out.add(obj("edu_id", c.get("id"), "edu_artist_id", c.get("artist_id"),
                    "edu_category_d1_id", c.get("category_d1_id"), "edu_category_d1_name", c.get("category_d1_name"),
                    "edu_category_d2_id", c.get("category_d2_id"), "edu_category_d2_name", c.get("category_d2_name"),
                    "edu_main_image_url", image(str(c.get("image"))), "edu_title", c.get("title"), "edu_search_title", c.get("title"),
                    "edu_keyword", c.get("keyword"), "edu_status", "open", "edu_price", c.get("sale_price"),
                    "edu_zip_code", c.get("zip_code"), "edu_address_name", c.get("address_name"),
                    "edu_region_d1_code", c.get("region_d1_code"), "edu_region_d1_name", c.get("region_d1_name"),
                    "edu_region_d2_code", c.get("region_d2_code"), "edu_region_d2_name", c.get("region_d2_name"),
                    "cnt_favorite", c.get("cnt_favorite"), "cnt_review", list(c.get("reviews")).size(),
                    "star_avg", c.get("star_avg"), "is_favorite", favorites.contains(id), "x", c.get("x"), "y", c.get("y")));
        }
        return out;
    }

    /** The classes in the order of the Sort asked for: "popular" most favourited first, "latest" the last registered
     *  (highest id) first, "around" as the data set lists them (of the first "count" classes). */
    private List<Object> offlineClassesSorted(Call call) {
        List<Object> out = offlineClassesWhere(call, null, null, null);
        String sort = call.segment(1);
        if ("popular".equals(sort)) {
            out.sort((a, b) -> Integer.compare(map(b).get("cnt_favorite") instanceof Number n ? n.intValue() : 0,
                    map(a).get("cnt_favorite") instanceof Number n ? n.intValue() : 0));
        } else if ("latest".equals(sort)) {
            out.sort((a, b) -> Integer.compare(((Number) map(b).get("edu_id")).intValue(), ((Number) map(a).get("edu_id")).intValue()));
        }
        return out;
    }

    /** The home's banners as Banner: "imageUrl" is the key its JSON adapter reads the image under. */
    private Object offlineClassBanners(Call call) {
        List<Object> out = new ArrayList<>();
        for (Object o : offlineBanners) {
            Map<String, Object> b = map(o);
            out.add(obj("id", b.get("id"), "title", b.get("title"), "type", b.get("type"), "mobile_scheme", b.get("link"),
                    "mobile_main_banner_url_large", image(str(b.get("image"))), "imageUrl", image(str(b.get("image")))));
        }
        return offlineClassItems(out);
    }

    /** The class categories, those under "parent_id" and of "depth" where asked (neither: all). */
    private Object offlineClassCategories(Call call) {
        List<Object> out = new ArrayList<>();
        for (Object o : offlineCategories) {
            Map<String, Object> c = map(o);
            if (call.param("parent_id") != null && !call.param("parent_id").equals(str(c.get("parent_id")))) continue;
            if (call.param("depth") != null && !call.param("depth").equals(str(c.get("depth")))) continue;
            out.add(obj("id", c.get("id"), "parent_id", c.get("parent_id"), "depth", c.get("depth"), "name", c.get("name"),
                    "img_url", image(str(c.get("image")))));
        }
        return offlineClassItems(out);
    }

    /** The classes within "distance" km of "latitude"/"longitude" (a class's y and x), nearest first. */
    private Object offlineNearbyClasses(Call call) {
        double lat = Double.parseDouble(call.param("latitude"));
        double lon = Double.parseDouble(call.param("longitude"));
        double limit = Double.parseDouble(call.param("distance"));
        Map<Object, Double> km = new HashMap<>();
        List<Object> out = new ArrayList<>();
        for (Object o : offlineClassesWhere(call, null, null, null)) {
            Map<String, Object> c = map(o);
            double dy = (((Number) c.get("y")).doubleValue() - lat) * 111.0;
            double dx = (((Number) c.get("x")).doubleValue() - lon) * 111.0 * Math.cos(Math.toRadians(lat));
            double d = Math.sqrt(dx * dx + dy * dy);
            if (d > limit) continue;
            km.put(c, d);
            out.add(c);
        }
        out.sort(java.util.Comparator.comparingDouble(km::get));
        return offlineClassItems(out);
    }

    private Map<String, Object> offlineClassItems(List<Object> items) {
        return obj("items", items, "pagination_cursor", null, "total", items.size());
    }

    private String offlineUser(Call call) {
        Map<String, Object> u = call.user();
        return u == null ? "guest" : str(u.get("uuid"));
    }

    private Map<String, Object> offlineClass(Call call) {
        Map<String, Object> c = offlineClasses.get(call.segment(1));
        if (c == null) throw new NotFound("No offline class " + call.segment(1));
        return c;
    }

    /** ClassDetail: the class with its artist's name and picture and the user's favourite mark. */
    private Object offlineClassDetail(Call call) {
        Map<String, Object> c = offlineClass(call);
        Map<String, Object> a = offlineArtists.getOrDefault(str(c.get("artist_id")), new LinkedHashMap<>());
        double price = ((Number) c.get("price")).doubleValue(), sale = ((Number) c.get("sale_price")).doubleValue();
        boolean favorite = offlineFavorites.getOrDefault(offlineUser(call), Collections.emptySet()).contains(str(c.get("id")));
        return obj("item", obj("id", c.get("id"), "title", c.get("title"), "artist_id", c.get("artist_id"),
                "desc_introduce", c.get("introduce"), "main_image_url", image(str(c.get("image"))),
                "price", price, "sale_price", sale, "is_sale", sale < price, "difficulty", c.get("difficulty"),
                "period", c.get("period"), "desc_participant", c.get("participant"), "desc_more", c.get("more"),
                "max_person", c.get("max_person"), "desc_location", c.get("location"), "way_guide", c.get("way_guide"),
                "is_adult", false, "address_name", c.get("address_name"), "address_detail", c.get("address_detail"),
                "x", c.get("x"), "y", c.get("y"), "region_d1_code", toInt(c.get("region_d1_code"), 0),
                "region_d1_name", c.get("region_d1_name"), "region_d2_code", toInt(c.get("region_d2_code"), 0),
                "region_d2_name", c.get("region_d2_name"), "star_avg", c.get("star_avg"),
                "sale_rate", sale < price ? Math.round((price - sale) * 100 / price) : null,
                "category_depth1_id", c.get("category_d1_id"), "category_depth2_id", c.get("category_d2_id"),
                "category_depth1_name", c.get("category_d1_name"), "category_depth2_name", c.get("category_d2_name"),
                "artist_uuid", a.get("uuid"), "artist_name", a.get("name"), "artist_picture_url", image(str(a.get("image"))),
                "cnt_reserved_total", c.get("cnt_reserved_total"),
                "cnt_favorite", toInt(c.get("cnt_favorite"), 0) + (favorite ? 1 : 0), "cnt_review", list(c.get("reviews")).size(),
                "cnt_view", 0, "cnt_click", 0, "cnt_share", 0, "is_favorite", favorite, "writable_review", null));
    }

    private Object offlineClassReviews(Call call) {
        Map<String, Object> c = offlineClass(call);
        List<Object> items = new ArrayList<>();
        for (Object o : list(c.get("reviews"))) {
            if (items.size() >= call.intParam("limit", Integer.MAX_VALUE)) break;
            Map<String, Object> r = map(o);
            items.add(obj("id", r.get("id"), "edu_id", c.get("id"), "content", r.get("content"), "star_avg", r.get("star_avg"),
                    "author_name", r.get("author_name"), "created", r.get("created"), "modified", r.get("created")));
        }
        return offlineClassItems(items);
    }

    private Object offlineClassFavorite(Call call) {
        String id = str(offlineClass(call).get("id"));
        Set<String> favorites = offlineFavorites.computeIfAbsent(offlineUser(call), k -> new LinkedHashSet<>());
        if (Boolean.parseBoolean(call.param("is_favorite"))) favorites.add(id); else favorites.remove(id);
        return obj("item", null);
    }

    /** Schedule list: the class's days (schedule_date) with their time tables, priced at the class's sale price. */
    private Object offlineClassSchedules(Call call) {
        Map<String, Object> c = offlineClass(call);
        List<Object> items = new ArrayList<>();
        for (Object o : list(c.get("schedules"))) {
            Map<String, Object> day = map(o);
            List<Object> times = new ArrayList<>();
            for (Object t : list(day.get("times"))) {
                Map<String, Object> time = map(t);
                times.add(obj("id", time.get("id"), "total_price", c.get("sale_price"), "max_person", c.get("max_person"),
                        "reserved_person", time.get("reserved_person"), "start_time", time.get("start_time"),
                        "end_time", time.get("end_time"), "period", c.get("period")));
            }
            items.add(obj("edu_id", c.get("id"), "title", c.get("title"), "schedule_date", day.get("date"), "schedules", times));
        }
        return obj("item", items);
    }

    /** CheckoutInfo: the order sheet of a booking (the time table's class, day and start time, the persons at the class's
     *  sale price each), with the user's name, phone and points and the payment methods; kept as a new cart. */
    private Object offlineClassCheckout(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new NotFound("No signed-in user");
        String tableId = str(call.param("time_table_id"));
        for (Map<String, Object> c : offlineClasses.values()) {
            for (Object o : list(c.get("schedules"))) {
                for (Object t : list(map(o).get("times"))) {
                    if (!str(map(t).get("id")).equals(tableId)) continue;
                    int persons = Integer.parseInt(str(call.param("person_count")));
                    double total = ((Number) c.get("sale_price")).doubleValue() * persons;
                    long have = point(user);
                    Map<String, Object> a = offlineArtists.getOrDefault(str(c.get("artist_id")), new LinkedHashMap<>());
                    int cartId = 8000 + offlineCarts.size() + 1;
                    offlineCarts.put(cartId, obj("user", str(user.get("uuid")), "time_table_id", tableId,
                            "date", call.param("date"), "persons", persons, "total", total));
                    return obj("item", obj("cart_id", cartId, "edu_id", c.get("id"), "user_name", user.get("name"),
                            "user_cellphone", str(user.get("cellphone")), "is_safe_cell_phone", false,
                            "edu_title", c.get("title"), "edu_artist_name", a.get("name"), "edu_date", call.param("date"),
                            "edu_start_time", call.param("start_time"), "edu_reserve_person", persons,
                            "edu_main_img_url", image(str(c.get("image"))), "is_adult", false,
                            "price_info", obj("total_price", total, "idus_discount_price", 0, "payment_price", total,
                                    "support_price", 0),
                            "coupon_info", List.of(), "point_info", obj("available", (long) Math.min(have, total), "have", have),
                            "payment_info", List.of(obj("id", 1, "code", 1, "code_name", "card", "title", "Credit card",
                                            "point_estimate", Math.round(total / 100)),
                                    obj("id", 2, "code", 2, "code_name", "vbank", "title", "Virtual account",
                                            "point_estimate", Math.round(total / 100)))));
                }
            }
        }
        throw new NotFound("No offline class time table " + tableId);
    }

    /** PaymentUrl: the payment service's page for the user's booking cart, with the cart id and its form fields. */
    private Object offlineClassPaymentUrl(Call call) {
        Map<String, Object> request = map(call.body);
        int cartId = toInt(request.get("cart_id"), 0);
        Map<String, Object> cart = offlineCarts.get(cartId);
        if (cart == null || !cart.get("user").equals(offlineUser(call))) throw new NotFound("No offline class cart " + cartId);
        Map<String, Object> payment = map(request.get("payment_info"));
        return obj("item", obj("id", cartId, "hash", Integer.toHexString((cartId + "/" + cart.get("user")).hashCode()),
                "card_quota", payment.isEmpty() ? "00" : str(payment.get("card_quota")), "is_escrow",
                Boolean.TRUE.equals(payment.get("is_escrow")), "is_mobile_web", true, "url", baseUrl + "offline-class/payment/pg?id=" + cartId));
    }

    /** The payment service's page for a booking cart (the stand-in takes no payment: the booking stays unpaid). */
    private Object offlineClassPaymentPage(Call call) {
        String id = str(call.param(call.path.startsWith("edu/") ? "cart_id" : "id"));
        Map<String, Object> cart = offlineCarts.get(toInt(id, 0));
        if (cart == null) throw new NotFound("No offline class cart " + id);
        String title = "Payment for class booking " + id;
        String fail = baseUrl + "edu/user/payment/result/failure?cart_id=" + id;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title>"
                + (call.path.startsWith("edu/") ? "" : "<meta http-equiv=\"refresh\" content=\"1; url=" + html(fail) + "\">")
                + "</head><body><h1>" + html(title) + "</h1><p>" + html(won(Math.round(((Number) cart.get("total")).doubleValue())))
                + "</p><p>The payment is not completed.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The signed-in user's offline class order of the path's id. */
    private Map<String, Object> offlineOrder(Call call) {
        Map<String, Object> o = offlineOrders.get(call.segment(1));
        if (o == null || !str(o.get("user")).equals(offlineUser(call))) throw new NotFound("No offline class order " + call.segment(1));
        return o;
    }

    /** Order: a booking row (its class's title, picture, place and artist, the day and hours, the status and its label,
     *  the persons, the price and the days left until the class). */
    private Map<String, Object> offlineOrderRow(Map<String, Object> o) {
        Map<String, Object> c = offlineClasses.getOrDefault(str(o.get("class_id")), new LinkedHashMap<>());
        Map<String, Object> a = offlineArtists.getOrDefault(str(c.get("artist_id")), new LinkedHashMap<>());
        String status = str(o.get("status"));
        String label = "CANCEL_COMPLETE".equals(status) ? "Cancelled" : "CLASS_COMPLETE".equals(status) ? "Class completed" : "Booked";
        long dDay = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(str(o.get("schedule_date"))));
        return obj("id", o.get("id"), "order_number", o.get("order_number"), "artist_id", a.get("id"), "artist_uuid", str(a.get("uuid")),
                "artist_name", a.get("name"), "artist_img_url", image(str(a.get("image"))), "artist_phone_num", a.get("phone"),
                "edu_id", c.get("id"), "edu_title", c.get("title"), "edu_main_img_url", image(str(c.get("image"))),
                "edu_address", (str(c.get("address_name")) + " " + str(c.get("address_detail"))).trim(), "edu_way_guide", c.get("way_guide"),
                "status", status, "sub_status", o.get("sub_status"), "status_label", label,
                "schedule_date", o.get("schedule_date"), "start_time", o.get("start_time"), "end_time", o.get("end_time"),
                "created", o.get("created"), "reserved_person", o.get("reserved_person"), "review_id", o.get("review_id"),
                "review_deleted", Boolean.TRUE.equals(o.get("review_deleted")), "total_price", o.get("total_price"), "d_day", dDay);
    }

    /** Items of Order: the signed-in user's bookings, the latest day first. */
    private Object offlineOrders(Call call) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : offlineOrders.values()) if (str(o.get("user")).equals(offlineUser(call))) mine.add(o);
        mine.sort((x, y) -> str(y.get("schedule_date")).compareTo(str(x.get("schedule_date"))));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> o : mine) items.add(offlineOrderRow(o));
        return offlineClassItems(items);
    }

    /** OrderDetail: the order row with its class's place on the map, the booker (the user), the payment and, for a
     *  booking not yet held, the cancel policy; a cancelled one has its refund. */
    private Map<String, Object> offlineOrderDetailOf(Call call, Map<String, Object> o) {
        Map<String, Object> c = offlineClasses.getOrDefault(str(o.get("class_id")), new LinkedHashMap<>());
        Map<String, Object> user = call.user();
        double total = ((Number) o.get("total_price")).doubleValue();
        boolean cancelled = "CANCEL_COMPLETE".equals(o.get("status"));
        return obj("order_info", offlineOrderRow(o),
                "map_info", obj("x", c.get("x"), "y", c.get("y"), "kakao_map", null, "naver_map", null, "kakao_navi", null),
                "reserve_info", obj("reserve_name", user == null ? null : user.get("name"),
                        "reserve_cellphone", user == null ? null : str(user.get("cellphone")), "reserve_safe_num", null,
                        "reserve_req_message", o.get("request")),
                "payment_info", obj("how_to", o.get("payment_method"), "origin_price", total, "coupon_price", 0,
                        "support_price", 0, "payment_price", total, "use_point", 0, "add_point", Math.round(total / 100)),
                "cancel_info", "PAYMENT_COMPLETE".equals(o.get("status")) ? obj("title", "Cancel policy",
                        "contents", "Full refund until the day before the class.", "message", null) : null,
                "refund_info", cancelled ? obj("origin_price", total, "support_price", 0, "cancel_rate", 100,
                        "cancel_price", total, "total_cancel_price", total) : null,
                "notice_info", List.of(obj("title", "Before the class", "contents", str(c.get("more")), "message", null)));
    }

    private Object offlineOrderDetail(Call call) {
        return obj("item", offlineOrderDetailOf(call, offlineOrder(call)));
    }

    /** Cancels a booked (not yet held) order with the reason; the answer is the cancelled order's detail. */
    private Object offlineOrderCancel(Call call) {
        Map<String, Object> o = offlineOrder(call);
        if (!"PAYMENT_COMPLETE".equals(o.get("status"))) throw new NotFound("Offline class order " + o.get("id") + " cannot be cancelled");
        o.put("status", "CANCEL_COMPLETE");
        o.put("sub_status", "COMPLETE");
        o.put("cancel_reason", call.param("reason"));
        return obj("item", offlineOrderDetailOf(call, o));
    }

    /** Items of Location: each class address (address_name) that holds the query or that the query holds, with its
     *  coordinates (x longitude, y latitude), its regions and its road (the address's first part without the number).
     *  A postal address of the address search (addresses.json) is the same place under its road and its lot form. */
    private Object offlineAddressSearch(Call call) {
        String query = str(call.param("query")).trim().toLowerCase();
        List<String> forms = new ArrayList<>(List.of(query));
        for (Map<String, Object> p : postalAddresses) {
            if (query.equalsIgnoreCase(str(p.get("rnAdres"))) || query.equalsIgnoreCase(str(p.get("lnmAdres")))) {
                forms.add(str(p.get("lnmAdres")).toLowerCase());
                forms.add(str(p.get("rnAdres")).toLowerCase());
            }
        }
        Map<String, Object> found = new LinkedHashMap<>();
        for (Map<String, Object> c : offlineClasses.values()) {
            String address = str(c.get("address_name"));
            String a = address.toLowerCase();
            if (query.isEmpty() || forms.stream().noneMatch(f -> a.contains(f) || f.contains(a)) || found.containsKey(address)) continue;
            String road = address.split(",")[0].replaceFirst("^[0-9-]+\\s*", "");
            Map<String, Object> region = obj("region_1depth_name", c.get("region_d1_name"), "region_2depth_name", c.get("region_d2_name"),
                    "region_3depth_name", null, "road_name", road);
            found.put(address, obj("x", c.get("x"), "y", c.get("y"), "address", region, "road_address", region));
        }
        return offlineClassItems(new ArrayList<>(found.values()));
    }

    /** The offline class review of the path's id with its class: {class, review}. */
    private Map<String, Object>[] offlineReview(Call call) {
        for (Map<String, Object> c : offlineClasses.values()) {
            for (Object o : list(c.get("reviews"))) {
                if (str(map(o).get("id")).equals(call.segment(1))) {
                    @SuppressWarnings("unchecked") Map<String, Object>[] found = new Map[] {c, map(o)};
                    return found;
                }
            }
        }
        throw new NotFound("No offline class review " + call.segment(1));
    }

    /** ReviewDetail: the review (its order, class, writer, text, dates), its pictures and its stars. */
    private Object offlineReviewDetail(Call call) {
        Map<String, Object>[] found = offlineReview(call);
        Map<String, Object> c = found[0], r = found[1];
        String orderNumber = null;
        for (Map<String, Object> o : offlineOrders.values()) {
            if (str(o.get("review_id")).equals(str(r.get("id")))) orderNumber = str(o.get("order_number"));
        }
        Map<String, Object> author = null;
        for (Map<String, Object> u : users.values()) if (str(u.get("name")).equals(str(r.get("author_name")))) author = u;
        List<Object> images = new ArrayList<>();
        for (Object i : list(r.get("images"))) images.add(str(i).startsWith("http") ? i : image(str(i)));
        return obj("item", obj("review_info", obj("id", r.get("id"), "order_number", orderNumber, "edu_id", c.get("id"),
                        "edu_artist_id", c.get("artist_id"), "edu_title", c.get("title"), "edu_main_img", image(str(c.get("image"))),
                        "edu_region_d1_code", str(c.get("region_d1_code")), "author_id", author == null ? null : author.get("id"),
                        "author_name", r.get("author_name"), "author_img", author == null ? null : image(str(author.get("image"))),
                        "content", r.get("content"), "created", r.get("created"),
                        "modified", r.get("modified") == null ? r.get("created") : r.get("modified"), "edited", r.get("modified") != null),
                "image_info", images,
                "star_info", obj("star_avg", r.get("star_avg"), "items", List.of(obj("type", "CLASS", "star", r.get("star_avg"))))));
    }

    /** Writes the review (ReviewDetail) of the user's order that its review_info names (POST; the order then names the
     *  review), or edits the user's own review of the path (PUT); answers RegistResult with the review's id. */
    private Object offlineReviewWrite(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) throw new NotFound("No signed-in user");
        Map<String, Object> info = map(call.field("review_info"));
        Object star = map(call.field("star_info")).get("star_avg");
        if (call.method.equals("PUT")) {
            Map<String, Object> r = offlineReview(call)[1];
            if (!str(r.get("author_name")).equals(str(user.get("name")))) throw new NotFound("Not the user's review " + call.segment(1));
            r.put("content", info.get("content"));
            if (star != null) r.put("star_avg", star);
            r.put("images", list(call.field("image_info")));
            r.put("modified", java.time.LocalDate.now().toString());
            return obj("item", obj("review_id", r.get("id")));
        }
        Map<String, Object> order = null;
        for (Map<String, Object> o : offlineOrders.values()) {
            if (str(o.get("order_number")).equals(str(info.get("order_number"))) && str(o.get("user")).equals(str(user.get("uuid")))) order = o;
        }
        if (order == null) throw new NotFound("No offline class order " + info.get("order_number"));
        Map<String, Object> c = offlineClasses.get(str(order.get("class_id")));
        int id = 9100;
        for (Map<String, Object> k : offlineClasses.values()) for (Object o : list(k.get("reviews"))) id = Math.max(id, toInt(map(o).get("id"), 0));
        Map<String, Object> review = obj("id", id + 1, "content", info.get("content"), "star_avg", star == null ? 5 : star,
                "author_name", user.get("name"), "created", java.time.LocalDate.now().toString(), "images", list(call.field("image_info")));
        List<Object> reviews = new ArrayList<>(list(c.get("reviews")));
        reviews.add(0, review);
        c.put("reviews", reviews);
        order.put("review_id", id + 1);
        order.put("review_deleted", false);
        return obj("item", obj("review_id", id + 1));
    }

    /** Deletes the user's own review; its order is marked as having had its review deleted. */
    private Object offlineReviewDelete(Call call) {
        Map<String, Object>[] found = offlineReview(call);
        Map<String, Object> user = call.user();
        if (user == null || !str(found[1].get("author_name")).equals(str(user.get("name")))) throw new NotFound("Not the user's review " + call.segment(1));
        List<Object> reviews = new ArrayList<>(list(found[0].get("reviews")));
        reviews.remove(found[1]);
        found[0].put("reviews", reviews);
        for (Map<String, Object> o : offlineOrders.values()) {
            if (str(o.get("review_id")).equals(call.segment(1))) o.put("review_deleted", true);
        }
        return obj();
    }

    /** Artist: the class artist's profile. */
    private Object offlineArtist(Call call) {
        Map<String, Object> a = offlineArtists.get(call.segment(1));
        if (a == null) throw new NotFound("No offline class artist " + call.segment(1));
        return obj("item", obj("id", a.get("id"), "uuid", a.get("uuid"), "artistname", a.get("name"),
                "picture_url", image(str(a.get("image"))), "profile_name", a.get("profile_name"),
                "profile_desc", a.get("profile_desc"), "is_loved", false, "avg_rate", a.get("avg_rate"), "artist_story", null));
    }

    // ---- VIP club (membership) ----

    /** The join screen's policies (PolicyResponse): vip_club.json's title and sub title, each policy as a row of texts. */
    private Object vipClubPolicies(Call call) {
        List<Object> rows = new ArrayList<>();
        for (Object p : list(vipClub.get("policies"))) {
            Map<String, Object> policy = map(p);
            rows.add(obj("policy_id", str(policy.get("id")), "discount_charge", str(policy.get("discount_charge")),
                    "title", decorated(policy.get("title")), "price", decorated(policy.get("price_sub")),
                    "description", decorated(policy.get("description")), "button", decorated(policy.get("button")),
                    "badge_label", decorated(policy.get("badge_label"))));
        }
        return obj("item", obj("title", vipClub.get("title"), "sub_title", vipClub.get("sub_title"), "policies", rows));
    }

    /** One VIP club policy (Item of Policy) as the payment screen shows it: vip_club.json's policy of that id. */
    private Object vipClubPolicy(Call call) {
        for (Object p : list(vipClub.get("policies"))) {
            Map<String, Object> policy = map(p);
            if (!str(policy.get("id")).equals(call.segment(1))) continue;
            return obj("item", obj("id", policy.get("id"), "name", policy.get("name"), "title", policy.get("title"),
                    "title_sub", policy.get("title_sub"), "price_sub", policy.get("price_sub"),
                    "membership_charge", policy.get("membership_charge"), "discount_charge", policy.get("discount_charge"),
                    "is_discount", policy.get("is_discount"), "membership_period", policy.get("membership_period"),
                    "is_status", true, "notice_label", vipClub.get("payment_notice")));
        }
        throw new NotFound("No VIP club policy " + call.segment(1));
    }

    /**
     * The join of a policy (PolicyPaymentRequest policy_id), paid with the user's card in use: the stand-in's payment
     * service takes no payment, so a known policy answers unpaid (402, vip_club.json's message) and nothing is kept.
     */
    private Object vipClubRegister(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        String id = String.valueOf(toLong(call.field("policy_id")));
        for (Object p : list(vipClub.get("policies"))) {
            if (str(map(p).get("id")).equals(id)) return error(402, str(map(vipClub.get("messages")).get("payment_unpaid")));
        }
        return error(400, "No VIP club policy " + id + ".");
    }

    /** The member's VIP club payments (Items of VipHistoryResponse: users.json vip_club histories), latest first. */
    private Object vipClubHistories(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        List<Object> histories = new ArrayList<>(list(map(user.get("vip_club")).get("histories")));
        Collections.reverse(histories);
        return obj("items", histories);
    }

    /** The team (users.json vip_club.team) that [user] leads or belongs to, with its leader's record; null when none. */
    private Map<String, Object>[] teamOf(Map<String, Object> user) {
        for (Map<String, Object> leader : users.values()) {
            Map<String, Object> team = map(map(leader.get("vip_club")).get("team"));
            if (strings(list(team.get("members"))).contains(str(user.get("uuid")))) {
                @SuppressWarnings("unchecked") Map<String, Object>[] found = new Map[] {team, leader};
                return found;
            }
        }
        return null;
    }

    /** A section of the team VIP screen (SectionInfo): its title and one row of a title and a value. */
    private static Map<String, Object> teamSection(String title, String rowTitle, String value) {
        return obj("title", decorated(title), "sub_title", decorated(""),
                "details", new ArrayList<>(List.of(obj("title", decorated(rowTitle), "sub_title", decorated(""), "value", decorated(value)))));
    }

    /**
     * The user's team VIP club (TeamVipInfoResponse): the team with its members (the user first, then the others; the
     * leader may remove the others), the points and delivery fees the team saved, the leader's plan, the leave button,
     * the terms and the confirmation texts.
     */
    private Object teamVipInfo(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        Map<String, Object>[] found = teamOf(user);
        if (found == null) return error(404, "The user is in no team.");
        Map<String, Object> team = found[0];
        Map<String, Object> leader = found[1];
        boolean isLeader = str(leader.get("uuid")).equals(str(user.get("uuid")));
        List<String> uuids = new ArrayList<>(strings(list(team.get("members"))));
        uuids.remove(str(user.get("uuid")));
        uuids.add(0, str(user.get("uuid")));
        List<Object> members = new ArrayList<>();
        for (String uuid : uuids) {
            Map<String, Object> member = users.get(uuid);
            if (member == null) continue;
            boolean memberLeads = uuid.equals(str(leader.get("uuid")));
            members.add(obj("team_vip_member_id", uuid, "user_name", member.get("name"), "user_profile", image(str(member.get("image"))),
                    "leader", memberLeads, "visible_remove_member_button", isLeader && !memberLeads));
        }
        Map<String, Object> membership = map(leader.get("vip_club"));
        Map<String, Object> policy = vipPolicy(membership.get("policy"));
        return obj("item", obj(
                "team_info", obj("title", decorated(leader.get("name") + "'s team"),
                        "sub_title", decorated("Up to 4 members share the VIP club benefits"), "member_list", members,
                        "placeholder_text", "Invite a member", "invite_share_link_button", isLeader ? "Invite members" : null),
                "saved_point_info", teamSection("Saved together", "Points", String.format("%,d P", toLong(team.get("saved_point")))),
                "saved_delivery_fee_info", teamSection("Delivery fees saved", "Delivery fees", String.format("%,d won", toLong(team.get("saved_delivery_fee")))),
                "vip_info", teamSection("VIP club", policy == null ? "" : str(policy.get("title")),
                        membership.get("start_date") + " ~ " + membership.get("end_date")),
                "leave_team_vip_button", "Leave the team",
                "team_vip_notice_html_tag", "The leader's VIP club plan covers the whole team.<br>A member who leaves loses the benefits at once.",
                "is_team_leader", isLeader,
                "message", obj("remove_member", obj("title", "Remove this member?", "sub_title", "The member loses the VIP club benefits."),
                        "leave_member", obj("title", "Leave the team?", "sub_title", "You lose the VIP club benefits."))));
    }

    /** The team VIP invite (TeamVipInviteLinkResponse): the user's recommend code and the message to share it with. */
    private Object teamVipInviteLink(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        String url = baseUrl + "w/team-vip/invite?code=" + str(user.get("recommend_code"));
        return obj("item", obj("user_id", str(user.get("id")), "origin_recommend_code", user.get("recommend_code"), "origin_url", url,
                "short_url", url, "share_message", user.get("name") + " invites you to a team VIP club: " + url));
    }

    /** Leaves the user's team: a member is taken off it; a leader's team ends. */
    private Object leaveTeamVip(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        Map<String, Object>[] found = teamOf(user);
        if (found == null) return error(404, "The user is in no team.");
        if (str(found[1].get("uuid")).equals(str(user.get("uuid")))) {
            map(found[1].get("vip_club")).remove("team");
            map(found[1].get("vip_club")).put("is_team_vip", false);
        } else {
            list(found[0].get("members")).remove(str(user.get("uuid")));
        }
        return obj();
    }

    /** The leader takes the member the path names off the team. */
    private Object excludeTeamVipMember(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        Map<String, Object>[] found = teamOf(user);
        if (found == null || !str(found[1].get("uuid")).equals(str(user.get("uuid")))) return error(403, "Only the team's leader can exclude a member.");
        if (call.segment(1).equals(str(user.get("uuid"))) || !list(found[0].get("members")).remove(call.segment(1))) {
            return error(404, "No member " + call.segment(1) + " to exclude.");
        }
        return obj();
    }

    /** A text as the decorated string list the app's models read (none for an empty text). */
    private static List<Object> decorated(Object text) {
        List<Object> parts = new ArrayList<>();
        if (!str(text).isEmpty()) parts.add(obj("text", str(text)));
        return parts;
    }

    /** A VIP club policy by its name (vip_month, vip_year) in the Policy shape, or null. */
    private Map<String, Object> vipPolicy(Object name) {
        for (Object p : list(vipClub.get("policies"))) {
            Map<String, Object> policy = map(p);
            if (str(policy.get("name")).equals(str(name))) {
                return obj("id", policy.get("id"), "name", policy.get("name"), "title", policy.get("title"),
                        "title_sub", policy.get("title_sub"), "price_sub", policy.get("price_sub"),
                        "membership_charge", policy.get("membership_charge"), "discount_charge", policy.get("discount_charge"),
                        "is_discount", policy.get("is_discount"), "membership_period", policy.get("membership_period"),
                        "is_status", true);
            }
        }
        return null;
    }

    /**
     * The user's VIP club state (VipResponse; MembershipApi.loadVipInfo and the product detail's VipClubApi): the guide,
     * the messages, the monthly and yearly policies and, for a member (users.json vip_club), the membership's settings.
     */
    private Object vipClubInfo(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> membership = user != null && user.get("vip_club") instanceof Map ? map(user.get("vip_club")) : null;
        Map<String, Object> settings = null;
        if (membership != null) {
            Map<String, Object> policy = vipPolicy(membership.get("policy"));
            settings = obj("is_status", true, "is_activated", true, "is_auto_renewal", membership.get("is_auto_renewal"),
                    "is_cancelable", true, "is_changeable", true, "policy_id", policy == null ? null : policy.get("id"),
                    "start_date", membership.get("start_date"), "end_date", membership.get("end_date"),
                    "payment_schedule", membership.get("payment_schedule"), "registered_vip_policy", policy);
            settings.put("booking_policy_id", membership.get("booking_policy_id"));
        }
        return obj("item", obj("guide_label", vipClub.get("guide_label"), "messages", vipClub.get("messages"),
                "vip_month", vipPolicy("vip_month"), "vip_year", vipPolicy("vip_year"), "settings", settings,
                "remain_promotion", null, "is_team_vip_member", membership != null && Boolean.TRUE.equals(membership.get("is_team_vip"))));
    }

    /**
     * The benefit screen of a member (MembershipBenefitInfoResponse, vip_club.json's benefit_info): the member's name in
     * the title, the change-to-yearly block for a monthly member only, the benefits until the membership's end date with
     * the button of the query's termination_type ("terminate" or "auto_renewal_off") and the cancel notice.
     */
    private Object vipClubBenefitInfo(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        if (!(user.get("vip_club") instanceof Map)) return error(404, "Not a VIP club member.");
        Map<String, Object> membership = map(user.get("vip_club"));
        Map<String, Object> info = map(vipClub.get("benefit_info"));
        Map<String, Object> period = map(info.get("benefit_period"));
        boolean terminate = "terminate".equals(call.param("termination_type"));
        return obj("item", obj("title", String.format(str(info.get("title")), str(user.get("name"))),
                "benefit_keep_button", info.get("keep_button"),
                "year_policy_info", "vip_month".equals(str(membership.get("policy"))) ? info.get("year_policy") : null,
                "benefit_period_and_cancel_info", obj("sub_title", period.get("sub_title"),
                        "title", String.format(str(period.get("title")), str(membership.get("end_date"))),
                        "description_html_tag", period.get("description_html_tag"), "sub_description", period.get("sub_description"),
                        "button", period.get(terminate ? "terminate_button" : "auto_renewal_off_button")),
                "cancel_notice", info.get("cancel_notice")));
    }

    /**
     * The member's settings edit (form fields of MembershipApi.postVipEdit): is_auto_renewal turns the renewal on or off,
     * option books a known policy for the next period; each given field is kept for the member's later reads.
     */
    private Object editVipClubSettings(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        if (!(user.get("vip_club") instanceof Map)) return error(404, "Not a VIP club member.");
        Map<String, Object> membership = map(user.get("vip_club"));
        String option = call.param("option");
        if (option != null) {
            boolean known = false;
            for (Object p : list(vipClub.get("policies"))) known |= str(map(p).get("id")).equals(option);
            if (!known) return error(404, "No VIP club policy " + option + ".");
            membership.put("booking_policy_id", Integer.parseInt(option));
        }
        String autoRenewal = call.param("is_auto_renewal");
        if (autoRenewal != null) membership.put("is_auto_renewal", Boolean.parseBoolean(autoRenewal));
        return obj();
    }

    /** The member's termination: the membership ends, so the user's later reads find no membership (not a member). */
    private Object terminateVipClub(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) return error(401, "Sign-in required.");
        if (!(user.get("vip_club") instanceof Map)) return error(404, "Not a VIP club member.");
        user.put("ended_vip_club", user.remove("vip_club"));
        return obj();
    }

    /** What the user bought: the totals of the user's paid orders (those waiting for payment do not count). */
    private long purchaseAmount(Map<String, Object> user) {
        long amount = 0;
        for (Map<String, Object> order : userOrders(user)) if (!Boolean.TRUE.equals(order.get("pending"))) amount += orderTotal(order);
        return amount;
    }

    /**
     * The user's membership grade (MembershipLevel) for the path's user id, who must be the signed-in user: the grade
     * reached by the user's purchases (vip_club.json's grades by minimum amount), the next one and what is still
     * missing, whether the user is in the VIP club, the grade table and the guide's label and link.
     */
    private Object membershipLevel(Call call) {
        Map<String, Object> user = call.user();
        if (user == null || !str(user.get("id")).equals(call.segment(1))) return error(401, "Sign-in required.");
        List<Object> grades = list(vipClub.get("grades"));
        long amount = purchaseAmount(user);
        int current = 0;
        for (int i = 0; i < grades.size(); i++) if (amount >= toLong(map(grades.get(i)).get("grade_min_amount"))) current = i;
        int next = Math.min(current + 1, grades.size() - 1);
        Map<String, Object> grade = map(grades.get(current));
        Map<String, Object> nextGrade = map(grades.get(next));
        long missing = Math.max(0, toLong(nextGrade.get("grade_min_amount")) - amount);
        String required = next == current ? "You have the top grade."
                : "<b>" + String.format("%,d", missing) + " won</b> more to " + nextGrade.get("grade_name");
        return obj("item", obj(
                "user", obj("current_user_grade_id", grade.get("id"), "next_user_grade_id", nextGrade.get("id"),
                        "is_vip_club", user.get("vip_club") instanceof Map,
                        "point_value_label", grade.get("grade_name") + ": " + grade.get("point_value") + " on every order",
                        "current_purchase_amount", amount, "required_purchase_amount", required,
                        "required_purchase_label", "Until the next grade"),
                "user_grade", grades,
                "guide_url", "idus://client/webview?value=" + baseUrl + "w/membership/grade-guide&value2=Grade%20guide",
                "guide_label", vipClub.get("grade_guide_label"), "vip_club_banner", null));
    }

    /** The my-info profile's grade button (MembershipBanner): the grade the user's purchases reached, linking to the grade screen. */
    private Map<String, Object> gradeButton(Map<String, Object> user) {
        String name = "";
        long amount = purchaseAmount(user);
        for (Object g : list(vipClub.get("grades"))) if (amount >= toLong(map(g).get("grade_min_amount"))) name = str(map(g).get("grade_name"));
        return obj("title", decorated(name + " grade"), "scheme", vipClub.get("grade_scheme"));
    }

    /** The grade guide page (HTML): each grade with what it requires and its points. */
    private Object gradeGuidePage(Call call) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Grade guide</title></head><body><h1>Grade guide</h1><p>")
                .append(html(str(vipClub.get("grade_guide_label")))).append("</p><ul>");
        for (Object g : list(vipClub.get("grades"))) {
            Map<String, Object> grade = map(g);
            page.append("<li>").append(html(str(grade.get("grade_name")))).append(": ").append(html(str(grade.get("grade_required"))))
                    .append(", ").append(html(str(grade.get("point_value")))).append("</li>");
        }
        page.append("</ul></body></html>");
        return new Reply(200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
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
