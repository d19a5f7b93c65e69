/*
 * Supplies a fixed fallback for each string accessor it overrides from AppStrings: every method
 * returns a string literal spelled exactly like its own name, so K3() gives "K3" and k3() gives
 * "k3". The class has no fields and reads no outside input, so a result depends only on which
 * method is called, and calls may come in any order and from any thread without affecting one
 * another. The two accessors that take an int and varargs, g6 and t4, ignore both arguments and
 * return their names the same way. Being abstract, it is only reached through subclasses, which
 * may override any method; a call to a method no subclass overrides gets the literal here.
 */
package unnamed;

// These R8-named members are called by no file and so carry no text; each returns its own name.
public abstract class BaseStrings implements AppStrings {
    /**
     * A() returns the one-character literal "A". Every method below keeps the same rule, result
     * equals method name, so the expected output of any accessor can be read from its name alone,
     * and changing a literal is the only way to change what a caller sees from this class.
     */
    @Override
    public String A() {
        return "A";
    }

    /**
     * A0() returns "A0", a letter followed by a digit, so A0().length() is 2 while A().length() is
     * 1; code that pads, trims or measures these results sees those lengths unless a subclass
     * overrides the method.
     */
    @Override
    public String A0() {
        return "A0";
    }

    @Override
    public String A1() {
        return "A1";
    }

    @Override
    public String A2() {
        return "A2";
    }

    @Override
    public String A3() {
        return "A3";
    }

    @Override
    public String A4() {
        return "A4";
    }

    @Override
    public String A5() {
        return "A5";
    }

    @Override
    public String A6() {
        return "A6";
    }

    @Override
    public String B() {
        return "B";
    }

    @Override
    public String B0() {
        return "B0";
    }

    @Override
    public String B1() {
        return "B1";
    }

    @Override
    public String B2() {
        return "B2";
    }

    @Override
    public String B3() {
        return "B3";
    }

    @Override
    public String B4() {
        return "B4";
    }

    @Override
    public String B5() {
        return "B5";
    }

    @Override
    public String B6() {
        return "B6";
    }

    /**
     * C() returns the same interned literal on every call, so C() == C() is true as long as no
     * subclass overrides it; comparing with equals keeps working even when an override builds its
     * text at run time.
     */
    @Override
    public String C() {
        return "C";
    }

    @Override
    public String C0() {
        return "C0";
    }

    @Override
    public String C1() {
        return "C1";
    }

    @Override
    public String C2() {
        return "C2";
    }

    @Override
    public String C3() {
        return "C3";
    }

    @Override
    public String C4() {
        return "C4";
    }

    @Override
    public String C5() {
        return "C5";
    }

    @Override
    public String C6() {
        return "C6";
    }

    /**
     * D() returns "D" with no parameters and no side effects; the D-prefixed methods that follow
     * each return their own names, so calling them repeatedly or in a different order cannot
     * change any result.
     */
    @Override
    public String D() {
        return "D";
    }

    @Override
    public String D0() {
        return "D0";
    }

    @Override
    public String D1() {
        return "D1";
    }

    @Override
    public String D2() {
        return "D2";
    }

    @Override
    public String D3() {
        return "D3";
    }

    @Override
    public String D4() {
        return "D4";
    }

    @Override
    public String D6() {
        return "D6";
    }

    /**
     * Results order by String.compareTo in character order, so "E" sorts before "E0" because a
     * shorter prefix comes first, and "E0" before "E1" because '0' is below '1'; a sorted list of
     * these results follows the same order as the sorted method names.
     */
    @Override
    public String E() {
        return "E";
    }

    @Override
    public String E0() {
        return "E0";
    }

    @Override
    public String E1() {
        return "E1";
    }

    @Override
    public String E2() {
        return "E2";
    }

    @Override
    public String E4() {
        return "E4";
    }

    @Override
    public String E5() {
        return "E5";
    }

    @Override
    public String E6() {
        return "E6";
    }

    /**
     * F() returns "F", whose hashCode is 70, the character code of 'F'; for "F0" the hash is
     * 70*31+48 = 2218, where 48 is the code of '0'. These fixed values are what hash-based maps
     * see when results serve as keys.
     */
    @Override
    public String F() {
        return "F";
    }

    @Override
    public String F0() {
        return "F0";
    }

    @Override
    public String F1() {
        return "F1";
    }

    @Override
    public String F2() {
        return "F2";
    }

