package uts.sdk.modules.liyahongTencentocr

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.util.Base64
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start: does the uni-app host's part under Robolectric and calls the five jobs, printing each
 * callback. Not a test; the default test run leaves it out. Properties: secretId, secretKey,
 * ocrType, language, themeColor, image (a JPEG or PNG file), compressSize, grant=false.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
  private fun printing(job: String) = object : UTSCallback() {
    override fun invoke(result: Any?) = println("$job: $result")
  }

  @Test
  fun run() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    UTSAndroid.setUniActivity(activity)
    if (System.getProperty("grant") != "false") {
      shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
    }
    val image = System.getProperty("image")?.let { Base64.encodeToString(File(it).readBytes(), Base64.NO_WRAP) } ?: ""

    ocrByJs(ocrOptionsJSONObject().apply {
      secretId = System.getProperty("secretId") ?: ""
      secretKey = System.getProperty("secretKey") ?: ""
      ocrType = System.getProperty("ocrType")
      language = System.getProperty("language")?.toDouble()
      themeColor = System.getProperty("themeColor")
      callback = printing("ocr")
    })
    shadowOf(Looper.getMainLooper()).idle()
    clearInstanceByJs(printing("clearInstance"))
    gotoSystemPermissionByJs()
    val settings = shadowOf(activity).nextStartedActivity
    println("gotoSystemPermission: ${settings.action} ${settings.data}")
    compressBase64ImageByJs(compressOptionsJSONObject().apply {
      base64 = image
      compressSize = System.getProperty("compressSize")?.toDouble()
      callback = printing("compressBase64Image")
    })
    saveFileByJs(base64ToFileOptionsJSONObject().apply {
      base64 = image
      callback = printing("saveFile")
    })
  }
}
