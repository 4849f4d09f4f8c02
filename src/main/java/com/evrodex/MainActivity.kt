package com.evrodex

// TEMPORARY (branch fonts): lets fonts/FontIconUtil.kt compile until the real main activity lands.
open class MainActivity : androidx.activity.ComponentActivity()
