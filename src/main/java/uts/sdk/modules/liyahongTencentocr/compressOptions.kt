/*
 * Typed compression request: required base64 data, an optional compression size that defaults to
 * null, and the result callback.
 */
package uts.sdk.modules.liyahongTencentocr

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class compressOptions (
	/**
	 * base64数据
	 */
	@JsonNotNull
	open var base64: String,
	/**
	 * 压缩大小
	 */
	open var compressSize: Number? = null,
	/**
	 * 结果回调
	 */
	open var callback: (Any) -> Unit,
) : UTSObject()
