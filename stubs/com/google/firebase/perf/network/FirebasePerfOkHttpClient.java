// Stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient (a Google service that
// needs a configured Firebase project, which this app lacks): execute runs the call, measuring
// nothing, and returns its response.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
