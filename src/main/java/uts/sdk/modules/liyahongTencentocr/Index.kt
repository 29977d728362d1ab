/*
 * Exposes an OCR capture entry point and two base64 image helpers to script code; the capture and
 * image functions report through a callback map whose code is 1 on success, -1 on failure and -2
 * on denied permissions. ocr builds an OcrSDKConfig and a CustomConfigUi through the small mapping
 * helpers and initialises the OcrSDKKit instance. It then requests the permissions from
 * getPermissionList and starts capture only once they are granted. The image path runs
 * base64ToBitmap, which downsamples, then either compressBitmap and re-encoding or a JPEG write to
 * storage. needClearInstance is set after initialisation and lets clearInstance release the SDK
 * once each time it was set, and the ByJs functions only copy JSON-backed options into typed ones
 * and forward them.
 */
package uts.sdk.modules.liyahongTencentocr

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import com.liyahong.tencentocr.R
import com.tencent.could.aicamare.enums.CameraZoom
import com.tencent.ocr.sdk.common.CustomConfigUi
import com.tencent.ocr.sdk.common.LanguageStyle
import com.tencent.ocr.sdk.common.OcrModeType
import com.tencent.ocr.sdk.common.OcrSDKConfig
import com.tencent.ocr.sdk.common.OcrSDKKit
import com.tencent.ocr.sdk.common.OcrType
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.UTSCallback
import io.dcloud.uts._uO
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Random

/**
 * 是否需要清理实例
 */
var needClearInstance = false
/**
 * Picks a power-of-two decode divisor for a fixed 800 target: it halves both dimensions and
 * doubles the divisor while the halved width still reaches 800 and the halved height still reaches
 * 400. For a 4000x3000 image the halves are 2000 and 1500, so divisor 1 passes, 2 passes (1000 and
 * 750), and 4 fails on 500. It returns 4, so the bitmap decodes at 1000x750; an image no larger
 * than 800 on either side keeps 1.
 */
fun calculateInSampleSize(options: BitmapFactory.Options): Int {
  val height = options.outHeight
  val width = options.outWidth
  var inSampleSize = 1
  val reqWidth = 800
  val reqHeight = 800
  if (height > reqHeight || width > reqWidth) {
    val halfHeight = height / 2
    val halfWidth = width / 2
    while (halfWidth/inSampleSize >= reqWidth && halfHeight/inSampleSize >= reqHeight/2) {
      inSampleSize *= 2
    }
  }
  return inSampleSize
}

/**
 * Decodes the bytes twice: the first pass only fills outWidth and outHeight, which
 * calculateInSampleSize needs, and the second builds the downsampled bitmap. Base64.decode throws
 * IllegalArgumentException on malformed input, and a null decode result fails at the non-null
 * return; the public callers catch both.
 */
fun base64ToBitmap(base64 : String) : Bitmap {
  val decodedString = Base64.decode(base64, Base64.DEFAULT)
  // 设置图片文件压缩选项
  val options = BitmapFactory.Options().apply {
    inJustDecodeBounds = true // 开启仅获取图片尺寸模式
    // Runs inside apply, so this is the Options object being filled; with inJustDecodeBounds set
    // the call returns no bitmap and allocates no pixels.
    BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size, this)
    // 重置模式并应用缩放比例
    inSampleSize = calculateInSampleSize(this);
    inJustDecodeBounds = false;
  }
    // 重新解码出低分辨率图片
  return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size, options)
}

/**
 * Encodes once at quality 100, then re-encodes the same bitmap at 95, 90 and so on while the
 * result exceeds reqSize kilobytes. The size test uses integer division, so 153,000 bytes counts
 * as 149 KB and passes a limit of 150. A photo that is 400 KB at 100 and 140 KB at 85 needs
 * attempts at 95, 90 and 85.
 */
