/*
 * Maps symbolic names to fixed int identifiers, grouped by kind in nested holder classes, with no
 * logic of its own: callers read a field and pass its number to whatever lookup consumes it, so
 * the numbers, not the names, carry the meaning. Each group's values occupy their own numeric
 * block, and the blocks rise in declaration order from AttrIds through StyleIds. Within a block,
 * alphabetical name order often does not match numeric order, so no value can be inferred from its
 * neighbours. StyleableIds links back to AttrIds: its array repeats three attribute values as
 * literals, and its index fields address positions in that array.
 */
package app.resources;

/**
 * The outer class is final and declares no fields or methods of its own. It serves only as the
 * enclosing name, so each id is reached as ResourceIds.Group.field.
 */
public final class ResourceIds {

    /**
     * Every field in these groups is static but not final, so Java treats none of them as a
     * compile-time constant. They cannot serve as switch case labels or annotation values, and
     * other classes read them at run time instead of inlining them. An assignment anywhere changes
     * the value that every later reader sees.
     */
    public static final class AttrIds {
        /**
         * attrLowerA and attrLowerB (…225 and …226) sit well below the rest of the block, which
         * starts at …719, so the group is not one contiguous run. Both values are also copied into
         * StyleableIds.styleableAttrs at slots 2 and 3.
         */
        public static int attrLowerA = 2130969225;
        public static int attrLowerB = 2130969226;
        /**
         * attrLowerC through attrLowerS form an unbroken run of 17 consecutive values, from
         * 2130969719 to 2130969735, with one value per letter.
         */
        public static int attrLowerC = 2130969719;
        public static int attrLowerD = 2130969720;
        public static int attrLowerE = 2130969721;
        /**
         * The value of attrLowerF, 2130969722, reappears as the last entry of
         * StyleableIds.styleableAttrs, at slot 4. The array holds that number as a literal rather
         * than a reference to this field, so reassigning attrLowerF leaves the array unchanged.
         */
        public static int attrLowerF = 2130969722;
        public static int attrLowerG = 2130969723;
        public static int attrLowerH = 2130969724;
        public static int attrLowerI = 2130969725;
        public static int attrLowerJ = 2130969726;
        public static int attrLowerK = 2130969727;
        public static int attrLowerL = 2130969728;
        public static int attrLowerM = 2130969729;
        public static int attrLowerN = 2130969730;
        public static int attrLowerO = 2130969731;
        public static int attrLowerP = 2130969732;
        public static int attrLowerQ = 2130969733;
        public static int attrLowerR = 2130969734;
        public static int attrLowerS = 2130969735;
    }

    /**
     * BoolIds holds a single id, the only value in the block that lies between the AttrIds and
     * ColorIds ranges.
     */
    public static final class BoolIds {
        public static int boolLowerA = 2131034118;
    }

    /**
     * ColorIds values rise by one per letter with no gaps: colorLowerA is 2131100662 and
     * colorLowerQ is 2131100662 + 16 = 2131100678, giving 17 colors.
     */
    public static final class ColorIds {
        public static int colorLowerA = 2131100662;
        public static int colorLowerB = 2131100663;
        public static int colorLowerC = 2131100664;
        public static int colorLowerD = 2131100665;
        public static int colorLowerE = 2131100666;
        public static int colorLowerF = 2131100667;
        public static int colorLowerG = 2131100668;
        public static int colorLowerH = 2131100669;
        public static int colorLowerI = 2131100670;
        public static int colorLowerJ = 2131100671;
        public static int colorLowerK = 2131100672;
        public static int colorLowerL = 2131100673;
        public static int colorLowerM = 2131100674;
        public static int colorLowerN = 2131100675;
        public static int colorLowerO = 2131100676;
        public static int colorLowerP = 2131100677;
        public static int colorLowerQ = 2131100678;
    }

