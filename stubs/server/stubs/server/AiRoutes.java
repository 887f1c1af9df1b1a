/*
 * Stand-in for the AI agent endpoints of the app's back end (api/app/v1/ai/*), which can't be had here: the agent's
 * question lists (from ai.json next to data.json), the streamed answer to a question (server-sent events; the reply is
 * built from the question and the news in the store, no model behind it), suggested follow-up questions, and the
 * chat history kept per user (or per guest) and per session for the life of the server.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class AiRoutes implements BackendServer.PartRoutes {
    private static final String PREFIX = "api/app/v1/ai/";

    private final Store store;
    private final JsonObject data;
    /** Per owner (user id or "guest"): sessions by id, oldest first. */
    private final Map<String, Map<String, Session>> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger nextSession = new AtomicInteger(1);

    private static final class Session {
        final String id;
        final long started = Store.now();
        final List<String[]> records = new ArrayList<>(); // question, answer

        Session(String id) {
            this.id = id;
        }
    }

    AiRoutes(Store store) {
        this.store = store;
        data = BackendServer.readData("ai.json");
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        if (!r.path.startsWith(PREFIX)) return null;
        switch (r.path.substring(PREFIX.length())) {
            case "agent":
                return BackendServer.ok(data.getAsJsonObject("agent").deepCopy());
            case "ask":
                return ask(r);
            case "getBestSuggestedByAsk":
                return BackendServer.ok(suggest(r.get("question")));
            case "userSession":
                return userSessions(r);
            case "qaRecordList": {
                Session s = session(r, r.get("session_id"));
                JsonArray a = new JsonArray();
                synchronized (s) {
                    for (String[] qa : s.records) {
                        JsonObject o = new JsonObject();
                        o.addProperty("question", qa[0]);
                        o.addProperty("answer", qa[1]);
                        o.addProperty("fromAi", "1");
                        o.addProperty("note", "");
                        o.addProperty("sessionId", s.id);
                        a.add(o);
                    }
                }
                return BackendServer.ok(a);
            }
            case "deleteSession": {
                String id = r.get("session_id");
                Map<String, Session> mine = mine(r);
                if (id == null) mine.clear();
                else if (mine.remove(id) == null) throw new Store.Fail(Store.NOT_FOUND, "会话不存在");
                return BackendServer.ok(null);
            }
            default:
                return null;
        }
    }

    private String owner(BackendServer.Req r) {
        Store.User u = store.session(r.token());
        return u == null ? "guest" : u.uid;
    }

    private Map<String, Session> mine(BackendServer.Req r) {
        return sessions.computeIfAbsent(owner(r), k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private Session session(BackendServer.Req r, String id) {
        Session s = id == null ? null : mine(r).get(id);
        if (s == null) throw new Store.Fail(Store.NOT_FOUND, "会话不存在");
        return s;
    }

    /** The question comes as a JSON body {query, session_id, deep_think, online_search}; the answer streams as events. */
    private JsonObject ask(BackendServer.Req r) {
        JsonObject in;
        try {
            in = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Store.Fail(Store.BAD_INPUT, "请求格式错误");
        }
        String q = in.has("query") ? in.get("query").getAsString().trim() : "";
        if (q.isEmpty()) throw new Store.Fail(Store.BAD_INPUT, "请输入问题");
        Map<String, Session> mine = mine(r);
        String id = in.has("session_id") ? in.get("session_id").getAsString() : "";
        Session s = id.isEmpty() ? null : mine.get(id);
        if (s == null) {
            s = new Session("s" + nextSession.getAndIncrement());
            mine.put(s.id, s);
        }
        boolean think = in.has("deep_think") && "1".equals(in.get("deep_think").getAsString());
        String answer = answer(q);
        synchronized (s) {
            s.records.add(new String[]{q, answer});
        }
        String text = (think ? "<think>用户问的是“" + q + "”，先在资讯里找相关内容。</think>" : "") + answer;
        JsonArray events = new JsonArray();
        // The whole answer is built before anything is sent and then cut into 12-character events
        // that go out in one response, so a client gets every chunk at once. A real streaming
        // answer would arrive piece by piece as it is produced. For example, a 30-character text
        // gives three events of 12, 12 and 6 characters.
        for (int i = 0; i < text.length(); i += 12) {
            JsonObject e = new JsonObject();
            e.addProperty("answer", text.substring(i, Math.min(text.length(), i + 12)));
            e.addProperty("type", "1");
            e.addProperty("sessionId", s.id);
            events.add(e);
        }
        JsonObject out = new JsonObject();
        out.add(BackendServer.SSE, events);
        return out;
    }

    /** A plain reply: the question repeated, and the titles of stored news that share a word with it. */
    private String answer(String q) {
        List<String> related = new ArrayList<>();
        for (JsonObject n : store.news.values()) {
            String title = n.has("title") ? n.get("title").getAsString() : "";
            if (sharesWord(q, title)) related.add(title);
            if (related.size() == 3) break;
        }
        StringBuilder b = new StringBuilder("关于“").append(q).append("”：");
        if (related.isEmpty()) b.append("暂时没有找到相关资讯，你可以换个问法试试。");
        else {
            b.append("为你找到以下相关资讯：");
            for (int i = 0; i < related.size(); i++) b.append("\n").append(i + 1).append(". ").append(related.get(i));
        }
        return b.toString();
    }

    /** Two texts share a word when some two-character piece of the first appears in the second. */
    private static boolean sharesWord(String a, String b) {
        for (int i = 0; i + 2 <= a.length(); i++) if (b.contains(a.substring(i, i + 2))) return true;
        return false;
    }

    private JsonArray suggest(String q) {
        JsonArray a = new JsonArray();
        if (q == null) return a;
        JsonObject agent = data.getAsJsonObject("agent");
        for (String list : new String[]{"recommentQaList", "quickQaList", "cardQaList"}) {
            for (JsonElement e : agent.getAsJsonArray(list)) {
                String t = e.getAsJsonObject().get("qaTitle").getAsString();
                if (!t.equals(q) && sharesWord(q, t) && a.size() < 3) a.add(t);
            }
        }
        return a;
    }

    private JsonObject userSessions(BackendServer.Req r) {
        List<Session> all;
        Map<String, Session> mine = mine(r);
        synchronized (mine) {
            all = new ArrayList<>(mine.values());
        }
        java.util.Collections.reverse(all);
        int page = Math.max(1, r.num(1, "page")), size = 20;
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Session s = all.get(i);
            JsonObject o = new JsonObject();
            synchronized (s) {
                o.addProperty("content", s.records.isEmpty() ? "" : s.records.get(0)[0]);
            }
            o.addProperty("answer", s.id);
            o.addProperty("date_text", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(s.started * 1000)));
            o.addProperty("timestamp", s.started);
            a.add(o);
        }
        return BackendServer.ok(a);
    }
}
