package com.elratix.sp_lite;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work for the screens: onPreExecute runs on the calling (main) thread, doInBackground
 * on a worker thread, then onPostExecute back on the main thread. Tasks run one at a time.
 */
public abstract class AsyncTasks {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract void onPreExecute();

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public void execute() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        onPreExecute();
        executor.execute(() -> {
            doInBackground();
            mainThread.post(this::onPostExecute);
        });
    }
}