    @Override
    public String F3() {
        return "F3";
    }

    @Override
    public String F4() {
        return "F4";
    }

    @Override
    public String F5() {
        return "F5";
    }

    @Override
    public String F6() {
        return "F6";
    }

    /**
     * No method here returns null or an empty string, so charAt(0) on a result never fails for the
     * literals in this class; an override in a subclass is not bound by that and can return
     * anything its own code chooses.
     */
    @Override
    public String G() {
        return "G";
    }

    @Override
    public String G0() {
        return "G0";
    }

    @Override
    public String G1() {
        return "G1";
    }

    @Override
    public String G2() {
        return "G2";
    }

    @Override
    public String G3() {
        return "G3";
    }

    @Override
    public String G4() {
        return "G4";
    }

    @Override
    public String G5() {
        return "G5";
    }

    @Override
    public String G6() {
        return "G6";
    }

    /**
     * H() and its siblings return a literal directly, without computing it, looking anything up or
     * allocating, so each call costs the same regardless of how often or how early it is made.
     */
    @Override
    public String H() {
        return "H";
    }

    @Override
    public String H0() {
        return "H0";
    }

    @Override
    public String H1() {
        return "H1";
    }

    @Override
    public String H2() {
        return "H2";
    }

    @Override
    public String H3() {
        return "H3";
    }

    @Override
    public String H4() {
        return "H4";
    }

    @Override
    public String H5() {
        return "H5";
    }

    @Override
    public String H6() {
        return "H6";
    }

    /**
     * Case matters: I() returns "I" while i() returns "i", so "I".equals("i") is false and only
     * equalsIgnoreCase treats them as equal; a HashMap keyed on these results keeps the two apart,
     * since their hash codes are 73 and 105.
     */
    @Override
    public String I() {
        return "I";
    }

    @Override
    public String I0() {
        return "I0";
    }

    @Override
    public String I1() {
        return "I1";
    }

    @Override
    public String I2() {
        return "I2";
    }

    @Override
    public String I3() {
        return "I3";
    }

    @Override
    public String I4() {
        return "I4";
    }

    @Override
    public String I5() {
        return "I5";
    }

    @Override
    public String I6() {
        return "I6";
    }

    /**
     * J() follows the same pattern; since the result is a constant, callers that cache it get
     * exactly the value a later call would return, unless a subclass override returns something
     * that varies.
     */
    @Override
    public String J() {
        return "J";
    }

    @Override
    public String J0() {
        return "J0";
    }

    @Override
    public String J1() {
        return "J1";
    }

    @Override
    public String J2() {
        return "J2";
    }

    @Override
    public String J3() {
        return "J3";
    }

    @Override
    public String J4() {
        return "J4";
    }

    @Override
    public String J5() {
        return "J5";
    }

    @Override
    public String J6() {
        return "J6";
    }

    /**
     * K-prefixed results all begin with 'K', so startsWith("K") holds for K() through the K-digit
     * methods, and each result's last character tells the digit, for example K4().charAt(1) is
     * '4'.
     */
    @Override
    public String K() {
        return "K";
    }

    @Override
    public String K0() {
        return "K0";
    }

    @Override
    public String K1() {
        return "K1";
    }

    @Override
    public String K2() {
        return "K2";
    }

    @Override
    public String K3() {
        return "K3";
    }

    @Override
    public String K4() {
        return "K4";
    }

    @Override
    public String K5() {
        return "K5";
    }

    @Override
    public String K6() {
        return "K6";
    }

    @Override
    public String L() {
        return "L";
    }

    @Override
    public String L0() {
        return "L0";
    }

    @Override
    public String L1() {
        return "L1";
    }

    @Override
    public String L2() {
        return "L2";
    }

    @Override
    public String L3() {
        return "L3";
    }

    @Override
    public String L4() {
        return "L4";
    }

    @Override
    public String L5() {
        return "L5";
    }

    @Override
    public String L6() {
        return "L6";
    }

    /**
     * "M".hashCode() is 77 and "M0".hashCode() is 77*31+48 = 2435; any two different names here
     * give different strings, so equals never confuses one accessor's result with another's.
     */
    @Override
    public String M() {
        return "M";
    }

    @Override
    public String M0() {
        return "M0";
    }

    @Override
    public String M1() {
        return "M1";
    }

    @Override
    public String M2() {
        return "M2";
    }

    @Override
    public String M3() {
        return "M3";
    }

