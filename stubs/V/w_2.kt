// Stand-in for material3's internal TypeScaleTokens (androidx.compose.material3.tokens): per style the
// five values Font, LineHeight, Size, Tracking, Weight, taken at run time from the public Typography().
// Styles 0-14 are the baseline scale (Body, Display, Headline, Label, Title x Large, Medium, Small);
// 15-29 the emphasized ones, which the served material3 (1.3.1) lacks: here the baseline ones 100 heavier.
// Java cannot hold a TextUnit (a value class): sizes, line heights and trackings are kept boxed (Any).
package V

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight

object w_2 {
    private val baseline = Typography().run {
        listOf(
            bodyLarge, bodyMedium, bodySmall, displayLarge, displayMedium, displaySmall,
            headlineLarge, headlineMedium, headlineSmall, labelLarge, labelMedium, labelSmall,
            titleLarge, titleMedium, titleSmall
        )
    }

    private fun style(i: Int) = if (i < 15) baseline[i]
        else baseline[i - 15].let { it.copy(fontWeight = FontWeight(it.fontWeight!!.weight + 100)) }

    @JvmField val a = style(0).fontFamily; @JvmField val b: Any = style(0).lineHeight; @JvmField val c: Any = style(0).fontSize; @JvmField val d: Any = style(0).letterSpacing; @JvmField val e = style(0).fontWeight
    @JvmField val f = style(1).fontFamily; @JvmField val g: Any = style(1).lineHeight; @JvmField val h: Any = style(1).fontSize; @JvmField val i: Any = style(1).letterSpacing; @JvmField val j = style(1).fontWeight
    @JvmField val k = style(2).fontFamily; @JvmField val l: Any = style(2).lineHeight; @JvmField val m: Any = style(2).fontSize; @JvmField val n: Any = style(2).letterSpacing; @JvmField val o = style(2).fontWeight
    @JvmField val p = style(3).fontFamily; @JvmField val q: Any = style(3).lineHeight; @JvmField val r: Any = style(3).fontSize; @JvmField val s: Any = style(3).letterSpacing; @JvmField val t = style(3).fontWeight
    @JvmField val u = style(4).fontFamily; @JvmField val v: Any = style(4).lineHeight; @JvmField val w: Any = style(4).fontSize; @JvmField val x: Any = style(4).letterSpacing; @JvmField val y = style(4).fontWeight
    @JvmField val z = style(5).fontFamily; @JvmField val A: Any = style(5).lineHeight; @JvmField val B: Any = style(5).fontSize; @JvmField val C: Any = style(5).letterSpacing; @JvmField val D = style(5).fontWeight
    @JvmField val E = style(6).fontFamily; @JvmField val F: Any = style(6).lineHeight; @JvmField val G: Any = style(6).fontSize; @JvmField val H: Any = style(6).letterSpacing; @JvmField val I = style(6).fontWeight
    @JvmField val J = style(7).fontFamily; @JvmField val K: Any = style(7).lineHeight; @JvmField val L: Any = style(7).fontSize; @JvmField val M: Any = style(7).letterSpacing; @JvmField val N = style(7).fontWeight
    @JvmField val O = style(8).fontFamily; @JvmField val P: Any = style(8).lineHeight; @JvmField val Q: Any = style(8).fontSize; @JvmField val R: Any = style(8).letterSpacing; @JvmField val S = style(8).fontWeight
    @JvmField val T = style(9).fontFamily; @JvmField val U: Any = style(9).lineHeight; @JvmField val V_3: Any = style(9).fontSize; @JvmField val W: Any = style(9).letterSpacing; @JvmField val X = style(9).fontWeight
    @JvmField val Y = style(10).fontFamily; @JvmField val Z: Any = style(10).lineHeight; @JvmField val a0: Any = style(10).fontSize; @JvmField val b0: Any = style(10).letterSpacing; @JvmField val c0 = style(10).fontWeight
    @JvmField val d0 = style(11).fontFamily; @JvmField val e0: Any = style(11).lineHeight; @JvmField val f0: Any = style(11).fontSize; @JvmField val g0: Any = style(11).letterSpacing; @JvmField val h0 = style(11).fontWeight
    @JvmField val i0 = style(12).fontFamily; @JvmField val j0: Any = style(12).lineHeight; @JvmField val k0: Any = style(12).fontSize; @JvmField val l0: Any = style(12).letterSpacing; @JvmField val m0 = style(12).fontWeight
    @JvmField val n0 = style(13).fontFamily; @JvmField val o0: Any = style(13).lineHeight; @JvmField val p0: Any = style(13).fontSize; @JvmField val q0: Any = style(13).letterSpacing; @JvmField val r0 = style(13).fontWeight
    @JvmField val s0 = style(14).fontFamily; @JvmField val t0: Any = style(14).lineHeight; @JvmField val u0: Any = style(14).fontSize; @JvmField val v0: Any = style(14).letterSpacing; @JvmField val w0 = style(14).fontWeight
    @JvmField val x0 = style(15).fontFamily; @JvmField val y0: Any = style(15).lineHeight; @JvmField val z0: Any = style(15).fontSize; @JvmField val A0: Any = style(15).letterSpacing; @JvmField val B0 = style(15).fontWeight
    @JvmField val C0 = style(16).fontFamily; @JvmField val D0: Any = style(16).lineHeight; @JvmField val E0: Any = style(16).fontSize; @JvmField val F0: Any = style(16).letterSpacing; @JvmField val G0 = style(16).fontWeight
    @JvmField val H0 = style(17).fontFamily; @JvmField val I0: Any = style(17).lineHeight; @JvmField val J0: Any = style(17).fontSize; @JvmField val K0: Any = style(17).letterSpacing; @JvmField val L0 = style(17).fontWeight
    @JvmField val M0 = style(18).fontFamily; @JvmField val N0: Any = style(18).lineHeight; @JvmField val O0: Any = style(18).fontSize; @JvmField val P0: Any = style(18).letterSpacing; @JvmField val Q0 = style(18).fontWeight
    @JvmField val R0 = style(19).fontFamily; @JvmField val S0: Any = style(19).lineHeight; @JvmField val T0: Any = style(19).fontSize; @JvmField val U0: Any = style(19).letterSpacing; @JvmField val V0 = style(19).fontWeight
    @JvmField val W0 = style(20).fontFamily; @JvmField val X0: Any = style(20).lineHeight; @JvmField val Y0: Any = style(20).fontSize; @JvmField val Z0: Any = style(20).letterSpacing; @JvmField val a1_3 = style(20).fontWeight
    @JvmField val b1 = style(21).fontFamily; @JvmField val c1: Any = style(21).lineHeight; @JvmField val d1: Any = style(21).fontSize; @JvmField val e1: Any = style(21).letterSpacing; @JvmField val f1 = style(21).fontWeight
    @JvmField val g1 = style(22).fontFamily; @JvmField val h1: Any = style(22).lineHeight; @JvmField val i1_3: Any = style(22).fontSize; @JvmField val j1: Any = style(22).letterSpacing; @JvmField val k1 = style(22).fontWeight
    @JvmField val l1 = style(23).fontFamily; @JvmField val m1: Any = style(23).lineHeight; @JvmField val n1: Any = style(23).fontSize; @JvmField val o1: Any = style(23).letterSpacing; @JvmField val p1 = style(23).fontWeight
    @JvmField val q1 = style(24).fontFamily; @JvmField val r1: Any = style(24).lineHeight; @JvmField val s1: Any = style(24).fontSize; @JvmField val t1: Any = style(24).letterSpacing; @JvmField val u1 = style(24).fontWeight
    @JvmField val v1 = style(25).fontFamily; @JvmField val w1: Any = style(25).lineHeight; @JvmField val x1: Any = style(25).fontSize; @JvmField val y1: Any = style(25).letterSpacing; @JvmField val z1 = style(25).fontWeight
    @JvmField val A1 = style(26).fontFamily; @JvmField val B1: Any = style(26).lineHeight; @JvmField val C1: Any = style(26).fontSize; @JvmField val D1: Any = style(26).letterSpacing; @JvmField val E1 = style(26).fontWeight
    @JvmField val F1 = style(27).fontFamily; @JvmField val G1: Any = style(27).lineHeight; @JvmField val H1: Any = style(27).fontSize; @JvmField val I1: Any = style(27).letterSpacing; @JvmField val J1 = style(27).fontWeight
    @JvmField val K1 = style(28).fontFamily; @JvmField val L1: Any = style(28).lineHeight; @JvmField val M1: Any = style(28).fontSize; @JvmField val N1: Any = style(28).letterSpacing; @JvmField val O1 = style(28).fontWeight
    @JvmField val P1 = style(29).fontFamily; @JvmField val Q1: Any = style(29).lineHeight; @JvmField val R1: Any = style(29).fontSize; @JvmField val S1: Any = style(29).letterSpacing; @JvmField val T1 = style(29).fontWeight
}
