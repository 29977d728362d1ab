/*
 * Exercises the module's JS-facing functions and helpers under Robolectric, with the host, the
 * recognition SDK and the uni-app objects supplied by stubs. Before each test, a fresh activity is
 * handed to UTSAndroid and given CAMERA. The recognise, compress and save helpers build an options
 * object, pass it to the matching entry point, and parse what reaches the callback as JSON.
 * recognise must idle the main looper before reading, because the stub host answers permission
 * requests on the looper's next turn.
 */
package uts.sdk.modules.liyahongTencentocr

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import com.tencent.could.aicamare.enums.CameraZoom
import com.tencent.ocr.sdk.common.LanguageStyle
import com.tencent.ocr.sdk.common.OcrModeType
import com.tencent.ocr.sdk.common.OcrType
import com.tencent.ocr.sdk.entity.OcrProcessResult
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class IndexTest {
  /** The JS side's callback: keeps each result, parsed from the JSON that it prints as. */
  private class Results : UTSCallback() {
    val all = ArrayList<JSONObject>()
    override fun invoke(result: Any?) {
      // The stub's UTSJSONObject prints itself as JSON, so toString yields text that parses back
      // into the same keys.
      all.add(JSONObject(result.toString()))
    }
  }

  private lateinit var activity: Activity

  @Before
  fun host() {
    activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // The stub UTSAndroid hands out only the activity stored here, so this must come before any
    // module call.
    UTSAndroid.setUniActivity(activity)
    // Granted here, CAMERA makes the stub's permission request succeed; recognitionRefusals denies
    // it again to reach the failure path.
    shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
  }

  private fun recognise(configure: ocrOptionsJSONObject.() -> Unit): JSONObject {
    val results = Results()
    ocrByJs(ocrOptionsJSONObject().apply {
      secretId = "AKID"
      secretKey = "key"
      callback = results
      configure()
    })
    // Without this, the posted permission answer never runs, all stays empty and single() throws.
    shadowOf(Looper.getMainLooper()).idle()
    // single() fails the test on zero or on several callbacks, so each call must answer exactly
    // once.
    return results.all.single()
  }

  private fun base64Jpeg(width: Int, height: Int): String {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    val out = ByteArrayOutputStream()
    // A solid-colour bitmap compressed at quality 90 gives a small, valid JPEG of any chosen size.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
  }

  private fun compress(base64: String, size: Number?): JSONObject {
    val results = Results()
    compressBase64ImageByJs(compressOptionsJSONObject().apply {
      this.base64 = base64
      compressSize = size
      callback = results
    })
    return results.all.single()
  }

  private fun save(base64: String): JSONObject {
    val results = Results()
    saveFileByJs(base64ToFileOptionsJSONObject().apply {
      this.base64 = base64
      callback = results
    })
    return results.all.single()
  }

  @Test
  fun recognisesACard() {
    val result = recognise { ocrType = "vin" }
    assertEquals(1, result.getInt("code"))
    // The stub kit echoes the OcrType it was started with, so "vin" is expected to reach it as
    // VinOCR.
    assertEquals("VinOCR", JSONObject(result.getString("data")).getString("OcrType"))
    assertTrue(result.getString("ocrRequestId").isNotEmpty())
  }

  @Test
  fun opensTheAppsPermissionSettings() {
    gotoSystemPermissionByJs()
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
    // The stub opens the details screen with a package: URI built from the activity's own package
    // name.
    assertEquals("package:" + activity.packageName, intent.dataString)
  }

  @Test
  fun compressesABase64Image() {
    val result = compress(base64Jpeg(4000, 3000), null)
    assertEquals(1, result.getInt("code"))
    val data = result.getJSONObject("data")
    val bytes = Base64.decode(data.getString("base64"), Base64.DEFAULT)
    val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    // 4000x3000 is expected to shrink to a quarter per side, matching the sample size of 4
    // asserted in sampleSizeHalvesOnlyWhileBothSidesStayLarge.
    assertEquals(1000 to 750, image.width to image.height)
    assertEquals(bytes.size.toString(), data.getString("compressedSize"))
    // The expected text has no ".0" because the stub's Number + String prints whole doubles as
    // longs.
    assertEquals("3000000", data.getString("originalSize"))
  }

  @Test
  fun savesABase64ImageAsAJpeg() {
    val result = save(base64Jpeg(4000, 3000))
    assertEquals(1, result.getInt("code"))
    val uri = Uri.parse(result.getString("data"))
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // With inJustDecodeBounds, decodeStream reads only the header and fills outMimeType and the
    // sizes without building a bitmap.
    activity.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
    assertEquals("image/jpeg", options.outMimeType)
    assertEquals(1000 to 750, options.outWidth to options.outHeight)
  }

  @Test
  fun releasesOnceAfterARecognition() {
    recognise {}
    val results = Results()
    clearInstanceByJs(results)
    clearInstanceByJs(results)
    // Both calls share one Results, and exactly one entry is expected, so the second release must
    // not call back at all.
    assertEquals(1, results.all.single().getInt("code"))
  }

  @Test
  fun recognitionRefusals() {
    val noKey = recognise { secretKey = "" }
    assertEquals(-1, noKey.getInt("code"))
    assertEquals("请配置您的secretId和secretKey", noKey.getString("msg"))

    val badColour = recognise { themeColor = "notacolor" }
    assertEquals(-1, badColour.getInt("code"))
    assertTrue(badColour.getString("exception").startsWith("java.lang.IllegalArgumentException"))

    // Denial comes last because it stays in force for the rest of the test.
    shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)
    val denied = recognise {}
    assertEquals(-2, denied.getInt("code"))
    // The stub's failure callback always passes false for doNotAskAgain, hence never is false
    // here.
    assertEquals(false, denied.getBoolean("never"))
  }

  @Test
  fun failedRecognitionHandsOnTheSdkError() {
    val results = Results()
    // The listener is driven directly because the stub kit reports failure only when it is
    // uninitialised or released.
    MyISDKKitResultListener { results(it) }.onProcessFailed("OCR_TIMEOUT", "timed out", OcrProcessResult().apply { requestId = "r1" })
    val result = results.all.single()
    assertEquals("OCR_TIMEOUT", result.getString("code"))
    assertEquals("timed out", result.getString("msg"))
    assertEquals("r1", result.getString("ocrRequestId"))
  }

  @Test
  fun emptyOrBrokenImagesAreRefusedAndCompressSizeFallsBackTo150() {
    assertEquals(-1, compress("", 50).getInt("code"))
    assertEquals(-1, save("").getInt("code"))
    assertEquals(-1, compress("not base64!", 50).getInt("code"))
    assertEquals(-1, save("not base64!").getInt("code"))
    val image = base64Jpeg(1000, 750)
    val at150 = compress(image, 150).getJSONObject("data").getString("compressedSize")
    assertEquals(at150, compress(image, null).getJSONObject("data").getString("compressedSize"))
    // A null size and a negative size are both expected to fall back to 150, so each must equal
    // the size produced at 150.
    assertEquals(at150, compress(image, -1).getJSONObject("data").getString("compressedSize"))
    assertTrue(compress(image, 1).getJSONObject("data").getString("compressedSize").toInt() < at150.toInt())
  }

  @Test
  fun sampleSizeHalvesOnlyWhileBothSidesStayLarge() {
    fun sample(width: Int, height: Int) = calculateInSampleSize(BitmapFactory.Options().apply { outWidth = width; outHeight = height })
    // 1000x300 stays at 1 because its short side is already small. 4000x3000 halves twice to
    // 1000x750, giving 4.
    assertEquals(1, sample(1000, 300))
    assertEquals(4, sample(4000, 3000))
  }

  @Test
  fun ocrTypeNamesAndTheirFallback() {
    assertEquals(OcrType.BankCardOCR, getOCRType("bankCard"))
    assertEquals(OcrType.IDCardOCR_FRONT, getOCRType(null))
    assertEquals(OcrType.IDCardOCR_FRONT, getOCRType(""))
    assertEquals(OcrType.IDCardOCR_FRONT, getOCRType("passport"))
  }

  @Test
  fun autoTimeOutIsSecondsClampedToMilliseconds() {
    assertEquals(10000, getAutoTimeOut(null))
    // A null value and zero both give the 10-second default. Other values are seconds, clamped to
    // 5..180 and then multiplied by 1000: 3 becomes 5000 and 200 becomes 180000.
    assertEquals(10000, getAutoTimeOut(0))
    assertEquals(5000, getAutoTimeOut(3))
    assertEquals(30000, getAutoTimeOut(30.0))
    assertEquals(180000, getAutoTimeOut(200))
  }

  @Test
  fun numberOptionsPickTheSdkSettingOrItsDefault() {
    assertEquals(LanguageStyle.ENGLISH, getLanguageStyle(2.0))
    assertEquals(LanguageStyle.SIMPLIFIED_CHINESE, getLanguageStyle(null))
    assertEquals(OcrModeType.OCR_DETECT_MANUAL, getModeType(1))
    // 7 falls back to OCR_DETECT_AUTO_MANUAL, the same value the stub config uses when no mode is
    // set.
    assertEquals(OcrModeType.OCR_DETECT_AUTO_MANUAL, getModeType(7))
    assertEquals(CameraZoom.ZOOM_1_5X, getCameraZoomType(1.0))
    assertEquals(CameraZoom.ZOOM_1X, getCameraZoomType(null))
  }
}