    /**
     * DimenIds is contiguous in the same way. dimenLowerA is 2131166388 and each later letter adds
     * one, so dimenLowerT, the twentieth, is 2131166388 + 19 = 2131166407.
     */
    public static final class DimenIds {
        public static int dimenLowerA = 2131166388;
        public static int dimenLowerB = 2131166389;
        public static int dimenLowerC = 2131166390;
        public static int dimenLowerD = 2131166391;
        public static int dimenLowerE = 2131166392;
        public static int dimenLowerF = 2131166393;
        public static int dimenLowerG = 2131166394;
        public static int dimenLowerH = 2131166395;
        public static int dimenLowerI = 2131166396;
        public static int dimenLowerJ = 2131166397;
        public static int dimenLowerK = 2131166398;
        public static int dimenLowerL = 2131166399;
        public static int dimenLowerM = 2131166400;
        public static int dimenLowerN = 2131166401;
        public static int dimenLowerO = 2131166402;
        public static int dimenLowerP = 2131166403;
        public static int dimenLowerQ = 2131166404;
        public static int dimenLowerR = 2131166405;
        public static int dimenLowerS = 2131166406;
        public static int dimenLowerT = 2131166407;
    }

    /**
     * Drawable names combine a letter with an optional digit suffix, and each suffix forms its own
     * numeric series instead of interleaving with the others. The 0-suffixed fields run from
     * 2131231285 (drawableLowerA0) to 2131231336 (drawableUpperZ0), and the 1-suffixed ones run
     * from 2131231337 to 2131231388. Each of these series has 52 values, lowercase letters first,
     * then uppercase.
     */
    public static final class DrawableIds {
        /**
         * The suffix-less series has gaps at its start. drawableLowerA and drawableLowerB are
         * 2131231138 and 2131231139, but drawableLowerC jumps to 2131231148 and drawableLowerD to
         * 2131231169, so neighbouring names are not neighbouring numbers.
         */
        public static int drawableLowerA = 2131231138;
        public static int drawableLowerA0 = 2131231285;
        public static int drawableLowerA1 = 2131231337;
        public static int drawableLowerA2 = 2131231389;
        /**
         * Only drawableLowerA3 through drawableLowerE3 carry the suffix 3. They form the run
         * 2131231602 to 2131231606, which directly follows drawableUpperZ2 at 2131231601.
         */
        public static int drawableLowerA3 = 2131231602;
        public static int drawableLowerB = 2131231139;
        public static int drawableLowerB0 = 2131231286;
        public static int drawableLowerB1 = 2131231338;
        public static int drawableLowerB2 = 2131231390;
        public static int drawableLowerB3 = 2131231603;
        public static int drawableLowerC = 2131231148;
        public static int drawableLowerC0 = 2131231287;
        public static int drawableLowerC1 = 2131231339;
        public static int drawableLowerC2 = 2131231391;
        public static int drawableLowerC3 = 2131231604;
        public static int drawableLowerD = 2131231169;
        public static int drawableLowerD0 = 2131231288;
        public static int drawableLowerD1 = 2131231340;
        public static int drawableLowerD2 = 2131231392;
        public static int drawableLowerD3 = 2131231605;
        public static int drawableLowerE = 2131231170;
        public static int drawableLowerE0 = 2131231289;
        public static int drawableLowerE1 = 2131231341;
        public static int drawableLowerE2 = 2131231393;
        public static int drawableLowerE3 = 2131231606;
        /**
         * From drawableLowerF onward, the suffix-less series climbs by one per letter, from
         * 2131231203 through drawableLowerZ at 2131231223 and on to drawableUpperK at 2131231234.
         */
        public static int drawableLowerF = 2131231203;
        public static int drawableLowerF0 = 2131231290;
        public static int drawableLowerF1 = 2131231342;
        public static int drawableLowerF2 = 2131231394;
        public static int drawableLowerG = 2131231204;
        public static int drawableLowerG0 = 2131231291;
        public static int drawableLowerG1 = 2131231343;
        public static int drawableLowerG2 = 2131231395;
        public static int drawableLowerH = 2131231205;
        public static int drawableLowerH0 = 2131231292;
        public static int drawableLowerH1 = 2131231344;
        public static int drawableLowerH2 = 2131231396;
        public static int drawableLowerI = 2131231206;
        public static int drawableLowerI0 = 2131231293;
        public static int drawableLowerI1 = 2131231345;
        public static int drawableLowerI2 = 2131231397;
        public static int drawableLowerJ = 2131231207;
        public static int drawableLowerJ0 = 2131231294;
        public static int drawableLowerJ1 = 2131231346;
        public static int drawableLowerJ2 = 2131231398;
        public static int drawableLowerK = 2131231208;
        public static int drawableLowerK0 = 2131231295;
        public static int drawableLowerK1 = 2131231347;
        public static int drawableLowerK2 = 2131231399;
        public static int drawableLowerL = 2131231209;
        public static int drawableLowerL0 = 2131231296;
        public static int drawableLowerL1 = 2131231348;
        public static int drawableLowerL2 = 2131231400;
        public static int drawableLowerM = 2131231210;
        public static int drawableLowerM0 = 2131231297;
        public static int drawableLowerM1 = 2131231349;
        public static int drawableLowerM2 = 2131231401;
        public static int drawableLowerN = 2131231211;
        public static int drawableLowerN0 = 2131231298;
        public static int drawableLowerN1 = 2131231350;
        public static int drawableLowerN2 = 2131231402;
        public static int drawableLowerO = 2131231212;
        public static int drawableLowerO0 = 2131231299;
        public static int drawableLowerO1 = 2131231351;
        public static int drawableLowerO2 = 2131231403;
        public static int drawableLowerP = 2131231213;
        public static int drawableLowerP0 = 2131231300;
        public static int drawableLowerP1 = 2131231352;
        public static int drawableLowerP2 = 2131231404;
        public static int drawableLowerQ = 2131231214;
        public static int drawableLowerQ0 = 2131231301;
        public static int drawableLowerQ1 = 2131231353;
        public static int drawableLowerQ2 = 2131231405;
        public static int drawableLowerR = 2131231215;
        public static int drawableLowerR0 = 2131231302;
        public static int drawableLowerR1 = 2131231354;
        public static int drawableLowerR2 = 2131231406;
        public static int drawableLowerS = 2131231216;
        public static int drawableLowerS0 = 2131231303;
        public static int drawableLowerS1 = 2131231355;
        /**
         * The 2-suffixed series breaks here. drawableLowerR2 is 2131231406, but drawableLowerS2 is
         * 2131231472, and drawableLowerT2 skips again to 2131231476 before the series counts up by
         * one through drawableUpperA2 at 2131231483.
         */
        public static int drawableLowerS2 = 2131231472;
        public static int drawableLowerT = 2131231217;
        public static int drawableLowerT0 = 2131231304;
        public static int drawableLowerT1 = 2131231356;
        public static int drawableLowerT2 = 2131231476;
        public static int drawableLowerU = 2131231218;
        public static int drawableLowerU0 = 2131231305;
        public static int drawableLowerU1 = 2131231357;
        public static int drawableLowerU2 = 2131231477;
        public static int drawableLowerV = 2131231219;
        public static int drawableLowerV0 = 2131231306;
        public static int drawableLowerV1 = 2131231358;
        public static int drawableLowerV2 = 2131231478;
        public static int drawableLowerW = 2131231220;
        public static int drawableLowerW0 = 2131231307;
        public static int drawableLowerW1 = 2131231359;
        public static int drawableLowerW2 = 2131231479;
        public static int drawableLowerX = 2131231221;
        public static int drawableLowerX0 = 2131231308;
        public static int drawableLowerX1 = 2131231360;
        public static int drawableLowerX2 = 2131231480;
        public static int drawableLowerY = 2131231222;
        public static int drawableLowerY0 = 2131231309;
        public static int drawableLowerY1 = 2131231361;
        public static int drawableLowerY2 = 2131231481;
        public static int drawableLowerZ = 2131231223;
        public static int drawableLowerZ0 = 2131231310;
        public static int drawableLowerZ1 = 2131231362;
        public static int drawableLowerZ2 = 2131231482;
        public static int drawableUpperA = 2131231224;
        public static int drawableUpperA0 = 2131231311;
        public static int drawableUpperA1 = 2131231363;
        public static int drawableUpperA2 = 2131231483;
        public static int drawableUpperB = 2131231225;
        public static int drawableUpperB0 = 2131231312;
        public static int drawableUpperB1 = 2131231364;
        /**
         * drawableUpperB2 jumps from drawableUpperA2's 2131231483 to 2131231577. From there the
         * 2-suffixed series climbs by one per letter, reaching 2131231601 at drawableUpperZ2.
         */
        public static int drawableUpperB2 = 2131231577;
        public static int drawableUpperC = 2131231226;
        public static int drawableUpperC0 = 2131231313;
        public static int drawableUpperC1 = 2131231365;
        public static int drawableUpperC2 = 2131231578;
        public static int drawableUpperD = 2131231227;
        public static int drawableUpperD0 = 2131231314;
        public static int drawableUpperD1 = 2131231366;
        public static int drawableUpperD2 = 2131231579;
        public static int drawableUpperE = 2131231228;
        public static int drawableUpperE0 = 2131231315;
        public static int drawableUpperE1 = 2131231367;
        public static int drawableUpperE2 = 2131231580;
        public static int drawableUpperF = 2131231229;
        public static int drawableUpperF0 = 2131231316;
        public static int drawableUpperF1 = 2131231368;
        public static int drawableUpperF2 = 2131231581;
        public static int drawableUpperG = 2131231230;
        public static int drawableUpperG0 = 2131231317;
        public static int drawableUpperG1 = 2131231369;
        public static int drawableUpperG2 = 2131231582;
        public static int drawableUpperH = 2131231231;
        public static int drawableUpperH0 = 2131231318;
        public static int drawableUpperH1 = 2131231370;
        public static int drawableUpperH2 = 2131231583;
        public static int drawableUpperI = 2131231232;
        public static int drawableUpperI0 = 2131231319;
        public static int drawableUpperI1 = 2131231371;
        public static int drawableUpperI2 = 2131231584;
        public static int drawableUpperJ = 2131231233;
        public static int drawableUpperJ0 = 2131231320;
        public static int drawableUpperJ1 = 2131231372;
        public static int drawableUpperJ2 = 2131231585;
        public static int drawableUpperK = 2131231234;
        public static int drawableUpperK0 = 2131231321;
        public static int drawableUpperK1 = 2131231373;
        public static int drawableUpperK2 = 2131231586;
        /**
         * drawableUpperL restarts the suffix-less series at 2131231267, which is 33 past
         * drawableUpperK's 2131231234. The series then climbs by one to drawableUpperQ at
         * 2131231272.
         */
        public static int drawableUpperL = 2131231267;
        public static int drawableUpperL0 = 2131231322;
        public static int drawableUpperL1 = 2131231374;
        public static int drawableUpperL2 = 2131231587;
        public static int drawableUpperM = 2131231268;
        public static int drawableUpperM0 = 2131231323;
        public static int drawableUpperM1 = 2131231375;
        public static int drawableUpperM2 = 2131231588;
        public static int drawableUpperN = 2131231269;
        public static int drawableUpperN0 = 2131231324;
        public static int drawableUpperN1 = 2131231376;
        public static int drawableUpperN2 = 2131231589;
        public static int drawableUpperO = 2131231270;
        public static int drawableUpperO0 = 2131231325;
        public static int drawableUpperO1 = 2131231377;
        public static int drawableUpperO2 = 2131231590;
        public static int drawableUpperP = 2131231271;
        public static int drawableUpperP0 = 2131231326;
        public static int drawableUpperP1 = 2131231378;
        public static int drawableUpperP2 = 2131231591;
        public static int drawableUpperQ = 2131231272;
        public static int drawableUpperQ0 = 2131231327;
        public static int drawableUpperQ1 = 2131231379;
        public static int drawableUpperQ2 = 2131231592;
        /**
         * drawableUpperR skips 2131231273 to 2131231275 and resumes at 2131231276. The suffix-less
         * series ends at drawableUpperZ = 2131231284, one below drawableLowerA0's 2131231285.
         */
        public static int drawableUpperR = 2131231276;
        public static int drawableUpperR0 = 2131231328;
        public static int drawableUpperR1 = 2131231380;
        public static int drawableUpperR2 = 2131231593;
        public static int drawableUpperS = 2131231277;
        public static int drawableUpperS0 = 2131231329;
        public static int drawableUpperS1 = 2131231381;
        public static int drawableUpperS2 = 2131231594;
        public static int drawableUpperT = 2131231278;
        public static int drawableUpperT0 = 2131231330;
        public static int drawableUpperT1 = 2131231382;
        public static int drawableUpperT2 = 2131231595;
        public static int drawableUpperU = 2131231279;
        public static int drawableUpperU0 = 2131231331;
        public static int drawableUpperU1 = 2131231383;
        public static int drawableUpperU2 = 2131231596;
        public static int drawableUpperV = 2131231280;
        public static int drawableUpperV0 = 2131231332;
        public static int drawableUpperV1 = 2131231384;
        public static int drawableUpperV2 = 2131231597;
        public static int drawableUpperW = 2131231281;
        public static int drawableUpperW0 = 2131231333;
        public static int drawableUpperW1 = 2131231385;
        public static int drawableUpperW2 = 2131231598;
        public static int drawableUpperX = 2131231282;
        public static int drawableUpperX0 = 2131231334;
        public static int drawableUpperX1 = 2131231386;
        public static int drawableUpperX2 = 2131231599;
        public static int drawableUpperY = 2131231283;
        public static int drawableUpperY0 = 2131231335;
        public static int drawableUpperY1 = 2131231387;
        public static int drawableUpperY2 = 2131231600;
        public static int drawableUpperZ = 2131231284;
        public static int drawableUpperZ0 = 2131231336;
        public static int drawableUpperZ1 = 2131231388;
        public static int drawableUpperZ2 = 2131231601;
    }

