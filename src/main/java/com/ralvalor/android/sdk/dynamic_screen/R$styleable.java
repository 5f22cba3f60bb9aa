/*
 * Exposes 49 int arrays through public static final fields, each assigned once in the static
 * initializer when the class is first loaded. Because the fields are final, the array references
 * never change after that block runs. Every array lists its values in ascending order. Forty of
 * the 49 arrays include the same value, 2130969108, and the remaining nine do not.
 */
package com.ralvalor.android.sdk.dynamic_screen;

public final class R$styleable {

    /**
     * Field order, attrIds01 through attrIds49, matches the order of assignment in the static
     * block below.
     */
    public static final int[] attrIds01;
    public static final int[] attrIds02;
    public static final int[] attrIds03;
    public static final int[] attrIds04;
    public static final int[] attrIds05;
    public static final int[] attrIds06;
    public static final int[] attrIds07;
    public static final int[] attrIds08;
    public static final int[] attrIds09;
    public static final int[] attrIds10;
    public static final int[] attrIds11;
    public static final int[] attrIds12;
    public static final int[] attrIds13;
    public static final int[] attrIds14;
    public static final int[] attrIds15;
    public static final int[] attrIds16;
    public static final int[] attrIds17;
    public static final int[] attrIds18;
    public static final int[] attrIds19;
    public static final int[] attrIds20;
    public static final int[] attrIds21;
    public static final int[] attrIds22;
    public static final int[] attrIds23;
    public static final int[] attrIds24;
    public static final int[] attrIds25;
    public static final int[] attrIds26;
    public static final int[] attrIds27;
    public static final int[] attrIds28;
    public static final int[] attrIds29;
    public static final int[] attrIds30;
    public static final int[] attrIds31;
    public static final int[] attrIds32;
    public static final int[] attrIds33;
    public static final int[] attrIds34;
    public static final int[] attrIds35;
    public static final int[] attrIds36;
    public static final int[] attrIds37;
    public static final int[] attrIds38;
    public static final int[] attrIds39;
    public static final int[] attrIds40;
    public static final int[] attrIds41;
    public static final int[] attrIds42;
    public static final int[] attrIds43;
    public static final int[] attrIds44;
    public static final int[] attrIds45;
    public static final int[] attrIds46;
    public static final int[] attrIds47;
    public static final int[] attrIds48;
    public static final int[] attrIds49;

    static {
        // Seventeen arrays hold a single value, and fifteen of those hold only 2130969108.
        attrIds01 = new int[]{2130969108};
        // This is one of the nine arrays without 2130969108, and its two values are not
        // consecutive.
        attrIds02 = new int[]{2130969075, 2130969112};
        attrIds03 = new int[]{2130969012, 2130969013, 2130969014, 2130969015, 2130969016};
        attrIds04 = new int[]{2130969017, 2130969108};
        attrIds05 = new int[]{2130969018, 2130969108};
        attrIds06 = new int[]{2130969108};
        attrIds07 = new int[]{2130969108};
        // Eight consecutive values, 2130969019 through 2130969026, with no value shared with the
        // other arrays.
        attrIds08 = new int[]{2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024,
                2130969025, 2130969026};
        attrIds09 = new int[]{2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032};
        attrIds10 = new int[]{2130969033, 2130969108};
        attrIds11 = new int[]{2130969108};
        attrIds12 = new int[]{2130969035};
        attrIds13 = new int[]{2130969036, 2130969108};
        attrIds14 = new int[]{2130969037, 2130969108};
        attrIds15 = new int[]{2130969108};
        attrIds16 = new int[]{2130969108};
        // This is the longest array, with 29 entries: 28 consecutive values from 2130969038 to
        // 2130969065, followed by 2130969108.
        attrIds17 = new int[]{2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043,
                2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050,
                2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
                2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
                2130969065, 2130969108};
        attrIds18 = new int[]{2130969066, 2130969108};
        attrIds19 = new int[]{2130969108};
        attrIds20 = new int[]{2130969067, 2130969068, 2130969069, 2130969108};
        // Its first value, 2130969067, is also the first value of attrIds20 above.
        attrIds21 = new int[]{2130969067, 2130969108};
        attrIds22 = new int[]{2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969108};
        attrIds23 = new int[]{2130969076, 2130969077, 2130969108};
        attrIds24 = new int[]{2130969108};
        attrIds25 = new int[]{2130969108};
        attrIds26 = new int[]{2130969108};
        attrIds27 = new int[]{2130969078};
        attrIds28 = new int[]{2130969079, 2130969108, 2130969111};
        attrIds29 = new int[]{2130969080, 2130969107, 2130969108};
        attrIds30 = new int[]{2130969108};
        // This is the only array that starts with two values far below all the others; ascending
        // order still holds across all nine entries.
        attrIds31 = new int[]{16842948, 16842964, 2130969081, 2130969082, 2130969083, 2130969084,
                2130969085, 2130969086, 2130969087};
        attrIds32 = new int[]{2130969088, 2130969108};
        attrIds33 = new int[]{2130969089, 2130969090, 2130969108};
        attrIds34 = new int[]{2130969108};
        attrIds35 = new int[]{2130969108};
        attrIds36 = new int[]{2130969091, 2130969092, 2130969108, 2130969109, 2130969110};
        // attrIds37, attrIds38 and attrIds39 hold identical contents but are separate array
        // objects, so writing to an element of one leaves the other two unchanged.
        attrIds37 = new int[]{2130969108, 2130969109, 2130969110};
        attrIds38 = new int[]{2130969108, 2130969109, 2130969110};
        attrIds39 = new int[]{2130969108, 2130969109, 2130969110};
        attrIds40 = new int[]{2130969093, 2130969108, 2130969109, 2130969110};
        attrIds41 = new int[]{2130969108};
        attrIds42 = new int[]{2130969094, 2130969108};
        // 2130969034 sits out of sequence here, falling between values used by attrIds10 and
        // attrIds12.
        attrIds43 = new int[]{2130969034, 2130969108};
        attrIds44 = new int[]{2130969095, 2130969096, 2130969097, 2130969098, 2130969108};
        attrIds45 = new int[]{2130969108};
        attrIds46 = new int[]{2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969108};
        attrIds47 = new int[]{2130969104, 2130969108};
        attrIds48 = new int[]{2130969105, 2130969106};
        // Seven consecutive values, 2130969113 through 2130969119; these are the highest values in
        // the class.
        attrIds49 = new int[]{2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
                2130969119};
    }
}