fun compressBitmap(image : Bitmap, reqSize : Number) : ByteArray {
  val outputStream = ByteArrayOutputStream()
  // 循环压缩的起始质量
  var quality = 95
  // 首次以最高质量压缩
  image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
  // 循环降低压缩质量。如果大于reqSize(默认150),循环降低压缩质量
  while (outputStream.toByteArray().size / 1024 > reqSize) {
    outputStream.reset() // 重置输出流
    image.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
    // Checked after the compress call, so quality 5 is the last one tried, and the loop can end
    // with output still above reqSize.
    if(quality <= 5) {
      break;
    }
    quality -= 5
  }
  try {
    outputStream.close()
  } catch (e: IOException) {
    e.printStackTrace();
  }
  // close has no effect on a ByteArrayOutputStream, so its bytes are still readable here.
  return outputStream.toByteArray()
}

fun byteToBase64(imageByte : ByteArray) : String {
  return Base64.encodeToString(imageByte, Base64.DEFAULT)
}


/**
 * 获取图片占用内存大小（字节）
 */
fun getBitmapSize(bitmap : Bitmap): Number {
  // Pixel memory of the decoded, already downsampled bitmap, not the input length; a 1000x750
  // bitmap at four bytes per pixel gives 3,000,000.
  return bitmap.getAllocationByteCount();
}

/**
 * 压缩base64图片
 */
fun base64Compress(base64: String, reqSize: Number) : compressImageOptions {
  // One decoded bitmap feeds both the JPEG bytes and originalSize, so both sizes describe the
  // image after downsampling.
  var  bitmap = base64ToBitmap(base64)
  val compressedBytes = compressBitmap(bitmap, reqSize)
  var encodedImage = byteToBase64(compressedBytes)
  // 去掉base64中的换行符
  if (!TextUtils.isEmpty(encodedImage)) {
    // Base64.DEFAULT breaks lines every 76 output characters; stripping CR and LF gives script
    // callers one continuous string.
    encodedImage = Regex("[\r\n]").replace(encodedImage, "")
  }
  return compressImageOptions(
    base64 = encodedImage,
    originalSize = getBitmapSize(bitmap),
    compressedSize = compressedBytes.size
  )
}

/**
 * base64转文件
 */
fun base64ToFile(base64: String) : String {
  // Writes the downsampled bitmap as a JPEG at quality 100, so the saved file has the reduced
  // resolution and is not a byte copy of the input.
  val bitmap = base64ToBitmap(base64);
  val context = UTSAndroid.getAppContext()
  // Combines the current milliseconds with a random number below 99999, so calls in the same
  // millisecond get different names.
  val fileName = "image_${System.currentTimeMillis()}${Random().nextInt(99999)}.jpg";
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 及以上通过 MediaStore 保存
    val contentValues = ContentValues().apply {
      put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
      put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
      put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/liyahongTencentocr/");
    }
    // On this branch the caller receives this content URI, not a file-system path.
    var uri = context?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) as Uri
    var outputStream: OutputStream? = null
    try {
      //打开指定的文件读写流
      outputStream = context?.contentResolver?.openOutputStream(uri) as OutputStream
      //将bitmap输出到该文件流中
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
      // A return inside try still runs the finally block, so the stream is closed before the URI
      // string reaches the caller.
      return uri.toString();
    }
    catch (e : IOException) {
      e.printStackTrace()
    } finally {
      try {
        outputStream?.close()
      } catch (e : IOException) {
        // 关闭失败时忽略
      }
    }
  } else { // Android 10 以下保存到应用外部文件目录
    // The subdirectory is created on first use; the mkdirs result is not checked, so a failure
    // surfaces as a FileNotFoundException from the stream, which is an IOException and ends in the
    // empty return.
    val imagePath = context?.getExternalFilesDir(null)?.path + File.separator + "liyahongTencentocr" + File.separator;
    val imageDir = File(imagePath);
    if(!imageDir.exists()) {
      imageDir.mkdirs()
    }
    val image_file = File(imageDir, fileName);
    var fos: FileOutputStream? = null
    try {
      fos = FileOutputStream(image_file)
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      // Returns a plain path on older Android versions, while API 29 and later return a content
      // URI string, so callers must accept both forms.
      return image_file.getPath()
    }catch (e : IOException) {
      e.printStackTrace()
    } finally {
      try {
        fos?.close()
      } catch (e : IOException) {
        // 关闭失败时忽略
      }
    }
  }
  // An empty string means writing threw an IOException; saveFile reports code -1 for it.
  return ""
}

