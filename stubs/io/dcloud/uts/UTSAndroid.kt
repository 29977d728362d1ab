// Stand-in for the uni-app runtime's UTSAndroid, the host side of a plug-in (the runtime is served by
// no registry). It hands out the activity that the host gave it and that activity's application
// context, checks permissions on that activity and opens the app's settings screen. The real host
// asks the user in a dialog and answers later; this one checks the permissions as they stand and
// answers on the main looper's next turn.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings

object UTSAndroid {
  private var activity: Activity? = null

  /** How the host hands its activity to the plug-in. */
  fun setUniActivity(activity: Activity?) {
    this.activity = activity
  }

  fun getUniActivity(): Activity? = activity

  fun getAppContext(): Context? = activity?.applicationContext

  /** success(true, granted) when every permission is granted, else failure(false, granted). */
  fun requestSystemPermission(
    activity: Activity,
    permissions: UTSArray<String>,
    success: (allGranted: Boolean, granted: UTSArray<String>) -> Unit,
    failure: (doNotAskAgain: Boolean, granted: UTSArray<String>) -> Unit
  ) {
    val granted = UTSArray<String>()
    permissions.filterTo(granted) { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    Handler(Looper.getMainLooper()).post {
      if (granted.size == permissions.size) success(true, granted) else failure(false, granted)
    }
  }

  fun gotoSystemPermissionActivity(activity: Activity, permissions: UTSArray<String>) {
    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
  }
}
