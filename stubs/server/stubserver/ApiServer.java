/*
 * Replacement for the app's backend (http://api.example:9988/), which can't be had: the endpoints
 * MainHttpService calls, doing their work on in-memory state. The SMS gateway, ID-card OCR and
 * liveness check are plain stand-ins inside it: a code is "sent" by printing it and keeping it in
 * an outbox, OCR recognises no text, and liveness accepts any Base64 video.
 * Alone: listens on 127.0.0.1:9988 (see the README); the app reaches it through a hosts file that
 * points api.example at this machine.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

public class ApiServer {

    public static final int PORT = 9988;
    static final String OK = "000000";
    static final String TOKEN_INVALID = "000022";
    static final String FAIL = "100001";

    static final double TOP_AMOUNT = 50000;
    static final String FUND_CODE = "F001";
    static final String FUND_NAME = "城市消费信贷资金";
    /** Monthly interest rate on the remaining principal, and the service fee a term on the amount. */
    static final double MONTH_RATE = 0.01;
    static final double TERM_FEE_RATE = 0.002;
    /** Penalty a day overdue, on the term's principal. */
    static final double DAY_PENALTY_RATE = 0.0005;
    static final String[][] BANKS = {
            {"工商银行", "622202", "621226"}, {"建设银行", "621700", "622700"}, {"农业银行", "622848", "623052"},
            {"招商银行", "622588", "621483"}, {"中国银行", "621661", "601382"}};
    static final String[] PROFILE_FIELDS = {"address", "area", "areacode", "city", "citycode", "contactMobileOne",
            "contactMobileTwo", "contactNameOne", "contactNameTwo", "corpName", "education", "marital", "province",
            "provincecode", "relationOne", "relationTwo", "salaries", "vocation"};

    /** Settings a test may change: how long the credit review takes, and today's date. */
    public volatile long reviewDelayMillis = 3000;
    public volatile Clock clock = Clock.systemDefaultZone();

    /** The path of every request, oldest first. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** The SMS stand-in's outbox: each message as {mobile, code}, oldest first. */
    public final List<String[]> outbox = new ArrayList<>();

    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, User> mUsers = new HashMap<>();
    private final Map<String, User> mSessions = new HashMap<>();
    private final Map<String, String[]> mLoginCodes = new HashMap<>(); // smsKey -> {mobile, code}
    private final Map<String, Object[]> mCardCodes = new HashMap<>(); // serialNo -> {user, smsKey, code, cardNo, fundId}
    private final Map<String, User> mOcr = new HashMap<>();
    private int mSequence = 0;
    private HttpServer mServer;

    static class User {
        String mobile, name, idCard;
        Map<String, String> profile;
        boolean live;
        String limitStatus = "未申请";
        long reviewAt;
        double lmtAmt;
        LocalDate limitExpire;
        final List<String[]> cards = new ArrayList<>(); // {bankName, cardNum, fundId}
        final List<Order> orders = new ArrayList<>();
    }

    static class Order {
        String billNo, fundId, cardNo, purpose;
        double principal;
        LocalDate loanDate;
        final List<Term> terms = new ArrayList<>();
    }

    static class Term {
        int termNo;
        double prin, interest, fee;
        LocalDate start, due;
        boolean paid;
    }

    static class ApiException extends Exception {
        final String code;

        ApiException(String code, String msg) {
            super(msg);
            this.code = code;
        }

        ApiException(String msg) {
            this(FAIL, msg);
        }
    }

    public static void main(String[] args) throws IOException {
        new ApiServer().start();
        System.out.println("replacement server on 127.0.0.1:" + PORT);
    }

    public void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The code last "sent" to a mobile, or null. */
    public synchronized String lastCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(mobile)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            Object data;
            synchronized (this) {
                calls.add(exchange.getRequestURI().getPath());
                data = dispatch(exchange.getRequestURI().getPath(), body, exchange.getRequestHeaders().getFirst("X-TOKEN"));
            }
            reply.put("code", OK);
            reply.put("msg", "成功");
            reply.put("data", data);
        } catch (ApiException e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", FAIL);
            reply.put("msg", "请求有误");
        }
        byte[] bytes = mGson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(String path, JsonObject body, String token) throws ApiException {
        switch (path) {
            case "/v1/user/loginGetSms":
                return loginGetSms(str(body, "mobile"));
            case "/v1/user/loginBySms":
                return loginBySms(str(body, "smsCode"), str(body, "smsKey"));
            default:
                break;
        }
        User user = token == null ? null : mSessions.get(token);
        if (user == null) {
            throw new ApiException(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/v1/user/logout":
                mSessions.remove(token);
                return null;
            case "/v1/limit/result":
                return limitState(user, str(body, "productCode"));
            case "/v1/checkOcr":
                return checkOcr(user, str(body, "backBase64Str"), str(body, "frontBase64Str"));
            case "/v1/getOcrResult":
                return ocrResult(user, str(body, "idCardNo"), str(body, "inputName"), str(body, "ocrNo"));
            case "/v1/user/saveUserInfo":
                return saveProfile(user, body);
            case "/v1/liveResult":
                return liveness(user, str(body, "vedioBase64Str"));
            case "/v1/limit/apply":
                return applyLimit(user);
            case "/v1/checkSeniority":
                if (user.idCard == null || !user.idCard.equalsIgnoreCase(str(body, "passCode"))) {
                    throw new ApiException("身份信息不符");
                }
                return null;
            case "/v1/loan/choseFund":
                return choseFund(user);
            case "/v1/loan/trail":
                return preview(plan(user, str(body, "fundId"), num(body, "loanTerm"), num(body, "withdrawAmt")));
            case "/v1/loan/applyAndConfirm":
                return borrow(user, body);
            case "/v1/fund/cardList":
                return bankList(str(body, "fundId"));
            case "/v1/fund/applyCard":
                return applyCard(user, str(body, "bankCardNo"), str(body, "fundId"));
            case "/v1/fund/cardConfirm":
                return confirmCard(user, str(body, "agreeNo"), str(body, "smsCode"), str(body, "smsKey"));
            case "/v1/fund/bindCardList":
                return boundCards(user, str(body, "fundId"));
            case "/v1/order/list":
                List<Object> list = new ArrayList<>();
                for (Order order : user.orders) {
                    list.add(orderMap(order, false));
                }
                return list;
            case "/v1/order/orderInfo":
                return orderMap(order(user, str(body, "orderId")), true);
            case "/v1/repay/trail":
                termsToPay(user, body);
                return null;
            case "/v1/repay/apply":
                for (Term term : termsToPay(user, body)) {
                    term.paid = true;
                }
                return null;
            default:
                throw new ApiException("接口不存在");
        }
    }

    // ---- login

    private Object loginGetSms(String mobile) throws ApiException {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiException("请输入正确的手机号");
        }
        String key = UUID.randomUUID().toString();
        mLoginCodes.put(key, new String[]{mobile, sendSms(mobile)});
        return Map.of("smsKey", key);
    }

    private Object loginBySms(String code, String key) throws ApiException {
        String[] sent = key == null ? null : mLoginCodes.get(key);
        if (sent == null || !sent[1].equals(code)) {
            throw new ApiException("验证码错误或已失效");
        }
        mLoginCodes.remove(key);
        User user = mUsers.computeIfAbsent(sent[0], mobile -> {
            User created = new User();
            created.mobile = mobile;
            return created;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(token, user);
        return Map.of("mobile", user.mobile, "token", token);
    }

    private String sendSms(String mobile) {
        String code = String.format("%06d", mRandom.nextInt(1_000_000));
        System.out.println("SMS " + mobile + ": " + code);
        outbox.add(new String[]{mobile, code});
        return code;
    }

    // ---- credit

    private Object checkOcr(User user, String back, String front) throws ApiException {
        if (!isImage(back) || !isImage(front)) {
            throw new ApiException("身份证照片无法识别，请重新拍摄");
        }
        String ocrNo = "OCR" + (++mSequence);
        mOcr.put(ocrNo, user);
        return Map.of("ocrNo", ocrNo);
    }

    private static boolean isImage(String base64) {
        try {
            return base64 != null && ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64))) != null;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private Object ocrResult(User user, String idCard, String name, String ocrNo) throws ApiException {
        if (ocrNo == null || mOcr.get(ocrNo) != user) {
            throw new ApiException("请先上传身份证照片");
        }
        if (name == null || name.trim().isEmpty()) {
            throw new ApiException("请输入姓名");
        }
        if (!isResidentId(idCard)) {
            throw new ApiException("身份证号码有误");
        }
        user.name = name.trim();
        user.idCard = idCard.toUpperCase();
        return null;
    }

    /** An 18-character resident ID: 17 digits, a real birth date, and the GB 11643 check character. */
    static boolean isResidentId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        } catch (RuntimeException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Object saveProfile(User user, JsonObject body) throws ApiException {
        Map<String, String> profile = new HashMap<>();
        for (String field : PROFILE_FIELDS) {
            String value = str(body, field);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiException("请完整填写资料");
            }
            profile.put(field, value.trim());
        }
        if (!profile.get("contactMobileOne").matches("\\d{11}") || !profile.get("contactMobileTwo").matches("\\d{11}")) {
            throw new ApiException("联系人手机号有误");
        }
        try {
            if (Double.parseDouble(profile.get("salaries")) < 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new ApiException("月收入有误");
        }
        user.profile = profile;
        return null;
    }

    private Object liveness(User user, String video) throws ApiException {
        try {
            if (video == null || !video.startsWith("base64:") || Base64.getDecoder().decode(video.substring(7)).length == 0) {
                throw new ApiException("视频无效，请重新录制");
            }
        } catch (IllegalArgumentException e) {
            throw new ApiException("视频无效，请重新录制");
        }
        user.live = true;
        return null;
    }

    private Object applyLimit(User user) throws ApiException {
        List<String> missing = new ArrayList<>();
        if (user.idCard == null) {
            missing.add("身份认证");
        }
        if (user.profile == null) {
            missing.add("个人资料");
        }
        if (!user.live) {
            missing.add("活体认证");
        }
        if (!missing.isEmpty()) {
            throw new ApiException("请先完成" + String.join("、", missing));
        }
        if (!"未申请".equals(user.limitStatus)) {
            throw new ApiException("额度已申请");
        }
        user.limitStatus = "审核中";
        user.reviewAt = clock.millis() + reviewDelayMillis;
        return Map.of("creditNo", "CR" + (++mSequence), "lmtResult", user.limitStatus);
    }

    /** Runs the review once its time has come: the limit is five monthly salaries, in hundreds, at most the top amount. */
    private void review(User user) {
        if ("审核中".equals(user.limitStatus) && clock.millis() >= user.reviewAt) {
            double salary = Double.parseDouble(user.profile.get("salaries"));
            user.lmtAmt = Math.min(TOP_AMOUNT, Math.floor(salary * 5 / 100) * 100);
            user.limitExpire = LocalDate.now(clock).plusYears(1);
            user.limitStatus = "已通过";
        }
    }

    private double available(User user) {
        double unpaid = 0;
        for (Order order : user.orders) {
            for (Term term : order.terms) {
                unpaid += term.paid ? 0 : term.prin;
            }
        }
        return round(user.lmtAmt - unpaid);
    }

    private Object limitState(User user, String productCode) {
        review(user);
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("limitStatus", user.limitStatus);
        state.put("mobile", user.mobile);
        state.put("productId", productCode);
        if ("已通过".equals(user.limitStatus)) {
            state.put("lmtAmt", user.lmtAmt);
            state.put("avaiAmt", available(user));
            state.put("limitExpire", user.limitExpire.toString());
            state.put("name", user.name);
            state.put("idCard", user.idCard);
            state.put("idType", "ID_CARD");
        } else {
            state.put("avaiAmt", TOP_AMOUNT);
        }
        return state;
    }

    // ---- loans

    private Object choseFund(User user) throws ApiException {
        review(user);
        if (!"已通过".equals(user.limitStatus)) {
            throw new ApiException("暂无可用额度");
        }
        double available = available(user);
        Map<String, Object> fund = new LinkedHashMap<>();
        fund.put("fundCode", FUND_CODE);
        fund.put("fundName", FUND_NAME);
        fund.put("status", "ENABLE");
        fund.put("monthLimit", available);
        fund.put("dayLimit", available);
        fund.put("routeRate", MONTH_RATE);
        return fund;
    }

    private static void checkFund(String fundId) throws ApiException {
        if (!FUND_CODE.equals(fundId)) {
            throw new ApiException("资金方不存在");
        }
    }

    /** The repayment plan: equal principal a month, interest on what remains, a fee a term. */
    private Order plan(User user, String fundId, double months, double amount) throws ApiException {
        checkFund(fundId);
        review(user);
        if (months != Math.rint(months) || months < 1 || months > 12) {
            throw new ApiException("仅支持1-12个月");
        }
        if (amount < 100 || amount % 100 != 0 || !"已通过".equals(user.limitStatus) || amount > available(user)) {
            throw new ApiException("借款金额有误");
        }
        Order order = new Order();
        order.fundId = fundId;
        order.principal = amount;
        order.loanDate = LocalDate.now(clock);
        int n = (int) months;
        double each = Math.floor(amount / n * 100) / 100;
        double remaining = amount;
        for (int i = 1; i <= n; i++) {
            Term term = new Term();
            term.termNo = i;
            term.prin = i == n ? round(remaining) : each;
            term.interest = round(remaining * MONTH_RATE);
            term.fee = round(amount * TERM_FEE_RATE);
            term.start = order.loanDate.plusMonths(i - 1);
            term.due = order.loanDate.plusMonths(i);
            remaining -= term.prin;
            order.terms.add(term);
        }
        return order;
    }

    private Object preview(Order order) {
        Map<String, Object> preview = new LinkedHashMap<>();
        List<Object> terms = new ArrayList<>();
        double interest = 0, fee = 0;
        for (Term term : order.terms) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("termNo", term.termNo);
            item.put("schdPrin", term.prin);
            item.put("schdInt", term.interest);
            item.put("schdTermServFee", term.fee);
            item.put("schdAmt", round(term.prin + term.interest + term.fee));
            item.put("interestStartDate", term.start.toString());
            item.put("interestEndDate", term.due.toString());
            terms.add(item);
            interest += term.interest;
            fee += term.fee;
        }
        preview.put("cycleDay", order.loanDate.getDayOfMonth());
        preview.put("lendingDate", order.loanDate.toString());
        preview.put("expireDate", order.terms.get(order.terms.size() - 1).due.toString());
        preview.put("loanPrin", order.principal);
        preview.put("loanTerm", order.terms.size());
        preview.put("interest", round(interest));
        preview.put("loanServFee", round(fee));
        preview.put("schdAmt", round(order.principal + interest + fee));
        preview.put("termList", terms);
        return preview;
    }

    private Object borrow(User user, JsonObject body) throws ApiException {
        String fundId = str(body, "fundId");
        Order order = plan(user, fundId, num(body, "totatlTermNo"), num(body, "applyAmount"));
        order.cardNo = str(body, "bankCardNo");
        if (card(user, order.cardNo, fundId) == null) {
            throw new ApiException("请选择已绑定的银行卡");
        }
        order.purpose = str(body, "loanPurpose");
        if (order.purpose == null || order.purpose.trim().isEmpty()) {
            throw new ApiException("请输入借款用途");
        }
        order.billNo = "B" + order.loanDate.toString().replace("-", "") + String.format("%04d", ++mSequence);
        user.orders.add(order);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("billNo", order.billNo);
        result.put("schdAmt", ((Map<?, ?>) preview(order)).get("schdAmt"));
        result.put("loanTime", order.loanDate.toString());
        result.put("loanStatusType", "NORMAL");
        return result;
    }

    // ---- bank cards

    private Object bankList(String fundId) throws ApiException {
        checkFund(fundId);
        List<Object> banks = new ArrayList<>();
        for (String[] bank : BANKS) {
            banks.add(Map.of("bankName", bank[0]));
        }
        return banks;
    }

    static String bankOf(String cardNo) {
        for (String[] bank : BANKS) {
            for (int i = 1; i < bank.length; i++) {
                if (cardNo.startsWith(bank[i])) {
                    return bank[0];
                }
            }
        }
        return null;
    }

    static boolean luhn(String cardNo) {
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String[] card(User user, String cardNo, String fundId) {
        for (String[] card : user.cards) {
            if (card[1].equals(cardNo) && card[2].equals(fundId)) {
                return card;
            }
        }
        return null;
    }

    private Object applyCard(User user, String cardNo, String fundId) throws ApiException {
        checkFund(fundId);
        if (cardNo == null || !cardNo.matches("\\d{16,19}") || !luhn(cardNo)) {
            throw new ApiException("银行卡号有误");
        }
        if (bankOf(cardNo) == null) {
            throw new ApiException("暂不支持该银行");
        }
        if (card(user, cardNo, fundId) != null) {
            throw new ApiException("该银行卡已绑定");
        }
        String serialNo = "SN" + (++mSequence);
        String key = UUID.randomUUID().toString();
        mCardCodes.put(serialNo, new Object[]{user, key, sendSms(user.mobile), cardNo, fundId});
        return Map.of("smsKey", key, "smsSerialNo", serialNo);
    }

    private Object confirmCard(User user, String serialNo, String code, String key) throws ApiException {
        Object[] sent = serialNo == null ? null : mCardCodes.get(serialNo);
        if (sent == null || sent[0] != user || !sent[1].equals(key) || !sent[2].equals(code)) {
            throw new ApiException("验证码错误");
        }
        mCardCodes.remove(serialNo);
        String cardNo = (String) sent[3];
        if (card(user, cardNo, (String) sent[4]) == null) {
            user.cards.add(new String[]{bankOf(cardNo), cardNo, (String) sent[4]});
        }
        return null;
    }

    private Object boundCards(User user, String fundId) {
        List<Object> cards = new ArrayList<>();
        for (String[] card : user.cards) {
            if (card[2].equals(fundId)) {
                cards.add(Map.of("bankName", card[0], "cardNum", card[1]));
            }
        }
        return cards;
    }

    // ---- orders and repayment

    private Order order(User user, String billNo) throws ApiException {
        for (Order order : user.orders) {
            if (order.billNo.equals(billNo)) {
                return order;
            }
        }
        throw new ApiException("订单不存在");
    }

    private boolean overdue(Term term) {
        return !term.paid && term.due.isBefore(LocalDate.now(clock));
    }

    private double penalty(Term term) {
        return overdue(term) ? round(term.prin * DAY_PENALTY_RATE * ChronoUnit.DAYS.between(term.due, LocalDate.now(clock))) : 0;
    }

    private String termStatus(Term term) {
        return term.paid ? "SETTLE" : overdue(term) ? "OVERDUE" : "NORMAL";
    }

    private String orderStatus(Order order) {
        boolean anyPaid = false, allPaid = true;
        for (Term term : order.terms) {
            if (overdue(term)) {
                return "OVERDUE";
            }
            anyPaid |= term.paid;
            allPaid &= term.paid;
        }
        return allPaid ? "FINLISHED" : anyPaid ? "REPAYING" : "NORMAL";
    }

    private Object orderMap(Order order, boolean withTerms) {
        Map<String, Object> map = new LinkedHashMap<>();
        double interest = 0, fee = 0, paidPri = 0;
        List<Object> terms = new ArrayList<>();
        for (Term term : order.terms) {
            interest += term.interest;
            fee += term.fee;
            paidPri += term.paid ? term.prin : 0;
            double penalty = penalty(term);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("billNo", order.billNo);
            item.put("termNo", term.termNo);
            item.put("termStatus", termStatus(term));
            item.put("schdPrin", term.prin);
            item.put("ctdPrin", term.prin);
            item.put("schdInt", term.interest);
            item.put("schdLoanServFee", term.fee);
            item.put("schdPen", penalty);
            item.put("schdAmt", round(term.prin + term.interest + term.fee + penalty));
            terms.add(item);
        }
        map.put("billNo", order.billNo);
        map.put("fundId", order.fundId);
        map.put("cardNo", order.cardNo);
        map.put("loanStatus", orderStatus(order));
        map.put("principal", order.principal);
        map.put("interest", round(interest));
        map.put("fee", round(fee));
        map.put("paidPri", round(paidPri));
        map.put("cycleDay", order.loanDate.getDayOfMonth());
        map.put("loanDate", order.loanDate.toString());
        map.put("termNo", order.terms.size());
        map.put("expireDate", order.terms.get(order.terms.size() - 1).due.toString());
        if (withTerms) {
            map.put("list", terms);
        }
        return map;
    }

    /** The terms a repayment of that type pays from a bound card: DO the earliest unpaid, OVERDUE every overdue one, PRE all unpaid. */
    private List<Term> termsToPay(User user, JsonObject body) throws ApiException {
        Order order = order(user, str(body, "orderId"));
        if (!order.fundId.equals(str(body, "fundId"))) {
            throw new ApiException("订单与资金方不符");
        }
        if (card(user, str(body, "bankCardNo"), order.fundId) == null) {
            throw new ApiException("请选择已绑定的银行卡");
        }
        String type = String.valueOf(str(body, "rePayType"));
        List<Term> terms = new ArrayList<>();
        for (Term term : order.terms) {
            if (!term.paid && (type.equals("PRE") || (type.equals("OVERDUE") ? overdue(term) : type.equals("DO") && terms.isEmpty()))) {
                terms.add(term);
            }
        }
        if (terms.isEmpty()) {
            throw new ApiException("PRE".equals(type) || "DO".equals(type) ? "该订单已结清" : "OVERDUE".equals(type) ? "该订单没有逾期账单" : "还款类型有误");
        }
        return terms;
    }

    // ---- helpers

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static double num(JsonObject body, String key) throws ApiException {
        try {
            return Double.parseDouble(str(body, key));
        } catch (RuntimeException e) {
            throw new ApiException("参数有误: " + key);
        }
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