/**
 * 获取OcrType
 */
fun getOCRType(requestedOcrType : String?) : OcrType {
  // Null and empty both fall back to idCardFront, and any unrecognised key reaches the else
  // branch, so the result is always one of the listed OcrType values.
  var ocrType = requestedOcrType;
  if(TextUtils.isEmpty(ocrType)) {
    ocrType = "idCardFront";
  }
  when (ocrType) {
    "idCardFront" -> return OcrType.IDCardOCR_FRONT
    "carIdCard" -> return OcrType.LicensePlateOCR
    "idCardBack" -> return OcrType.IDCardOCR_BACK
    "takeVin" -> return OcrType.GENERAL_VIN
    "bankCard" -> return OcrType.BankCardOCR
    "driverCardFront" -> return OcrType.DriverLicenseOCR_FRONT
    "driverCardBack" -> return OcrType.DriverLicenseOCR_BACK
    "vehicleCardFront" -> return OcrType.VehicleLicenseOCR_FRONT
    "vehicleCardBack" -> return OcrType.VehicleLicenseOCR_BACK
    "businessCard" -> return OcrType.BusinessCardOCR
    "vin" -> return OcrType.VinOCR
    "idCardHK03" -> return OcrType.IDCardOCR_HK03
    "idCardHK18" -> return OcrType.IDCardOCR_HK18
    "hmtResidentPermit" -> return OcrType.HMT_RESIDENT_PERMIT_OCR
    "exitEntryHKMacaoCard" -> return OcrType.Exit_Entry_HK_Macao_Card
    "mlidPassport" -> return OcrType.MLID_PASSPORT
    else -> return OcrType.IDCardOCR_FRONT
  }
}

/**
 * 返回当前语言
 */
fun getLanguageStyle(language: Number?) : LanguageStyle {
  // 1 selects automatic language, 2 English, and null, 0 or any other number Simplified Chinese.
  when {
    numberEquals(language, 1) -> return LanguageStyle.AUTO
    numberEquals(language, 2) -> return LanguageStyle.ENGLISH
    else ->
      return LanguageStyle.SIMPLIFIED_CHINESE
  }
}

/**
 * 获取自动识别的时间
 */
fun getAutoTimeOut(requestedAutoTimeOut: Number?) :  Int{
  // Takes seconds and returns milliseconds: null or 0 gives 10 s, anything below 5 (negatives too)
  // is raised to 5, and anything above 180 is lowered to 180. For example, 3 gives 5000, 60 gives
  // 60000 and 200 gives 180000.
  var autoTimeOut = requestedAutoTimeOut
  if (autoTimeOut == null || numberEquals(autoTimeOut, 0)) {
    autoTimeOut = 10;
  } else if (autoTimeOut < 5) { // 判断识别时间
    autoTimeOut = 5;
  } else if (autoTimeOut > 180) {
    autoTimeOut = 180;
  }
  // Fractions survive until the multiplication, so 7.5 seconds becomes 7500 before the Int
  // conversion.
  return (autoTimeOut * 1000).toInt()
}

/**
 * 获取模式
 */
fun getModeType(modeType: Number?) : OcrModeType {
  // 1 is manual shooting only, 2 automatic detection only, and null or any other value the
  // combined mode.
  when {
    numberEquals(modeType, 1) -> return OcrModeType.OCR_DETECT_MANUAL
    numberEquals(modeType, 2) -> return OcrModeType.OCR_DETECT_AUTO
    else -> return OcrModeType.OCR_DETECT_AUTO_MANUAL
  }
}

