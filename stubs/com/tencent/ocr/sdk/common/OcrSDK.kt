// Stand-in for the card-recognition SDK (a camera screen and a cloud service, served by no registry):
// the members that the module calls. The config keeps what its builder is given; startProcessOcr
// shows no camera and calls no cloud, but answers its listener at once: failed when the kit was not
// initialised or was released, else succeeded with a JSON response naming the OcrType it was started
// with and the config's language style and mode type, and a new request id.
package com.tencent.ocr.sdk.common

import android.app.Activity
import android.content.Context
import com.tencent.could.aicamare.enums.CameraZoom
import com.tencent.ocr.sdk.entity.OcrProcessResult
import org.json.JSONObject
import java.util.UUID

/**
 * Each Builder setter stores its value under a name in the one config it wraps, and build returns
 * that same config. The kit is one shared instance that holds the config from initWithConfig until
 * release clears it. startProcessOcr reads back only languageStyle and modeType, so a value given
 * to setOcrType never reaches the response, which names the ocrType argument instead.
 */
enum class OcrType {
  IDCardOCR_FRONT, IDCardOCR_BACK, LicensePlateOCR, GENERAL_VIN, BankCardOCR, DriverLicenseOCR_FRONT,
  DriverLicenseOCR_BACK, VehicleLicenseOCR_FRONT, VehicleLicenseOCR_BACK, BusinessCardOCR, VinOCR,
  IDCardOCR_HK03, IDCardOCR_HK18, HMT_RESIDENT_PERMIT_OCR, Exit_Entry_HK_Macao_Card, MLID_PASSPORT
}

enum class LanguageStyle { AUTO, ENGLISH, SIMPLIFIED_CHINESE }

enum class OcrModeType { OCR_DETECT_MANUAL, OCR_DETECT_AUTO, OCR_DETECT_AUTO_MANUAL }

interface ISDKKitResultListener {
  fun onProcessSucceed(response: String, ocrProcessResult: OcrProcessResult)
  fun onProcessFailed(errorCode: String, message: String, ocrProcessResult: OcrProcessResult)
}

class OcrSDKConfig private constructor(private val secretId: String?, private val secretKey: String?, private val tempToken: String?) {
  private val settings = HashMap<String, Any>()
  /**
   * An unset style reads as SIMPLIFIED_CHINESE, and an unset mode reads as OCR_DETECT_AUTO_MANUAL
   * on the next line. A second setter call for the same name overwrites the earlier value.
   */
  internal val languageStyle get() = settings["languageStyle"] as LanguageStyle? ?: LanguageStyle.SIMPLIFIED_CHINESE
  internal val modeType get() = settings["modeType"] as OcrModeType? ?: OcrModeType.OCR_DETECT_AUTO_MANUAL

  class Builder internal constructor(private val config: OcrSDKConfig) {
    private fun keep(name: String, value: Any) { config.settings[name] = value }
    fun setOcrType(value: OcrType) = keep("ocrType", value)
    fun setLanguageStyle(value: LanguageStyle) = keep("languageStyle", value)
    fun setModeType(value: OcrModeType) = keep("modeType", value)
    fun setZoomLevel(value: CameraZoom) = keep("zoomLevel", value)
    fun setAutoTimeout(value: Int) = keep("autoTimeout", value)
    fun setCropIdCard(value: Boolean) = keep("cropIdCard", value)
    fun setCropPortrait(value: Boolean) = keep("cropPortrait", value)
    fun setCopyWarn(value: Boolean) = keep("copyWarn", value)
    fun setBorderCheckWarn(value: Boolean) = keep("borderCheckWarn", value)
    fun setReshootWarn(value: Boolean) = keep("reshootWarn", value)
    fun setDetectPsWarn(value: Boolean) = keep("detectPsWarn", value)
    fun setTempIdWarn(value: Boolean) = keep("tempIdWarn", value)
    fun setInvalidDateWarn(value: Boolean) = keep("invalidDateWarn", value)
    fun setQuality(value: Boolean) = keep("quality", value)
    fun setReflectWarn(value: Boolean) = keep("reflectWarn", value)
    fun setMultiCardDetect(value: Boolean) = keep("multiCardDetect", value)
    fun setOpenClipImage(value: Boolean) = keep("openClipImage", value)
    fun setRetBorderCutImage(value: Boolean) = keep("retBorderCutImage", value)
    fun setRetCardNoImage(value: Boolean) = keep("retCardNoImage", value)
    fun setEnableQualityValue(value: Boolean) = keep("enableQualityValue", value)
    fun build() = config
  }

