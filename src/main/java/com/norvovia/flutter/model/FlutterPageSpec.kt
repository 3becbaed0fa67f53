package com.norvovia.flutter.model

/** The Flutter page a host shows. */
data class FlutterPageSpec(val route: String)
