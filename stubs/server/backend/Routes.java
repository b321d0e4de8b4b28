/*
 * Stand-in for the work of the app's backend server, route by route (the paths of ApisService),
 * written from the client's calls: each answer is computed from the Store and from what the app
 * sent. answer() returns the envelope's retData (null for none) or throws a Backend.Failure.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import backend.Backend.Failure;
import backend.Backend.Request;
import backend.Store.Accessory;
import backend.Store.Application;
import backend.Store.CallRecord;
import backend.Store.Community;
import backend.Store.Elevator;
import backend.Store.Fault;
import backend.Store.FaultType;
import backend.Store.FixOrder;
import backend.Store.Holiday;
import backend.Store.Order;
import backend.Store.User;

class Routes {

    private static final String ELE = "/obmenix-ele-api/";
    private static final String APP_PACKAGE = "com.obmenix.fatriliftmanitenance";

    private final Store store;

    Routes(Store store) {
        this.store = store;
    }

    JsonElement answer(Request r) {
        String path = r.path;
        switch (path) {
            case "/obmenix-auth-v2/v1/baseAccount/userLogin":
                return login(r);
            case "/obmenix-open-api/getAppLatest":
                return latestVersion(r);
            case ELE + "push/appRegister":
                return registerPush(r);
            case "/obmenix-open-api/uploadFile":
                return upload(r);
            case "/obmenix-base-api/v1/baseUserMain/resetPassword":
                return resetPassword(r);
            case ELE + "obmenixOrder/elevatorAndMaintain/list":
                return orderList(r);
            case ELE + "obmenixOrder/category/list":
                return categoryList(r);
            case ELE + "obmenixOrder/map/distribution":
                return mapDistribution(r);
            case ELE + "obmenixOrder/unfinishedOrder/statistics":
                return unfinishedCount(r);
            case ELE + "obmenixOrder/completedOrder/statistics":
                return new JsonPrimitive(closedOrders(me(r)).size());
            case ELE + "obmenixMaintain/startMaintain":
                return startMaintain(r);
            case ELE + "obmenixOrder/startOff":
                return startOff(r);
            case ELE + "obmenixMaintain/itemList":
                return itemList(r);
            case ELE + "obmenixMaintain/checkCompleted":
                return checkCompleted(r);
            case ELE + "obmenixFaultType/list":
                return faultTypes(r);
            case ELE + "obmenixFault/faultTypeList":
                return faultTypesSince(r);
            case ELE + "obmenixOrder/singleFaultPoint/list":
                return warningList(r);
            case ELE + "obmenixOrder/elevatorOrderList":
                return relatedOrders(r);
            case ELE + "obmenixOrder/closeAllOrders":
                return closeAllOrders(r);
            case ELE + "obmenixOrder/completed/list":
                return recordList(r);
            case ELE + "obmenixOrder/statisticsByOrderType":
                return recordMonths(r);
            case ELE + "obmenixAccessory/list":
                return accessoryList(r);
            case ELE + "obmenixAccessoryTemplate/getAllCategories":
                return categories(r);
            case ELE + "obmenixAccessory/batchUpdate":
                return batchUpdate(r);
            case ELE + "obmenixFixOrder/add":
                return addFixOrder(r);
            case ELE + "obmenixFixOrder/modify":
                return modifyFixOrder(r);
            case ELE + "obmenixFixOrder/getDetail":
                return fixOrderDetail(r);
            case ELE + "obmenixFixOrder/finish":
                return finishFixOrder(r);
            case ELE + "obmenixUser/getMaintainManagers":
                return managers(r);
            case ELE + "obmenixAccessoryApply/statReject":
                return statReject(r);
            case ELE + "obmenixMaintain/stat-maintain-score-trend":
                return maintainScoreTrend(r);
            case ELE + "obmenixMaintain/stat-system-score-by-date":
                return systemScoreByDate(r);
            case ELE + "obmenixMaintain/stat-rescue-time-by-date":
                return rescueTimeByDate(r);
            case ELE + "obmenixVideoCall/stat-call-and-answer-count-by-date":
                return callsByDate(r);
            case ELE + "obmenixOrder/stat-count-by-date-and-type":
                return countByDateAndType(r);
            case ELE + "obmenixMaintainerHoliday/getMaintainerHoliday":
                return holidayOf(r);
            case ELE + "obmenixMaintainerHoliday/add":
                return addHoliday(r);
            case ELE + "obmenixMaintainerHoliday/update":
                return updateHoliday(r);
            case ELE + "obmenixCommunity/maintainer/list":
                return communityList(r);
            case ELE + "obmenixCommunity/elevator/list":
                return elevatorList(r);
            default:
                break;
        }
        String tail;
        if ((tail = tail(path, ELE + "obmenixUser/getMaintainerInfo/")) != null) {
            return maintainerInfo(r, parseLong(tail));
        }
        if ((tail = tail(path, ELE + "obmenixOrder/orderDetail/")) != null) {
            return orderDetail(r, idOf(tail));
        }
        if ((tail = tail(path, ELE + "obmenixMaintain/maintainContent/")) != null) {
            return maintainContent(r, idOf(tail));
        }
        if ((tail = tail(path, ELE + "obmenixOrder/completedOrder/")) != null) {
            return finishedDetail(r, idOf(tail));
        }
        if ((tail = tail(path, ELE + "obmenixAccessoryApply/delete/")) != null) {
            return deleteApplication(r, idOf(tail));
        }
        if ((tail = tail(path, ELE + "obmenixFixOrder/startWork/")) != null) {
            return startWork(r, idOf(tail));
        }
        throw new Failure(404, "404", "请求的数据不存在: " + path);
    }

    // ------------------------------------------------------------------ login, user, version, push

    /** E21: username and password come in the form body; an empty password is 4001. */
    private JsonElement login(Request r) {
        String login = r.form.get("username");
        String password = r.form.get("password");
        if (password == null || password.isEmpty()) {
            throw fail("4001", "密码不能为空");
        }
        User user = login == null || login.isEmpty() ? null : store.userByLogin(login);
        if (user == null) {
            throw fail("4005", "账号不存在");
        }
        if (!password.equals(user.password)) {
            throw fail("1000", "用户名或密码错误");
        }
        Store.Token token = store.issueToken(user.userId);
        user.lastLoginDtm = Store.now();
        JsonArray roles = new JsonArray();
        roles.add(new JsonPrimitive(user.userType));
        return obj("tenantId", user.tenantId, "access_token", token.token, "token_type", "bearer",
                "refresh_token", token.refreshToken, "expires_in", Store.TOKEN_SECONDS, "scope", "app",
                "userId", user.userId, "userRoles", roles);
    }

    /** E49: the maintainer's figures: this month's closed orders by type, scores, elevators, calls and approved rest days. */
    private JsonElement maintainerInfo(Request r, Long userId) {
        User me = me(r);
        User user = userId == null ? null : store.user(userId);
        if (user == null) {
            user = me;
        }
        YearMonth month = YearMonth.now();
        int[] byType = new int[5];
        int closedThisMonth = 0;
        int maintainSum = 0, maintainCount = 0, systemSum = 0, systemCount = 0;
        for (Order order : closedOrders(user)) {
            if (month.equals(YearMonth.from(Store.parse(order.endTime)))) {
                closedThisMonth++;
                if (order.orderType >= 1 && order.orderType <= 4) {
                    byType[order.orderType]++;
                }
            }
            if (order.maintainScore != null) {
                maintainSum += order.maintainScore;
                maintainCount++;
            }
            if (order.systemScore != null) {
                systemSum += order.systemScore;
                systemCount++;
            }
        }
        Set<Long> communityIds = new LinkedHashSet<>();
        int elevatorCount = 0;
        for (Elevator elevator : store.elevators) {
            if (elevator.maintainerId == user.userId) {
                elevatorCount++;
                communityIds.add(elevator.communityId);
            }
        }
        int calls = 0, answers = 0;
        for (CallRecord call : store.callRecords) {
            LocalDateTime at = Store.parse(call.callDtm);
            if (call.maintainerId == user.userId && at != null && month.equals(YearMonth.from(at))) {
                calls++;
                if (call.answered) {
                    answers++;
                }
            }
        }
        Holiday holiday = store.holidayOf(user.userId, month.format(Store.MONTH));
        String restDays = holiday != null && holiday.statusCode == 1 && holiday.holidays != null ? holiday.holidays : "";
        int restCount = 0;
        for (String day : restDays.split(",")) {
            if (!day.trim().isEmpty()) {
                restCount++;
            }
        }
        return obj("userId", user.userId, "userMobile", nz(user.userMobile), "realName", nz(user.realName),
                "holidays", restDays, "holidayCount", restCount,
                "regularCount", byType[1], "ondemandCount", byType[2], "emergencyCount", byType[3], "deviceWarnCount", byType[4],
                "elevatorCount", elevatorCount, "communityCount", communityIds.size(),
                "maintainScore", maintainCount == 0 ? 0 : Math.round((float) maintainSum / maintainCount),
                "systemScore", systemCount == 0 ? 0 : Math.round((float) systemSum / systemCount),
                "maintainCountPerDay", Math.round((float) closedThisMonth / LocalDate.now().getDayOfMonth()),
                "callCount", String.valueOf(calls), "answerCount", String.valueOf(answers), "callCompletionRate", rate(answers, calls));
    }

    /** E38: 4001 for an empty field, 4008 when the confirmation differs, 4009 for a wrong old password; a change ends the user's sessions. */
    private JsonElement resetPassword(Request r) {
        User me = me(r);
        String old = text(r.json, "pwdOld");
        String fresh = text(r.json, "pwdNew");
        String confirm = text(r.json, "pwdConfirm");
        if (old == null || fresh == null || confirm == null) {
            throw fail("4001", "密码不能为空");
        }
        if (!fresh.equals(confirm)) {
            throw fail("4008", "新密码与确认内容不相符");
        }
        if (!old.equals(me.password)) {
            throw fail("4009", "旧密码不正确");
        }
        me.password = fresh;
        store.revokeTokensOf(me.userId);
        return null;
    }

    /**
     * E20: the newest version stored for the package when it is newer than the caller's; none
     * (retData null) when the caller has the newest, which the app shows as "当前已是最新版本".
     */
    private JsonElement latestVersion(Request r) {
        String packageName = text(r.json, "packageName");
        Long mine = number(r.json, "myVersion");
        Store.AppVersion latest = null;
        for (Store.AppVersion version : store.appVersions) {
            if ((packageName == null ? APP_PACKAGE : packageName).equals(version.packageName)
                    && (latest == null || version.versionCode > latest.versionCode)) {
                latest = version;
            }
        }
        if (latest == null || (mine != null && latest.versionCode <= mine)) {
            return null;
        }
        return obj("packageName", latest.packageName, "versionCode", latest.versionCode, "versionName", nz(latest.versionName),
                "downloadUrl", nz(latest.downloadUrl), "updateContent", nz(latest.updateContent), "forceUpdate", latest.forceUpdate,
                "createdDtm", nz(latest.createdDtm));
    }

    /** E29: keeps the device's push registration; no token is needed (the logout call sends none). */
    private JsonElement registerPush(Request r) {
        String deviceToken = nz(text(r.json, "deviceToken"));
        String hardwareType = nz(text(r.json, "hardwareType"));
        Store.PushDevice device = null;
        for (Store.PushDevice known : store.pushDevices) {
            if (deviceToken.equals(known.deviceToken) && hardwareType.equals(known.hardwareType)) {
                device = known;
            }
        }
        if (device == null) {
            device = new Store.PushDevice();
            device.deviceToken = deviceToken;
            device.hardwareType = hardwareType;
            store.pushDevices.add(device);
        }
        device.osType = text(r.json, "osType");
        device.appName = text(r.json, "appName");
        device.status = text(r.json, "status");
        device.updatedDtm = Store.now();
        if (r.user != null) {
            device.userId = r.user.userId;
        }
        return null;
    }

    /** E47: the managers (users who are not maintainers) of the caller's company. */
    private JsonElement managers(Request r) {
        User me = me(r);
        JsonArray list = new JsonArray();
        for (User user : store.users) {
            if (user.userType != Store.MAINTAINER && user.companyId == me.companyId) {
                list.add(obj("userId", user.userId, "userType", user.userType, "userMobile", nz(user.userMobile),
                        "userGender", user.userGender, "realName", nz(user.realName), "companyId", user.companyId,
                        "merchantId", user.merchantId, "contactId", "", "contactName", "", "contactToken", "",
                        "statusCode", String.valueOf(user.statusCode), "deleteFlag", 0, "createdDtm", nz(user.createdDtm),
                        "lastUserId", 0));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ open orders

    /** E9: open orders by tab: 1 today (due or overdue, and every started one), 2 tomorrow, 3 this month. */
    private JsonElement orderList(Request r) {
        JsonArray list = new JsonArray();
        for (Order order : tabOrders(r)) {
            list.add(card(order));
        }
        return list;
    }

    /** E46: the same orders as E9, as map points. */
    private JsonElement mapDistribution(Request r) {
        JsonArray list = new JsonArray();
        for (Order order : tabOrders(r)) {
            Elevator elevator = store.elevator(order.elevatorId);
            list.add(obj("elevatorId", order.elevatorId, "longitude", coordinate(elevator, true),
                    "latitude", coordinate(elevator, false), "orderType", order.orderType));
        }
        return list;
    }

    private List<Order> tabOrders(Request r) {
        User me = me(r);
        Long flag = number(r.json, "queryFlag");
        int tab = flag == null ? 1 : flag.intValue();
        LocalDate today = LocalDate.now();
        List<Order> list = new ArrayList<>();
        for (Order order : openOrders(me)) {
            LocalDate planned = day(order.maintainDate);
            boolean shown;
            if (tab == 2) {
                shown = planned != null && planned.equals(today.plusDays(1));
            } else if (tab == 3) {
                shown = planned != null && YearMonth.from(planned).equals(YearMonth.from(today));
            } else {
                shown = order.orderStatus == Store.STARTED || (planned != null && !planned.isAfter(today));
            }
            if (shown) {
                list.add(order);
            }
        }
        return list;
    }

    /** E3: open orders of a type (absent or "" for all), matching a search text on the names or the order id. */
    private JsonElement categoryList(Request r) {
        User me = me(r);
        Long type = number(r.json, "orderType");
        String search = text(r.json, "searchContent");
        JsonArray list = new JsonArray();
        for (Order order : openOrders(me)) {
            if (type != null && order.orderType != type) {
                continue;
            }
            if (search != null && !matches(order, search.trim())) {
                continue;
            }
            list.add(card(order));
        }
        return list;
    }

    /** E48 */
    private JsonElement unfinishedCount(Request r) {
        return obj("unfinishedOrderTotal", openOrders(me(r)).size());
    }

    /** E18: starting work on a due open order: status 10, start time kept from the first start. */
    private JsonElement startMaintain(Request r) {
        Order order = dueOpenOrder(r);
        order.orderStatus = Store.STARTED;
        if (order.startTime == null) {
            order.startTime = Store.now();
        }
        return null;
    }

    /** E28: setting off for the site of a due open order. */
    private JsonElement startOff(Request r) {
        Order order = dueOpenOrder(r);
        order.startOffTime = Store.now();
        return null;
    }

    /** E45: the previous maintenance, the faults since, the running since and the order's checklist. */
    private JsonElement orderDetail(Request r, long orderId) {
        Order order = myOrder(me(r), orderId);
        Order last = store.lastMaintenance(order.elevatorId, Store.parse(order.endTime), order.orderId);
        LocalDateTime since = last == null ? null : Store.parse(last.endTime);
        List<Fault> faults = store.faultsBetween(order.elevatorId, null, since, Store.parse(order.endTime));
        long[] run = runSince(order, last);
        return obj("lastMaintainInfo", obj("lastMaintainTime", last == null ? "" : last.endTime, "nextMaintainTime", nz(order.maintainDate)),
                "faultPointInfo", obj("faultDaysBeforeNextMaintain", store.faultDaysBefore(order.elevatorId, since, day(order.maintainDate)),
                        "faultList", faultGroups(faults)),
                "runInfoAfterLastMaintain", obj("runTotal", run[0], "runDistance", run[1]),
                "maintainInfo", checklist(order));
    }

    // ------------------------------------------------------------------ checklist

    /** E2: the checklist groups for the order's type. */
    private JsonElement itemList(Request r) {
        Order order = myOrder(me(r), required(number(r.json, "maintainId"), "maintainId"));
        JsonArray groups = new JsonArray();
        for (Store.ItemGroup group : store.maintainItems) {
            if (group.orderTypes.isEmpty() || group.orderTypes.contains(order.orderType)) {
                JsonArray items = new JsonArray();
                for (Store.Item item : group.itemList) {
                    items.add(obj("itemName", item.itemName, "itemDemand", nz(item.itemDemand),
                            "mandatoryPhoto", item.mandatoryPhoto, "requiredPhotoNum", item.requiredPhotoNum));
                }
                groups.add(obj("maintainItemType", group.maintainItemType, "itemList", items));
            }
        }
        return groups;
    }

    /** E14/E15: the checklist stored on the order (maintainId is the orderId), or an empty one. */
    private JsonElement maintainContent(Request r, long maintainId) {
        JsonElement checklist = checklist(myOrder(me(r), maintainId));
        return checklist != null ? checklist : obj("totalNum", 0, "finishNum", 0);
    }

    /**
     * E17: stores the checklist (with its counts and score) and the self-check result. An empty
     * maintainContent, as the self-check sends, leaves a stored checklist as it is.
     */
    private JsonElement checkCompleted(Request r) {
        Order order = myOrder(me(r), required(number(r.json, "orderId"), "orderId"));
        if (order.orderStatus == Store.CLOSED) {
            throw fail("1000", "工单已完成");
        }
        String content = jsonText(r.json, "maintainContent");
        if (content != null) {
            try {
                store.takeChecklist(order, content);
            } catch (JsonParseException | IllegalStateException | ClassCastException e) {
                throw fail("1000", "保养内容格式错误");
            }
            order.checkTime = Store.now();
        }
        String detection = jsonText(r.json, "detectionResult");
        if (detection != null) {
            order.detectionResult = detection;
        }
        return null;
    }

    /** E19: keeps the uploaded file (once per content) and returns the http:// address it is served at. */
    private JsonElement upload(Request r) {
        User me = me(r);
        Backend.Part part = r.files.get("file");
        if (part == null) {
            throw new Failure(500, "500", "缺少文件");
        }
        String md5 = md5(part.bytes);
        Store.StoredFile file = null;
        for (Store.StoredFile known : store.files) {
            if (known.md5.equals(md5)) {
                file = known;
            }
        }
        if (file == null) {
            file = new Store.StoredFile();
            long next = 1;
            for (Store.StoredFile known : store.files) {
                next = Math.max(next, known.fileId + 1);
            }
            String name = r.params.containsKey("fileName") ? r.params.get("fileName") : part.fileName;
            String ext = r.params.get("fileExt");
            if (ext == null || ext.isEmpty()) {
                int dot = part.fileName.lastIndexOf('.');
                ext = dot < 0 ? "" : part.fileName.substring(dot);
            }
            if (!ext.isEmpty() && !ext.startsWith(".")) {
                ext = "." + ext;
            }
            file.fileId = next;
            file.md5 = md5;
            file.fileName = name;
            file.fileExt = ext;
            file.dvcNo = r.params.get("dvcNo");
            file.type = r.params.get("type");
            file.contentType = contentType(ext);
            file.bytes = part.bytes;
            file.userId = me.userId;
            file.authorization = r.authorization;
            file.url = "http://" + r.host + "/files/" + next + ext;
            store.files.add(file);
        }
        return obj("fileUrl", file.url, "md5", file.md5, "fileId", file.fileId, "fileName", nz(file.fileName),
                "fileExt", file.fileExt, "fileSize", file.bytes.length);
    }

    // ------------------------------------------------------------------ faults and self-check

    /** E8 */
    private JsonElement faultTypes(Request r) {
        me(r);
        JsonArray list = new JsonArray();
        for (FaultType type : store.faultTypes) {
            list.add(faultType(type, type.faultLevel));
        }
        return list;
    }

    /** E35: one entry per fault type the elevator reported at or after startTime, at the highest level seen. */
    private JsonElement faultTypesSince(Request r) {
        me(r);
        long elevatorId = required(number(r.json, "elevatorId"), "elevatorId");
        LocalDateTime since = Store.parse(text(r.json, "startTime"));
        Map<Long, Integer> levels = new LinkedHashMap<>();
        for (Fault fault : store.faultsBetween(elevatorId, null, since == null ? null : since.minusSeconds(1), null)) {
            Integer level = levels.get(fault.faultTypeId);
            levels.put(fault.faultTypeId, level == null ? fault.faultLevel : Math.max(level, fault.faultLevel));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> entry : levels.entrySet()) {
            FaultType type = store.faultType(entry.getKey());
            if (type != null) {
                list.add(faultType(type, entry.getValue()));
            }
        }
        return list;
    }

    /** E22: the single faults of one type on the elevator with startTime <= createdDtm <= maintainDate (a bare day counts whole), newest first. */
    private JsonElement warningList(Request r) {
        me(r);
        long elevatorId = required(number(r.json, "elevatorId"), "elevatorId");
        Long faultTypeId = number(r.json, "faultTypeId");
        LocalDateTime from = Store.parse(text(r.json, "startTime"));
        String until = text(r.json, "maintainDate");
        LocalDateTime to = Store.parse(until);
        if (to != null && until.trim().length() == 10) {
            to = to.toLocalDate().atTime(LocalTime.MAX);
        }
        List<Fault> faults = store.faultsBetween(elevatorId, faultTypeId, from == null ? null : from.minusSeconds(1), to);
        Collections.sort(faults, new Comparator<Fault>() {
            @Override
            public int compare(Fault a, Fault b) {
                return Store.parse(b.createdDtm).compareTo(Store.parse(a.createdDtm));
            }
        });
        JsonArray list = new JsonArray();
        for (Fault fault : faults) {
            FaultType type = store.faultType(fault.faultTypeId);
            list.add(obj("faultTypeName", type == null ? "" : type.faultTypeName, "createdDtm", fault.createdDtm,
                    "faultLevel", fault.faultLevel));
        }
        return list;
    }

    /** E27: the caller's other due open orders on the same elevator, which closeAllOrders takes along. */
    private JsonElement relatedOrders(Request r) {
        User me = me(r);
        Order order = myOrder(me, required(number(r.json, "orderId"), "orderId"));
        Long elevatorId = number(r.json, "elevatorId");
        JsonArray list = new JsonArray();
        for (Order sibling : siblings(me, order, elevatorId == null ? order.elevatorId : elevatorId)) {
            FixOrder fixOrder = store.fixOrderOf(sibling);
            list.add(obj("orderId", sibling.orderId, "orderType", sibling.orderType, "createdDtm", nz(sibling.createdDtm),
                    "orderStatus", sibling.orderStatus, "fixOrderId", fixOrder == null ? null : fixOrder.fixOrderId,
                    "fixOrderStatusCode", fixOrder == null ? null : fixOrder.statusCode, "maintainId", sibling.orderId,
                    "maintainDate", nz(sibling.maintainDate), "maintainContent", nz(sibling.maintainContent)));
        }
        return list;
    }

    /** E41: closes the order and its siblings (each naming it as the main order); their fix orders close too. */
    private JsonElement closeAllOrders(Request r) {
        User me = me(r);
        Order order = myOrder(me, required(number(r.json, "orderId"), "orderId"));
        if (order.orderStatus == Store.CLOSED) {
            throw fail("1000", "工单已完成");
        }
        List<Order> siblings = siblings(me, order, order.elevatorId);
        store.close(order, null);
        for (Order sibling : siblings) {
            store.close(sibling, order.orderId);
        }
        return null;
    }

    // ------------------------------------------------------------------ records

    /** E23/E24: the caller's closed orders by type, month of closing, search text or id; newest first. */
    private JsonElement recordList(Request r) {
        User me = me(r);
        Long type = number(r.json, "orderType");
        String month = text(r.json, "queryMonth");
        String search = text(r.json, "searchContent");
        Long orderId = number(r.json, "orderId");
        List<Order> orders = closedOrders(me);
        Collections.sort(orders, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Store.parse(b.endTime).compareTo(Store.parse(a.endTime));
            }
        });
        JsonArray list = new JsonArray();
        for (Order order : orders) {
            if ((type != null && type != 0 && order.orderType != type)
                    || (month != null && !order.endTime.startsWith(month))
                    || (search != null && !matches(order, search.trim()))
                    || (orderId != null && order.orderId != orderId)) {
                continue;
            }
            list.add(record(order));
        }
        return list;
    }

    /** E25: per month of closing (newest first, this month always there): the count and the mean system score. */
    private JsonElement recordMonths(Request r) {
        User me = me(r);
        Long type = number(r.json, "orderType");
        TreeMap<String, int[]> months = new TreeMap<>(Collections.<String>reverseOrder());
        months.put(YearMonth.now().format(Store.MONTH), new int[2]);
        for (Order order : closedOrders(me)) {
            if (type != null && type != 0 && order.orderType != type) {
                continue;
            }
            String month = YearMonth.from(Store.parse(order.endTime)).format(Store.MONTH);
            if (!months.containsKey(month)) {
                months.put(month, new int[2]);
            }
            months.get(month)[0]++;
            months.get(month)[1] += order.systemScore == null ? 0 : order.systemScore;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> entry : months.entrySet()) {
            int total = entry.getValue()[0];
            list.add(obj("month", entry.getKey(), "total", total,
                    "avgSystemScore", total == 0 ? "0" : decimal((double) entry.getValue()[1] / total)));
        }
        return list;
    }

    /** E26: a closed order's faults since the previous maintenance, its repair applications, its main order and its dates. */
    private JsonElement finishedDetail(Request r, long orderId) {
        Order order = myOrder(me(r), orderId);
        LocalDateTime end = Store.parse(order.endTime);
        Order last = store.lastMaintenance(order.elevatorId, end, order.orderId);
        List<Fault> faults = store.faultsBetween(order.elevatorId, null, last == null ? null : Store.parse(last.endTime), end);
        JsonArray repairs = new JsonArray();
        FixOrder fixOrder = store.fixOrderOf(order);
        if (fixOrder != null) {
            for (Application application : store.applicationsOf(fixOrder.fixOrderId)) {
                Accessory accessory = store.accessory(application.accessoryId);
                repairs.add(obj("accessoryName", accessory == null ? "" : accessory.accessoryName,
                        "approvalStatus", application.approvalStatus, "applyId", application.applyId));
            }
        }
        JsonElement main = null;
        Order mainOrder = order.relatedMainOrderId == null ? null : store.order(order.relatedMainOrderId);
        if (mainOrder != null) {
            FixOrder mainFix = store.fixOrderOf(mainOrder);
            main = obj("orderId", mainOrder.orderId, "orderType", mainOrder.orderType, "createdDtm", nz(mainOrder.createdDtm),
                    "fixOrderId", mainFix == null ? 0 : mainFix.fixOrderId);
        }
        return obj("lastMaintainInfo", obj("lastMaintainTime", last == null ? "" : last.endTime),
                "faultPointList", faultGroups(faults), "repairOrRenewList", repairs, "relatedMainOrder", main,
                "maintain", obj("maintainId", order.orderId, "maintainDate", nz(order.maintainDate), "endTime", nz(order.endTime)));
    }

    // ------------------------------------------------------------------ accessories and fix orders

    /** E1: accessories of an elevator (else of the caller's elevators), of a category when given, paged. */
    private JsonElement accessoryList(Request r) {
        User me = me(r);
        Long elevatorId = number(r.json, "elevatorId");
        String category = text(r.json, "accessoryType");
        Long pageNum = number(r.json, "pageNum");
        Long pageSize = number(r.json, "pageSize");
        List<Accessory> found = new ArrayList<>();
        for (Accessory accessory : store.accessories) {
            Elevator elevator = store.elevator(accessory.elevatorId);
            if (accessory.deleteFlag == 0
                    && (elevatorId != null ? accessory.elevatorId == elevatorId : elevator != null && elevator.maintainerId == me.userId)
                    && (category == null || category.equals(accessory.accessoryType))) {
                found.add(accessory);
            }
        }
        int size = pageSize == null || pageSize <= 0 ? found.size() : pageSize.intValue();
        int from = (int) Math.min(found.size(), ((pageNum == null || pageNum < 1 ? 1 : pageNum) - 1) * (long) size);
        JsonArray list = new JsonArray();
        for (Accessory accessory : found.subList(from, Math.min(found.size(), from + size))) {
            list.add(obj("accessoryId", accessory.accessoryId, "accessoryName", nz(accessory.accessoryName),
                    "accessoryType", nz(accessory.accessoryType), "installationDate", nz(accessory.installationDate),
                    "terminateDate", nz(accessory.terminateDate), "life", accessory.life == null ? 0f : accessory.life,
                    "statusCode", accessory.statusCode, "preFixTime", nz(accessory.preFixTime),
                    "scrapCondition", nz(accessory.scrapCondition), "elevatorId", accessory.elevatorId,
                    "deleteFlag", accessory.deleteFlag, "createdDtm", nz(accessory.createdDtm),
                    "lastUserId", accessory.lastUserId == null ? 0 : accessory.lastUserId));
        }
        return obj("total", found.size(), "list", list);
    }

    /** E30: the accessory categories in use. */
    private JsonElement categories(Request r) {
        me(r);
        Set<String> names = new LinkedHashSet<>();
        for (Accessory accessory : store.accessories) {
            if (accessory.deleteFlag == 0 && accessory.accessoryType != null) {
                names.add(accessory.accessoryType);
            }
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            list.add(new JsonPrimitive(name));
        }
        return list;
    }

    /** E6: sets the life of each accessory named under accessoryList; returns how many. */
    private JsonElement batchUpdate(Request r) {
        User me = me(r);
        JsonArray entries = array(r.json, "accessoryList");
        int updated = 0;
        for (JsonElement entry : entries) {
            Long accessoryId = number(entry, "accessoryId");
            Accessory accessory = accessoryId == null ? null : store.accessory(accessoryId);
            Float life = decimalNumber(entry, "life");
            if (accessory != null && life != null) {
                accessory.life = life;
                accessory.lastDtm = Store.now();
                accessory.lastUserId = me.userId;
                updated++;
            }
        }
        return new JsonPrimitive(updated);
    }

    /** E32: a fix order on the caller's open order with one pending application per accessory; returns its id. */
    private JsonElement addFixOrder(Request r) {
        User me = me(r);
        Order order = myOrder(me, required(number(r.json, "orderId_In_table_obmenix_order"), "orderId_In_table_obmenix_order"));
        if (order.orderStatus == Store.CLOSED) {
            throw fail("1000", "工单已完成");
        }
        FixOrder existing = store.fixOrderOf(order);
        if (existing != null && existing.statusCode != Store.FIX_CLOSED) {
            throw fail("1000", "该工单已有维修单");
        }
        JsonArray entries = array(r.json, "accessoryApplyList");
        if (entries.size() == 0) {
            throw fail("1000", "请选择配件");
        }
        for (JsonElement entry : entries) {
            accessoryOf(entry, order.elevatorId);
        }
        FixOrder fixOrder = new FixOrder();
        long next = 1;
        for (FixOrder known : store.fixOrders) {
            next = Math.max(next, known.fixOrderId + 1);
        }
        fixOrder.fixOrderId = next;
        fixOrder.orderNo = "WX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + next;
        fixOrder.maintainOrderId = order.orderId;
        fixOrder.elevatorId = order.elevatorId;
        fixOrder.maintainerId = me.userId;
        fixOrder.statusCode = Store.FIX_APPLIED;
        fixOrder.createdDtm = Store.now();
        fixOrder.lastDtm = fixOrder.createdDtm;
        fixOrder.lastUserId = me.userId;
        store.fixOrders.add(fixOrder);
        for (JsonElement entry : entries) {
            newApplication(me, fixOrder, entry);
        }
        order.fixOrderId = fixOrder.fixOrderId;
        return new JsonPrimitive(fixOrder.fixOrderId);
    }

    /**
     * E33: entries with an applyId update that application and send it back to pending, unless it
     * is already decided (repair, renew or no action); entries without one add an application.
     */
    private JsonElement modifyFixOrder(Request r) {
        User me = me(r);
        FixOrder fixOrder = myFixOrder(me, required(number(r.json, "fixOrderId"), "fixOrderId"));
        if (fixOrder.statusCode != Store.FIX_APPLIED && fixOrder.statusCode != Store.FIX_APPROVED) {
            throw fail("1000", "维修已开始，不能修改");
        }
        JsonArray entries = array(r.json, "accessoryApplyList");
        for (JsonElement entry : entries) {
            Long applyId = number(entry, "applyId");
            if (applyId != null) {
                Application application = store.application(applyId);
                if (application == null || application.fixOrderId != fixOrder.fixOrderId || application.deleteFlag != 0) {
                    throw fail("1000", "配件申请不存在");
                }
            }
            if (number(entry, "accessoryId") != null || applyId == null) {
                accessoryOf(entry, fixOrder.elevatorId);
            }
        }
        String now = Store.now();
        for (JsonElement entry : entries) {
            Long applyId = number(entry, "applyId");
            if (applyId == null) {
                newApplication(me, fixOrder, entry);
                continue;
            }
            Application application = store.application(applyId);
            if (application.approvalStatus == 2 || application.approvalStatus == 3 || application.approvalStatus == 4) {
                continue;
            }
            if (number(entry, "accessoryId") != null) {
                application.accessoryId = number(entry, "accessoryId");
            }
            fillApplication(application, entry);
            application.approvalStatus = 0;
            application.lastDtm = now;
            application.lastUserId = me.userId;
        }
        for (Application application : store.applicationsOf(fixOrder.fixOrderId)) {
            if (application.approvalStatus == 0) {
                fixOrder.statusCode = Store.FIX_APPLIED;
            }
        }
        fixOrder.lastDtm = now;
        fixOrder.lastUserId = me.userId;
        return null;
    }

    /** E31: removes an application that is not yet approved (pending, rejected or sent back). */
    private JsonElement deleteApplication(Request r, long applyId) {
        User me = me(r);
        Application application = store.application(applyId);
        if (application == null || application.deleteFlag != 0 || application.maintainerId != me.userId) {
            throw fail("1000", "配件申请不存在");
        }
        if (application.approvalStatus != 0 && application.approvalStatus != 1 && application.approvalStatus != 5) {
            throw fail("1000", "已审批的配件申请不能删除");
        }
        application.deleteFlag = 1;
        application.lastDtm = Store.now();
        application.lastUserId = me.userId;
        return null;
    }

    /** E34: a fix order by its id, else by the maintenance order it was raised on; an empty one when there is none. */
    private JsonElement fixOrderDetail(Request r) {
        User me = me(r);
        Long fixOrderId = number(r.json, "fixOrderId");
        FixOrder fixOrder = null;
        if (fixOrderId != null && fixOrderId > 0) {
            fixOrder = store.fixOrder(fixOrderId);
        } else {
            Long orderId = number(r.json, "maintainOrderId");
            Order order = orderId == null ? null : store.order(orderId);
            fixOrder = order == null ? null : store.fixOrderOf(order);
        }
        if (fixOrder == null || fixOrder.deleteFlag != 0 || fixOrder.maintainerId != me.userId) {
            return obj("accessoryApplyList", new JsonArray());
        }
        Elevator elevator = store.elevator(fixOrder.elevatorId);
        Community community = elevator == null ? null : store.community(elevator.communityId);
        User maintainer = store.user(fixOrder.maintainerId);
        JsonArray applications = new JsonArray();
        for (Application application : store.applicationsOf(fixOrder.fixOrderId)) {
            applications.add(application(application));
        }
        return obj("fixOrderId", fixOrder.fixOrderId, "orderNo", nz(fixOrder.orderNo), "elevatorId", fixOrder.elevatorId,
                "maintainOrderId", fixOrder.maintainOrderId, "statusCode", fixOrder.statusCode, "deleteFlag", fixOrder.deleteFlag,
                "createdDtm", nz(fixOrder.createdDtm), "lastUserId", fixOrder.lastUserId == null ? 0 : fixOrder.lastUserId,
                "lastDtm", nz(fixOrder.lastDtm), "dispatchType", fixOrder.dispatchType,
                "buildingName", elevator == null ? "" : nz(elevator.buildingName), "roomName", elevator == null ? "" : nz(elevator.roomName),
                "elevatorName", elevator == null ? "" : nz(elevator.elevatorName),
                "communityName", community == null ? "" : nz(community.communityName),
                "maintainerName", maintainer == null ? "" : nz(maintainer.realName),
                "productionDate", elevator == null ? "" : nz(elevator.productionDate), "floorMax", elevator == null ? "" : nz(elevator.floorMax),
                "brandName", elevator == null ? "" : nz(elevator.brandName), "typeName", elevator == null ? "" : nz(elevator.typeName),
                "usageType", elevator == null ? "" : nz(elevator.usageType),
                "statDistance", elevator == null ? 0 : elevator.runDistance, "statCount", elevator == null ? 0 : elevator.runTotal,
                "accessoryApplyList", applications);
    }

    /** E36: an approved fix order starts (status 2); it is refused before approval. */
    private JsonElement startWork(Request r, long fixOrderId) {
        User me = me(r);
        FixOrder fixOrder = myFixOrder(me, fixOrderId);
        if (fixOrder.statusCode == Store.FIX_APPLIED) {
            throw fail("1000", "维修单尚未审批");
        }
        if (fixOrder.statusCode != Store.FIX_APPROVED && fixOrder.statusCode != Store.FIX_REPAIRING) {
            throw fail("1000", "维修单当前状态不能开始维修");
        }
        fixOrder.statusCode = Store.FIX_REPAIRING;
        fixOrder.lastDtm = Store.now();
        fixOrder.lastUserId = me.userId;
        return null;
    }

    /** E37: the repair is done: pictures after repair, accessories' life and repair time; the fix order waits for the self-check (3). */
    private JsonElement finishFixOrder(Request r) {
        User me = me(r);
        FixOrder fixOrder = myFixOrder(me, required(number(r.json, "fixOrderId"), "fixOrderId"));
        if (fixOrder.statusCode != Store.FIX_APPROVED && fixOrder.statusCode != Store.FIX_REPAIRING) {
            throw fail("1000", fixOrder.statusCode == Store.FIX_APPLIED ? "维修单尚未审批" : "维修单当前状态不能完成");
        }
        JsonArray entries = array(r.json, "accessoryApplyList");
        for (JsonElement entry : entries) {
            Long applyId = number(entry, "applyId");
            Application application = applyId == null ? null : store.application(applyId);
            if (application == null || application.fixOrderId != fixOrder.fixOrderId || application.deleteFlag != 0) {
                throw fail("1000", "配件申请不存在");
            }
        }
        String now = Store.now();
        for (JsonElement entry : entries) {
            Application application = store.application(number(entry, "applyId"));
            String pictures = jsonText(entry, "processedPicture");
            if (pictures != null) {
                application.processedPicture = pictures;
            }
            Float life = decimalNumber(entry, "life");
            Accessory accessory = store.accessory(application.accessoryId);
            if (accessory != null) {
                if (life != null) {
                    accessory.life = life;
                }
                accessory.preFixTime = now;
                accessory.statusCode = 1;
                accessory.lastDtm = now;
                accessory.lastUserId = me.userId;
            }
            application.lastDtm = now;
            application.lastUserId = me.userId;
        }
        fixOrder.statusCode = Store.FIX_REPAIRED;
        fixOrder.lastDtm = now;
        fixOrder.lastUserId = me.userId;
        return null;
    }

    // ------------------------------------------------------------------ statistics (one row per day asked)

    /** E4: how often the maintainer's applications were refused (rejected or sent back), repairs and renewals apart. */
    private JsonElement statReject(Request r) {
        User user = subject(r);
        int fix = 0, renew = 0;
        for (Application application : store.applications) {
            if (application.maintainerId == user.userId) {
                if (application.applyFixType == 1) {
                    renew += application.rejections;
                } else {
                    fix += application.rejections;
                }
            }
        }
        return obj("fixCount", fix, "renewCount", renew);
    }

    /** E5: the mean checklist score of the maintenances closed each day ("0" for none). */
    private JsonElement maintainScoreTrend(Request r) {
        User user = subject(r);
        JsonArray list = new JsonArray();
        for (LocalDate day : days(r)) {
            int sum = 0, count = 0;
            for (Order order : closedOn(user, day)) {
                if ((order.orderType == 1 || order.orderType == 2) && order.maintainScore != null) {
                    sum += order.maintainScore;
                    count++;
                }
            }
            list.add(obj("day", day.format(Store.DAY), "maintainScore", count == 0 ? "0" : decimal((double) sum / count)));
        }
        return list;
    }

    /** E7: the mean system score and the number of orders closed each day. */
    private JsonElement systemScoreByDate(Request r) {
        User user = subject(r);
        JsonArray list = new JsonArray();
        for (LocalDate day : days(r)) {
            List<Order> closed = closedOn(user, day);
            int sum = 0;
            for (Order order : closed) {
                sum += order.systemScore == null ? 0 : order.systemScore;
            }
            list.add(obj("day", day.format(Store.DAY), "systemScore", closed.isEmpty() ? 0 : Math.round((float) sum / closed.size()),
                    "maintainCount", closed.size()));
        }
        return list;
    }

    /** E11: the mean minutes from call-out to close of the emergency orders closed each day. */
    private JsonElement rescueTimeByDate(Request r) {
        User user = subject(r);
        JsonArray list = new JsonArray();
        for (LocalDate day : days(r)) {
            long sum = 0;
            int count = 0;
            for (Order order : closedOn(user, day)) {
                if (order.orderType == 3 && Store.parse(order.createdDtm) != null) {
                    sum += ChronoUnit.MINUTES.between(Store.parse(order.createdDtm), Store.parse(order.endTime));
                    count++;
                }
            }
            list.add(obj("day", day.format(Store.DAY), "rescueTime", count == 0 ? 0 : Math.round((float) sum / count)));
        }
        return list;
    }

    /** E12: the calls to the maintainer and those answered, each day. */
    private JsonElement callsByDate(Request r) {
        User user = subject(r);
        JsonArray list = new JsonArray();
        for (LocalDate day : days(r)) {
            int calls = 0, answers = 0;
            for (CallRecord call : store.callRecords) {
                LocalDateTime at = Store.parse(call.callDtm);
                if (call.maintainerId == user.userId && at != null && at.toLocalDate().equals(day)) {
                    calls++;
                    if (call.answered) {
                        answers++;
                    }
                }
            }
            list.add(obj("day", day.format(Store.DAY), "callCount", calls, "answerCount", answers));
        }
        return list;
    }

    /** E13: the orders closed each day by type (the taker is sent as takerId). */
    private JsonElement countByDateAndType(Request r) {
        User user = subject(r);
        JsonArray list = new JsonArray();
        for (LocalDate day : days(r)) {
            int[] byType = new int[5];
            for (Order order : closedOn(user, day)) {
                if (order.orderType >= 1 && order.orderType <= 4) {
                    byType[order.orderType]++;
                }
            }
            list.add(obj("day", day.format(Store.DAY), "month", YearMonth.from(day).format(Store.MONTH),
                    "regularCount", byType[1], "onDemandCount", byType[2], "emergencyCount", byType[3], "deviceWarnCount", byType[4]));
        }
        return list;
    }

    // ------------------------------------------------------------------ rest days

    /** E42: the maintainer's rest-day request for a month, or none. */
    private JsonElement holidayOf(Request r) {
        User user = subject(r);
        String month = text(r.json, "currentMonth");
        Holiday holiday = store.holidayOf(user.userId, month == null ? YearMonth.now().format(Store.MONTH) : month);
        if (holiday == null) {
            return null;
        }
        return obj("holidayId", holiday.holidayId, "maintainerId", holiday.maintainerId, "currentMonth", holiday.currentMonth,
                "holidays", nz(holiday.holidays), "statusCode", holiday.statusCode, "deleteFlag", holiday.deleteFlag,
                "createdDtm", nz(holiday.createdDtm), "lastUserId", holiday.lastUserId == null ? 0 : holiday.lastUserId);
    }

    /** E40: asks for rest days in a month (a request already there for that month is replaced); it waits for approval. */
    private JsonElement addHoliday(Request r) {
        User me = me(r);
        Long maintainerId = number(r.json, "maintainerId");
        if (maintainerId != null && maintainerId != me.userId) {
            throw fail("403", "无权操作");
        }
        String month = text(r.json, "currentMonth");
        if (month == null || !month.matches("\\d{4}-\\d{2}")) {
            throw fail("1000", "月份格式错误");
        }
        Holiday holiday = store.holidayOf(me.userId, month);
        if (holiday == null) {
            holiday = new Holiday();
            long next = 1;
            for (Holiday known : store.holidays) {
                next = Math.max(next, known.holidayId + 1);
            }
            holiday.holidayId = next;
            holiday.maintainerId = me.userId;
            holiday.currentMonth = month;
            holiday.createdDtm = Store.now();
            store.holidays.add(holiday);
        }
        holiday.holidays = nz(text(r.json, "holidays"));
        holiday.statusCode = 0;
        holiday.lastUserId = me.userId;
        return new JsonPrimitive(String.valueOf(holiday.holidayId));
    }

    /** E39: changes the days of the caller's request, which then waits for approval again. */
    private JsonElement updateHoliday(Request r) {
        User me = me(r);
        Long holidayId = required(number(r.json, "holidayId"), "holidayId");
        Holiday holiday = store.holiday(holidayId);
        if (holiday == null || holiday.deleteFlag != 0 || holiday.maintainerId != me.userId) {
            throw fail("1000", "休整记录不存在");
        }
        holiday.holidays = nz(text(r.json, "holidays"));
        holiday.statusCode = 0;
        holiday.lastUserId = me.userId;
        return null;
    }

    // ------------------------------------------------------------------ communities and elevators

    /** E43: the communities holding the maintainer's elevators. */
    private JsonElement communityList(Request r) {
        User user = subject(r);
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (Elevator elevator : store.elevators) {
            if (elevator.maintainerId == user.userId) {
                Integer count = counts.get(elevator.communityId);
                counts.put(elevator.communityId, count == null ? 1 : count + 1);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> entry : counts.entrySet()) {
            Community community = store.community(entry.getKey());
            if (community != null) {
                list.add(obj("communityId", community.communityId, "communityName", nz(community.communityName),
                        "address", nz(community.address), "longitude", nz(community.longitude), "latitude", nz(community.latitude),
                        "elevatorCount", entry.getValue()));
            }
        }
        return list;
    }

    /** E44: the caller's elevators in a community, a page at a time (currentPage from 1). */
    private JsonElement elevatorList(Request r) {
        User me = me(r);
        Long communityId = number(r.json, "communityId");
        Long page = number(r.json, "currentPage");
        Long pageSize = number(r.json, "pageSize");
        List<Elevator> found = new ArrayList<>();
        for (Elevator elevator : store.elevators) {
            if (elevator.maintainerId == me.userId && (communityId == null || elevator.communityId == communityId)) {
                found.add(elevator);
            }
        }
        int size = pageSize == null || pageSize <= 0 ? 20 : pageSize.intValue();
        int current = page == null || page < 1 ? 1 : page.intValue();
        int from = (int) Math.min(found.size(), (current - 1) * (long) size);
        JsonArray list = new JsonArray();
        for (Elevator elevator : found.subList(from, Math.min(found.size(), from + size))) {
            int calls = 0, answers = 0, faults = 0, closed = 0;
            for (CallRecord call : store.callRecords) {
                if (call.elevatorId == elevator.elevatorId) {
                    calls++;
                    answers += call.answered ? 1 : 0;
                }
            }
            for (Fault fault : store.faults) {
                faults += fault.elevatorId == elevator.elevatorId ? 1 : 0;
            }
            for (Order order : store.orders) {
                closed += order.elevatorId == elevator.elevatorId && order.orderStatus == Store.CLOSED ? 1 : 0;
            }
            LocalDate installed = day(elevator.installationDate);
            list.add(obj("elevatorId", elevator.elevatorId, "communityId", elevator.communityId,
                    "installationDate", nz(elevator.installationDate), "buildingName", nz(elevator.buildingName),
                    "elevatorName", nz(elevator.elevatorName), "brandName", nz(elevator.brandName), "typeName", nz(elevator.typeName),
                    "elevatorUsedYear", installed == null ? 0 : ChronoUnit.YEARS.between(installed, LocalDate.now()),
                    "createdUser", nz(elevator.createdUser), "callCount", calls, "callCompletionRate", rate(answers, calls),
                    "faultCount", faults, "maintainCount", closed, "heathScore", elevator.heathScore));
        }
        return obj("total", found.size(), "currentPage", current, "pageSize", size, "list", list);
    }

    // ------------------------------------------------------------------ shapes shared by routes

    /**
     * An open order as the order cards and lists read it (OrderCardBean / OrderCategoryListBean).
     * An order of no type (0) goes without one; a fix order named but not held goes with its id alone.
     */
    private JsonObject card(Order order) {
        Elevator elevator = store.elevator(order.elevatorId);
        Community community = elevator == null ? null : store.community(elevator.communityId);
        Order last = store.lastMaintenance(order.elevatorId, null, order.orderId);
        User lastMaintainer = last == null ? null : store.user(last.takerId);
        FixOrder fixOrder = store.fixOrderOf(order);
        long[] run = runSince(order, last);
        return obj("communityName", community == null ? "" : nz(community.communityName),
                "buildingName", elevator == null ? "" : nz(elevator.buildingName), "elevatorId", order.elevatorId,
                "elevatorName", elevator == null ? "" : nz(elevator.elevatorName),
                "longitude", coordinate(elevator, true), "latitude", coordinate(elevator, false),
                "lastMaintainer", lastMaintainer == null ? "" : nz(lastMaintainer.realName),
                "sinceLastMaintainDays", last == null ? "" : String.valueOf(ChronoUnit.DAYS.between(day(last.endTime), LocalDate.now())),
                "maintainContent", nz(order.maintainContent), "runTotal", run[0], "runDistance", run[1],
                "maintainDate", nz(order.maintainDate), "orderCreatedDtm", nz(order.createdDtm),
                "fixOrderId", fixOrder == null ? order.fixOrderId : (Long) fixOrder.fixOrderId, "maintainId", order.orderId, "orderId", order.orderId,
                "orderType", order.orderType == 0 ? null : order.orderType, "orderStatus", order.orderStatus,
                "fixOrderStatusCode", fixOrder == null ? null : fixOrder.statusCode);
    }

    /**
     * A closed order as the records read it (OrderRecordBean). For a maintenance, the next one is
     * due a cycle after its end: a fault before then fails the observation period, and
     * remainingDays counts down to it. For a rescue or a warning, faultDaysBeforeNextMaintain is
     * how long before the next planned maintenance it came.
     */
    private JsonObject record(Order order) {
        Elevator elevator = store.elevator(order.elevatorId);
        Community community = elevator == null ? null : store.community(elevator.communityId);
        LocalDateTime end = Store.parse(order.endTime);
        String faultDays = "";
        long remaining = 0;
        if (order.orderType == 1 || order.orderType == 2) {
            LocalDate next = end.toLocalDate().plusDays(elevator == null ? 15 : elevator.maintainCycleDays);
            faultDays = store.faultDaysBefore(order.elevatorId, end, next);
            remaining = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), next));
        } else {
            LocalDate created = day(order.createdDtm);
            LocalDate next = created == null ? null : store.nextPlanned(order.elevatorId, created);
            faultDays = next == null ? "" : String.valueOf(ChronoUnit.DAYS.between(created, next));
        }
        return obj("orderId", order.orderId, "orderType", order.orderType, "createdDtm", nz(order.createdDtm),
                "orderStatus", order.orderStatus, "maintainId", order.orderId, "endTime", nz(order.endTime),
                "systemScore", order.systemScore == null ? 0 : order.systemScore,
                "consumingTime", order.consumingTime == null ? "" : String.valueOf(order.consumingTime),
                "maintainItemTotal", order.totalNum == null ? 0 : order.totalNum,
                "communityName", community == null ? "" : nz(community.communityName),
                "buildingName", elevator == null ? "" : nz(elevator.buildingName),
                "elevatorName", elevator == null ? "" : nz(elevator.elevatorName), "elevatorId", order.elevatorId,
                "longitude", coordinate(elevator, true), "latitude", coordinate(elevator, false),
                "faultDaysBeforeNextMaintain", faultDays, "remainingDays", remaining,
                "complexScore", order.complexScore == null ? 0 : order.complexScore);
    }

    /** An application as the fix-order screens read it (AccessoryApplyBean); picture lists are JSON text. */
    private JsonObject application(Application application) {
        Accessory accessory = store.accessory(application.accessoryId);
        Float life = application.life != null ? application.life : accessory == null ? null : accessory.life;
        return obj("applyId", application.applyId, "accessoryId", application.accessoryId, "elevatorId", application.elevatorId,
                "applyFixType", application.applyFixType, "fee", nz(application.fee), "manhour", nz(application.manhour),
                "approverId", application.approverId == null ? 0 : application.approverId,
                "approvalTime", nz(application.approvalTime), "approvalStatus", application.approvalStatus,
                "fixOrderId", application.fixOrderId, "deleteFlag", application.deleteFlag, "comments", nz(application.comments),
                "createdDtm", nz(application.createdDtm), "lastUserId", application.lastUserId == null ? 0 : application.lastUserId,
                "lastDtm", nz(application.lastDtm),
                "livePicture", application.livePicture == null ? "[]" : application.livePicture,
                "processedPicture", application.processedPicture == null ? "[]" : application.processedPicture,
                "approverName", nz(application.approverName), "accessoryName", accessory == null ? "" : nz(accessory.accessoryName),
                "preFixTime", nz(application.preFixTime), "life", life);
    }

    private void newApplication(User me, FixOrder fixOrder, JsonElement entry) {
        Accessory accessory = accessoryOf(entry, fixOrder.elevatorId);
        Application application = new Application();
        long next = 1;
        for (Application known : store.applications) {
            next = Math.max(next, known.applyId + 1);
        }
        application.applyId = next;
        application.fixOrderId = fixOrder.fixOrderId;
        application.accessoryId = accessory.accessoryId;
        application.elevatorId = fixOrder.elevatorId;
        application.maintainerId = me.userId;
        application.preFixTime = accessory.preFixTime;
        application.life = accessory.life;
        application.livePicture = "[]";
        fillApplication(application, entry);
        application.approvalStatus = 0;
        application.createdDtm = Store.now();
        application.lastDtm = application.createdDtm;
        application.lastUserId = me.userId;
        store.applications.add(application);
    }

    private static void fillApplication(Application application, JsonElement entry) {
        String pictures = jsonText(entry, "livePicture");
        if (pictures != null) {
            application.livePicture = pictures;
        }
        if (text(entry, "fee") != null) {
            application.fee = text(entry, "fee");
        }
        if (text(entry, "manhour") != null) {
            application.manhour = text(entry, "manhour");
        }
        if (number(entry, "applyFixType") != null) {
            application.applyFixType = number(entry, "applyFixType").intValue();
        }
        if (decimalNumber(entry, "life") != null) {
            application.life = decimalNumber(entry, "life");
        }
    }

    private Accessory accessoryOf(JsonElement entry, long elevatorId) {
        Long accessoryId = number(entry, "accessoryId");
        Accessory accessory = accessoryId == null ? null : store.accessory(accessoryId);
        if (accessory == null || accessory.deleteFlag != 0 || accessory.elevatorId != elevatorId) {
            throw fail("1000", "配件不存在");
        }
        return accessory;
    }

    private JsonObject faultType(FaultType type, int level) {
        return obj("faultTypeId", type.faultTypeId, "faultTypeNo", type.faultTypeNo, "faultTypeName", nz(type.faultTypeName),
                "faultLevel", level);
    }

    /** Faults counted by type, in the order each type first appears. */
    private JsonArray faultGroups(List<Fault> faults) {
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (Fault fault : faults) {
            Integer count = counts.get(fault.faultTypeId);
            counts.put(fault.faultTypeId, count == null ? 1 : count + 1);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> entry : counts.entrySet()) {
            FaultType type = store.faultType(entry.getKey());
            list.add(obj("faultTypeName", type == null ? "" : nz(type.faultTypeName), "faultTypeNo", type == null ? "" : type.faultTypeNo,
                    "faultTotal", entry.getValue(), "faultTypeId", entry.getKey()));
        }
        return list;
    }

    private JsonElement checklist(Order order) {
        if (order.maintainContent == null || order.maintainContent.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(order.maintainContent, JsonElement.class);
    }

    /** Starts and metres run since the last maintenance (up to this order's close when it is closed); 0 when there is none to count from. */
    private long[] runSince(Order order, Order last) {
        Elevator elevator = store.elevator(order.elevatorId);
        if (elevator == null || last == null || last.runTotalAtEnd == null || last.runDistanceAtEnd == null) {
            return new long[]{0, 0};
        }
        long total = order.orderStatus == Store.CLOSED && order.runTotalAtEnd != null ? order.runTotalAtEnd : elevator.runTotal;
        long distance = order.orderStatus == Store.CLOSED && order.runDistanceAtEnd != null ? order.runDistanceAtEnd : elevator.runDistance;
        return new long[]{Math.max(0, total - last.runTotalAtEnd), Math.max(0, distance - last.runDistanceAtEnd)};
    }

    private String coordinate(Elevator elevator, boolean longitude) {
        String value = elevator == null ? null : longitude ? elevator.longitude : elevator.latitude;
        if (value == null || value.isEmpty()) {
            Community community = elevator == null ? null : store.community(elevator.communityId);
            value = community == null ? null : longitude ? community.longitude : community.latitude;
        }
        return value == null || value.isEmpty() ? "0" : value;
    }

    private boolean matches(Order order, String search) {
        if (search.isEmpty()) {
            return true;
        }
        Elevator elevator = store.elevator(order.elevatorId);
        Community community = elevator == null ? null : store.community(elevator.communityId);
        return String.valueOf(order.orderId).contains(search)
                || (community != null && nz(community.communityName).contains(search))
                || (elevator != null && (nz(elevator.buildingName).contains(search) || nz(elevator.elevatorName).contains(search)));
    }

    // ------------------------------------------------------------------ whose data

    /** The caller; a missing, unknown or expired token is HTTP 401. */
    private static User me(Request r) {
        if (r.user == null) {
            throw new Failure(401, "401", "token已失效");
        }
        return r.user;
    }

    /** The maintainer a statistics call names (maintainerId or takerId), else the caller. */
    private User subject(Request r) {
        User me = me(r);
        Long id = number(r.json, "maintainerId");
        if (id == null) {
            id = number(r.json, "takerId");
        }
        User user = id == null ? null : store.user(id);
        return user == null ? me : user;
    }

    private Order myOrder(User me, long orderId) {
        Order order = store.order(orderId);
        if (order == null || order.takerId != me.userId) {
            throw fail("1000", "工单不存在");
        }
        return order;
    }

    /** The caller's open order whose date has come (starting and setting off need both). */
    private Order dueOpenOrder(Request r) {
        Order order = myOrder(me(r), required(number(r.json, "orderId"), "orderId"));
        if (order.orderStatus != Store.ASSIGNED && order.orderStatus != Store.STARTED) {
            throw fail("1000", "工单已完成");
        }
        LocalDate planned = day(order.maintainDate);
        if (planned != null && planned.isAfter(LocalDate.now())) {
            throw fail("1000", "未到维保日期");
        }
        return order;
    }

    private FixOrder myFixOrder(User me, long fixOrderId) {
        FixOrder fixOrder = store.fixOrder(fixOrderId);
        if (fixOrder == null || fixOrder.deleteFlag != 0 || fixOrder.maintainerId != me.userId) {
            throw fail("1000", "维修单不存在");
        }
        return fixOrder;
    }

    private List<Order> openOrders(User me) {
        List<Order> list = new ArrayList<>();
        for (Order order : store.orders) {
            if (order.takerId == me.userId && (order.orderStatus == Store.ASSIGNED || order.orderStatus == Store.STARTED)) {
                list.add(order);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                int byDate = nz(a.maintainDate).compareTo(nz(b.maintainDate));
                return byDate != 0 ? byDate : Long.compare(a.orderId, b.orderId);
            }
        });
        return list;
    }

    private List<Order> closedOrders(User user) {
        List<Order> list = new ArrayList<>();
        for (Order order : store.orders) {
            if (order.takerId == user.userId && order.orderStatus == Store.CLOSED && Store.parse(order.endTime) != null) {
                list.add(order);
            }
        }
        return list;
    }

    private List<Order> closedOn(User user, LocalDate day) {
        List<Order> list = new ArrayList<>();
        for (Order order : closedOrders(user)) {
            if (Store.parse(order.endTime).toLocalDate().equals(day)) {
                list.add(order);
            }
        }
        return list;
    }

    /** The caller's other open orders on the elevator that are due (planned today or earlier, or started). */
    private List<Order> siblings(User me, Order order, long elevatorId) {
        List<Order> list = new ArrayList<>();
        for (Order other : openOrders(me)) {
            LocalDate planned = day(other.maintainDate);
            if (other.orderId != order.orderId && other.elevatorId == elevatorId
                    && (other.orderStatus == Store.STARTED || planned == null || !planned.isAfter(LocalDate.now()))) {
                list.add(other);
            }
        }
        return list;
    }

    /** The days from startDate to endDate (yyyy-MM-dd); by default the 7 days before today. */
    private static List<LocalDate> days(Request r) {
        LocalDate start = day(text(r.json, "startDate"));
        LocalDate end = day(text(r.json, "endDate"));
        if (start == null) {
            start = LocalDate.now().minusDays(7);
        }
        if (end == null) {
            end = LocalDate.now().minusDays(1);
        }
        if (end.isBefore(start)) {
            LocalDate swap = start;
            start = end;
            end = swap;
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = start; !day.isAfter(end) && days.size() < 366; day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    // ------------------------------------------------------------------ small helpers

    private static Failure fail(String code, String message) {
        return new Failure(200, code, message);
    }

    private static <T> T required(T value, String name) {
        if (value == null) {
            throw fail("1000", "缺少参数" + name);
        }
        return value;
    }

    private static String tail(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    private static long idOf(String text) {
        Long id = parseLong(text);
        if (id == null) {
            throw fail("1000", "参数错误: " + text);
        }
        return id;
    }

    private static Long parseLong(String text) {
        try {
            return Long.valueOf(text.trim());
        } catch (RuntimeException e) {
            try {
                double value = Double.parseDouble(text.trim());
                return value == Math.rint(value) ? (long) value : null;
            } catch (RuntimeException again) {
                return null;
            }
        }
    }

    private static JsonElement member(JsonElement body, String key) {
        if (body == null || !body.isJsonObject()) {
            return null;
        }
        JsonElement value = body.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    /** A field as text; absent, null and "" are all null. */
    static String text(JsonElement body, String key) {
        JsonElement value = member(body, key);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        String text = value.getAsString();
        return text.isEmpty() ? null : text;
    }

    /** A field as a whole number, whether sent as a number or as text; absent, "", "null" and non-numbers are null. */
    static Long number(JsonElement body, String key) {
        String text = text(body, key);
        return text == null ? null : parseLong(text);
    }

    static Float decimalNumber(JsonElement body, String key) {
        String text = text(body, key);
        try {
            return text == null ? null : Float.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A field that carries JSON, sent either as JSON text or as JSON itself; kept as text. Empty means absent. */
    static String jsonText(JsonElement body, String key) {
        JsonElement value = member(body, key);
        if (value == null) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            String text = value.getAsString();
            return text.trim().isEmpty() ? null : text;
        }
        return value.toString();
    }

    /** A field holding a JSON array, sent as an array or as its text. */
    private static JsonArray array(JsonElement body, String key) {
        String text = jsonText(body, key);
        if (text == null) {
            return new JsonArray();
        }
        JsonElement value = new Gson().fromJson(text, JsonElement.class);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static LocalDate day(String text) {
        LocalDateTime at = Store.parse(text);
        return at == null ? null : at.toLocalDate();
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }

    private static String rate(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(100f * part / whole) + "%";
    }

    /** A mean as text: "95" when whole, else one decimal ("92.5"). */
    private static String decimal(double value) {
        double rounded = Math.round(value * 10) / 10.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String ext) {
        switch (ext.toLowerCase()) {
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    /** A JSON object from name/value pairs; a null value leaves the name out (the client reads it as null). */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            String name = (String) pairs[i];
            if (value == null || value instanceof JsonNull) {
                continue;
            }
            if (value instanceof JsonElement) {
                object.add(name, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(name, (Boolean) value);
            } else {
                object.addProperty(name, value.toString());
            }
        }
        return object;
    }
}