    @Override
    public String M4() {
        return "M4";
    }

    @Override
    public String M5() {
        return "M5";
    }

    @Override
    public String M6() {
        return "M6";
    }

    @Override
    public String N() {
        return "N";
    }

    @Override
    public String N0() {
        return "N0";
    }

    @Override
    public String N1() {
        return "N1";
    }

    @Override
    public String N2() {
        return "N2";
    }

    @Override
    public String N3() {
        return "N3";
    }

    @Override
    public String N4() {
        return "N4";
    }

    @Override
    public String N5() {
        return "N5";
    }

    @Override
    public String N6() {
        return "N6";
    }

    /**
     * O() returns the letter "O", not the digit "0"; O0() returns "O0", letter then digit, and the
     * two characters compare unequal because 'O' is 79 and '0' is 48.
     */
    @Override
    public String O() {
        return "O";
    }

    @Override
    public String O0() {
        return "O0";
    }

    @Override
    public String O1() {
        return "O1";
    }

    @Override
    public String O2() {
        return "O2";
    }

    @Override
    public String O3() {
        return "O3";
    }

    @Override
    public String O4() {
        return "O4";
    }

    @Override
    public String O5() {
        return "O5";
    }

    @Override
    public String O6() {
        return "O6";
    }

    @Override
    public String P() {
        return "P";
    }

    @Override
    public String P0() {
        return "P0";
    }

    @Override
    public String P1() {
        return "P1";
    }

    @Override
    public String P2() {
        return "P2";
    }

    @Override
    public String P3() {
        return "P3";
    }

    @Override
    public String P4() {
        return "P4";
    }

    @Override
    public String P5() {
        return "P5";
    }

    @Override
    public String P6() {
        return "P6";
    }

    /**
     * Q() returns "Q"; because AppStrings declares these methods, a subclass that overrides Q()
     * changes the result for every caller holding an AppStrings reference, while calls to methods
     * it leaves alone still land here.
     */
    @Override
    public String Q() {
        return "Q";
    }

    @Override
    public String Q0() {
        return "Q0";
    }

    @Override
    public String Q1() {
        return "Q1";
    }

    @Override
    public String Q2() {
        return "Q2";
    }

    @Override
    public String Q3() {
        return "Q3";
    }

    @Override
    public String Q4() {
        return "Q4";
    }

    @Override
    public String Q5() {
        return "Q5";
    }

    @Override
    public String Q6() {
        return "Q6";
    }

    @Override
    public String R() {
        return "R";
    }

    @Override
    public String R0() {
        return "R0";
    }

    @Override
    public String R1() {
        return "R1";
    }

    @Override
    public String R2() {
        return "R2";
    }

    @Override
    public String R3() {
        return "R3";
    }

    @Override
    public String R4() {
        return "R4";
    }

    @Override
    public String R5() {
        return "R5";
    }

    @Override
    public String R6() {
        return "R6";
    }

    /**
     * S-prefixed methods return two-character results apart from S() itself; concatenating them,
     * as in S() + S0(), yields "SS0" with no separator, since no result contains spaces or
     * punctuation.
     */
    @Override
    public String S() {
        return "S";
    }

    @Override
    public String S0() {
        return "S0";
    }

    @Override
    public String S1() {
        return "S1";
    }

    @Override
    public String S2() {
        return "S2";
    }

    @Override
    public String S3() {
        return "S3";
    }

    @Override
    public String S4() {
        return "S4";
    }

    @Override
    public String S5() {
        return "S5";
    }

    @Override
    public String S6() {
        return "S6";
    }

    @Override
    public String T() {
        return "T";
    }

    @Override
    public String T0() {
        return "T0";
    }

    @Override
    public String T1() {
        return "T1";
    }

    @Override
    public String T2() {
        return "T2";
    }

    @Override
    public String T3() {
        return "T3";
    }

    @Override
    public String T4() {
        return "T4";
    }

    @Override
    public String T5() {
        return "T5";
    }

    @Override
    public String T6() {
        return "T6";
    }

    /**
     * U() returns "U"; like every method here it declares no checked exception and has no path
     * that throws, so callers need no try block around it.
     */
    @Override
    public String U() {
        return "U";
    }

    @Override
    public String U0() {
        return "U0";
    }

    @Override
    public String U1() {
        return "U1";
    }

    @Override
    public String U2() {
        return "U2";
    }

    @Override
    public String U3() {
        return "U3";
    }

