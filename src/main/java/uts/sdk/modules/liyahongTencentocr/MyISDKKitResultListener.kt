/*
 * Adapts the Tencent OCR SDK result listener to one optional callback, turning each success or
 * failure into a map with a code, a message and the request id.
 */
package uts.sdk.modules.liyahongTencentocr

import com.tencent.ocr.sdk.common.ISDKKitResultListener
import com.tencent.ocr.sdk.entity.OcrProcessResult
import io.dcloud.uts._uO

open class MyISDKKitResultListener(cb: ((Any) -> Unit)?) : ISDKKitResultListener {
    //结果回调
    open var callback: ((Any) -> Unit)? = null
    /**
     * The constructor argument is copied into the open property, so the callback can be swapped
     * later; while it is null, results are dropped silently.
     */
    init {
        callback = cb
    }

    //解析成功，返回Json数据
    override fun onProcessSucceed(response: String, ocrProcessResult: OcrProcessResult) {
        // 成功回调处理

        callback?.invoke(
            _uO(
                "code" to 1,
//					回调Json数据
                "data" to response, "msg" to "识别成功",
                "base64Image" to ocrProcessResult.imageBase64Str,
                "ocrRequestId" to ocrProcessResult.requestId
            ))
    }


    /**
     * Failure passes the SDK's error code as a string, while success uses the number 1, so callers
     * must compare values and types with care.
     */
    override fun onProcessFailed(errorCode: String, message: String, ocrProcessResult: OcrProcessResult) {
        callback?.invoke(
            _uO(
                "code" to errorCode,
                //失败信息
                "msg" to message,
                "ocrRequestId" to ocrProcessResult.requestId
            ))
    }
}
