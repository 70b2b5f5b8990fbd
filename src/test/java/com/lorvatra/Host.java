package com.lorvatra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The host's part that Android does from the manifest, and the app pointed at the API stand-in. */
final class Host {

    static HttpServer start(File apiData) throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lorvatra.com.squareup.picasso");
        HttpServer server = ApiServer.start(0, apiData);
        constants.GET_ALL_TIPS = ApiServer.url(server, "getallhealthytips.php");
        constants.GET_ALL_VITAMINS = ApiServer.url(server, "getallvitamines.php");
        return server;
    }

    /** Runs the main looper, while a request's thread works, until done holds or 5 s have passed. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
