/*
 * Compression result: the compressed base64 data with its size before and after compression, all
 * three required and non-null.
 */
package uts.sdk.modules.liyahongTencentocr

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class compressImageOptions (
	/**
	 * base64数据
	 */
	@JsonNotNull
	open var base64: String,
	/**
	 * 原始大小
	 */
	@JsonNotNull
	open var originalSize: Number,
	/**
	 * 压缩后大小
	 */
	@JsonNotNull
	open var compressedSize: Number,
) : UTSObject()
