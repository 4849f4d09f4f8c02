package app.style;

import V.A_2;
import V.w_2;
import X0.I_2;
import androidx.compose.ui.text.TextStyle;

/**
 * Abstract with only static members. Every preset is built once, when this class is first
 * initialized, and the final fields cannot be reassigned afterwards.
 */
public abstract class Presets {
    public static final TextStyle preset01;
    public static final TextStyle preset02;
    public static final TextStyle preset03;
    public static final TextStyle preset04;
    public static final TextStyle preset05;
    public static final TextStyle preset06;
    public static final TextStyle preset07;
    public static final TextStyle preset08;
    public static final TextStyle preset09;
    public static final TextStyle preset10;
    public static final TextStyle preset11;
    public static final TextStyle preset12;
    public static final TextStyle preset13;
    public static final TextStyle preset14;
    public static final TextStyle preset15;

    static {
        // Read once so that every preset, kept or not, derives from the same A_2.a.
        TextStyle base = A_2.a;
        // Each call passes the same base, null and 16645977. Only the five w_2 fields change,
        // taken from a run of five in the order third, fifth, first, fourth, second (c, e, a, d, b
        // here). New presets should follow that order.
        preset01 = I_2.a(base, w_2.c, w_2.e, w_2.a, w_2.d, w_2.b, null, 16645977);
        preset02 = I_2.a(base, w_2.h, w_2.j, w_2.f, w_2.i, w_2.g, null, 16645977);
        preset03 = I_2.a(base, w_2.m, w_2.o, w_2.k, w_2.n, w_2.l, null, 16645977);
        preset04 = I_2.a(base, w_2.r, w_2.t, w_2.p, w_2.s, w_2.q, null, 16645977);
        preset05 = I_2.a(base, w_2.w, w_2.y, w_2.u, w_2.x, w_2.v, null, 16645977);
        preset06 = I_2.a(base, w_2.B, w_2.D, w_2.z, w_2.C, w_2.A, null, 16645977);
        preset07 = I_2.a(base, w_2.G, w_2.I, w_2.E, w_2.H, w_2.F, null, 16645977);
        preset08 = I_2.a(base, w_2.L, w_2.N, w_2.J, w_2.M, w_2.K, null, 16645977);
        preset09 = I_2.a(base, w_2.Q, w_2.S, w_2.O, w_2.R, w_2.P, null, 16645977);
        preset10 = I_2.a(base, w_2.V_3, w_2.X, w_2.T, w_2.W, w_2.U, null, 16645977);
        preset11 = I_2.a(base, w_2.a0, w_2.c0, w_2.Y, w_2.b0, w_2.Z, null, 16645977);
        preset12 = I_2.a(base, w_2.f0, w_2.h0, w_2.d0, w_2.g0, w_2.e0, null, 16645977);
        preset13 = I_2.a(base, w_2.k0, w_2.m0, w_2.i0, w_2.l0, w_2.j0, null, 16645977);
        preset14 = I_2.a(base, w_2.p0, w_2.r0, w_2.n0, w_2.q0, w_2.o0, null, 16645977);
        preset15 = I_2.a(base, w_2.u0, w_2.w0, w_2.s0, w_2.v0, w_2.t0, null, 16645977);
        // The following styles are built as well, but their results are not kept.
        I_2.a(base, w_2.z0, w_2.B0, w_2.x0, w_2.A0, w_2.y0, null, 16645977);
        I_2.a(base, w_2.E0, w_2.G0, w_2.C0, w_2.F0, w_2.D0, null, 16645977);
        I_2.a(base, w_2.J0, w_2.L0, w_2.H0, w_2.K0, w_2.I0, null, 16645977);
        I_2.a(base, w_2.O0, w_2.Q0, w_2.M0, w_2.P0, w_2.N0, null, 16645977);
        I_2.a(base, w_2.T0, w_2.V0, w_2.R0, w_2.U0, w_2.S0, null, 16645977);
        I_2.a(base, w_2.Y0, w_2.a1_3, w_2.W0, w_2.Z0, w_2.X0, null, 16645977);
        I_2.a(base, w_2.d1, w_2.f1, w_2.b1, w_2.e1, w_2.c1, null, 16645977);
        I_2.a(base, w_2.i1_3, w_2.k1, w_2.g1, w_2.j1, w_2.h1, null, 16645977);
        I_2.a(base, w_2.n1, w_2.p1, w_2.l1, w_2.o1, w_2.m1, null, 16645977);
        I_2.a(base, w_2.s1, w_2.u1, w_2.q1, w_2.t1, w_2.r1, null, 16645977);
        I_2.a(base, w_2.x1, w_2.z1, w_2.v1, w_2.y1, w_2.w1, null, 16645977);
        I_2.a(base, w_2.C1, w_2.E1, w_2.A1, w_2.D1, w_2.B1, null, 16645977);
        I_2.a(base, w_2.H1, w_2.J1, w_2.F1, w_2.I1, w_2.G1, null, 16645977);
        I_2.a(base, w_2.M1, w_2.O1, w_2.K1, w_2.N1, w_2.L1, null, 16645977);
        I_2.a(base, w_2.R1, w_2.T1, w_2.P1, w_2.S1, w_2.Q1, null, 16645977);
    }
}