/**
 * 获取取景界面缩放比例
 */
fun getCameraZoomType(ocrCameraZoom : Number?) : CameraZoom {
  // 1 maps to 1.5x, 2 to 2x, and null or any other value to no zoom.
  when {
    numberEquals(ocrCameraZoom, 1)-> return  CameraZoom.ZOOM_1_5X
    numberEquals(ocrCameraZoom, 2)-> return  CameraZoom.ZOOM_2X
    else ->return CameraZoom.ZOOM_1X
  }
}

/**
 * 自定义UI配置
 */
fun customUIConfig(options: ocrOptions) : CustomConfigUi {
  // A null or empty option keeps a fixed default: Chinese title and dialog texts, and the title
  // bar, dialog title, tips, tip icon, tip background and status bar all shown. The album and
  // flash stay shown and landscape stays off unless set, and the four button icons always come
  // from this plugin's resources. Colour strings go through Color.parseColor, which throws
  // IllegalArgumentException on an unknown format and aborts the whole ocr call.
  val customUi = CustomConfigUi()
  val themeColor = options.themeColor
  val navTitle = options.navTitle
  val showTitleBar = options.showTitleBar
  val statusBarColor = options.statusBarColor
  // 识别成功时的边框颜色和提示文字颜色
  val cardSuccessColor = options.cardSuccessColor
  val hintTextSuccessColor = options.hintTextSuccessColor
  // 相册和闪光灯开关
  val albumEnable = options.albumEnable
  val flashEnable = options.flashEnable
  val dialogText = options.dialogText
  val dialogTextColor = options.dialogTextColor
  val showDialogTitle = options.showDialogTitle
  val dialogCancelText = options.dialogCancelText
  val dialogCancelColor = options.dialogCancelColor
  val dialogConfirmText = options.dialogConfirmText
  val dialogConfirmColor = options.dialogConfirmColor
  val isHorizontal = options.isHorizontal
  val showTips = options.showTips
  val showTipsText = options.showTipsText
  val showStatusBar = options.showStatusBar
  val showTipsIcon = options.showTipsIcon
  val showTipsBackground = options.showTipsBackground

  // The default title reads as ID-card recognition whatever ocrType selects, since nothing here
  // reads the type.
  if(TextUtils.isEmpty(navTitle)) {
    customUi.setTitleBarText("身份证识别")
  }else {
    customUi.setTitleBarText(navTitle)
  }
  if (showTitleBar == null) {
    customUi.setShowTitleBar(true)
  }else {
    customUi.setShowTitleBar(showTitleBar)
  }
  if(!TextUtils.isEmpty(themeColor)) {
    customUi.setTitleColor(Color.parseColor(themeColor))
  }
  // 处理 弹窗文字字段
  if(TextUtils.isEmpty(dialogText)) {
    customUi.setRemindDialogText("识别超时，是否切换为手动拍照识别模式?")
  } else {
    customUi.setRemindDialogText(dialogText)
  }
  if(!TextUtils.isEmpty(dialogTextColor)) {
    customUi.setRemindDialogTextColor(Color.parseColor(dialogTextColor))
  }
  if(showDialogTitle == null) {
    customUi.setRemindDialogShowTitle(true)
  } else {
    customUi.setRemindDialogShowTitle(showDialogTitle)
  }
  if(!TextUtils.isEmpty(dialogCancelText)) {
    customUi.setRemindDialogCancelText(dialogCancelText)
  } else {
    customUi.setRemindDialogCancelText("取消")
  }
  if(!TextUtils.isEmpty(dialogCancelColor)) {
    customUi.setRemindDialogCancelColor(Color.parseColor(dialogCancelColor))
  }
  if(!TextUtils.isEmpty(dialogConfirmText)) {
    customUi.setRemindDialogConfirmText(dialogConfirmText)
  } else {
    customUi.setRemindDialogConfirmText("切换模式")
  }
  if(!TextUtils.isEmpty(dialogConfirmColor)) {
    customUi.setRemindDialogConfirmColor(Color.parseColor(dialogConfirmColor))
  }

  if(!TextUtils.isEmpty(cardSuccessColor)) {
    customUi.setCardFrameColor(Color.parseColor(cardSuccessColor))
  }
  if(!TextUtils.isEmpty(hintTextSuccessColor)) {
    customUi.setSuccessRemindTextColor(Color.parseColor(hintTextSuccessColor))
  }

  //1.提示文字图标
  if(showTipsIcon == null) {
    customUi.setShowTipsIcon(true)
  } else {
    customUi.setShowTipsIcon(showTipsIcon)
  }

  //2.提示文字背景
  if(showTipsBackground == null) {
    customUi.setShowTipsBackground(true)
  } else {
    customUi.setShowTipsBackground(showTipsBackground)
  }

  // 是否显示相册
  if(albumEnable == null) {
    // The option says whether the album is shown, while the SDK setter says whether it is removed,
    // hence the negation; the flash below works the same way.
    customUi.setRemoveAlbum(false)
  } else {
    customUi.setRemoveAlbum(!albumEnable)
  }
  // 是否显示闪光灯
  if(flashEnable == null) {
    customUi.setRemoveFlash(false)
  } else {
    customUi.setRemoveFlash(!flashEnable)
  }
  //是否启用横向模式
  if(isHorizontal == null) {
    customUi.setLandscape(false)
  } else {
    customUi.setLandscape(isHorizontal)
  }
  if(!TextUtils.isEmpty(statusBarColor)) {
    customUi.setStatusBarColor(Color.parseColor(statusBarColor))
  }

  // 手电筒关闭图标
  customUi.setLightImageOffResId(R.mipmap.lyh_ocr_light_off)
  // 手电筒打开图标
  customUi.setLightImageOnResId(R.mipmap.lyh_ocr_light_on)
  // 拍照按钮图标
  customUi.setTakePicturesResId(R.mipmap.lyh_ocr_take_pictures)
  // 相册图标
  customUi.setImageSelectResId(R.mipmap.lyh_ocr_photo_album)


  if(showTips == null) {
    customUi.setShowTips(true)
  } else {
    customUi.setShowTips(showTips)
  }

  // An empty text skips the setter, so CustomConfigUi keeps whatever tips text it already holds.
  if(!TextUtils.isEmpty(showTipsText)) {
    customUi.setShowTipsText(showTipsText)
  }

  if(showStatusBar == null) {
    customUi.setShowStatusBar(true)
  } else {
    customUi.setShowStatusBar(showStatusBar)
  }

  return customUi
}

