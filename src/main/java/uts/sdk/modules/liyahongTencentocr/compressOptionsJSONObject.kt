/*
 * JSON-object form of the compression request; base64 and callback are lateinit and throw if
 * unset, while compressSize may stay null.
 */
package uts.sdk.modules.liyahongTencentocr

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class compressOptionsJSONObject : UTSJSONObject() {
	/**
	 * base64数据
	 */
	lateinit var base64: String

	/**
	 * 接收数据回调地址
	 */
	lateinit var callback: UTSCallback

	/**
	 * 压缩大小
	 */
	var compressSize: Number? = null
}
