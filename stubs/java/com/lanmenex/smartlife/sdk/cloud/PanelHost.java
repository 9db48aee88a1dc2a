// Stand-in for the cloud's file host of device panels and avatars: serves each product's panel
// package (a zip of the React Native bundle index.android.bundle and module.json {name, version})
// and each account's uploaded avatar over HTTP on this machine, so the app downloads them as it
// would from the real host. It also serves the icons of products and voice skills (placeholders in
// stubs/resources/static) and the account-linking stand-in's web login page, which says that
// signing in is not available here.
package com.lanmenex.smartlife.sdk.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class PanelHost {
    private static final String PATH = "/static/panels/";
    private static final String AVATARS = "/static/avatars/";
    private static final String[] ICONS = {"/static/products/", "/static/skills/"};
    private static final String LOGIN_PAGE = "/static/pages/alexa_login.html";
    private static HttpServer sServer;

    private PanelHost() {
    }

    /**
     * The package's address; the host starts on first use, from the cloud's (daemon) thread, whose
     * daemon state its dispatcher thread takes on.
     */
    static synchronized String url(Catalog.Product product) {
        return start() + PATH + product.key + "_" + product.panelVersion + ".zip";
    }

    /** The address of an uploaded avatar under that name; started as {@link #url}. */
    static synchronized String avatarUrl(String name) {
        return start() + AVATARS + name;
    }

    /** The address of an icon, "products/<key>.png" or "skills/<key>.png"; started as {@link #url}. */
    static synchronized String iconUrl(String name) {
        return start() + "/static/" + name;
    }

    /** The address of the web login page that the account-linking stand-in gives. */
    public static synchronized String loginPageUrl() {
        return start() + LOGIN_PAGE;
    }

    private static String start() {
        if (sServer == null) {
            try {
                sServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("panel host can't start", e);
            }
            sServer.createContext(PATH, PanelHost::serve);
            sServer.createContext(AVATARS, PanelHost::serveAvatar);
            sServer.createContext(LOGIN_PAGE, PanelHost::serveLoginPage);
            for (String icons : ICONS) {
                sServer.createContext(icons, PanelHost::serveIcon);
            }
            sServer.start();
        }
        return "http://localhost:" + sServer.getAddress().getPort();
    }

    private static void serveLoginPage(HttpExchange exchange) throws IOException {
        reply(exchange, "<html><body><h1>Login with Amazon</h1><p>Signing in to Amazon is not available here.</p></body></html>"
                .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        byte[] body = null;
        for (Catalog.Product product : Catalog.PRODUCTS.values()) {
            if (product.panelVersion != null && name.equals(product.key + "_" + product.panelVersion + ".zip")) {
                body = zip(product);
            }
        }
        reply(exchange, body, "application/zip");
    }

    /** The avatar of the account whose icon is the asked address. */
    private static void serveAvatar(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        synchronized (CloudStore.get()) {
            for (Records.Account account : CloudStore.get().accounts.values()) {
                if (account.avatar != null && account.icon.endsWith(path)) {
                    body = account.avatar;
                }
            }
        }
        reply(exchange, body, "image/jpeg");
    }

    private static void serveIcon(HttpExchange exchange) throws IOException {
        try (InputStream in = PanelHost.class.getResourceAsStream(exchange.getRequestURI().getPath())) {
            reply(exchange, in == null ? null : in.readAllBytes(), "image/png");
        }
    }

    private static void reply(HttpExchange exchange, byte[] body, String type) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The panel's module is named after the product; its plug-in version is the panel version. */
    private static byte[] zip(Catalog.Product product) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("module.json"));
            zip.write(("{\"name\":\"" + product.key + "\",\"version\":\"" + product.panelVersion + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("index.android.bundle"));
            zip.write(("AppRegistry.registerComponent('" + product.key + "', () => " + product.key + "Panel);\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
