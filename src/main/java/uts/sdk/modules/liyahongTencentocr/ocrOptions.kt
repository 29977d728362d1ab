package uts.sdk.modules.liyahongTencentocr

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Options for one recognition call. secretId and secretKey are the only non-nullable parameters
 * without defaults, so no instance exists without both. Every other option defaults to null,
 * meaning the caller left it unset, and anything reading this object must handle that null rather
 * than assume a value. Numeric options are typed Number, not Int or Double, so readers convert
 * them themselves. callback receives the result as Any, so its shape is not checked here.
 */
open class ocrOptions (
    @JsonNotNull
    open var secretId: String, /* 腾讯云账号的 SecretId */
    
    @JsonNotNull
    open var secretKey: String, /* secretId 对应的 SecretKey */
    open var ocrType: String? = null, /* 身份证识别的类型 */
    open var modeType: Number? = null, // 识别模式。
    open var themeColor: String? = null, // 主题色。
    open var navTitle: String? = null, // 标题。
    open var showTitleBar: Boolean? = null, // 是否显示标题栏。
    open var statusBarColor: String? = null, // 状态栏颜色。
    open var cardSuccessColor: String? = null, // 卡片识别成功的颜色。
    open var hintTextSuccessColor: String? = null, // 提示文案识别成功的颜色。
    open var albumEnable: Boolean? = null, // 是否允许从相册中选择图片识别。
    open var flashEnable: Boolean? = null, // 弱光提示和闪光灯支持。
    open var autoTimeOut: Number? = null, // 自动识别时长。
    open var dialogText: String? = null, // 弹框内容。
    open var dialogTextColor: String? = null, // 弹框内容的字体颜色。
    open var showDialogTitle: Boolean? = null, // 是否显示弹框标题。
    open var dialogTitleTextColor: String? = null, // 弹框标题的字体颜色。
    open var dialogCancelText: String? = null, // "取消" 按钮的文字内容。
    open var dialogCancelColor: String? = null, // "取消" 按钮的字体颜色。
    open var dialogConfirmText: String? = null, // "确定" 按钮的文字内容。
    open var dialogConfirmColor: String? = null, // "确定" 按钮的字体颜色。
    open var cropIdCard: Boolean? = null, // 是否矫正身份证图片。
    open var cropPortrait: Boolean? = null, // 是否矫正头像图片。
    open var copyWarn: Boolean? = null, // 复印件告警。
    open var borderCheckWarn: Boolean? = null, // 边框与框体不一致告警。
    open var reshootWarn: Boolean? = null, // 翻拍告警。
    open var detectPsWarn: Boolean? = null, // 图片编辑告警。
    open var tempIdWarn: Boolean? = null, // 临时身份证告警。
    open var invalidDateWarn: Boolean? = null, // 身份证失效告警。
    open var quality: Boolean? = null, // 照片质量评分。
    open var reflectWarn: Boolean? = null, // 反光告警。
    open var multiCardDetect: Boolean? = null, // 多卡证检测。
    open var isHorizontal: Boolean? = null, // 是否是横向拍摄证件。
    open var retBorderCutImage: Boolean? = null, // 是否开启边框切边。
    open var retCardNoImage: Boolean? = null, // 是否返回身份证号码截图。
    open var enableQualityValue: Boolean? = null, // 是否返回照片的评分。
    open var showTips: Boolean? = null, // 是否显示识别区域之下的操作提示。
    open var showTipsText: String? = null, // 如果显示操作提示，此文本指定显示的操作提示文本。
    open var showStatusBar: Boolean? = null, // 是否显示状态栏。
    open var language: Number? = null, // 界面语言。
    open var ocrCameraZoom: Number? = null, // 相机放大倍数。
    open var openClipImage: Boolean? = null, // 是否打开图像裁剪模式。
    open var showTipsIcon: Boolean? = null, // 是否显示提示图标。
    open var showTipsBackground: Boolean? = null, // 是否显示提示区域背景。
    open var rectMarginTop: Number? = null, // 识别区域到屏幕上沿的距离。
    open var tipsMarginTop: Number? = null, // 提示文案框顶边到屏幕上沿的距离。
    open var callback: ((v: Any) -> Unit)? = null // 识别结果回调。
) : UTSObject() {
}