    /**
     * Each lowercase letter is listed next to its 0-suffixed partner, but the two form separate
     * series. The plain names run from 2131428512 to 2131428563, lowercase then uppercase, which
     * is 52 values.
     */
    public static final class IntegerIds {
        public static int integerLowerA = 2131428512;
        /**
         * The 0-suffixed series starts right after the 52 plain ids: integerLowerA0 = 2131428512 +
         * 52 = 2131428564, then one more per letter up to integerLowerI0 at 2131428572.
         */
        public static int integerLowerA0 = 2131428564;
        public static int integerLowerB = 2131428513;
        public static int integerLowerB0 = 2131428565;
        public static int integerLowerC = 2131428514;
        public static int integerLowerC0 = 2131428566;
        public static int integerLowerD = 2131428515;
        public static int integerLowerD0 = 2131428567;
        public static int integerLowerE = 2131428516;
        public static int integerLowerE0 = 2131428568;
        public static int integerLowerF = 2131428517;
        public static int integerLowerF0 = 2131428569;
        public static int integerLowerG = 2131428518;
        public static int integerLowerG0 = 2131428570;
        public static int integerLowerH = 2131428519;
        public static int integerLowerH0 = 2131428571;
        public static int integerLowerI = 2131428520;
        public static int integerLowerI0 = 2131428572;
        public static int integerLowerJ = 2131428521;
        /**
         * integerLowerJ0 does not continue that run. Where 2131428573 would come next, it holds
         * 2131429384, so its value cannot be inferred from its position.
         */
        public static int integerLowerJ0 = 2131429384;
        /**
         * From integerLowerK through integerUpperZ, the plain series has no 0-suffixed partners
         * and keeps rising by one per name, from 2131428522 to 2131428563.
         */
        public static int integerLowerK = 2131428522;
        public static int integerLowerL = 2131428523;
        public static int integerLowerM = 2131428524;
        public static int integerLowerN = 2131428525;
        public static int integerLowerO = 2131428526;
        public static int integerLowerP = 2131428527;
        public static int integerLowerQ = 2131428528;
        public static int integerLowerR = 2131428529;
        public static int integerLowerS = 2131428530;
        public static int integerLowerT = 2131428531;
        public static int integerLowerU = 2131428532;
        public static int integerLowerV = 2131428533;
        public static int integerLowerW = 2131428534;
        public static int integerLowerX = 2131428535;
        public static int integerLowerY = 2131428536;
        public static int integerLowerZ = 2131428537;
        public static int integerUpperA = 2131428538;
        public static int integerUpperB = 2131428539;
        public static int integerUpperC = 2131428540;
        public static int integerUpperD = 2131428541;
        public static int integerUpperE = 2131428542;
        public static int integerUpperF = 2131428543;
        public static int integerUpperG = 2131428544;
        public static int integerUpperH = 2131428545;
        public static int integerUpperI = 2131428546;
        public static int integerUpperJ = 2131428547;
        public static int integerUpperK = 2131428548;
        public static int integerUpperL = 2131428549;
        public static int integerUpperM = 2131428550;
        public static int integerUpperN = 2131428551;
        public static int integerUpperO = 2131428552;
        public static int integerUpperP = 2131428553;
        public static int integerUpperQ = 2131428554;
        public static int integerUpperR = 2131428555;
        public static int integerUpperS = 2131428556;
        public static int integerUpperT = 2131428557;
        public static int integerUpperU = 2131428558;
        public static int integerUpperV = 2131428559;
        public static int integerUpperW = 2131428560;
        public static int integerUpperX = 2131428561;
        public static int integerUpperY = 2131428562;
        public static int integerUpperZ = 2131428563;
    }

