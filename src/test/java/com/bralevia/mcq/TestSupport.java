package com.bralevia.mcq;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bralevia.common.LogInMCQ;
import com.bralevia.common.RestApi;
import com.bralevia.common.Utility;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: starts the quiz service stand-in (stubs/quiz_server.py) once on a free local
 * port, points RestApi.baseUrl at it, keeps the request lines it logs, and waits for the app's
 * background work while running the main looper; also a local service that replies empty.
 */
public final class TestSupport {

    private static String baseUrl;
    private static final List<String> requests = new CopyOnWriteArrayList<String>();
    private static int users;
    private static String emptyUrl;

    private TestSupport() {
    }

    public static synchronized String startQuizService() throws IOException {
        if (baseUrl == null) {
            final Process server = new ProcessBuilder("python3", "stubs/quiz_server.py", "0")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            final BufferedReader output = new BufferedReader(new InputStreamReader(server.getInputStream()));
            baseUrl = output.readLine();
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = output.readLine()) != null; ) {
                        requests.add(line);
                    }
                } catch (IOException e) {
                    // the server has stopped
                }
            });
            reader.setDaemon(true);
            reader.start();
        }
        RestApi.baseUrl = baseUrl;
        return baseUrl;
    }

    /** Starts, once, a local service whose every reply is empty, and points RestApi.baseUrl at it. */
    public static synchronized void startEmptyService() throws IOException {
        if (emptyUrl == null) {
            final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(() -> {
                while (true) {
                    try (Socket socket = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                        }
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                                .getBytes("US-ASCII"));
                    } catch (IOException e) {
                        // the next request gets a connection of its own
                    }
                }
            });
            thread.setDaemon(true);
            thread.start();
            emptyUrl = "http://127.0.0.1:" + server.getLocalPort() + "/ws/";
        }
        RestApi.baseUrl = emptyUrl;
    }

    /** The lines the stand-in has logged so far, one a request. */
    public static List<String> requests() {
        return requests;
    }

    /** Registers a new user with the stand-in and signs it in as LogInMCQ keeps it. */
    public static LogInMCQ signIn(Context context) throws Exception {
        startQuizService();
        String mobile = String.valueOf(9000000000L + System.nanoTime() % 1000000000L + (users++));
        String email = "user" + mobile + "@example.com";
        new JSONObject(Utility.getResponse(RestApi.registrationUri("Test User", email, mobile, "secret1", "1").toString()));
        JSONObject user = new JSONObject(Utility.getResponse(RestApi.loginUri(mobile, "secret1", "1").toString()))
                .getJSONObject("data");
        LogInMCQ logIn = new LogInMCQ(context);
        logIn.setUserId(user.getInt("user_id"));
        logIn.setUserName(user.getString("name"));
        logIn.setUserEmail(user.getString("email"));
        logIn.setUserPhone(user.getString("phone"));
        return logIn;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