/**
 * Shared by ocr and gotoSystemPermission, so the request and the settings page cover the same set:
 * the camera always, plus external storage read and write below Android 10, where base64ToFile
 * writes to a directory path instead of MediaStore.
 */
fun getPermissionList() : UTSArray<String> {
  val permissionList = _uA(Manifest.permission.CAMERA)
  // 如果安卓版本小于10 就没有分区存储模式了
  if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }
  return permissionList
}

/**
 * Failures before capture go to callback and return; on success callback is handed to
 * MyISDKKitResultListener, so results arrive later, after the permission dialog. A null callback
 * silently drops every report. The SDK is initialised before permissions are asked, so a denial
 * still leaves work for clearInstance.
 */
fun ocr(options: ocrOptions) {
  val callback = options.callback
  val context = UTSAndroid.getAppContext();
  val activity = UTSAndroid.getUniActivity() as Activity
  if(context == null) {
    if (callback != null) {
      callback(_uO(
        "code" to -1,
        "msg" to "获取上下文失败，插件初始化失败！"
      ))
    }
    return
  }

  try {
    val secretId = options.secretId
    val secretKey = options.secretKey
    if(TextUtils.isEmpty(secretId) || TextUtils.isEmpty(secretKey)) {
      if (callback != null) {
        callback(_uO(
          "code" to -1,
          "msg" to "请配置您的secretId和secretKey"
        ))
      }
      return
    }

    // Computed once and used both in the config and in startProcessOcr, so the two always agree.
    val realOcrType = getOCRType(options.ocrType)
    // 所需对象属性配置
    val ocrSDKConfigBuilder = OcrSDKConfig.newBuilder(
      secretId, secretKey, null
    )
    ocrSDKConfigBuilder.setOcrType(realOcrType)
    ocrSDKConfigBuilder.setLanguageStyle(getLanguageStyle(options.language))
    ocrSDKConfigBuilder.setCropIdCard(options.cropIdCard ?: false)
    ocrSDKConfigBuilder.setCropPortrait(options.cropPortrait ?: false)
    ocrSDKConfigBuilder.setCopyWarn(options.copyWarn ?: false)
    ocrSDKConfigBuilder.setBorderCheckWarn(options.borderCheckWarn ?: false)
    ocrSDKConfigBuilder.setReshootWarn(options.reshootWarn ?: false)
    ocrSDKConfigBuilder.setDetectPsWarn(options.detectPsWarn ?: false)
    ocrSDKConfigBuilder.setTempIdWarn(options.tempIdWarn ?: false)
    ocrSDKConfigBuilder.setInvalidDateWarn(options.invalidDateWarn ?: false)
    ocrSDKConfigBuilder.setQuality(options.quality ?: false)
    ocrSDKConfigBuilder.setReflectWarn(options.reflectWarn ?: false)
    ocrSDKConfigBuilder.setAutoTimeout(getAutoTimeOut(options.autoTimeOut))
    ocrSDKConfigBuilder.setMultiCardDetect(options.multiCardDetect ?: false)
    ocrSDKConfigBuilder.setModeType(getModeType(options.modeType))
    // Unlike the other flags, clip image defaults to on when not given.
    ocrSDKConfigBuilder.setOpenClipImage(options.openClipImage ?: true)
    ocrSDKConfigBuilder.setZoomLevel(getCameraZoomType(options.ocrCameraZoom))
    ocrSDKConfigBuilder.setRetBorderCutImage(options.retBorderCutImage ?: false)
    ocrSDKConfigBuilder.setRetCardNoImage(options.retCardNoImage ?: false)
    ocrSDKConfigBuilder.setEnableQualityValue(options.enableQualityValue ?: false)

    val config = ocrSDKConfigBuilder.build()

    val ocrInstance = OcrSDKKit.getInstance()

    //  初始化 OCR 功能
    ocrInstance.initWithConfig(context, config)

    // Set only after initWithConfig returns; if initialisation throws, the flag keeps its previous
    // value.
    needClearInstance = true;

    // Built here, inside the try, so that a bad colour string reports code -1 and does not throw in
    // the permission callback, which the host calls later.
    val customUi = customUIConfig(options)
    // The first lambda receives the overall grant result; the second forwards its do-not-ask-again
    // flag as never, so script code can decide whether to call gotoSystemPermission.
    UTSAndroid.requestSystemPermission(activity, getPermissionList(), { allGranted, granted ->
      if(allGranted) {
        OcrSDKKit.getInstance().startProcessOcr(activity, realOcrType, customUi, MyISDKKitResultListener(callback));
      } else if(callback != null){
        callback(
          _uO(
            "code" to -2,
            "msg" to "权限申请被拒绝，请调用gotoSystemPermission函数引导用户授权",
            "never" to false
          )
        )
      }
    }) { doNotAskAgain, granted ->
      // 不在提醒回调 回调函数
      if (callback != null) {
        callback(
          _uO(
            "code" to -2,
            "msg" to "权限申请被拒绝，请调用gotoSystemPermission函数引导用户授权",
            "never" to doNotAskAgain
          )
        )
      }
    }
  } catch (e: Exception) {
    // Exceptions while building the config and UI or initialising the SDK reach here and are
    // reported as code -1 with the exception attached.
    if (callback != null) {
      callback(
        _uO(
          "code" to -1,
          "msg" to e.message,
          "exception" to e
        )
      )
    }
  }
}