    @Override
    public String U4() {
        return "U4";
    }

    @Override
    public String U5() {
        return "U5";
    }

    @Override
    public String U6() {
        return "U6";
    }

    @Override
    public String V() {
        return "V";
    }

    @Override
    public String V0() {
        return "V0";
    }

    @Override
    public String V1() {
        return "V1";
    }

    @Override
    public String V2() {
        return "V2";
    }

    @Override
    public String V3() {
        return "V3";
    }

    @Override
    public String V4() {
        return "V4";
    }

    @Override
    public String V5() {
        return "V5";
    }

    @Override
    public String V6() {
        return "V6";
    }

    /**
     * W() returns "W"; the W-prefixed methods that follow return their own names in the same way,
     * each independent of the others.
     */
    @Override
    public String W() {
        return "W";
    }

    @Override
    public String W0() {
        return "W0";
    }

    @Override
    public String W1() {
        return "W1";
    }

    @Override
    public String W3() {
        return "W3";
    }

    @Override
    public String W4() {
        return "W4";
    }

    @Override
    public String W5() {
        return "W5";
    }

    @Override
    public String W6() {
        return "W6";
    }

    @Override
    public String X() {
        return "X";
    }

    @Override
    public String X0() {
        return "X0";
    }

    @Override
    public String X1() {
        return "X1";
    }

    @Override
    public String X2() {
        return "X2";
    }

    @Override
    public String X3() {
        return "X3";
    }

    @Override
    public String X4() {
        return "X4";
    }

    @Override
    public String X5() {
        return "X5";
    }

    @Override
    public String X6() {
        return "X6";
    }

    /**
     * Y() and the Y-digit methods each return a fresh reference to the same interned constant
     * every time, so identity comparisons between two calls to one method match and identity
     * between different methods never does.
     */
    @Override
    public String Y() {
        return "Y";
    }

    @Override
    public String Y0() {
        return "Y0";
    }

    @Override
    public String Y1() {
        return "Y1";
    }

    @Override
    public String Y2() {
        return "Y2";
    }

    @Override
    public String Y3() {
        return "Y3";
    }

    @Override
    public String Y4() {
        return "Y4";
    }

    @Override
    public String Y5() {
        return "Y5";
    }

    /**
     * Uppercase results sort before every lowercase one because 'Z' is 90 and 'a' is 97;
     * "Z5".compareTo("a") compares first characters only and gives 90-97 = -7, so Z5 lands before
     * a.
     */
    @Override
    public String Z() {
        return "Z";
    }

    @Override
    public String Z0() {
        return "Z0";
    }

    @Override
    public String Z1() {
        return "Z1";
    }

    @Override
    public String Z2() {
        return "Z2";
    }

    @Override
    public String Z3() {
        return "Z3";
    }

    @Override
    public String Z4() {
        return "Z4";
    }

    @Override
    public String Z5() {
        return "Z5";
    }

    /**
     * a() returns "a" with hashCode 97; a0() returns "a0" with hash 97*31+48 = 3055, distinct from
     * the 2063 of "A0", so the upper and lower variants also land in separate hash buckets in
     * typical maps.
     */
    @Override
    public String a() {
        return "a";
    }

    @Override
    public String a0() {
        return "a0";
    }

    @Override
    public String a1() {
        return "a1";
    }

    @Override
    public String a2() {
        return "a2";
    }

    @Override
    public String a3() {
        return "a3";
    }

    @Override
    public String a4() {
        return "a4";
    }

    @Override
    public String a5() {
        return "a5";
    }

    @Override
    public String a6() {
        return "a6";
    }

    @Override
    public String b() {
        return "b";
    }

    @Override
    public String b0() {
        return "b0";
    }

    @Override
    public String b1() {
        return "b1";
    }

    @Override
    public String b2() {
        return "b2";
    }

    @Override
    public String b3() {
        return "b3";
    }

    @Override
    public String b4() {
        return "b4";
    }

    @Override
    public String b5() {
        return "b5";
    }

    @Override
    public String b6() {
        return "b6";
    }

    /**
     * c() returns the lowercase "c"; toUpperCase on it gives "C", equal by value to the result of
     * C(), but the two methods stay separate accessors with separate overrides.
     */
    @Override
    public String c() {
        return "c";
    }

    @Override
    public String c0() {
        return "c0";
    }

    @Override
    public String c1() {
        return "c1";
    }