    /**
     * The layout ids are five consecutive values, 2131492959 to 2131492963, one per letter.
     */
    public static final class LayoutIds {
        public static int layoutLowerA = 2131492959;
        public static int layoutLowerB = 2131492960;
        public static int layoutLowerC = 2131492961;
        public static int layoutLowerD = 2131492962;
        public static int layoutLowerE = 2131492963;
    }

    /**
     * The menu block holds two adjacent ids, 2131558414 and 2131558415.
     */
    public static final class MenuIds {
        public static int menuLowerA = 2131558414;
        public static int menuLowerB = 2131558415;
    }

    /**
     * The mipmap ids run contiguously from 2131624196 (mipmapLowerA) to 2131624210 (mipmapLowerO),
     * 15 values in all.
     */
    public static final class MipmapIds {
        public static int mipmapLowerA = 2131624196;
        public static int mipmapLowerB = 2131624197;
        public static int mipmapLowerC = 2131624198;
        public static int mipmapLowerD = 2131624199;
        public static int mipmapLowerE = 2131624200;
        public static int mipmapLowerF = 2131624201;
        public static int mipmapLowerG = 2131624202;
        public static int mipmapLowerH = 2131624203;
        public static int mipmapLowerI = 2131624204;
        public static int mipmapLowerJ = 2131624205;
        public static int mipmapLowerK = 2131624206;
        public static int mipmapLowerL = 2131624207;
        public static int mipmapLowerM = 2131624208;
        public static int mipmapLowerN = 2131624209;
        public static int mipmapLowerO = 2131624210;
    }

