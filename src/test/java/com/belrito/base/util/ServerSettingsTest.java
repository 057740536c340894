package com.belrito.base.util;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import server.StoreServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Addresses the code names reach the local server once the settings point at it. */
public class ServerSettingsTest {
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void fixedAddressesOfTheCodeAreServedLocally() throws Exception {
        assertEquals(server.url() + "/rebuyengine.com/api/v1/products/recommended?key=k",
                ServerSettings.resolve("https://rebuyengine.com/api/v1/products/recommended?key=k"));
        assertEquals("http://localhost/x", ServerSettings.resolve("http://localhost/x"));
        // the size-chart look-up goes through a URL connection, as Volley's does
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "https://app.kiwisizing.com/size?shop=belrito-demo.myshopify.com&type=Shirts").openConnection();
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(200, connection.getResponseCode());
        assertTrue(body, body.contains("<th>Size</th>"));
    }
}