fun gotoSystemPermission()
{
  // Opens the system permission settings for the same list that ocr requests; nothing is reported
  // back.
  val activity = UTSAndroid.getUniActivity()!!
  // 跳转到设置界面
  UTSAndroid.gotoSystemPermissionActivity(activity, getPermissionList())
}


/**
 * 压缩base64图片
 */
fun compressBase64Image(options : compressOptions) {
  val base64 = options.base64
  val callback = options.callback
  // TextUtils.isEmpty covers both null and empty, so a missing source reports -1 without any
  // decoding.
  if(TextUtils.isEmpty(base64)) {
    callback(
      _uO(
        "code" to -1,
        "msg" to "请配置需压缩的base64数据源"
      )
    )
    return
  }
  var compressSize = options.compressSize
  // Null, zero and negative limits fall back to 150 KB; a limit of 0.5 is kept and, because the
  // loop compares whole kilobytes, forces compression until under 1024 bytes or quality 5.
  if (compressSize == null || compressSize <=0) {
    compressSize = 150
  }
  // TextUtils.isEmpty treats null as empty, so the non-null assertion is reached only with a
  // non-empty string.
  // Base64 that does not decode, or bytes that are no image, report code -1.
  val compressImageOptions = try {
    base64Compress(base64!!, compressSize)
  } catch (e: Exception) {
    callback(
      _uO(
        "code" to -1,
        "msg" to e.message,
        "exception" to e
      )
    )
    return
  }

  // Both sizes are in bytes and are sent as strings by appending an empty string; originalSize is
  // decoded pixel memory, so it can be much larger than compressedSize even when the JPEG barely
  // shrank.
  callback(
    _uO(
      "code" to 1,
      "data" to _uO(
        "base64" to compressImageOptions.base64,
        "originalSize" to compressImageOptions.originalSize + "",
        "compressedSize" to compressImageOptions.compressedSize + ""
      ),
      "msg" to "压缩成功"
    )
  )
}