    public static final class StringIds {
        /**
         * stringLowerA (2131952018) stands apart from the others. stringLowerB begins a contiguous
         * run of 34 values that ends at stringUpperI, 2131952182: 25 lowercase letters from
         * 2131952149 plus 9 uppercase ones from 2131952174.
         */
        public static int stringLowerA = 2131952018;
        public static int stringLowerB = 2131952149;
        public static int stringLowerC = 2131952150;
        public static int stringLowerD = 2131952151;
        public static int stringLowerE = 2131952152;
        public static int stringLowerF = 2131952153;
        public static int stringLowerG = 2131952154;
        public static int stringLowerH = 2131952155;
        public static int stringLowerI = 2131952156;
        public static int stringLowerJ = 2131952157;
        public static int stringLowerK = 2131952158;
        public static int stringLowerL = 2131952159;
        public static int stringLowerM = 2131952160;
        public static int stringLowerN = 2131952161;
        public static int stringLowerO = 2131952162;
        public static int stringLowerP = 2131952163;
        public static int stringLowerQ = 2131952164;
        public static int stringLowerR = 2131952165;
        public static int stringLowerS = 2131952166;
        public static int stringLowerT = 2131952167;
        public static int stringLowerU = 2131952168;
        public static int stringLowerV = 2131952169;
        public static int stringLowerW = 2131952170;
        public static int stringLowerX = 2131952171;
        public static int stringLowerY = 2131952172;
        public static int stringLowerZ = 2131952173;
        public static int stringUpperA = 2131952174;
        public static int stringUpperB = 2131952175;
        public static int stringUpperC = 2131952176;
        public static int stringUpperD = 2131952177;
        public static int stringUpperE = 2131952178;
        public static int stringUpperF = 2131952179;
        public static int stringUpperG = 2131952180;
        public static int stringUpperH = 2131952181;
        public static int stringUpperI = 2131952182;
    }

