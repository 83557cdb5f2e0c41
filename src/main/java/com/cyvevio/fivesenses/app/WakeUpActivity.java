/*
 * Application subclass that enables Firebase Realtime Database disk persistence at process start,
 * when a Firebase app exists. Persistence must be set before any other use of the database
 * instance.
 */
package com.cyvevio.fivesenses.app;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

public class WakeUpActivity extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        /* Enable disk persistence to make data available offline */
        if (!FirebaseApp.getApps(this).isEmpty())
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
