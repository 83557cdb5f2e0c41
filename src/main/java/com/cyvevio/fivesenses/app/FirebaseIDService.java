/*
 * Logs each refreshed Firebase Instance ID token under the FirebaseIDService tag and passes it to
 * sendRegistrationToServer.
 */
package com.cyvevio.fivesenses.app;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("FirebaseIDService", "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    // The token is not forwarded anywhere.
    private void sendRegistrationToServer(String token) 
    {
 
    }
}
