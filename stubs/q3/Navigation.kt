// Stand-in names: q3.u_2, q3.d_2 and q3.p_2 are the obfuscated androidx.navigation NavController,
// NavBackStackEntry and NavDestination, here the stand-ins of stubs/androidx/navigation.
package q3

typealias u_2 = androidx.navigation.NavController
typealias d_2 = androidx.navigation.NavBackStackEntry
typealias p_2 = androidx.navigation.NavDestination
