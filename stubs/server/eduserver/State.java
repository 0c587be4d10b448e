/*
 * 服务端替身的内存状态：代替 App 的服务器，供测试和启动命令使用。
 * 每次启动都从类路径上的 /eduserver/seed.json 重新读一份，各服务实例互不影响。
 */
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 种子数据按区域分块（seed.json 里的 agency、categories、members，另有 seed-course、seed-tiku、seed-home、seed-qa），
 * 各区域的 Api 文件直接读写这里的 JsonObject。
 */
final class State {

    final JsonObject seed;
    final JsonObject agency;
    /** 两级分类：行业 → 科目（children）。 */
    final JsonArray categories;
    final JsonArray members;
    /** token → 会员，按登录先后 */
    final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    private final Map<String, JsonObject> areas = new LinkedHashMap<>();
    /** 当前验证码，发下一张前一直有效。 */
    String captcha;

    private State(JsonObject seed) {
        this.seed = seed;
        agency = seed.getAsJsonObject("agency");
        categories = seed.getAsJsonArray("categories");
        members = seed.getAsJsonArray("members");
    }

    static State seeded() {
        return new State(read("/eduserver/seed.json"));
    }

    /** 一个区域自己的种子文件 /eduserver/seed-NAME.json，每个实例读一次，之后在内存里改。 */
    JsonObject area(String name) {
        JsonObject data = areas.get(name);
        if (data == null) {
            data = read("/eduserver/seed-" + name + ".json");
            areas.put(name, data);
        }
        return data;
    }

    private static JsonObject read(String path) {
        InputStream in = State.class.getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException(path + " not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonObject memberByAccount(String account) {
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("memberAccount").getAsString().equals(account)) {
                return m;
            }
        }
        return null;
    }

    String newToken(JsonObject member) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, member);
        return token;
    }

    String tokenOf(String account) {
        String found = null;
        for (Map.Entry<String, JsonObject> e : tokens.entrySet()) {
            if (e.getValue().get("memberAccount").getAsString().equals(account)) {
                found = e.getKey();
            }
        }
        return found;
    }

    /** 按 nodeId 在分类树里找节点（行业或科目），找不到为 null。 */
    JsonObject category(int nodeId) {
        for (JsonElement e : categories) {
            JsonObject industry = e.getAsJsonObject();
            if (industry.get("nodeId").getAsInt() == nodeId) {
                return industry;
            }
            for (JsonElement c : industry.getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("nodeId").getAsInt() == nodeId) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