    @Override
    public String c2() {
        return "c2";
    }

    @Override
    public String c3() {
        return "c3";
    }

    @Override
    public String c4() {
        return "c4";
    }

    @Override
    public String c5() {
        return "c5";
    }

    @Override
    public String c6() {
        return "c6";
    }

    @Override
    public String d() {
        return "d";
    }

    @Override
    public String d0() {
        return "d0";
    }

    @Override
    public String d1() {
        return "d1";
    }

    @Override
    public String d2() {
        return "d2";
    }

    @Override
    public String d3() {
        return "d3";
    }

    @Override
    public String d4() {
        return "d4";
    }

    @Override
    public String d5() {
        return "d5";
    }

    @Override
    public String d6() {
        return "d6";
    }

    /**
     * e() and the e-digit methods return literals, so a result's length is 1 for the bare letter
     * and 2 for each letter-digit name, never more.
     */
    @Override
    public String e() {
        return "e";
    }

    @Override
    public String e0() {
        return "e0";
    }

    @Override
    public String e1() {
        return "e1";
    }

    @Override
    public String e2() {
        return "e2";
    }

    @Override
    public String e3() {
        return "e3";
    }

    @Override
    public String e4() {
        return "e4";
    }

    @Override
    public String e5() {
        return "e5";
    }

    @Override
    public String e6() {
        return "e6";
    }

    @Override
    public String f() {
        return "f";
    }

    @Override
    public String f0() {
        return "f0";
    }

    @Override
    public String f1() {
        return "f1";
    }

    @Override
    public String f2() {
        return "f2";
    }

    @Override
    public String f3() {
        return "f3";
    }

    @Override
    public String f4() {
        return "f4";
    }

    @Override
    public String f5() {
        return "f5";
    }

    @Override
    public String f6() {
        return "f6";
    }

    /**
     * g() through g5() take no arguments and return their names; g6 below is the first method in
     * the class whose signature differs.
     */
    @Override
    public String g() {
        return "g";
    }

    @Override
    public String g0() {
        return "g0";
    }

    @Override
    public String g1() {
        return "g1";
    }

    @Override
    public String g2() {
        return "g2";
    }

    @Override
    public String g3() {
        return "g3";
    }

    @Override
    public String g4() {
        return "g4";
    }

    @Override
    public String g5() {
        return "g5";
    }

    /**
     * g6 takes an int number and Object... args but reads neither, so g6(0), g6(Integer.MIN_VALUE)
     * and g6(3, "x", 7) all return "g6". Calling with no extra arguments passes an empty array,
     * and an explicit null array is never touched here, so neither value raises an exception in
     * this method.
     */
    @Override
    public String g6(int number, Object... args) {
        return "g6";
    }

    @Override
    public String h() {
        return "h";
    }

    @Override
    public String h0() {
        return "h0";
    }

    @Override
    public String h1() {
        return "h1";
    }

    @Override
    public String h2() {
        return "h2";
    }

    @Override
    public String h3() {
        return "h3";
    }

    @Override
    public String h4() {
        return "h4";
    }

    @Override
    public String h5() {
        return "h5";
    }

    @Override
    public String h6() {
        return "h6";
    }

    /**
     * i() returns "i" while I() returns "I"; both have length 1 and differ only in case, so code
     * that lower-cases results before comparing will see them as the same text.
     */
    @Override
    public String i() {
        return "i";
    }

    @Override
    public String i0() {
        return "i0";
    }

    @Override
    public String i1() {
        return "i1";
    }

    @Override
    public String i2() {
        return "i2";
    }

    @Override
    public String i3() {
        return "i3";
    }

    @Override
    public String i4() {
        return "i4";
    }

    @Override
    public String i5() {
        return "i5";
    }

    @Override
    public String i6() {
        return "i6";
    }

    @Override
    public String j() {
        return "j";
    }

    @Override
    public String j0() {
        return "j0";
    }

    @Override
    public String j1() {
        return "j1";
    }

    @Override
    public String j2() {
        return "j2";
    }

    @Override
    public String j3() {
        return "j3";
    }

    @Override
    public String j4() {
        return "j4";
    }

    @Override
    public String j5() {
        return "j5";
    }

    @Override
    public String j6() {
        return "j6";
    }

    /**
     * k() and the k-digit methods keep the name-equals-result rule; a test that compares each call
     * with its method name would pass for every method in this class.
     */
    @Override
    public String k() {
        return "k";
    }

