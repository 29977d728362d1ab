package uts.sdk.modules.liyahongTencentocr

import com.tencent.could.aicamare.enums.CameraZoom
import com.tencent.ocr.sdk.common.LanguageStyle
import com.tencent.ocr.sdk.common.OcrModeType
import com.tencent.ocr.sdk.common.OcrType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndexTest {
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
    assertEquals(OcrModeType.OCR_DETECT_AUTO_MANUAL, getModeType(7))
    assertEquals(CameraZoom.ZOOM_1_5X, getCameraZoomType(1.0))
    assertEquals(CameraZoom.ZOOM_1X, getCameraZoomType(null))
  }
}
