// Stand-in for the auto-start helper library (not served): opens a maker's auto-start screen;
// see README.
package autostart;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AutoStartHelper {

    /** Whether the package is installed. */
    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts that screen in a new task; throws when the phone has no such screen. */
    public void startComponent(Context context, String packageName, String activityName) {
        Intent intent = new Intent().setComponent(new ComponentName(packageName, activityName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new ActivityNotFoundException(packageName + "/" + activityName);
        }
        context.startActivity(intent);
    }
}
