// Stand-in for the recognition SDK's camera zoom levels (the SDK is served by no registry).
package com.tencent.could.aicamare.enums

enum class CameraZoom { ZOOM_1X, ZOOM_1_5X, ZOOM_2X }