/**
 * base64转jpg文件
 */
fun saveFile(options: base64ToFileOptions) {
  val base64 = options.base64;
  val callback = options.callback;
  if(TextUtils.isEmpty(base64)) {
    callback(
      _uO(
        "code" to -1,
        "msg" to "请配置需压缩的base64数据源"
      )
    )
    return
  }
  // Base64 that does not decode, bytes that are no image or a failed media store insert report
  // code -1, and so does the empty path of a failed write.
  val filePath = try {
    base64ToFile(base64!!)
  } catch (e: Exception) {
    callback(
      _uO(
        "code" to -1,
        "msg" to e.message,
        "exception" to e
      )
    )
    return
  }
  // An empty path becomes a failure with a fixed message rather than an exception text.
  if (TextUtils.isEmpty(filePath)) {
    callback(
      _uO(
        "code" to -1,
        "msg" to "转换失败"
      )
    )
    return
  }

  // data is either a content URI string or a file path, depending on the Android version
  // base64ToFile branched on.
  callback(
    _uO(
      "code" to 1,
      "data" to filePath,
      "msg" to "转换成功"
    )
  )
}


/**
 * js调用原生SDK时，清理实例
 */
fun clearInstance(callback: ((result: Any) -> Unit)?) {
  // Without a prior successful initialisation, or on a repeat call, nothing is released and the
  // callback is never invoked, so script code cannot rely on a reply.
  if(needClearInstance) {
    needClearInstance = false
    // The flag is cleared before release, so a release that throws is not retried by a later call.
    OcrSDKKit.getInstance().release()
    if(callback != null) {
      callback(
        _uO(
          "code" to 1,
          "msg" to "调用成功"
        )
      )
    }
  }
}

