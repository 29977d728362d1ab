// Stand-in for the recognition SDK's result of one recognition (the SDK is served by no registry).
package com.tencent.ocr.sdk.entity

class OcrProcessResult {
  var requestId: String? = null
  var imageBase64Str: String? = null
}
