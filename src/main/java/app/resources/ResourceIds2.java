/*
 * Holds a fixed table of named int values and int arrays that other code reads directly, with no
 * methods of its own. The plain int fields are compile-time constants, so the compiler copies
 * their values into every class that reads them. The arrays are built once, in the static block at
 * the end, when the class is first initialized. The constants are small numbers from 0 to 64, and
 * many of them repeat. The array entries are large numbers that fall in two bands, one near 16.8
 * million and one near 2.13 billion.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the default
 * public one exists, but an instance would hold nothing because every field is static.
 */
public final class ResourceIds2 {
    /**
     * Each constant here is a static final int with a literal value, which makes it a constant
     * variable. Readers get the value copied in when they are compiled, so changing a number here
     * has no effect on a reader until that reader is recompiled. Reading one of these constants
     * also does not trigger the static block below. Values are shared freely: A0 and F5 are both
     * 18, and A3, B1 and B2 are all 0. A value seen at run time therefore cannot tell you which
     * name supplied it.
     */
    public static final int A0 = 18;
    public static final int A3 = 0;
    public static final int A5 = 13;
    public static final int A6 = 1;
    public static final int B0 = 19;
    public static final int B1 = 0;
    public static final int B2 = 0;
    public static final int B3 = 1;
    public static final int B5 = 14;
    public static final int B6 = 2;
    public static final int C0 = 20;
    public static final int C1 = 1;
    public static final int C2 = 1;
    public static final int C5 = 15;
    /**
     * Names without a digit, such as D, E and F, count up from 0 here. Names with a digit, such as
     * D0 and D2, belong to other runs with their own starting points. Java names are
     * case-sensitive, so D and d are different fields, and d is one of the int arrays further
     * down.
     */
    public static final int D = 0;
    public static final int D0 = 21;
    public static final int D2 = 2;
    public static final int D3 = 0;
    public static final int D5 = 16;
    public static final int E = 1;
    public static final int E0 = 22;
    public static final int E1 = 0;
    public static final int E2 = 3;
    public static final int E3 = 1;
    public static final int E4 = 0;
    public static final int E5 = 17;
    public static final int F = 2;
    public static final int F0 = 23;
    public static final int F1 = 1;
    public static final int F2 = 4;
    public static final int F3 = 2;
    public static final int F4 = 1;
    public static final int F5 = 18;
    public static final int G = 3;
    public static final int G0 = 24;
    public static final int G1 = 2;
    public static final int G2 = 5;
    public static final int G4 = 2;
    public static final int G5 = 19;
    public static final int H = 4;
    public static final int H0 = 25;
    public static final int H1 = 3;
    public static final int H2 = 6;
    public static final int H3 = 0;
    public static final int H4 = 3;
    public static final int H5 = 20;
    public static final int I = 5;
    public static final int I0 = 26;
    public static final int I1 = 4;
    public static final int I2 = 7;
    public static final int I3 = 1;
    public static final int I4 = 4;
    public static final int I5 = 21;
    public static final int J = 6;
    public static final int J0 = 27;
    public static final int J1 = 5;
    public static final int J2 = 8;
    public static final int J3 = 2;
    public static final int J4 = 5;
    public static final int J5 = 22;
    public static final int K0 = 28;
    public static final int K1 = 6;
    public static final int K2 = 9;
    public static final int K4 = 6;
    public static final int K5 = 23;
    public static final int L0 = 29;
    public static final int L1 = 7;
    public static final int L2 = 10;
    public static final int L4 = 7;
    public static final int L5 = 24;
    public static final int M0 = 30;
    public static final int M1 = 8;
    public static final int M2 = 11;
    public static final int M3 = 0;
    public static final int M5 = 25;
    public static final int N0 = 31;
    public static final int N1 = 9;
    public static final int N2 = 12;
    public static final int N3 = 1;
    public static final int N5 = 26;
    public static final int O = 0;
    public static final int O0 = 32;
    public static final int O1 = 10;
    public static final int O2 = 13;
    public static final int O3 = 2;
    public static final int O5 = 27;
    public static final int P = 1;
    public static final int P0 = 33;
    public static final int P1 = 11;
    public static final int P2 = 14;
    public static final int P5 = 28;
    public static final int Q = 2;
    public static final int Q0 = 34;
    public static final int Q1 = 12;
    public static final int Q2 = 15;
    public static final int Q5 = 29;
    public static final int R = 3;
    public static final int R0 = 35;
    /**
     * R1 is 15 right after Q1 at 12, so the names ending in 1 do not cover every number in their
     * range. Code that loops over a range of these values cannot assume that each number has a
     * name.
     */
    public static final int R1 = 15;
    public static final int R2 = 16;
    public static final int R5 = 30;
    public static final int S = 4;
    public static final int S0 = 36;
    public static final int S1 = 16;
    /**
     * S2 jumps from R2's 16 to 19, so 17 and 18 belong to no name ending in 2 in this upper run.
     * Within each suffix the values climb with the letter, but not always by one.
     */
    public static final int S2 = 19;
    public static final int S5 = 31;
    public static final int T = 5;
    public static final int T0 = 37;
    public static final int T2 = 20;
    public static final int T4 = 0;
    public static final int T5 = 32;
    public static final int U = 6;
    /**
     * U0 is 39 after T0 at 37, and no name ending in 0 holds 38. The run then goes on to W0 at 41
     * before Y0 and Z0 start again at 0 and 1.
     */
    public static final int U0 = 39;
    public static final int U1 = 0;
    public static final int U5 = 33;
    public static final int V = 7;
    public static final int V0 = 40;
    public static final int V2 = 0;
    public static final int V5 = 34;
    public static final int W = 8;
    public static final int W0 = 41;
    public static final int W1 = 0;
    public static final int W2 = 1;
    public static final int W5 = 35;
    public static final int X = 9;
    public static final int X1 = 1;
    public static final int X2 = 2;
    public static final int X4 = 0;
    public static final int X5 = 36;
    public static final int Y = 10;
    public static final int Y0 = 0;
    public static final int Y4 = 1;
    public static final int Y5 = 37;
    public static final int Z = 11;
    public static final int Z0 = 1;
    public static final int Z2 = 1;
    public static final int Z4 = 2;
    public static final int Z5 = 38;
    /**
     * From here on, most lowercase names with a digit are int constants like the uppercase ones.
     * Single letters such as a, b and t, however, are int arrays, so check each field's declared
     * type before using it.
     */
    public static final int a0 = 12;
    public static final int a1 = 2;
    public static final int a3 = 2;
    public static final int a5 = 3;
    public static final int a6 = 39;
    public static final int b0 = 13;
    public static final int b1 = 3;
    public static final int b2 = 0;
    public static final int b3 = 3;
    public static final int b5 = 4;
    public static final int b6 = 40;
    public static final int c0 = 14;
    public static final int c1 = 4;
    public static final int c2 = 1;
    public static final int c3 = 4;
    public static final int c5 = 5;
    public static final int c6 = 41;
    public static final int d0 = 15;
    public static final int d1 = 5;
    public static final int d2 = 2;
    public static final int d3 = 6;
    public static final int d5 = 6;
    public static final int d6 = 42;
    public static final int e0 = 16;
    public static final int e1 = 6;
    public static final int e3 = 7;
    public static final int e5 = 7;
    public static final int e6 = 43;
    public static final int f3 = 8;
    public static final int f5 = 8;
    public static final int f6 = 44;
    public static final int g3 = 9;
    public static final int g5 = 9;
    public static final int g6 = 45;
    public static final int h1 = 0;
    public static final int h4 = 0;
    public static final int h5 = 10;
    public static final int h6 = 46;
    public static final int i0 = 0;
    public static final int i1 = 1;
    public static final int i3 = 0;
    public static final int i5 = 12;
    public static final int i6 = 47;
    public static final int j0 = 1;
    public static final int j3 = 1;
    public static final int j5 = 14;
    public static final int j6 = 48;
    public static final int k0 = 2;
    public static final int k1 = 0;
    public static final int k3 = 2;
    public static final int k6 = 49;
    /**
     * The lowercase single letters l through s are constants counting 0 to 7. The other lowercase
     * single letters are arrays, with v and w as further constants restarting at 0.
     */
    public static final int l = 0;
    public static final int l0 = 3;
    public static final int l1 = 1;
    public static final int l3 = 3;
    public static final int l5 = 0;
    public static final int l6 = 50;
    public static final int m = 1;
    public static final int m0 = 4;
    public static final int m1 = 2;
    public static final int m3 = 4;
    public static final int m6 = 51;
    public static final int n = 2;
    public static final int n0 = 5;
    public static final int n3 = 5;
    public static final int n4 = 0;
    public static final int n5 = 0;
    public static final int n6 = 52;
    public static final int o = 3;
    public static final int o0 = 6;
    public static final int o3 = 6;
    public static final int o5 = 1;
    public static final int o6 = 53;
    public static final int p = 4;
    public static final int p0 = 7;
    public static final int p3 = 7;
    public static final int p5 = 2;
    public static final int p6 = 54;
    public static final int q = 5;
    public static final int q0 = 8;
    public static final int q3 = 8;
    public static final int q4 = 0;
    public static final int q5 = 3;
    /**
     * q6 is 57 after p6 at 54, so 55 and 56 are skipped. The names ending in 6 then continue to x6
     * at 64, which is the largest constant value in the class, while z6 is 0.
     */
    public static final int q6 = 57;
    public static final int r = 6;
    public static final int r0 = 9;
    public static final int r3 = 9;
    public static final int r4 = 1;
    public static final int r5 = 4;
    public static final int r6 = 58;
    public static final int s = 7;
    public static final int s0 = 10;
    public static final int s4 = 2;
    public static final int s5 = 5;
    public static final int s6 = 59;
    public static final int t0 = 11;
    public static final int t2 = 0;
    public static final int t4 = 3;
    public static final int t5 = 6;
    public static final int t6 = 60;
    public static final int u0 = 12;
    public static final int u2 = 1;
    public static final int u3 = 0;
    public static final int u4 = 4;
    public static final int u5 = 7;
    public static final int u6 = 61;
    public static final int v = 0;
    public static final int v0 = 13;
    public static final int v2 = 2;
    public static final int v3 = 1;
    public static final int v4 = 5;
    public static final int v5 = 8;
    public static final int v6 = 62;
    public static final int w = 1;
    public static final int w0 = 14;
    public static final int w2 = 3;
    public static final int w4 = 6;
    public static final int w5 = 9;
    public static final int w6 = 63;
    public static final int x0 = 15;
    public static final int x3 = 0;
    public static final int x4 = 7;
    public static final int x5 = 10;
    public static final int x6 = 64;
    public static final int y0 = 16;
    public static final int y3 = 1;
    public static final int y4 = 8;
    public static final int y5 = 11;
    public static final int z0 = 17;
    public static final int z2 = 0;
    public static final int z4 = 9;
    public static final int z5 = 12;
    /**
     * z6 is the last plain constant. Every field after it is an array whose value comes from the
     * static block rather than from a literal.
     */
    public static final int z6 = 0;
    /**
     * Each array field is a blank final with no initializer. The compiler rejects the class unless
     * the static block assigns each one exactly once. Because the fields are final, the reference
     * cannot be replaced, but a caller can still write to the elements.
     */
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;
    public static final int[] f;
    public static final int[] g;
    public static final int[] h;
    public static final int[] i;
    public static final int[] j;
    public static final int[] k;
    public static final int[] t;
    public static final int[] u;
    public static final int[] x;
    public static final int[] y;
    public static final int[] z;
    /**
     * A here is an int array, while A0, A3, A5 and A6 above are int constants. The letter alone
     * does not decide the type.
     */
    public static final int[] A;
    public static final int[] B;
    public static final int[] C;
    public static final int[] K;
    public static final int[] L;
    public static final int[] M;
    public static final int[] N;
    public static final int[] f0;
    public static final int[] g0;
    public static final int[] h0;
    public static final int[] X0;
    public static final int[] f1;
    public static final int[] g1;
    public static final int[] j1;
    public static final int[] n1;
    public static final int[] o1;
    public static final int[] p1;
    public static final int[] q1;
    public static final int[] r1;
    public static final int[] s1;
    public static final int[] t1;
    public static final int[] u1;
    public static final int[] v1;
    public static final int[] w1;
    public static final int[] x1;
    public static final int[] y1;
    public static final int[] z1;
    public static final int[] A1;
    public static final int[] D1;
    public static final int[] T1;
    public static final int[] V1;
    public static final int[] Y1;
    public static final int[] Z1;
    public static final int[] a2;
    public static final int[] e2;
    public static final int[] f2;
    public static final int[] g2;
    public static final int[] h2;
    public static final int[] i2;
    public static final int[] j2;
    public static final int[] k2;
    public static final int[] l2;
    public static final int[] m2;
    public static final int[] n2;
    public static final int[] o2;
    public static final int[] p2;
    public static final int[] q2;
    public static final int[] r2;
    public static final int[] s2;
    public static final int[] x2;
    public static final int[] y2;
    public static final int[] A2;
    /**
     * U2, Y2, h3 and the other names with a digit in this part are arrays, even though names with
     * the same digit above are constants.
     */
    public static final int[] U2;
    public static final int[] Y2;
    public static final int[] h3;
    public static final int[] s3;
    public static final int[] t3;
    public static final int[] w3;
    public static final int[] z3;
    public static final int[] C3;
    public static final int[] G3;
    public static final int[] K3;
    public static final int[] L3;
    public static final int[] P3;
    public static final int[] Q3;
    public static final int[] R3;
    public static final int[] S3;
    public static final int[] T3;
    public static final int[] U3;
    public static final int[] V3;
    public static final int[] W3;
    public static final int[] X3;
    public static final int[] Y3;
    public static final int[] Z3;
    public static final int[] a4;
    public static final int[] b4;
    public static final int[] c4;
    public static final int[] d4;
    public static final int[] e4;
    public static final int[] f4;
    public static final int[] g4;
    public static final int[] i4;
    public static final int[] j4;
    public static final int[] k4;
    public static final int[] l4;
    public static final int[] m4;
    public static final int[] o4;
    public static final int[] p4;
    public static final int[] A4;
    public static final int[] B4;
    public static final int[] C4;
    public static final int[] D4;
    public static final int[] M4;
    public static final int[] N4;
    public static final int[] O4;
    public static final int[] P4;
    public static final int[] Q4;
    public static final int[] R4;
    public static final int[] S4;
    public static final int[] U4;
    public static final int[] V4;
    public static final int[] W4;
    public static final int[] k5;
    public static final int[] m5;
    /**
     * y6 through K6 are arrays, while a6 through x6 above are constants, so the 6 suffix covers
     * both kinds of field.
     */
    public static final int[] y6;
    public static final int[] C6;
    public static final int[] D6;
    public static final int[] E6;
    public static final int[] F6;
    public static final int[] G6;
    public static final int[] H6;
    public static final int[] I6;
    public static final int[] J6;
    public static final int[] K6;

