/*
 * Stand-in for the data behind the app's backend server (the service the app reaches through
 * ApisService), written from the client's calls. It keeps users, communities, elevators,
 * accessories, fault types and faults, orders with their maintenance records, fix orders and
 * accessory applications, holidays, app versions, call records, maintainers' reported positions,
 * push devices, uploaded files and login tokens in memory, loaded at start from seed.json. Dates in
 * the seed may be written relative to the day of loading: {today}, {today-3}, {month-1} (yyyy-MM) and {month-1:05}
 * (a day of that month), each followed by a time where one is wanted.
 *
 * Every public method is synchronized on the store; Backend takes the same lock for each request,
 * so a test may read the lists below between requests, or under synchronized (store).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    /** userType of a maintainer, the value the app's MQTT service looks for. */
    public static final int MAINTAINER = 121;
    /** orderStatus values the app acts on: 1 assigned, 10 started, 2 closed. */
    public static final int ASSIGNED = 1, STARTED = 10, CLOSED = 2;
    /** fix order statusCode: 0 applied, 1 approved, 2 repairing, 3 repaired (self-check), 5 closed. */
    public static final int FIX_APPLIED = 0, FIX_APPROVED = 1, FIX_REPAIRING = 2, FIX_REPAIRED = 3, FIX_CLOSED = 5;
    /** Seconds a login token lives. */
    public static final long TOKEN_SECONDS = 24 * 3600;

    public static final DateTimeFormatter DTM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    public static class User {
        public long userId;
        public String username, password, realName, userMobile;
        public int userGender, userType, statusCode;
        public long companyId, merchantId, tenantId;
        public String createdDtm, lastLoginDtm;
    }

    public static class Community {
        public long communityId;
        public String communityName, address, longitude, latitude;
    }

    public static class Elevator {
        public long elevatorId, communityId, maintainerId;
        public String buildingName, roomName, elevatorName, longitude, latitude, brandName, typeName, usageType,
                floorMax, installationDate, productionDate, createdUser;
        /** Running counters (starts and metres) as the elevator reports them. */
        public long runTotal, runDistance;
        public int heathScore;
        public int maintainCycleDays = 15;
    }

    public static class Accessory {
        public long accessoryId, elevatorId;
        public String accessoryName, accessoryType, installationDate, terminateDate, preFixTime, scrapCondition;
        public Float life;
        public int statusCode = 1, deleteFlag;
        public String createdDtm, lastDtm;
        public Long lastUserId;
    }

    public static class FaultType {
        public long faultTypeId;
        public String faultTypeNo, faultTypeName;
        public int faultLevel;
    }

    public static class Fault {
        public long faultId, elevatorId, faultTypeId;
        public int faultLevel;
        public String createdDtm;
    }

    /** An order and its maintenance record in one row: maintainId is the orderId. */
    public static class Order {
        public long orderId, elevatorId, takerId;
        public int orderType, orderStatus;
        public String maintainDate, createdDtm, startOffTime, startTime, checkTime, endTime;
        public Integer consumingTime, systemScore, complexScore, maintainScore, totalNum, finishNum;
        public Long fixOrderId, relatedMainOrderId;
        /** The checklist as the app sent it (JSON text), and the self-check result (JSON text). */
        public String maintainContent, detectionResult;
        /** The elevator's counters when the order was closed. */
        public Long runTotalAtEnd, runDistanceAtEnd;
    }

    public static class ItemGroup {
        public String maintainItemType;
        /** Order types the group belongs to; empty means every type. */
        public List<Integer> orderTypes = new ArrayList<>();
        public List<Item> itemList = new ArrayList<>();
    }

    public static class Item {
        public String itemName, itemDemand;
        public boolean mandatoryPhoto;
        public int requiredPhotoNum;
    }

    public static class FixOrder {
        public long fixOrderId, maintainOrderId, elevatorId, maintainerId;
        public String orderNo, createdDtm, lastDtm;
        public int statusCode, dispatchType, deleteFlag;
        public Long lastUserId;
    }

    /** An accessory application: approvalStatus 0 pending, 1 rejected, 2 repair, 3 renew, 4 no action, 5 unclear, 10 cancelled. */
    public static class Application {
        public long applyId, fixOrderId, accessoryId, elevatorId, maintainerId;
        public int applyFixType, approvalStatus, deleteFlag;
        /** How many times a manager refused it (rejected, or sent back as unclear). */
        public int rejections;
        public String fee, manhour, livePicture, processedPicture, approverName, approvalTime, comments, preFixTime,
                createdDtm, lastDtm;
        public Long approverId, lastUserId;
        public Float life;
    }

    public static class Holiday {
        public long holidayId, maintainerId;
        public String currentMonth, holidays, createdDtm;
        public int statusCode, deleteFlag;
        public Long lastUserId;
    }

    public static class AppVersion {
        public String packageName, versionName, downloadUrl, updateContent, createdDtm;
        public int versionCode;
        public boolean forceUpdate;
    }

    public static class CallRecord {
        public long callId, elevatorId, maintainerId;
        public String callDtm, answerDtm;
        public boolean answered;
        /** The maintainer refused the call (CallReject), and when the app joined its chat room (JoinRoom). */
        public boolean rejected;
        public String rejectDtm, joinDtm;
    }

    /** A maintainer's position as the app reported it (ReportCoordinate over MQTT). */
    public static class Position {
        public long userId;
        public double latitude, longitude;
        public String coordinatedSystem, reportDtm;
    }

    /** Told of each call recorded: the MQTT peer rings the maintainer's app (Backend.connectMqtt). */
    public interface CallListener {
        void called(CallRecord call);
    }

    public static class PushDevice {
        public String deviceToken, osType, hardwareType, appName, status, updatedDtm;
        public Long userId;
    }

    public static class StoredFile {
        public long fileId;
        public String md5, fileName, fileExt, dvcNo, type, contentType, url;
        public byte[] bytes;
        public Long userId;
        /** The Authorization header the upload came with (the token's "bearer " prefix as sent). */
        public String authorization;
    }

    public static class Token {
        public String token, refreshToken;
        public long userId;
        public long expiresAt;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Community> communities = new ArrayList<>();
    public final List<Elevator> elevators = new ArrayList<>();
    public final List<Accessory> accessories = new ArrayList<>();
    public final List<FaultType> faultTypes = new ArrayList<>();
    public final List<Fault> faults = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<ItemGroup> maintainItems = new ArrayList<>();
    public final List<FixOrder> fixOrders = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();
    public final List<Holiday> holidays = new ArrayList<>();
    public final List<AppVersion> appVersions = new ArrayList<>();
    public final List<CallRecord> callRecords = new ArrayList<>();
    public final List<Position> positions = new ArrayList<>();
    public final List<PushDevice> pushDevices = new ArrayList<>();
    public final List<StoredFile> files = new ArrayList<>();
    public final List<Token> tokens = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private CallListener callListener;

    /** The seed file's shape: one list per kind of record. */
    private static class Seed {
        List<User> users;
        List<Community> communities;
        List<Elevator> elevators;
        List<Accessory> accessories;
        List<FaultType> faultTypes;
        List<Fault> faults;
        List<Order> orders;
        List<ItemGroup> maintainItems;
        List<FixOrder> fixOrders;
        List<Application> applications;
        List<Holiday> holidays;
        List<AppVersion> appVersions;
        List<CallRecord> callRecords;
    }

    // ------------------------------------------------------------------ loading

    /** Loads backend/seed.json from the classpath, or else stubs/server/backend/seed.json under the working directory. */
    public static Store loadDefault() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in != null) {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return load(reader);
            }
        }
        return load(Paths.get("stubs", "server", "backend", "seed.json"));
    }

    public static Store load(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return load(reader);
        }
    }

    public static Store load(Reader reader) {
        Gson gson = new Gson();
        JsonElement tree = gson.fromJson(reader, JsonElement.class);
        JsonElement resolved = resolveDates(tree, LocalDate.now());
        textualise(resolved);
        Seed seed = gson.fromJson(resolved, Seed.class);
        Store store = new Store();
        addAll(store.users, seed.users);
        addAll(store.communities, seed.communities);
        addAll(store.elevators, seed.elevators);
        addAll(store.accessories, seed.accessories);
        addAll(store.faultTypes, seed.faultTypes);
        addAll(store.faults, seed.faults);
        addAll(store.orders, seed.orders);
        addAll(store.maintainItems, seed.maintainItems);
        addAll(store.fixOrders, seed.fixOrders);
        addAll(store.applications, seed.applications);
        addAll(store.holidays, seed.holidays);
        addAll(store.appVersions, seed.appVersions);
        addAll(store.callRecords, seed.callRecords);
        for (Order order : store.orders) {
            if (order.maintainContent != null && !order.maintainContent.isEmpty() && order.totalNum == null) {
                store.takeChecklist(order, order.maintainContent);
            }
            if (order.orderStatus == CLOSED && order.systemScore == null) {
                store.scoreClosed(order);
            }
        }
        return store;
    }

    private static <T> void addAll(List<T> target, List<T> source) {
        if (source != null) {
            target.addAll(source);
        }
    }

    private static final Pattern RELATIVE = Pattern.compile("\\{(today|month)([+-]\\d+)?(?::(\\d{1,2}))?\\}");

    /** Replaces {today±n}, {month±n} and {month±n:dd} in every string of the seed. */
    static JsonElement resolveDates(JsonElement element, LocalDate today) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolveDates(entry.getValue(), today));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(resolveDates(item, today));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher matcher = RELATIVE.matcher(element.getAsString());
            StringBuffer out = new StringBuffer();
            while (matcher.find()) {
                int shift = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2).replace("+", ""));
                String value;
                if ("today".equals(matcher.group(1))) {
                    value = today.plusDays(shift).format(DAY);
                } else {
                    YearMonth month = YearMonth.from(today).plusMonths(shift);
                    if (matcher.group(3) == null) {
                        value = month.format(MONTH);
                    } else {
                        int day = Math.min(Integer.parseInt(matcher.group(3)), month.lengthOfMonth());
                        value = month.atDay(day).format(DAY);
                    }
                }
                matcher.appendReplacement(out, value);
            }
            matcher.appendTail(out);
            return new JsonPrimitive(out.toString());
        }
        return element;
    }

    /** The seed may write checklists and picture lists as JSON; the store keeps them as the JSON text the app reads. */
    private static void textualise(JsonElement tree) {
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                if ((key.equals("maintainContent") || key.equals("detectionResult") || key.equals("livePicture")
                        || key.equals("processedPicture")) && (value.isJsonObject() || value.isJsonArray())) {
                    entry.setValue(new JsonPrimitive(value.toString()));
                } else {
                    textualise(value);
                }
            }
        } else if (tree.isJsonArray()) {
            for (JsonElement item : tree.getAsJsonArray()) {
                textualise(item);
            }
        }
    }

    // ------------------------------------------------------------------ look-ups

    public synchronized User user(long userId) {
        for (User user : users) {
            if (user.userId == userId) {
                return user;
            }
        }
        return null;
    }

    /** A user by login name or mobile number. */
    public synchronized User userByLogin(String login) {
        for (User user : users) {
            if (login.equals(user.username) || login.equals(user.userMobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized Community community(long communityId) {
        for (Community community : communities) {
            if (community.communityId == communityId) {
                return community;
            }
        }
        return null;
    }

    public synchronized Elevator elevator(long elevatorId) {
        for (Elevator elevator : elevators) {
            if (elevator.elevatorId == elevatorId) {
                return elevator;
            }
        }
        return null;
    }

    public synchronized Accessory accessory(long accessoryId) {
        for (Accessory accessory : accessories) {
            if (accessory.accessoryId == accessoryId) {
                return accessory;
            }
        }
        return null;
    }

    public synchronized FaultType faultType(long faultTypeId) {
        for (FaultType type : faultTypes) {
            if (type.faultTypeId == faultTypeId) {
                return type;
            }
        }
        return null;
    }

    public synchronized Order order(long orderId) {
        for (Order order : orders) {
            if (order.orderId == orderId) {
                return order;
            }
        }
        return null;
    }

    public synchronized FixOrder fixOrder(long fixOrderId) {
        for (FixOrder fixOrder : fixOrders) {
            if (fixOrder.fixOrderId == fixOrderId) {
                return fixOrder;
            }
        }
        return null;
    }

    /** The fix order raised on a maintenance order, the one the order names or else the latest one naming it. */
    public synchronized FixOrder fixOrderOf(Order order) {
        if (order.fixOrderId != null) {
            FixOrder named = fixOrder(order.fixOrderId);
            if (named != null) {
                return named;
            }
        }
        FixOrder found = null;
        for (FixOrder fixOrder : fixOrders) {
            if (fixOrder.maintainOrderId == order.orderId && fixOrder.deleteFlag == 0) {
                found = fixOrder;
            }
        }
        return found;
    }

    public synchronized Application application(long applyId) {
        for (Application application : applications) {
            if (application.applyId == applyId) {
                return application;
            }
        }
        return null;
    }

    /** The applications of a fix order that are not deleted. */
    public synchronized List<Application> applicationsOf(long fixOrderId) {
        List<Application> list = new ArrayList<>();
        for (Application application : applications) {
            if (application.fixOrderId == fixOrderId && application.deleteFlag == 0) {
                list.add(application);
            }
        }
        return list;
    }

    public synchronized Holiday holiday(long holidayId) {
        for (Holiday holiday : holidays) {
            if (holiday.holidayId == holidayId) {
                return holiday;
            }
        }
        return null;
    }

    public synchronized Holiday holidayOf(long maintainerId, String month) {
        for (Holiday holiday : holidays) {
            if (holiday.maintainerId == maintainerId && month.equals(holiday.currentMonth) && holiday.deleteFlag == 0) {
                return holiday;
            }
        }
        return null;
    }

    public synchronized CallRecord callRecord(long callId) {
        for (CallRecord call : callRecords) {
            if (call.callId == callId) {
                return call;
            }
        }
        return null;
    }

    public synchronized StoredFile file(String name) {
        for (StoredFile file : files) {
            if (file.url.endsWith("/files/" + name)) {
                return file;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ tokens

    public synchronized Token issueToken(long userId) {
        Token token = new Token();
        token.token = randomHex(16);
        token.refreshToken = randomHex(16);
        token.userId = userId;
        token.expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        tokens.add(token);
        return token;
    }

    /** The user a token belongs to, or null when the token is unknown or expired. */
    public synchronized User userForToken(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Token token : tokens) {
            if (token.token.equals(value)) {
                return token.expiresAt > System.currentTimeMillis() ? user(token.userId) : null;
            }
        }
        return null;
    }

    /** Makes a token expire now, as time would; the next call with it gets HTTP 401. */
    public synchronized void expireToken(String value) {
        for (Token token : tokens) {
            if (token.token.equals(value)) {
                token.expiresAt = System.currentTimeMillis() - 1;
            }
        }
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ------------------------------------------------------------------ acts from outside the app

    /** Records a call from an elevator to a maintainer (as the platform's call service would); returns it with its id. */
    public synchronized CallRecord recordCall(long elevatorId, long maintainerId) {
        CallRecord call = new CallRecord();
        long next = 1;
        for (CallRecord other : callRecords) {
            next = Math.max(next, other.callId + 1);
        }
        call.callId = next;
        call.elevatorId = elevatorId;
        call.maintainerId = maintainerId;
        call.callDtm = now();
        callRecords.add(call);
        if (callListener != null) {
            callListener.called(call);
        }
        return call;
    }

    public synchronized void setCallListener(CallListener listener) {
        this.callListener = listener;
    }

    /** Records that the maintainer refused a call. Returns false for an unknown call. */
    public synchronized boolean recordReject(long callId) {
        CallRecord call = callRecord(callId);
        if (call == null) {
            return false;
        }
        call.rejected = true;
        call.rejectDtm = now();
        return true;
    }

    /** Records that the app joined the call's chat room; returns the call, or null for an unknown one. */
    public synchronized CallRecord recordJoin(long callId) {
        CallRecord call = callRecord(callId);
        if (call != null) {
            call.joinDtm = now();
        }
        return call;
    }

    /** Records where a maintainer is, as the app reported it. */
    public synchronized Position recordPosition(long userId, double latitude, double longitude, String coordinatedSystem) {
        Position position = new Position();
        position.userId = userId;
        position.latitude = latitude;
        position.longitude = longitude;
        position.coordinatedSystem = coordinatedSystem;
        position.reportDtm = now();
        positions.add(position);
        return position;
    }

    /** Records that a call was answered. Returns false for an unknown call. */
    public synchronized boolean recordAnswer(long callId) {
        CallRecord call = callRecord(callId);
        if (call == null) {
            return false;
        }
        call.answered = true;
        call.answerDtm = now();
        return true;
    }

    /** Records a fault the elevator reported now, at the fault type's level. */
    public synchronized Fault recordFault(long elevatorId, long faultTypeId) {
        FaultType type = faultType(faultTypeId);
        Fault fault = new Fault();
        long next = 1;
        for (Fault other : faults) {
            next = Math.max(next, other.faultId + 1);
        }
        fault.faultId = next;
        fault.elevatorId = elevatorId;
        fault.faultTypeId = faultTypeId;
        fault.faultLevel = type == null ? 0 : type.faultLevel;
        fault.createdDtm = now();
        faults.add(fault);
        return fault;
    }

    // ------------------------------------------------------------------ the work of the routes

    /** Takes a checklist the app sent: keeps its text (adding the counts where it has none), its counts and the score it earns. */
    synchronized void takeChecklist(Order order, String content) {
        JsonObject checklist = new Gson().fromJson(content, JsonObject.class);
        int total = 0;
        int finished = 0;
        if (checklist.has("maintainItem") && checklist.get("maintainItem").isJsonArray()) {
            for (JsonElement group : checklist.getAsJsonArray("maintainItem")) {
                JsonElement items = group.getAsJsonObject().get("itemList");
                if (items != null && items.isJsonArray()) {
                    for (JsonElement item : items.getAsJsonArray()) {
                        total++;
                        JsonElement done = item.getAsJsonObject().get("isFinish");
                        if (done != null && done.isJsonPrimitive() && done.getAsBoolean()) {
                            finished++;
                        }
                    }
                }
            }
        }
        if (!checklist.has("totalNum") || !checklist.has("finishNum")) {
            checklist.addProperty("totalNum", total);
            checklist.addProperty("finishNum", finished);
            content = checklist.toString();
        }
        order.maintainContent = content;
        order.totalNum = total;
        order.finishNum = finished;
        order.maintainScore = total == 0 ? 0 : Math.round(100f * finished / total);
    }

    /**
     * Closes an open order now: end time, minutes taken, scores and the elevator's counters; a
     * fix order on it is closed too. mainOrderId names the order whose close took this one along.
     */
    synchronized void close(Order order, Long mainOrderId) {
        order.orderStatus = CLOSED;
        order.endTime = now();
        order.relatedMainOrderId = mainOrderId;
        Elevator elevator = elevator(order.elevatorId);
        if (elevator != null) {
            order.runTotalAtEnd = elevator.runTotal;
            order.runDistanceAtEnd = elevator.runDistance;
        }
        order.consumingTime = null;
        order.systemScore = null;
        order.complexScore = null;
        scoreClosed(order);
        FixOrder fixOrder = fixOrderOf(order);
        if (fixOrder != null && fixOrder.statusCode != FIX_CLOSED) {
            fixOrder.statusCode = FIX_CLOSED;
            fixOrder.lastDtm = order.endTime;
            fixOrder.lastUserId = order.takerId;
        }
    }

    /**
     * Minutes from the start of work (or the creation) to the end; the system score loses 10 for
     * every day past the planned date and 5 for every fault the self-check found; the complex
     * score is the mean of the checklist score and the system score where there is a checklist.
     */
    void scoreClosed(Order order) {
        LocalDateTime end = parse(order.endTime);
        LocalDateTime begin = parse(order.startTime != null ? order.startTime : order.createdDtm);
        if (order.consumingTime == null && end != null && begin != null) {
            order.consumingTime = (int) Math.max(0, ChronoUnit.MINUTES.between(begin, end));
        }
        if (order.systemScore == null) {
            int score = 100;
            LocalDateTime planned = parse(order.maintainDate);
            if (end != null && planned != null) {
                score -= 10 * Math.max(0, ChronoUnit.DAYS.between(planned.toLocalDate(), end.toLocalDate()));
            }
            score -= 5 * failedChecks(order.detectionResult);
            order.systemScore = Math.max(0, Math.min(100, score));
        }
        if (order.complexScore == null) {
            order.complexScore = order.maintainScore == null ? order.systemScore
                    : Math.round((order.maintainScore + order.systemScore) / 2f);
        }
    }

    private static int failedChecks(String detectionResult) {
        if (detectionResult == null || detectionResult.isEmpty()) {
            return 0;
        }
        int failed = 0;
        JsonElement result = new Gson().fromJson(detectionResult, JsonElement.class);
        if (result != null && result.isJsonArray()) {
            for (JsonElement entry : result.getAsJsonArray()) {
                JsonElement status = entry.isJsonObject() ? entry.getAsJsonObject().get("status") : null;
                if (status != null && status.isJsonPrimitive() && "2".equals(status.getAsString())) {
                    failed++;
                }
            }
        }
        return failed;
    }

    /** The elevator's last closed maintenance (orderType 1 or 2) that ended before the given time, or null. */
    synchronized Order lastMaintenance(long elevatorId, LocalDateTime before, long excludeOrderId) {
        Order last = null;
        for (Order order : orders) {
            LocalDateTime end = parse(order.endTime);
            if (order.elevatorId == elevatorId && order.orderId != excludeOrderId && order.orderStatus == CLOSED
                    && (order.orderType == 1 || order.orderType == 2) && end != null
                    && (before == null || end.isBefore(before))
                    && (last == null || end.isAfter(parse(last.endTime)))) {
                last = order;
            }
        }
        return last;
    }

    /** Faults on an elevator (of one type when faultTypeId is given) with from < createdDtm <= to; either bound may be null. */
    synchronized List<Fault> faultsBetween(long elevatorId, Long faultTypeId, LocalDateTime from, LocalDateTime to) {
        List<Fault> list = new ArrayList<>();
        for (Fault fault : faults) {
            LocalDateTime at = parse(fault.createdDtm);
            if (fault.elevatorId == elevatorId && (faultTypeId == null || fault.faultTypeId == faultTypeId) && at != null
                    && (from == null || at.isAfter(from)) && (to == null || !at.isAfter(to))) {
                list.add(fault);
            }
        }
        return list;
    }

    /**
     * Days between the first fault in (from, next] and the next planned maintenance, as text, or
     * "" when no fault came in that window.
     */
    synchronized String faultDaysBefore(long elevatorId, LocalDateTime from, LocalDate next) {
        if (next == null) {
            return "";
        }
        LocalDate first = null;
        for (Fault fault : faultsBetween(elevatorId, null, from, next.atTime(LocalTime.MAX))) {
            LocalDate day = parse(fault.createdDtm).toLocalDate();
            if (first == null || day.isBefore(first)) {
                first = day;
            }
        }
        return first == null ? "" : String.valueOf(ChronoUnit.DAYS.between(first, next));
    }

    /** The elevator's next planned regular maintenance on or after a day: an order's date, or the last maintenance plus the cycle. */
    synchronized LocalDate nextPlanned(long elevatorId, LocalDate from) {
        LocalDate next = null;
        for (Order order : orders) {
            LocalDateTime planned = parse(order.maintainDate);
            if (order.elevatorId == elevatorId && order.orderType == 1 && planned != null
                    && !planned.toLocalDate().isBefore(from) && (next == null || planned.toLocalDate().isBefore(next))) {
                next = planned.toLocalDate();
            }
        }
        if (next == null) {
            Order last = lastMaintenance(elevatorId, from.atStartOfDay(), -1);
            Elevator elevator = elevator(elevatorId);
            if (last != null && elevator != null) {
                next = parse(last.endTime).toLocalDate().plusDays(elevator.maintainCycleDays);
            }
        }
        return next;
    }

    /** Removes tokens of a user (after a password change). */
    synchronized void revokeTokensOf(long userId) {
        for (Iterator<Token> it = tokens.iterator(); it.hasNext(); ) {
            if (it.next().userId == userId) {
                it.remove();
            }
        }
    }

    // ------------------------------------------------------------------ time

    public static String now() {
        return LocalDateTime.now().withNano(0).format(DTM);
    }

    /** Reads yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd (as the day's start); null for anything else. */
    public static LocalDateTime parse(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        try {
            if (value.length() == 10) {
                return LocalDate.parse(value, DAY).atStartOfDay();
            }
            if (value.length() == 16) {
                return LocalDateTime.parse(value + ":00", DTM);
            }
            return LocalDateTime.parse(value, DTM);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
