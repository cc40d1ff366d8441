package app.service.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by Service2 on the keep-alive alarm, so the process has a live service.
 */
public class KeepAliveService extends Service {

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }
}