    @Override
    public String k0() {
        return "k0";
    }

    @Override
    public String k1() {
        return "k1";
    }

    @Override
    public String k2() {
        return "k2";
    }

    @Override
    public String k3() {
        return "k3";
    }

    @Override
    public String k4() {
        return "k4";
    }

    @Override
    public String k5() {
        return "k5";
    }

    @Override
    public String k6() {
        return "k6";
    }

    @Override
    public String l() {
        return "l";
    }

    @Override
    public String l0() {
        return "l0";
    }

    @Override
    public String l1() {
        return "l1";
    }

    @Override
    public String l2() {
        return "l2";
    }

    @Override
    public String l3() {
        return "l3";
    }

    @Override
    public String l4() {
        return "l4";
    }

    @Override
    public String l5() {
        return "l5";
    }

    @Override
    public String l6() {
        return "l6";
    }

    /**
     * "m6".hashCode() works out as 109*31+54 = 3433, with 109 for 'm' and 54 for '6'; values like
     * this stay fixed because the literal is fixed.
     */
    @Override
    public String m() {
        return "m";
    }

    @Override
    public String m0() {
        return "m0";
    }

    @Override
    public String m1() {
        return "m1";
    }

    @Override
    public String m2() {
        return "m2";
    }

    @Override
    public String m3() {
        return "m3";
    }

    @Override
    public String m4() {
        return "m4";
    }

    @Override
    public String m5() {
        return "m5";
    }

    @Override
    public String m6() {
        return "m6";
    }

    @Override
    public String n() {
        return "n";
    }

    @Override
    public String n0() {
        return "n0";
    }

    @Override
    public String n1() {
        return "n1";
    }

    @Override
    public String n2() {
        return "n2";
    }

    @Override
    public String n3() {
        return "n3";
    }

    @Override
    public String n4() {
        return "n4";
    }

    @Override
    public String n5() {
        return "n5";
    }

    @Override
    public String n6() {
        return "n6";
    }

    /**
     * o() returns the lowercase letter "o", not the digit "0"; o0() returns "o0" where the second
     * character is the digit.
     */
    @Override
    public String o() {
        return "o";
    }

    @Override
    public String o0() {
        return "o0";
    }

    @Override
    public String o1() {
        return "o1";
    }

    @Override
    public String o2() {
        return "o2";
    }

    @Override
    public String o3() {
        return "o3";
    }

    @Override
    public String o4() {
        return "o4";
    }

    @Override
    public String o5() {
        return "o5";
    }

    @Override
    public String o6() {
        return "o6";
    }

    @Override
    public String p() {
        return "p";
    }

    @Override
    public String p0() {
        return "p0";
    }

    @Override
    public String p1() {
        return "p1";
    }

    @Override
    public String p2() {
        return "p2";
    }

    @Override
    public String p3() {
        return "p3";
    }

    @Override
    public String p4() {
        return "p4";
    }

    @Override
    public String p5() {
        return "p5";
    }

    @Override
    public String p6() {
        return "p6";
    }

    /**
     * q() and its siblings have no parameters, so the only way to vary their results is an
     * override in a subclass; nothing passed at run time can change them.
     */
    @Override
    public String q() {
        return "q";
    }

    @Override
    public String q0() {
        return "q0";
    }

    @Override
    public String q1() {
        return "q1";
    }

    @Override
    public String q2() {
        return "q2";
    }

    @Override
    public String q3() {
        return "q3";
    }

    @Override
    public String q4() {
        return "q4";
    }

    @Override
    public String q5() {
        return "q5";
    }

    @Override
    public String q6() {
        return "q6";
    }

    @Override
    public String r() {
        return "r";
    }

    @Override
    public String r0() {
        return "r0";
    }

    @Override
    public String r1() {
        return "r1";
    }

    @Override
    public String r2() {
        return "r2";
    }

    @Override
    public String r3() {
        return "r3";
    }

    @Override
    public String r4() {
        return "r4";
    }

    @Override
    public String r5() {
        return "r5";
    }

    @Override
    public String r6() {
        return "r6";
    }

    /**
     * s() returns "s"; like every result here it is an immutable String, so callers can share or
     * store it without copying.
     */
    @Override
    public String s() {
        return "s";
    }

    @Override
    public String s0() {
        return "s0";
    }

    @Override
    public String s1() {
        return "s1";
    }

    @Override
    public String s2() {
        return "s2";
    }