  companion object {
    fun newBuilder(secretId: String?, secretKey: String?, tempToken: String?) = Builder(OcrSDKConfig(secretId, secretKey, tempToken))
  }
}

/** The settings of the camera screen, which is not rebuilt here: it keeps what it is given. */
class CustomConfigUi {
  private val settings = HashMap<String, Any?>()
  private fun keep(name: String, value: Any?) { settings[name] = value }
  fun setTitleBarText(value: String?) = keep("titleBarText", value)
  fun setShowTitleBar(value: Boolean) = keep("showTitleBar", value)
  fun setTitleColor(value: Int) = keep("titleColor", value)
  fun setStatusBarColor(value: Int) = keep("statusBarColor", value)
  fun setShowStatusBar(value: Boolean) = keep("showStatusBar", value)
  fun setRemindDialogText(value: String?) = keep("remindDialogText", value)
  fun setRemindDialogTextColor(value: Int) = keep("remindDialogTextColor", value)
  fun setRemindDialogShowTitle(value: Boolean) = keep("remindDialogShowTitle", value)
  fun setRemindDialogCancelText(value: String?) = keep("remindDialogCancelText", value)
  fun setRemindDialogCancelColor(value: Int) = keep("remindDialogCancelColor", value)
  fun setRemindDialogConfirmText(value: String?) = keep("remindDialogConfirmText", value)
  fun setRemindDialogConfirmColor(value: Int) = keep("remindDialogConfirmColor", value)
  fun setCardFrameColor(value: Int) = keep("cardFrameColor", value)
  fun setSuccessRemindTextColor(value: Int) = keep("successRemindTextColor", value)
  fun setShowTips(value: Boolean) = keep("showTips", value)
  fun setShowTipsText(value: String?) = keep("showTipsText", value)
  fun setShowTipsIcon(value: Boolean) = keep("showTipsIcon", value)
  fun setShowTipsBackground(value: Boolean) = keep("showTipsBackground", value)
  fun setRemoveAlbum(value: Boolean) = keep("removeAlbum", value)
  fun setRemoveFlash(value: Boolean) = keep("removeFlash", value)
  fun setLandscape(value: Boolean) = keep("landscape", value)
  fun setLightImageOffResId(value: Int) = keep("lightImageOffResId", value)
  fun setLightImageOnResId(value: Int) = keep("lightImageOnResId", value)
  fun setTakePicturesResId(value: Int) = keep("takePicturesResId", value)
  fun setImageSelectResId(value: Int) = keep("imageSelectResId", value)
}

class OcrSDKKit private constructor() {
  private var config: OcrSDKConfig? = null

  fun initWithConfig(context: Context, config: OcrSDKConfig) {
    this.config = config
  }

  fun startProcessOcr(activity: Activity, ocrType: OcrType, customConfigUi: CustomConfigUi, listener: ISDKKitResultListener) {
    val config = config ?: return listener.onProcessFailed("NOT_INITIALIZED", "initWithConfig was not called, or the kit was released", OcrProcessResult())
    val response = JSONObject().put("OcrType", ocrType.name).put("LanguageStyle", config.languageStyle.name).put("ModeType", config.modeType.name)
    listener.onProcessSucceed(response.toString(), OcrProcessResult().apply { requestId = UUID.randomUUID().toString() })
  }

  fun release() {
    config = null
  }

  companion object {
    private val instance = OcrSDKKit()
    fun getInstance() = instance
  }
}
