package sdkbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the card-payment SDK's backend services, on 127.0.0.1, under the paths of one
 * environment (values/sdk_services.xml: production = port 8080):
 * - /auth/: the identity server (OpenID discovery, token endpoint: refresh-token grant; an unknown
 *   or revoked refresh token gets invalid_grant);
 * - /api/: the reader backend (JSON-RPC: answers {"result": ...} for each method, "fail" gets an
 *   error object);
 * - /otel_collector/v1/traces: the OTLP trace collector (keeps what it is sent).
 * Plain Java: {@code java stubs/sdkbackend/SdkBackend.java 8080}
 */
public final class SdkBackend {
    /** Refresh tokens the identity server accepts. */
    public final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
    /** Seconds an issued access token lives. */
    public volatile int expiresIn = 3600;
    /** Bodies of the JSON-RPC calls and of the trace exports, with their Authorization header. */
    public final List<String> rpcCalls = Collections.synchronizedList(new ArrayList<>());
    public final List<String> traceExports = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private int issued;

    public SdkBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/auth/", this::identity);
        server.createContext("/api/", this::rpc);
        server.createContext("/otel_collector/", this::collector);
        server.start();
        refreshTokens.add("rt-1");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void identity(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/.well-known/openid-configuration")) {
            String auth = base() + "auth";
            reply(ex, 200, "{\"issuer\":\"" + auth + "\",\"authorization_endpoint\":\"" + auth + "/authorize\","
                    + "\"token_endpoint\":\"" + auth + "/token\",\"jwks_uri\":\"" + auth + "/jwks\","
                    + "\"response_types_supported\":[\"code\"],\"subject_types_supported\":[\"public\"],"
                    + "\"id_token_signing_alg_values_supported\":[\"RS256\"]}");
        } else if (path.endsWith("/token") && "POST".equals(ex.getRequestMethod())) {
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String refresh = form.get("refresh_token");
            if (!"refresh_token".equals(form.get("grant_type")) || !refreshTokens.contains(refresh)) {
                reply(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"refresh token not valid\"}");
                return;
            }
            int n;
            synchronized (this) {
                n = ++issued;
            }
            reply(ex, 200, "{\"access_token\":\"at-" + n + "\",\"token_type\":\"Bearer\",\"expires_in\":" + expiresIn
                    + ",\"refresh_token\":\"" + refresh + "\"}");
        } else {
            // The discovery document advertises an authorize endpoint and a jwks endpoint under
            // this prefix, but both fall through to this 404 in this stub, whereas an OpenID
            // provider serves its key set at jwks_uri and its authorization endpoint.
            reply(ex, 404, "{}");
        }
    }

    private void rpc(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        rpcCalls.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("Authorization") + " " + body);
        // Neither reply echoes the request's id or carries a jsonrpc member in this stub, unlike
        // JSON-RPC, whose responses carry the id of the call they answer.
        if (ex.getRequestURI().getPath().endsWith("/fail")) {
            reply(ex, 200, "{\"error\":{\"code\":42,\"message\":\"declined\"}}");
        } else {
            reply(ex, 200, "{\"result\":{\"status\":\"ok\"}}");
        }
    }

    private void collector(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        traceExports.add(ex.getRequestHeaders().getFirst("Authorization") + " " + new String(body, StandardCharsets.ISO_8859_1));
        ex.getResponseHeaders().add("Content-Type", "application/x-protobuf");
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        SdkBackend backend = new SdkBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SDK backend stand-in on " + backend.base());
    }
}
