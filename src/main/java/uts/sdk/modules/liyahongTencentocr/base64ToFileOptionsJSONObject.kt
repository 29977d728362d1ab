/*
 * JSON-object form of the same options; both lateinit fields throw if read before they are
 * assigned.
 */
package uts.sdk.modules.liyahongTencentocr

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class base64ToFileOptionsJSONObject : UTSJSONObject() {
	/**
	 * base64数据
	 */
	lateinit var base64: String

	/**
	 * 接收数据回调地址
	 */
	lateinit var callback: UTSCallback
}
