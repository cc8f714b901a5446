package setup;

import com.dravovan.ixvolix.MainActivity;
import com.google.firebase.FirebaseApp;

// Start-up work of the home screen: starts Firebase, which the push messages
// (MyFirebaseMessagingService) come through.
public final class FirebaseSetup {

    public static void initialize(MainActivity activity) {
        FirebaseApp.initializeApp(activity);
    }
}