    public static final class StyleIds {
        /**
         * styleLowerA through styleLowerI are consecutive, from 2132017883 to 2132017891. After
         * them the group splits into small separate runs, so lookups must go by field name and not
         * by any assumed ordering.
         */
        public static int styleLowerA = 2132017883;
        public static int styleLowerB = 2132017884;
        public static int styleLowerC = 2132017885;
        public static int styleLowerD = 2132017886;
        public static int styleLowerE = 2132017887;
        public static int styleLowerF = 2132017888;
        public static int styleLowerG = 2132017889;
        public static int styleLowerH = 2132017890;
        public static int styleLowerI = 2132017891;
        /**
         * styleLowerJ and styleLowerK (2132018154 and 2132018155) lie numerically above the L to O
         * cluster declared after them.
         */
        public static int styleLowerJ = 2132018154;
        public static int styleLowerK = 2132018155;
        public static int styleLowerL = 2132018025;
        public static int styleLowerM = 2132018026;
        /**
         * Here numeric order is reversed against the names: styleLowerN is 2132018028 and
         * styleLowerO is 2132018027. Sorting these fields by value therefore puts O before N.
         */
        public static int styleLowerN = 2132018028;
        public static int styleLowerO = 2132018027;
        /**
         * styleLowerP and styleLowerQ form the highest pair in the block, 2132018648 and
         * 2132018649.
         */
        public static int styleLowerP = 2132018648;
        public static int styleLowerQ = 2132018649;
    }