    @Override
    public String s3() {
        return "s3";
    }

    @Override
    public String s4() {
        return "s4";
    }

    @Override
    public String s5() {
        return "s5";
    }

    @Override
    public String s6() {
        return "s6";
    }

    @Override
    public String t() {
        return "t";
    }

    @Override
    public String t0() {
        return "t0";
    }

    @Override
    public String t1() {
        return "t1";
    }

    @Override
    public String t2() {
        return "t2";
    }

    @Override
    public String t3() {
        return "t3";
    }

    /**
     * t4 takes an int and varargs yet reads neither: t4(5), t4(-1) and t4(0, "a", 2) all return
     * "t4", and passing (Object[]) null is not dereferenced in this body. A caller that expects
     * number or args to shape the text gets that only from a subclass override.
     */
    @Override
    public String t4(int number, Object... args) {
        return "t4";
    }

    @Override
    public String t5() {
        return "t5";
    }

    @Override
    public String t6() {
        return "t6";
    }

    @Override
    public String u() {
        return "u";
    }

    @Override
    public String u0() {
        return "u0";
    }

    @Override
    public String u1() {
        return "u1";
    }

    @Override
    public String u2() {
        return "u2";
    }

    @Override
    public String u3() {
        return "u3";
    }

    @Override
    public String u4() {
        return "u4";
    }

    @Override
    public String u5() {
        return "u5";
    }

    @Override
    public String u6() {
        return "u6";
    }

    /**
     * v() returns "v"; its result sorts after "u6" from u6() because 'v' is 118 and 'u' is 117, so
     * the first character decides.
     */
    @Override
    public String v() {
        return "v";
    }

    @Override
    public String v0() {
        return "v0";
    }

    @Override
    public String v1() {
        return "v1";
    }

    @Override
    public String v2() {
        return "v2";
    }

    @Override
    public String v3() {
        return "v3";
    }

    @Override
    public String v4() {
        return "v4";
    }

    @Override
    public String v5() {
        return "v5";
    }

    @Override
    public String v6() {
        return "v6";
    }

    /**
     * w() returns "w"; the w-digit methods that follow each return their own names, unaffected by
     * any earlier call.
     */
    @Override
    public String w() {
        return "w";
    }

    @Override
    public String w1() {
        return "w1";
    }

    @Override
    public String w2() {
        return "w2";
    }

    @Override
    public String w3() {
        return "w3";
    }

    @Override
    public String w4() {
        return "w4";
    }

    @Override
    public String w5() {
        return "w5";
    }

    @Override
    public String w6() {
        return "w6";
    }

    @Override
    public String x() {
        return "x";
    }

    @Override
    public String x0() {
        return "x0";
    }

    @Override
    public String x1() {
        return "x1";
    }

    @Override
    public String x2() {
        return "x2";
    }

    @Override
    public String x3() {
        return "x3";
    }

    @Override
    public String x4() {
        return "x4";
    }

    @Override
    public String x5() {
        return "x5";
    }

    @Override
    public String x6() {
        return "x6";
    }

    /**
     * y() returns "y"; like the rest it has no state to reset, so an instance can be reused for
     * any number of calls in any order.
     */
    @Override
    public String y() {
        return "y";
    }

    @Override
    public String y0() {
        return "y0";
    }

    @Override
    public String y1() {
        return "y1";
    }

    @Override
    public String y2() {
        return "y2";
    }

    @Override
    public String y3() {
        return "y3";
    }

    @Override
    public String y4() {
        return "y4";
    }

    @Override
    public String y5() {
        return "y5";
    }

    @Override
    public String y6() {
        return "y6";
    }

    /**
     * z() returns "z", the last single letter here; "z".compareTo("Z") is 122-90 = 32, so it sorts
     * after its uppercase counterpart.
     */
    @Override
    public String z() {
        return "z";
    }

    @Override
    public String z0() {
        return "z0";
    }

    @Override
    public String z2() {
        return "z2";
    }

    @Override
    public String z3() {
        return "z3";
    }

    @Override
    public String z4() {
        return "z4";
    }

    @Override
    public String z5() {
        return "z5";
    }

    /**
     * z6() returns "z6", whose hash is 122*31+54 = 3836, using 122 for 'z' and 54 for '6'; it is
     * the last accessor in the class and follows the same name-equals-result rule.
     */
    @Override
    public String z6() {
        return "z6";
    }
}
