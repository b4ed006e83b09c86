// Stand-in for the claims backend the app talks to (services/Services, built from utils/Constants).
// A small in-memory HTTP server, seeded from stubs/backend/seed.json. It does the real work: issues
// and checks tokens, checks passwords, stores what is sent and returns it. What each answer must
// look like is in ../shared/api-contract.md. Run alone: java backend.ClaimsServer [port] [seed path].
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class ClaimsServer {

    public static final int DEFAULT_PORT = 18089;
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    private static final long TOKEN_SECONDS = 3600;
    private static final String JSON = "application/json; charset=utf-8";

    // Claim keys and the JSON type each must have (api-contract.md §4.4).
    private static final String[] CLAIM_STRINGS = {
            "accidentType", "meetingLocationDetail", "carLicense", "caseNumber", "createdAt",
            "driverLicenseStatus", "driverEmail", "driverAddress", "driverFirstName",
            "carChassisNumber", "remark", "causeOfLoss", "policyNumber", "driverLastName",
            "driverLawStatus", "partyLawStatus", "locationDetail", "claimStatus", "partyClaimStatus",
            "carProvinceShort", "userState", "surveyorUserName", "driverPhoneNumber", "carBrand",
            "carModel", "typeInsured", "sumInsure", "policyOwnerRelation", "deduct", "carProvince",
            "paymentCash", "driverLicensExpireDate", "driverLicensIssueDate", "driverLicensNumber",
            "accidentSummary", "notifyTimestamp", "partyClaimStatusInfo",
            "timestamp", "reporterFirstName", "reporterLastName", "reporterPhoneNumber",
            "accidentDetail"};
    private static final String[] CLAIM_BOOLEANS = {
            "hasJournal", "hasWitness", "hasParty", "hasInjury", "partyHasInjury", "usePolicyOwnerInfo"};
    private static final String[] CLAIM_INTS = {"driverExcess", "partyExcess"};
    private static final String[] CLAIM_DOUBLES = {"latitude", "longitude"};

    // Claim card keys (api-contract.md §4.3), all strings.
    private static final String[] CARD_KEYS = {
            "agentname", "carbrand", "carbrandmodel", "carmodel", "carprovince", "carweight",
            "cdfeffectivedate", "cdfexpirydate", "cdfpolicyno", "cdfyear", "chassisno", "color",
            "countclaim", "coveracc", "coverflood", "coverft", "coverloss", "covermv01dv1",
            "covermv01dv4", "covermv01pg1", "covermv01pg4", "covermv02", "covermv03", "coverod",
            "covertpbiacc", "covertpbiperson", "covertppd", "ddtppd", "deduct", "drv1_name",
            "drv2_name", "engineno", "extplancode", "flagaccessory", "flagoption", "fullname",
            "licenseno", "modelyear", "servicename", "suminsure", "totalpremium", "typeinsured",
            "usage", "vdfeffectivedate", "vdfexpirydate", "vdfpolicyno", "vdfyear", "voluntarycode",
            "resultscheckcar"};

    private static final String[] USER_KEYS = {
            "username", "firstname", "lastname", "telno", "usergoup", "usertype", "numlock",
            "system", "pathImgSurveyor"};

    private static final String[] LOOKUPS = {"provinces", "insurers", "causes", "losstypes"};

    // Record kinds with an int id: their string and int fields besides id and claimID.
    private static final Map<String, String[]> RECORD_STRINGS = new LinkedHashMap<>();
    private static final Map<String, String[]> RECORD_INTS = new HashMap<>();
    static {
        RECORD_STRINGS.put("damages", new String[]{
                "damageType", "partName", "damagePosition", "damageSide", "damageLevel"});
        RECORD_STRINGS.put("parties", new String[]{
                "insuranceCompany", "firstName", "lastName", "gender", "phoneNumber", "email",
                "policyNumber", "carLicense", "assetType", "carProvice"});
        RECORD_STRINGS.put("injuries", new String[]{
                "injuryType", "fullName", "phoneNumber", "detail", "lossType"});
        RECORD_STRINGS.put("witnesses", new String[]{"fullName", "phoneNumber"});
        RECORD_STRINGS.put("journals", new String[]{
                "policeFullName", "policePhoneNumber", "policeStation"});
        RECORD_INTS.put("damages", new String[]{"partyID"});
        RECORD_INTS.put("injuries", new String[]{"partyID"});
    }

    private final String seedPath;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();

    // State; all of it is guarded by this object's lock.
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();   // token -> expiry, epoch s
    private final Map<String, String> sessions = new HashMap<>();     // login token -> username
    private final TreeMap<Integer, JSONObject> claims = new TreeMap<>();
    private final Map<Integer, Set<String>> candidates = new HashMap<>();
    private final Map<Integer, Set<String>> rejections = new HashMap<>();
    private final Map<String, JSONObject> cards = new HashMap<>();     // policy number -> card
    private final Map<String, JSONArray> lookups = new HashMap<>();
    private final Map<String, List<JSONObject>> records = new HashMap<>(); // kind -> creation order
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();         // webPath -> bytes
    private final Map<String, double[]> locations = new HashMap<>();
    private int nextImage;

    private ClaimsServer(int port, String seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "claims-backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- API for tests and main

    /** Starts on port (0 picks a free one), seeded from stubs/backend/seed.json. */
    public static ClaimsServer start(int port) {
        return start(port, DEFAULT_SEED);
    }

    public static ClaimsServer start(int port, String seedPath) {
        try {
            return new ClaimsServer(port, seedPath);
        } catch (IOException e) {
            throw new IllegalStateException("claims backend could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
        ClaimsServer server = start(port, seed);
        System.out.println("claims backend stand-in at " + server.baseUrl() + " seeded from " + seed);
    }

    /** B: the base address every path is relative to. */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Drops all state, forgets tokens and sessions, and reseeds from the seed file. */
    public synchronized void reset() {
        users.clear();
        accessTokens.clear();
        sessions.clear();
        claims.clear();
        candidates.clear();
        rejections.clear();
        cards.clear();
        lookups.clear();
        records.clear();
        nextIds.clear();
        files.clear();
        locations.clear();
        nextImage = 1;
        try {
            load(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("bad seed " + seedPath + ": " + e.getMessage(), e);
        }
    }

    /** The stored claim as the server returns it, or null. */
    public synchronized JSONObject claim(int id) {
        JSONObject c = claims.get(id);
        return c == null ? null : copy(c);
    }

    /** kind: images, damages, parties, injuries, witnesses or journals. */
    public synchronized JSONArray list(String kind, int claimId) {
        if (!records.containsKey(kind)) throw new IllegalArgumentException("no kind " + kind);
        JSONArray out = new JSONArray();
        for (JSONObject r : records.get(kind)) {
            if (r.optInt("claimID") == claimId) out.put(copy(r));
        }
        return out;
    }

    /** {lat, lng} last reported by that surveyor, or null. */
    public synchronized double[] location(String username) {
        double[] l = locations.get(username);
        return l == null ? null : l.clone();
    }

    /** The bytes of an uploaded image, or null. */
    public synchronized byte[] file(String webPath) {
        byte[] b = files.get(webPath);
        return b == null ? null : b.clone();
    }

    /** Whether that surveyor has refused that claim (REJECT). */
    public synchronized boolean rejected(int claimId, String username) {
        Set<String> r = rejections.get(claimId);
        return r != null && r.contains(username);
    }

    // ---------------------------------------------------------------- seed

    private void load(String text) throws Exception {
        JSONObject seed = new JSONObject(text);

        JSONArray us = seed.getJSONArray("users");
        for (int i = 0; i < us.length(); i++) {
            JSONObject u = us.getJSONObject(i);
            users.put(u.getString("username"), u);
        }

        JSONArray cs = seed.getJSONArray("claims");
        for (int i = 0; i < cs.length(); i++) {
            JSONObject c = copy(cs.getJSONObject(i));
            Object cand = c.remove("candidateSurveyors");
            Set<String> names = new HashSet<>();
            if (cand instanceof JSONArray) {
                for (int k = 0; k < ((JSONArray) cand).length(); k++) names.add(((JSONArray) cand).getString(k));
            }
            int id = c.getInt("id");
            claims.put(id, normalizeClaim(c));
            candidates.put(id, names);
        }

        JSONObject cardsIn = seed.getJSONObject("claimCards");
        for (Iterator<String> it = cardsIn.keys(); it.hasNext(); ) {
            String policy = it.next();
            JSONObject in = cardsIn.getJSONObject(policy);
            JSONObject card = new JSONObject();
            for (String k : CARD_KEYS) card.put(k, str(in.opt(k)));
            cards.put(policy, card);
        }

        JSONObject lk = seed.getJSONObject("lookups");
        for (String name : LOOKUPS) {
            JSONArray in = lk.getJSONArray(name);
            if (in.length() == 0) throw new IllegalArgumentException("empty lookup " + name);
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                JSONObject e = in.getJSONObject(i);
                out.put(new JSONObject().put("key", str(e.opt("key"))).put("value", str(e.opt("value"))));
            }
            lookups.put(name, out);
        }

        records.put("images", new ArrayList<>());
        for (String kind : RECORD_STRINGS.keySet()) {
            List<JSONObject> list = new ArrayList<>();
            int max = 0;
            JSONArray in = seed.optJSONArray(kind);
            for (int i = 0; in != null && i < in.length(); i++) {
                JSONObject src = in.getJSONObject(i);
                JSONObject r = new JSONObject().put("id", src.getInt("id")).put("claimID", src.getInt("claimID"));
                list.add(fill(kind, src, r, true));
                max = Math.max(max, src.getInt("id"));
            }
            records.put(kind, list);
            nextIds.put(kind, max + 1);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** An HTTP error status; the reply then has no body. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status) {
            super(null, null, false, false);
            this.status = status;
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static Reply json(Object value) {
        return new Reply(200, value.toString().getBytes(StandardCharsets.UTF_8), JSON);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders(), body);
            }
        } catch (HttpError e) {
            reply = new Reply(e.status, null, JSON);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, null, JSON);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.body == null) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(String method, URI uri, Headers headers, byte[] body) throws Exception {
        String raw = uri.getRawPath();
        String path = raw.startsWith("/") ? raw.substring(1) : raw;

        if (method.equals("POST") && path.equals("token")) return token();
        if (method.equals("GET") && path.startsWith("files/")) return served(decode(path.substring(6)));

        requireAccess(headers.getFirst("Authorization"));

        List<String> s = new ArrayList<>();
        for (String part : path.split("/")) if (!part.isEmpty()) s.add(decode(part));
        Map<String, String> q = query(uri.getRawQuery());
        if (s.size() < 2 || !s.get(0).equals("api")) throw new HttpError(404);
        String res = s.get(1);
        String arg = s.size() > 2 ? s.get(2) : null;
        int n = s.size();

        switch (method + " " + res) {
            case "POST login":
                if (n == 2) return login(object(body));
                break;
            case "POST logout":
                if (n == 2) return logout(object(body));
                break;
            case "GET claims":
                if (n == 2) return claimList(q);
                if (n == 3) return json(claimById(arg));
                break;
            case "PATCH claims":
                if (n == 3) return patchClaim(claimById(arg), object(body));
                break;
            case "POST claimstate":
                if (n <= 3) return claimState(arg, q);
                break;
            case "GET surveyoraction":
                if (n == 5) return surveyorAction(s.get(2), s.get(3), s.get(4));
                break;
            case "POST location":
                if (n == 3) return location(arg, q);
                break;
            case "GET claimcard":
                if (n == 2) return claimCard(q);
                break;
            case "GET lookup":
                if (n == 3 && lookups.containsKey(arg)) {
                    return json(new JSONObject().put("Results", lookups.get(arg)));
                }
                break;
            case "POST images":
                if (n == 2) return upload(headers.getFirst("Content-Type"), body);
                break;
            case "GET images":
                if (n == 2) return recordList("images", q);
                break;
            case "DELETE images":
                if (n == 3 && arg.equals("delete")) return deleteImages(body);
                break;
            case "GET damages":
            case "GET parties":
            case "GET witnesses":
            case "GET journals":
                if (n == 2) return recordList(res, q);
                break;
            case "GET injuries":
                if (n == 2) return recordList(res, q);
                if (n == 4 && arg.equals("party")) return partyInjuries(s.get(3));
                break;
            case "POST damages":
            case "POST parties":
            case "POST injuries":
            case "POST witnesses":
            case "POST journals":
                if (n == 2) return create(res, object(body));
                break;
            case "PUT parties":
            case "PUT injuries":
                if (n == 3) return json(fill(res, object(body), recordById(res, arg), true));
                break;
            case "PATCH witnesses":
            case "PATCH journals":
                if (n == 3) return json(fill(res, object(body), recordById(res, arg), false));
                break;
            case "DELETE damages":
            case "DELETE parties":
            case "DELETE injuries":
                if (n == 3) {
                    records.get(res).remove(recordById(res, arg));
                    return json(new JSONObject());
                }
                break;
            default:
                break;
        }
        throw new HttpError(404);
    }

    // ---------------------------------------------------------------- tokens and users

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private Reply token() throws Exception {
        accessTokens.values().removeIf(exp -> exp <= now());
        String t = newToken();
        long expires = now() + TOKEN_SECONDS;
        accessTokens.put(t, expires);
        return json(new JSONObject().put("token_type", "Bearer").put("access_token", t)
                .put("expires_on", String.valueOf(expires)).put("resource", baseUrl()));
    }

    private void requireAccess(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw new HttpError(401);
        }
        String t = authorization.substring(7).trim();
        Long exp = accessTokens.get(t);
        if (exp == null) throw new HttpError(401);
        if (exp <= now()) {
            accessTokens.remove(t);
            throw new HttpError(401);
        }
    }

    private Reply login(JSONObject body) throws Exception {
        JSONObject user = users.get(str(body.opt("username")));
        if (user == null || !str(user.opt("password")).equals(str(body.opt("password")))) {
            throw new HttpError(415);
        }
        if (user.optBoolean("locked")) throw new HttpError(403);
        String session = newToken();
        sessions.put(session, user.getString("username"));
        JSONObject data = new JSONObject();
        for (String k : USER_KEYS) data.put(k, str(user.opt(k)));
        JSONObject result = new JSONObject().put("token", session).put("data", data);
        return json(new JSONObject().put("results", new JSONArray().put(result)));
    }

    private Reply logout(JSONObject body) {
        String user = str(body.opt("username"));
        String token = str(body.opt("token"));
        if (!token.isEmpty()) {
            if (user.equals(sessions.get(token))) sessions.remove(token);
        } else {
            sessions.values().removeIf(user::equals);
        }
        return json(new JSONObject());
    }

    // ---------------------------------------------------------------- claims

    private JSONObject claimById(String id) {
        JSONObject c = claims.get(intOr(id, -1));
        if (c == null) throw new HttpError(404);
        return c;
    }

    private Reply claimList(Map<String, String> q) {
        String offeredTo = q.get("candidatesurveyorUserName");
        String assignedTo = q.get("surveyorUserName");
        if (offeredTo == null && assignedTo == null) throw new HttpError(400);
        int page = Math.max(1, intOr(q.get("page"), 1));
        int size = Math.max(1, intOr(q.get("pagesize"), 100));
        int skip = (page - 1) * size;
        JSONArray out = new JSONArray();
        for (Map.Entry<Integer, JSONObject> e : claims.entrySet()) {
            String surveyor = e.getValue().optString("surveyorUserName");
            boolean match = offeredTo != null
                    ? surveyor.isEmpty() && candidates.get(e.getKey()).contains(offeredTo)
                    : !assignedTo.isEmpty() && assignedTo.equals(surveyor);
            if (!match) continue;
            if (skip > 0) {
                skip--;
            } else if (out.length() < size) {
                out.put(e.getValue());
            }
        }
        return json(out);
    }

    private Reply patchClaim(JSONObject claim, JSONObject body) throws Exception {
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!k.equals("id")) claim.put(k, body.get(k));
        }
        return json(normalizeClaim(claim));
    }

    private Reply claimState(String idText, Map<String, String> q) throws Exception {
        int id = intOr(idText, -1);
        String state = q.get("newState");
        String user = q.get("surveyorUserName");
        if (id <= 0 || state == null || user == null || user.isEmpty()) throw new HttpError(400);
        JSONObject claim = claims.get(id);
        if (claim == null) throw new HttpError(404);
        String current = claim.getString("surveyorUserName");
        if (!current.isEmpty() && !current.equals(user)) throw new HttpError(409);
        claim.put("userState", state).put("surveyorUserName", user);
        return json(claim);
    }

    private Reply surveyorAction(String user, String claimText, String action) throws Exception {
        if (!action.equals("ACCEPT") && !action.equals("REJECT")) throw new HttpError(400);
        int id = intOr(claimText, -1);
        JSONObject claim = claims.get(id);
        if (claim == null) throw new HttpError(404);
        if (action.equals("ACCEPT")) {
            String current = claim.getString("surveyorUserName");
            if (!current.isEmpty() && !current.equals(user)) throw new HttpError(409);
            claim.put("surveyorUserName", user);
        } else {
            rejections.computeIfAbsent(id, k -> new HashSet<>()).add(user);
        }
        return json(new JSONObject());
    }

    /** Gives every key the parsers read, with the type they read it as. */
    private static JSONObject normalizeClaim(JSONObject c) throws Exception {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = c.keys(); it.hasNext(); ) keys.add(it.next());
        for (String k : keys) if (c.isNull(k)) c.put(k, "");
        for (String k : CLAIM_STRINGS) c.put(k, str(c.opt(k)));
        for (String k : CLAIM_BOOLEANS) c.put(k, bool(c.opt(k)));
        for (String k : CLAIM_INTS) c.put(k, toInt(c.opt(k)));
        for (String k : CLAIM_DOUBLES) c.put(k, toDouble(c.opt(k)));
        return c;
    }

    private Reply location(String user, Map<String, String> q) {
        if (!users.containsKey(user)) throw new HttpError(404);
        try {
            double lat = Double.parseDouble(q.get("lat"));
            double lng = Double.parseDouble(q.get("lng"));
            if (!Double.isFinite(lat) || !Double.isFinite(lng)) throw new HttpError(400);
            locations.put(user, new double[]{lat, lng});
        } catch (NumberFormatException | NullPointerException e) {
            throw new HttpError(400);
        }
        return json(new JSONObject());
    }

    private Reply claimCard(Map<String, String> q) throws Exception {
        String session = q.get("token");
        if (session == null || !sessions.containsKey(session)) throw new HttpError(401);
        JSONObject card = cards.get(q.get("policyNo"));
        if (card == null) throw new HttpError(404);
        return json(new JSONObject().put("Results", new JSONArray().put(card)));
    }

    // ---------------------------------------------------------------- images

    private Reply upload(String contentType, byte[] body) throws Exception {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            throw new HttpError(400);
        }
        Map<String, byte[]> parts = multipart(contentType, body);
        byte[] file = parts.get("file[0]");
        if (file == null || file.length == 0) throw new HttpError(400);
        int claimId = toInt(text(parts, "claimID"));
        if (claimId <= 0) throw new HttpError(400);
        if (!claims.containsKey(claimId)) throw new HttpError(404);
        String webPath = "uploads/" + claimId + "/" + nextImage++ + ".jpg";
        JSONObject rec = new JSONObject()
                .put("claimID", claimId)
                .put("imagableId", toInt(text(parts, "imagableId")))
                .put("imagableType", text(parts, "imagableType"))
                .put("type", text(parts, "type"))
                .put("webPath", webPath);
        records.get("images").add(rec);
        files.put(webPath, file);
        return json(rec);
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] b = parts.get(name);
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    private Reply deleteImages(byte[] body) throws Exception {
        JSONArray paths;
        try {
            paths = new JSONArray(new String(body, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new HttpError(400);
        }
        for (int i = 0; i < paths.length(); i++) {
            String webPath = str(paths.opt(i));
            files.remove(webPath);
            records.get("images").removeIf(r -> r.optString("webPath").equals(webPath));
        }
        return json(new JSONObject());
    }

    private Reply served(String webPath) {
        byte[] b = files.get(webPath);
        if (b == null) throw new HttpError(404);
        return new Reply(200, b, "image/jpeg");
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null || boundary.isEmpty()) throw new HttpError(400);
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int end = indexOf(body, next, start);
            int headEnd = indexOf(body, blank, start);
            if (end < 0 || headEnd < 0) break;
            if (headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = partName(head);
                if (name != null) parts.put(name, Arrays.copyOfRange(body, headEnd + 4, end));
            }
            pos = end + 2;
        }
        return parts;
    }

    private static String partName(String head) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String p : line.substring(20).split(";")) {
                p = p.trim();
                if (p.startsWith("name=")) return p.substring(5).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- damages, parties, injuries,
    // witnesses, journals

    private Reply recordList(String kind, Map<String, String> q) {
        int claimId = intOr(q.get("claimId"), Integer.MIN_VALUE);
        if (claimId == Integer.MIN_VALUE) throw new HttpError(400);
        String party = q.get("partyId");
        int partyId = party == null ? 0 : intOr(party, Integer.MIN_VALUE);
        if (partyId == Integer.MIN_VALUE) throw new HttpError(400);
        JSONArray out = new JSONArray();
        for (JSONObject r : records.get(kind)) {
            if (r.optInt("claimID") != claimId) continue;
            if (party != null && r.optInt("partyID") != partyId) continue;
            out.put(r);
        }
        return json(out);
    }

    private Reply partyInjuries(String claimText) {
        int claimId = intOr(claimText, Integer.MIN_VALUE);
        if (claimId == Integer.MIN_VALUE) throw new HttpError(400);
        JSONArray out = new JSONArray();
        for (JSONObject r : records.get("injuries")) {
            if (r.optInt("claimID") == claimId && r.optInt("partyID") != 0) out.put(r);
        }
        return json(out);
    }

    private JSONObject recordById(String kind, String idText) {
        int id = intOr(idText, Integer.MIN_VALUE);
        for (JSONObject r : records.get(kind)) if (r.optInt("id") == id) return r;
        throw new HttpError(404);
    }

    private Reply create(String kind, JSONObject body) throws Exception {
        int claimId = toInt(body.opt("claimID"));
        if (claimId <= 0) throw new HttpError(400);
        if (!claims.containsKey(claimId)) throw new HttpError(404);
        int id = nextIds.get(kind);
        nextIds.put(kind, id + 1);
        JSONObject r = fill(kind, body, new JSONObject().put("id", id).put("claimID", claimId), true);
        records.get(kind).add(r);
        return json(r);
    }

    /**
     * Writes the body's fields of that kind into r. With replace, a field the body lacks becomes
     * "" (or 0); without, it keeps its value. id and claimID are never taken from the body.
     */
    private static JSONObject fill(String kind, JSONObject body, JSONObject r, boolean replace) throws Exception {
        if (kind.equals("injuries") && !body.has("detail") && body.has("description")) {
            body.put("detail", body.get("description"));
        }
        for (String k : RECORD_STRINGS.get(kind)) {
            if (body.has(k)) r.put(k, str(body.opt(k)));
            else if (replace || !r.has(k)) r.put(k, "");
        }
        for (String k : RECORD_INTS.getOrDefault(kind, new String[0])) {
            if (body.has(k)) r.put(k, toInt(body.opt(k)));
            else if (replace || !r.has(k)) r.put(k, 0);
        }
        return r;
    }

    // ---------------------------------------------------------------- small helpers

    /** A JSON object request body; an empty body counts as {}. */
    private static JSONObject object(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JSONObject();
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            throw new HttpError(400);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) q.put(decode(pair), "");
            else q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400);
        }
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(Object v) {
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
    }

    private static int intOr(String s, int fallback) {
        if (s == null) return fallback;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Numbers and numeric text to int; anything else 0. */
    private static int toInt(Object v) {
        double d = toDouble(v);
        return (int) d;
    }

    private static double toDouble(Object v) {
        double d = 0;
        if (v instanceof Number) {
            d = ((Number) v).doubleValue();
        } else if (v instanceof String) {
            try {
                d = Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                d = 0;
            }
        }
        return Double.isFinite(d) ? d : 0;
    }

    /** true, 1, "1" and "true" are true; anything else false. */
    private static boolean bool(Object v) {
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).doubleValue() == 1;
        if (v instanceof String) {
            String s = ((String) v).trim();
            return s.equals("1") || s.equalsIgnoreCase("true");
        }
        return false;
    }
}