    /**
     * An attribute array is paired here with int fields that name positions in it. A read is
     * written as styleableAttrs[styleableIndexTwo], which yields 2130969225, the same number as
     * AttrIds.attrLowerA.
     */
    public static final class StyleableIds {
        // Indices into styleableAttrs.
        public static int styleableIndexZero;
        /**
         * styleableIndexZero has no initializer and so takes Java's default of 0 for a static int.
         * Together with these explicit values, indices 0 to 4 cover every slot of the five-element
         * array. An index of 5 or more would throw ArrayIndexOutOfBoundsException on access.
         */
        public static int styleableIndexOne = 1;
        /**
         * Slot 2 holds 2130969225, which equals AttrIds.attrLowerA.
         */
        public static int styleableIndexTwo = 2;
        /**
         * Slot 3 holds 2130969226, which equals AttrIds.attrLowerB.
         */
        public static int styleableIndexThree = 3;
        /**
         * Slot 4 holds 2130969722, which equals AttrIds.attrLowerF.
         */
        public static int styleableIndexFour = 4;
        /**
         * The first two entries, 16843071 and 16843072, match no field in this file and are
         * smaller than every id declared here. The remaining three are literal copies of AttrIds
         * values. All five entries are in ascending order. A Java array's elements can be
         * overwritten, so a write through any reference changes what every reader of
         * styleableAttrs sees, and the index fields stay correct only while the slot positions
         * remain as listed.
         */
        public static int[] styleableAttrs = {16843071, 16843072, 2130969225, 2130969226, 2130969722};
    }
}