    static {
        // This is the first assignment in the class initializer, which runs once, the first time
        // an array field or the class itself is actively used. JVM initialization locking means a
        // second thread waits for it to finish rather than seeing a half-filled table. a has 29
        // entries, all in the high band, listed in ascending order.
        a = new int[]{2130968654, 2130968661, 2130968662, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968911, 2130968935, 2130968936, 2130968969, 2130969082, 2130969089, 2130969130, 2130969131, 2130969138, 2130969157, 2130969187, 2130969311, 2130969430, 2130969496, 2130969504, 2130969505, 2130969731, 2130969735, 2130969844, 2130969856};
        // b holds a single value, 16842931, which is also the first entry of w1 and p2. Equal
        // values in different arrays are independent copies, so changing one element does not
        // affect the others.
        b = new int[]{16842931};
        c = new int[]{16843071};
        // d has length zero. A loop over it runs no times, and d[0] throws
        // ArrayIndexOutOfBoundsException.
        d = new int[0];
        // e repeats values found in a: 2130968654, 2130968661, 2130969735 and 2130969856. It also
        // adds 2130968822, which a does not hold.
        e = new int[]{2130968654, 2130968661, 2130968822, 2130969082, 2130969735, 2130969856};
        f = new int[]{2130969009, 2130969168};
        // g starts with one low-band value and then lists seven high-band values in ascending
        // order. Where both bands occur in an array shown here, the smaller values come first.
        g = new int[]{16842994, 2130968740, 2130968741, 2130969299, 2130969300, 2130969425, 2130969602, 2130969614};
        // h has the same six values, in the same order, as O4 further down. They are still two
        // separate array objects, so h == O4 is false while Arrays.equals(h, O4) is true.
        h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        i = new int[]{16842960, 16843161};
        // j begins with 16843161, which is also the last entry of i and the only entry of P4.
        j = new int[]{16843161, 16843849, 16843850, 16843851};
        k = new int[]{16842964, 16843919, 16844096, 2130968969, 2130969010, 2130969287, 2130969288, 2130969724};
        t = new int[]{2130969718, 2130969719, 2130969721, 2130969722};
        u = new int[]{2130969282, 2130969283};
        x = new int[]{16843033, 2130969637, 2130969842, 2130969843};
        y = new int[]{16843074, 2130969836, 2130969837, 2130969838};
        z = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // A puts one low-band value, 16842804, ahead of 21 high-band ones. The same low value also
        // opens z, G3, y6 and D6.
        A = new int[]{16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968944, 2130968945, 2130968946, 2130968947, 2130968949, 2130968950, 2130968951, 2130968952, 2130968972, 2130969036, 2130969058, 2130969067, 2130969211, 2130969290, 2130969778, 2130969812};
        // B is the longest array written out in this block. Its entries climb from 16842839 to
        // 2130969924. Its high-band run is mostly consecutive but has gaps, for example 2130968591
        // followed by 2130968593.
        B = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968646, 2130968715, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968742, 2130968743, 2130968768, 2130968778, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968844, 2130968845, 2130968851, 2130968877, 2130968932, 2130968933, 2130968934, 2130968937, 2130968939, 2130968955, 2130968956, 2130968966, 2130968967, 2130968968, 2130969130, 2130969149, 2130969295, 2130969296, 2130969297, 2130969298, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969463, 2130969464, 2130969465, 2130969495, 2130969497, 2130969540, 2130969542, 2130969543, 2130969544, 2130969578, 2130969581, 2130969582, 2130969583, 2130969624, 2130969625, 2130969744, 2130969789, 2130969791, 2130969792, 2130969793, 2130969795, 2130969796, 2130969797, 2130969798, 2130969806, 2130969807, 2130969862, 2130969863, 2130969864, 2130969865, 2130969901, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924};
        C = new int[]{2130968655, 2130968665, 2130968667, 2130969132, 2130969367, 2130969441, 2130969900};
        K = new int[]{16843065, 2130969087, 2130969158, 2130969386, 2130969595, 2130969597, 2130969874, 2130969877, 2130969879};
        L = new int[]{2130968663, 2130968969, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969090, 2130969455, 2130969457, 2130969458};
        // M, f0, l4, m4, Q4, e4, g4, k5, T1, y2, P4, S4 and J6 each hold exactly one value. Their
        // only valid index is 0.
        M = new int[]{2130969181};
        N = new int[]{16843039, 16843840, 2130968663, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968706, 2130968707, 2130968708, 2130969073, 2130969455, 2130969457, 2130969458, 2130969461, 2130969589, 2130969592};
        f0 = new int[]{2130968624};
        g0 = new int[]{16843071, 16843072, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968868, 2130968869, 2130968871, 2130968872, 2130968874};
        // h0 has seven low-band entries before its high-band run. It also ends with the pair
        // 2130969589, 2130969592 together with 2130969599, 2130969808 and 2130969817.
        h0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968772, 2130968773, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968794, 2130968795, 2130968796, 2130968798, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968984, 2130969088, 2130969139, 2130969143, 2130969559, 2130969589, 2130969592, 2130969599, 2130969808, 2130969817};
        X0 = new int[]{2130968771, 2130968790, 2130968791, 2130968792, 2130969586, 2130969615, 2130969616};
        f1 = new int[]{2130969159, 2130969161, 2130969162};
        g1 = new int[]{2130968810, 2130968813};
        j1 = new int[]{2130968811, 2130969359, 2130969587};
        n1 = new int[]{2130968827, 2130968828, 2130968875, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969021, 2130969069, 2130969370, 2130969567, 2130969569, 2130969725, 2130969844, 2130969846, 2130969847, 2130969861};
        o1 = new int[]{2130969220, 2130969221};
        p1 = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969207};
        q1 = new int[]{16843015, 2130968738, 2130968744, 2130968745};
        // r1, s1 and u1 look alike but differ. u1 adds 16843189 and 16843190, which r1 lacks, and
        // omits 2130969240 and 2130969263, which r1 has. Swapping one array for another would
        // therefore change which values a reader sees.
        r1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968695, 2130968696, 2130968697, 2130968764, 2130968857, 2130968858, 2130968943, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969076, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969280, 2130969286, 2130969419, 2130969420, 2130969471, 2130969479, 2130969488, 2130969532, 2130969533, 2130969534, 2130969882, 2130969884, 2130969886, 2130969906};
        // s1 shares the long 2130969222 to 2130969277 run with r1 and u1. It also has its own
        // low-band values, such as 16842965 to 16842969, and 2130969214, 2130969281.
        s1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968695, 2130968696, 2130968697, 2130968764, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968854, 2130968857, 2130968858, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969076, 2130969214, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969280, 2130969281, 2130969286};
        t1 = new int[]{2130968860, 2130969484};
        u1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968695, 2130968696, 2130968697, 2130968764, 2130968853, 2130968857, 2130968858, 2130968930, 2130968943, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969076, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969280, 2130969286, 2130969419, 2130969420, 2130969471, 2130969479, 2130969488, 2130969534, 2130969884, 2130969886};
        v1 = new int[]{2130969206, 2130969723};
        w1 = new int[]{16842931, 2130969217, 2130969218, 2130969219, 2130969268, 2130969278, 2130969279};
        x1 = new int[]{2130968644, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968912, 2130968913, 2130968914, 2130969378};
        y1 = new int[]{2130968640, 2130968641, 2130968692, 2130968830, 2130968948, 2130969072, 2130969623, 2130969824};
        z1 = new int[]{2130968826, 2130968969, 2130969019, 2130969088, 2130969599, 2130969612};
        // A1 holds 2130968698 and 2130968699, and T1 holds only the first of them. The two arrays
        // do not share storage.
        A1 = new int[]{2130968698, 2130968699};
        D1 = new int[]{16842766, 2130968663, 2130968664, 2130968712, 2130968969, 2130968984, 2130969027, 2130969028, 2130969088, 2130969133, 2130969369, 2130969502, 2130969559, 2130969589, 2130969592, 2130969599, 2130969895};
        T1 = new int[]{2130968698};
        V1 = new int[]{2130969196, 2130969291};
        Y1 = new int[]{2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065};
        Z1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969057, 2130969066, 2130969067, 2130969068, 2130969891};
        a2 = new int[]{16843017, 16843264, 2130969070};
        e2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        f2 = new int[]{16843173, 16844052};
        g2 = new int[]{2130968627, 2130968709, 2130968731, 2130968876, 2130968902, 2130969150, 2130969151, 2130969152, 2130969153, 2130969453, 2130969561, 2130969562, 2130969564, 2130969908};
        h2 = new int[]{2130969455, 2130969457, 2130969458, 2130969461};
        // i2, j2 and l2 share a long middle section. j2 and l2 have the same first 16 entries, but
        // j2 ends with 2130969910 to 2130969914, while l2 ends with 2130969909 to 2130969913.
        i2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968904, 2130969071, 2130969419, 2130969421, 2130969882, 2130969884, 2130969886};
        j2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968904, 2130969071, 2130969419, 2130969421, 2130969884, 2130969886, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914};
        k2 = new int[]{2130968904, 2130968943, 2130969071, 2130969204, 2130969421, 2130969471, 2130969473, 2130969474, 2130969475, 2130969476, 2130969617, 2130969884};
        l2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968904, 2130969071, 2130969419, 2130969421, 2130969884, 2130969886, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913};
        m2 = new int[]{2130969071, 2130969421, 2130969422, 2130969423, 2130969443, 2130969445, 2130969446, 2130969888, 2130969889, 2130969890, 2130969903, 2130969904, 2130969905};
        // n2 shares the opening 16842948, 16842996 and 16842997 with other low-band lists. It then
        // runs through most of 2130969222 to 2130969286, skipping 2130969256 and 2130969268. It
        // ends with four values that r1 and s1 do not hold.
        n2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968695, 2130968696, 2130968697, 2130968764, 2130968857, 2130968858, 2130969076, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969280, 2130969286, 2130969368, 2130969372, 2130969385, 2130969389};
        o2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968936, 2130968938, 2130969373, 2130969598};
        p2 = new int[]{16842931, 16842996, 16842997, 16843137};
        q2 = new int[]{2130969156, 2130969160};
        r2 = new int[]{16843436, 16843437};
        s2 = new int[]{2130968656, 2130968657, 2130968658, 2130968659};
        x2 = new int[]{2130969336, 2130969337, 2130969338, 2130969339, 2130969340};
        y2 = new int[]{16843296};
        A2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968885, 2130968969, 2130969138, 2130969140, 2130969141, 2130969142, 2130969144, 2130969145, 2130969559, 2130969589, 2130969592, 2130969726, 2130969727};
        U2 = new int[]{2130968770, 2130969586, 2130969616};
        // Y2 ends with 2130969927, the largest value in the class. That is about 16.5 million
        // below Integer.MAX_VALUE, which is 2147483647, so every entry fits in an int without
        // overflow.
        Y2 = new int[]{16843277, 2130968918, 2130968919, 2130968920, 2130968921, 2130969437, 2130969541, 2130969925, 2130969926, 2130969927};
        h3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969179, 2130969189, 2130969190, 2130969197, 2130969198, 2130969202};
        s3 = new int[]{16843237, 2130968749, 2130968772, 2130968774, 2130968775, 2130968776, 2130969559, 2130969589, 2130969592, 2130969720, 2130969726, 2130969727};
        // t3 and w3 hold the same two values, 2130968744 and 2130969896, as separate objects. S4,
        // further down, holds only the second of these values.
        t3 = new int[]{2130968744, 2130969896};
        w3 = new int[]{2130968744, 2130969896};
        // z3 is the pair 2130969589, 2130969592. The same pair appears inside N, h0, D1, A2, s3,
        // a4, A4 and m5.
        z3 = new int[]{2130969589, 2130969592};
        // C3 and G3 share their last two entries, 16844159 and 2130969290, and differ only in the
        // first, 16843958 against 16842804.
        C3 = new int[]{16843958, 16844159, 2130969290};
        G3 = new int[]{16842804, 16844159, 2130969290};
        K3 = new int[]{2130968812, 2130969205};
        L3 = new int[]{2130969429, 2130969732, 2130969845};
        // P3's first five values also appear in Q3, but its last, 16843232, does not, because Q3
        // jumps from 16843231 to 16843233.
        P3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        Q3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626, 2130968861, 2130969144, 2130969145, 2130969442, 2130969596, 2130969867};
        R3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969501, 2130969729};
        S3 = new int[]{2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395};
        T3 = new int[]{2130968630, 2130968631, 2130968943, 2130969418, 2130969420, 2130969471, 2130969532, 2130969533, 2130969534, 2130969884};
        U3 = new int[]{2130969444, 2130969447};
        V3 = new int[]{2130968637, 2130968903, 2130969214, 2130969396, 2130969419, 2130969600};
        W3 = new int[]{2130968922, 2130969215};
        X3 = new int[]{2130969775, 2130969776, 2130969777};
        Y3 = new int[]{2130968663, 2130968969, 2130969178, 2130969183, 2130969184, 2130969188, 2130969200, 2130969201, 2130969202, 2130969210, 2130969374};
        Z3 = new int[]{2130969081, 2130969375};
        a4 = new int[]{16842964, 16842973, 16843039, 2130968969, 2130969081, 2130969178, 2130969180, 2130969182, 2130969183, 2130969184, 2130969186, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969199, 2130969202, 2130969374, 2130969589, 2130969592};
        b4 = new int[]{2130968808, 2130969773};
        c4 = new int[]{2130968645, 2130968940, 2130968941, 2130968942, 2130969289, 2130969364, 2130969371, 2130969424, 2130969435, 2130969449, 2130969560, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969868, 2130969869, 2130969870};
        d4 = new int[]{16843126, 16843465, 2130969452};
        e4 = new int[]{2130969717};
        f4 = new int[]{16842972, 16843551, 2130969256, 2130969419, 2130969906};
        g4 = new int[]{2130969359};
        i4 = new int[]{2130969387, 2130969899};
        j4 = new int[]{2130969454, 2130969460};
        k4 = new int[]{16842948, 16842987, 16842993, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969216, 2130969558, 2130969622, 2130969700};
        l4 = new int[]{2130969171};
        m4 = new int[]{2130968705};
        o4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968815, 2130968852, 2130968924, 2130969074, 2130969146, 2130969213, 2130969535, 2130969536, 2130969576, 2130969577, 2130969730, 2130969739, 2130969907};
        // p4 is the run 2130968880 to 2130968890 without 2130968885, which gives ten entries.
        p4 = new int[]{2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890};
        A4 = new int[]{2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130969589, 2130969592, 2130969726, 2130969727};
        B4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969078, 2130969079, 2130969208, 2130969209, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969833, 2130969834, 2130969835, 2130969839, 2130969874, 2130969875, 2130969876, 2130969878};
        C4 = new int[]{2130969619, 2130969620, 2130969621};
        D4 = new int[]{16843039, 2130968613, 2130968633, 2130968660, 2130968663, 2130968664, 2130968969, 2130969365};
        M4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969496};
        N4 = new int[]{16842960, 2130968859};
        // O4 duplicates h. It is a separate object, so identity checks between the two fail even
        // though each element matches.
        O4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        P4 = new int[]{16843161};
        Q4 = new int[]{2130968925};
        R4 = new int[]{16843044, 16843045, 16843074, 2130969601, 2130969630, 2130969742, 2130969743, 2130969745, 2130969830, 2130969831, 2130969832, 2130969873, 2130969880, 2130969881};
        S4 = new int[]{2130969896};
        U4 = new int[]{16842754, 16842994, 16843087};
        // V4 is the run 2130969746 to 2130969772 without 2130969769, which gives 26 entries, all
        // in the high band.
        V4 = new int[]{2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969770, 2130969771, 2130969772};
        W4 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969058, 2130969067, 2130969778, 2130969812};
        k5 = new int[]{2130969810};
        // m5 starts with five low-band values and then lists high-band values in clusters, for
        // example 2130968720 to 2130968730 and 2130968976 to 2130968981. The pair 2130969589,
        // 2130969592 sits inside it.
        m5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969011, 2130969083, 2130969084, 2130969085, 2130969086, 2130969093, 2130969094, 2130969095, 2130969096, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969481, 2130969482, 2130969483, 2130969498, 2130969499, 2130969500, 2130969589, 2130969592, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969736, 2130969737, 2130969738};
        y6 = new int[]{16842804, 2130968982, 2130968983};
        C6 = new int[]{16842927, 16843072, 2130968739, 2130968824, 2130968825, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130969311, 2130969312, 2130969366, 2130969374, 2130969427, 2130969428, 2130969496, 2130969731, 2130969733, 2130969734, 2130969844, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855};
        D6 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663};
        // E6 has the same values as i2's first eleven entries after 16843551, namely 16843552
        // through 16843840. It then ends with 2130969882.
        E6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969882};
        F6 = new int[]{16842960, 2130968652, 2130968855, 2130968856, 2130968957, 2130969215, 2130969416, 2130969471, 2130969701, 2130969883, 2130969885};
        G6 = new int[]{2130968859, 2130969550, 2130969551, 2130969552, 2130969553};
        H6 = new int[]{16842752, 16842970, 2130969456, 2130969459, 2130969822};
        I6 = new int[]{16842964, 2130968663, 2130968664};
        // J6's only value, 16842948, is also the first entry of r1, s1, u1, n2 and k4.
        J6 = new int[]{16842948};
        // K6 is the last assignment in the static block, which completes class initialization.
        // Every statement in the block only builds an array from literal values, so initialization
        // calls no other class and does not depend on the order in which classes load.
        K6 = new int[]{16842960, 16842994, 16842995};
    }
}
