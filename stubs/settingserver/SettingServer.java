// Replacement for the settings server (not available here): a small HTTP server on localhost that
// answers "...amid=N" with the AppMaster rows of stubs/settingserver/apps.json whose AMID is above N
// and all its TodayTrandingMaster rows, each with its success flag ("1" when it has rows, else "0").
// Run: SettingServer.start(port); port 0 takes a free one.
package settingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SettingServer {
    public static final String DATA = "stubs/settingserver/apps.json";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                int status = 200;
                try {
                    String query = exchange.getRequestURI().getQuery();
                    int amid = Integer.parseInt(query.substring(query.indexOf("amid=") + 5));
                    body = answer(amid).toString().getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    status = 400;
                    body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    static JSONObject answer(int amid) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        JSONArray apps = new JSONArray();
        JSONArray allApps = data.getJSONArray("AppMaster");
        for (int i = 0; i < allApps.length(); i++) {
            if (Integer.parseInt(allApps.getJSONObject(i).getString("AMID")) > amid) {
                apps.put(allApps.getJSONObject(i));
            }
        }
        JSONArray trending = data.getJSONArray("TodayTrandingMaster");
        JSONObject response = new JSONObject();
        response.put("AppDataSuccess", apps.length() > 0 ? "1" : "0");
        response.put("TodayTrandingSuccess", trending.length() > 0 ? "1" : "0");
        response.put("AppMaster", apps);
        response.put("TodayTrandingMaster", trending);
        return response;
    }
}
