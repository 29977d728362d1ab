/*
 * Typed options pairing required base64 data with a result callback for a base64-to-file call.
 */
package uts.sdk.modules.liyahongTencentocr

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class base64ToFileOptions (
	/**
	 * base64数据
	 */
	@JsonNotNull
	open var base64: String,
	open var callback: (Any) -> Unit,
) : UTSObject()
