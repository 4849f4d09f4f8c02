// Stand-in name: t3.f_2 is the obfuscated back-stack state of androidx.navigation's NavController,
// here the stand-in of stubs/androidx/navigation.
package t3

typealias f_2 = androidx.navigation.NavControllerImpl