fun ocrByJs(options : ocrOptionsJSONObject) {
  // Copies each JSON field into ocrOptions one to one; the callback wrapper uses a safe call, so a
  // missing script callback turns every report into a no-op.
  ocr(ocrOptions(
    secretId = options.secretId,
    secretKey = options.secretKey,
    ocrType = options.ocrType,
    modeType = options.modeType,
    themeColor = options.themeColor,
    navTitle = options.navTitle,
    showTitleBar = options.showTitleBar,
    statusBarColor = options.statusBarColor,
    cardSuccessColor = options.cardSuccessColor,
    hintTextSuccessColor = options.hintTextSuccessColor,
    albumEnable = options.albumEnable,
    flashEnable = options.flashEnable,
    autoTimeOut = options.autoTimeOut,
    dialogText = options.dialogText,
    dialogTextColor = options.dialogTextColor,
    showDialogTitle = options.showDialogTitle,
    dialogTitleTextColor = options.dialogTitleTextColor,
    dialogCancelText = options.dialogCancelText,
    dialogCancelColor = options.dialogCancelColor,
    dialogConfirmText = options.dialogConfirmText,
    dialogConfirmColor = options.dialogConfirmColor,
    cropIdCard = options.cropIdCard,
    cropPortrait = options.cropPortrait,
    copyWarn = options.copyWarn,
    borderCheckWarn = options.borderCheckWarn,
    reshootWarn = options.reshootWarn,
    detectPsWarn = options.detectPsWarn,
    tempIdWarn = options.tempIdWarn,
    invalidDateWarn = options.invalidDateWarn,
    quality = options.quality,
    reflectWarn = options.reflectWarn,
    multiCardDetect = options.multiCardDetect,
    isHorizontal = options.isHorizontal,
    retBorderCutImage = options.retBorderCutImage,
    retCardNoImage = options.retCardNoImage,
    enableQualityValue = options.enableQualityValue,
    showTips = options.showTips,
    showTipsText = options.showTipsText,
    showStatusBar = options.showStatusBar,
    language = options.language,
    ocrCameraZoom = options.ocrCameraZoom,
    openClipImage = options.openClipImage,
    showTipsIcon = options.showTipsIcon,
    showTipsBackground = options.showTipsBackground,
    rectMarginTop = options.rectMarginTop,
    tipsMarginTop = options.tipsMarginTop,
    callback  = {
      options.callback?.invoke(
        it
      )
    }
  ))
}

fun gotoSystemPermissionByJs() {
  gotoSystemPermission()
}

/**
 * 压缩base64图片
 */
fun compressBase64ImageByJs(options : compressOptionsJSONObject) {
  // Forwards to compressBase64Image; here the script callback is required, and a null compressSize
  // is left for compressBase64Image to default to 150.
  compressBase64Image(compressOptions(
    base64 = options.base64,
    compressSize = options.compressSize,
    callback = {
      options.callback(
        it
      )
    }
  ))
}

/**
 * base64转jpg文件
 */
fun saveFileByJs(options: base64ToFileOptionsJSONObject) {
  // Forwards to saveFile with the script callback wrapped in a Kotlin lambda.
  saveFile(base64ToFileOptions(
    base64 = options.base64,
    callback = {
      options.callback(
        it
      )
    }
  ))
}

/**
 * js调用原生SDK时，清理实例
 */
fun clearInstanceByJs(callback: UTSCallback?) {
  // A null callback is passed on as null, so clearInstance still releases but reports nothing.
  clearInstance(if (callback == null) null else {
    // 复用回调上缓存的原生函数
    if (callback.fnJS == null) {
      // The wrapper is stored on the UTSCallback, so repeated calls with the same callback reuse
      // one function object instead of creating a new one each time.
      callback.fnJS = fun (it: Any) {
        callback.invoke(
          it
        )
      }
    }
    callback.fnJS as (result: Any) -> Unit
  })
}
