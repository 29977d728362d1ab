/*
 * Holds one set of options as typed properties on a UTSJSONObject subclass. Two string fields must
 * be assigned before any read, and every other field is nullable with a null default, so null
 * marks an option the caller never set. The class and all of its properties are open, so a
 * subclass can override any of them.
 */
package uts.sdk.modules.liyahongTencentocr

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class ocrOptionsJSONObject : UTSJSONObject() {
	/**
	 * Being lateinit, reading secretId or secretKey before assignment throws
	 * UninitializedPropertyAccessException; unlike the other fields, there is no null default to
	 * test.
	 */
	open lateinit var secretId: String
	open lateinit var secretKey: String
	open var ocrType: String? = null
	
	/**
	 * Number fields accept any numeric subtype, so readers must convert explicitly, for example
	 * with toInt().
	 */
	open var modeType: Number? = null

	open var albumEnable: Boolean? = null

	open var flashEnable: Boolean? = null

	open var openClipImage: Boolean? = null
	
	// 是否启用水平竖向切换
	open var isHorizontal: Boolean? = null

	// 是否显示状态栏
	open var showStatusBar: Boolean? = null

	// 是否显示标题栏
	open var showTitleBar: Boolean? = null

	// 导航栏标题
	open var navTitle: String? = null

	// 主题颜色
	open var themeColor: String? = null

	// 相机倍数缩放
	open var ocrCameraZoom: Number? = null

	open var rectMarginTop: Number? = null

	open var showTipsIcon: Boolean? = null

	open var showTips: Boolean? = null

	open var showTipsText: String? = null

	open var showTipsBackground: Boolean? = null

	open var tipsMarginTop: Number? = null
		
	open var quality: Boolean? = null
		
	open var borderCheckWarn: Boolean? = null
	
	open var reflectWarn: Boolean? = null
	
	open var retBorderCutImage: Boolean? = null
	
	open var cropIdCard: Boolean? = null
	
	open var cropPortrait: Boolean? = null
	
	open var retCardNoImage: Boolean? = null
	
	open var multiCardDetect: Boolean? = null
	
	// 识别成功之后的背景颜色
	open var cardSuccessColor: String? = null
	// 识别成功之后的提示文字颜色
	open var hintTextSuccessColor: String? = null
	// 提示框是否显示标题
	open var showDialogTitle: Boolean? = null
	
	// 提示框文字
	open var dialogText: String? = null
	
	//提示框文字颜色
	open var dialogTextColor: String? = null
	//提示框标题颜色
	open var dialogTitleTextColor: String? = null
	
	open var dialogConfirmText: String? = null
	open var dialogConfirmColor: String? = null
	open var dialogCancelText: String? = null
	open var dialogCancelColor: String? = null
	open var autoTimeOut: Number? = null
	
	open var invalidDateWarn: Boolean? = null
	
	open var tempIdWarn: Boolean? = null
	
	open var reshootWarn: Boolean? = null
	
	open var copyWarn: Boolean? = null
	
	open var detectPsWarn: Boolean? = null
	
	open var enableQualityValue: Boolean? = null
	
	// 语言设置
	open var language: Number? = null
	// 状态栏颜色
	open var statusBarColor: String? = null
	
	/**
	 * Nullable, so code invoking it must null-check first.
	 */
	open var callback: UTSCallback? = null

}
