/*
 * Holds Android resource ids as int constants, grouped into nested holder classes by resource
 * type: styleable, style, string, layout, id, drawable, dimen, color, attr and anim. No methods
 * are declared, so callers read these fields directly and pass them to Android resource, inflation
 * or view lookups. Field names carry the id in hexadecimal and the value is the same number in
 * decimal, so a name and its value must change together. Every id begins with the byte 0x7f, the
 * next byte stays the same within a nested class, and the low sixteen bits select the entry. The
 * Styleable arrays and indexes refer back to the two ids in Attr.
 */
package com.braviro.android.umengsocialsdk;

/**
 * Container for resource ids.
 **/
public final class HttpClient
{
	/** styleable **/
	public static final class Styleable
	{
		/**
		 * Position of the attribute within the styleable_7f0100f6 array. It is 0 because that
		 * array holds exactly one attribute id. A TypedArray built from that array, for example
		 * through obtainStyledAttributes, is read at this index. If an attribute is ever added to
		 * the array, each index field must be updated to match the new array order, or the getters
		 * read a different attribute.
		 */
		public static final int styleable_7f0100f6_index = 0;
		/**
		 * Also 0 because styleable_7f010122 holds a single attribute. Indexes are positions inside
		 * their own array, so two index fields of different arrays may share a value without
		 * clashing.
		 */
		public static final int styleable_7f010122_index = 0;
		/**
		 * The single element equals Attr.attr_7f0100f6: 0x7f000000 (2130706432) + 0x010000 (65536)
		 * + 0xf6 (246) = 2130772214. It is written as a literal rather than as a reference to
		 * Attr, so both places must be edited together. Unlike the int fields, an array is not a
		 * compile-time constant, so every caller reads this one array object at run time.
		 */
		public static final int[] styleable_7f0100f6 = {2130772214};
		/**
		 * The single element equals Attr.attr_7f010122: 2130771968 + 0x122 (290) = 2130772258. The
		 * matching index is styleable_7f010122_index, which is 0.
		 */
		public static final int[] styleable_7f010122 = {2130772258};
	}

	/** style **/
	public static final class Style
	{
		/**
		 * Style ids use type byte 0x0c. Worked value: 2130706432 + 12 × 65536 = 2131492864, which
		 * is entry 0 of this type. An id like this is what a theme or style argument, for example
		 * Context.setTheme, accepts.
		 */
		public static final int style_7f0c0000 = 2131492864;
		/**
		 * Entry 0x0f is 15, giving 2131492864 + 15 = 2131492879.
		 */
		public static final int style_7f0c000f = 2131492879;
		public static final int style_7f0c0010 = 2131492880;
		/**
		 * Declaration order (0x10, 0x12, 0x11) does not follow entry order. A value depends only
		 * on its own hex entry, so fields can be reordered freely without changing any id.
		 */
		public static final int style_7f0c0012 = 2131492882;
		public static final int style_7f0c0011 = 2131492881;
		/**
		 * The entries jump from 0x12 to 0xa5. Only the styles listed here get a field; no entry in
		 * between has one. 0xa5 is 165, giving 2131493029.
		 */
		public static final int style_7f0c00a5 = 2131493029;
		public static final int style_7f0c00a6 = 2131493030;
		public static final int style_7f0c00a7 = 2131493031;
		public static final int style_7f0c00a8 = 2131493032;
		public static final int style_7f0c00a9 = 2131493033;
		public static final int style_7f0c00aa = 2131493034;
		/**
		 * Last style entry, 0xab (171), giving 2131492864 + 171 = 2131493035. The seven entries
		 * 0xa5 to 0xab are contiguous.
		 */
		public static final int style_7f0c00ab = 2131493035;
	}

	/** string **/
	public static final class Strings
	{
		/**
		 * String ids use type byte 0x07, with base 2130706432 + 7 × 65536 = 2131165184. Entry 0x29
		 * is 41, so the value is 2131165225. These static final ints have constant initializers,
		 * so the Java compiler copies each value into every class that uses it. Editing a value
		 * here has no effect on classes that were already compiled until those classes are
		 * rebuilt.
		 */
		public static final int string_7f070029 = 2131165225;
		/**
		 * Entry 0xd7 is 215, giving 2131165184 + 215 = 2131165399. An id like this is passed to
		 * Resources.getString or Context.getString. If the packaged resource table has no string
		 * with this id, Resources throws Resources.NotFoundException.
		 */
		public static final int string_7f0700d7 = 2131165399;
		/**
		 * Entries 0x17d (381) and 0x17e follow here, giving 2131165565 and 2131165566.
		 */
		public static final int string_7f07017d = 2131165565;
		public static final int string_7f07017e = 2131165566;
		/**
		 * From 0x199 the entries run mostly in steps of one up to 0x209, with a few lower entries
		 * declared in between.
		 */
		public static final int string_7f070199 = 2131165593;
		public static final int string_7f07019a = 2131165594;
		public static final int string_7f07019b = 2131165595;
		public static final int string_7f07019c = 2131165596;
		public static final int string_7f07019d = 2131165597;
		public static final int string_7f07019e = 2131165598;
		public static final int string_7f07019f = 2131165599;
		public static final int string_7f0701a0 = 2131165600;
		public static final int string_7f0701a1 = 2131165601;
		public static final int string_7f0701a2 = 2131165602;
		public static final int string_7f0701a3 = 2131165603;
		public static final int string_7f0701a4 = 2131165604;
		public static final int string_7f0701a5 = 2131165605;
		public static final int string_7f0701a6 = 2131165606;
		public static final int string_7f0701a7 = 2131165607;
		public static final int string_7f0701a8 = 2131165608;
		public static final int string_7f0701a9 = 2131165609;
		public static final int string_7f0701aa = 2131165610;
		public static final int string_7f0701ab = 2131165611;
		public static final int string_7f0701ac = 2131165612;
		public static final int string_7f0701ad = 2131165613;
		public static final int string_7f0701ae = 2131165614;
		/**
		 * Entry 0x68 (104) sits among entries in the 0x1a0 range. It still maps to 2131165184 +
		 * 104 = 2131165288, because position in the class never affects a value.
		 */
		public static final int string_7f070068 = 2131165288;
		public static final int string_7f0701af = 2131165615;
		/**
		 * Entry 0xf8 is 248, giving 2131165432. The neighbouring 0xf7 further down gives
		 * 2131165431, since adjacent entries differ by exactly one in decimal.
		 */
		public static final int string_7f0700f8 = 2131165432;
		public static final int string_7f0701b0 = 2131165616;
		public static final int string_7f0701b1 = 2131165617;
		public static final int string_7f0701b2 = 2131165618;
		public static final int string_7f0701b3 = 2131165619;
		public static final int string_7f0701b4 = 2131165620;
		public static final int string_7f0701b5 = 2131165621;
		public static final int string_7f0701b6 = 2131165622;
		public static final int string_7f0701b7 = 2131165623;
		public static final int string_7f0701b8 = 2131165624;
		public static final int string_7f0701b9 = 2131165625;
		public static final int string_7f0701ba = 2131165626;
		public static final int string_7f0701bb = 2131165627;
		public static final int string_7f0701bc = 2131165628;
		public static final int string_7f0701bd = 2131165629;
		public static final int string_7f0701be = 2131165630;
		public static final int string_7f0701bf = 2131165631;
		public static final int string_7f0701c0 = 2131165632;
		public static final int string_7f0701c1 = 2131165633;
		public static final int string_7f0701c2 = 2131165634;
		public static final int string_7f0701c3 = 2131165635;
		public static final int string_7f0701c4 = 2131165636;
		public static final int string_7f0701c5 = 2131165637;
		public static final int string_7f0701c6 = 2131165638;
		/**
		 * Another lower entry placed out of order: 0x69 (105) gives 2131165289, one more than
		 * string_7f070068.
		 */
		public static final int string_7f070069 = 2131165289;
		public static final int string_7f0701c7 = 2131165639;
		public static final int string_7f0701c8 = 2131165640;
		public static final int string_7f0700f7 = 2131165431;
		public static final int string_7f0701c9 = 2131165641;
		public static final int string_7f0701ca = 2131165642;
		public static final int string_7f0701cb = 2131165643;
		public static final int string_7f0701cc = 2131165644;
		public static final int string_7f0701cd = 2131165645;
		public static final int string_7f0701ce = 2131165646;
		public static final int string_7f0701cf = 2131165647;
		public static final int string_7f0701d0 = 2131165648;
		public static final int string_7f0701d1 = 2131165649;
		public static final int string_7f0701d2 = 2131165650;
		public static final int string_7f0701d3 = 2131165651;
		public static final int string_7f0701d4 = 2131165652;
		public static final int string_7f0701d5 = 2131165653;
		public static final int string_7f0701d6 = 2131165654;
		public static final int string_7f0701d7 = 2131165655;
		public static final int string_7f0701d8 = 2131165656;
		public static final int string_7f0701d9 = 2131165657;
		public static final int string_7f0701da = 2131165658;
		public static final int string_7f0701db = 2131165659;
		public static final int string_7f0701dc = 2131165660;
		public static final int string_7f0701dd = 2131165661;
		public static final int string_7f0701de = 2131165662;
		/**
		 * 0x6a (106) gives 2131165290. The lower entries 0x68 to 0x6c appear spaced through the
		 * ascending 0x1xx run.
		 */
		public static final int string_7f07006a = 2131165290;
		public static final int string_7f0701df = 2131165663;
		public static final int string_7f0701e0 = 2131165664;
		public static final int string_7f0701e1 = 2131165665;
		public static final int string_7f0700fa = 2131165434;
		public static final int string_7f0701e2 = 2131165666;
		public static final int string_7f0701e3 = 2131165667;
		public static final int string_7f0701e4 = 2131165668;
		public static final int string_7f0701e5 = 2131165669;
		public static final int string_7f0701e6 = 2131165670;
		public static final int string_7f0701e7 = 2131165671;
		public static final int string_7f0701e8 = 2131165672;
		public static final int string_7f0701e9 = 2131165673;
		public static final int string_7f0701ea = 2131165674;
		public static final int string_7f0701eb = 2131165675;
		public static final int string_7f0701ec = 2131165676;
		public static final int string_7f0701ed = 2131165677;
		public static final int string_7f0701ee = 2131165678;
		public static final int string_7f0701ef = 2131165679;
		public static final int string_7f0701f0 = 2131165680;
		public static final int string_7f0701f1 = 2131165681;
		public static final int string_7f0701f2 = 2131165682;
		public static final int string_7f0701f3 = 2131165683;
		public static final int string_7f0701f4 = 2131165684;
		public static final int string_7f0701f5 = 2131165685;
		public static final int string_7f0701f6 = 2131165686;
		public static final int string_7f07006b = 2131165291;
		public static final int string_7f0701f7 = 2131165687;
		public static final int string_7f0701f8 = 2131165688;
		public static final int string_7f0701f9 = 2131165689;
		public static final int string_7f0701fa = 2131165690;
		/**
		 * 0xf9 (249) gives 2131165433. It lies between the 0xf7 and 0xfa fields, which are
		 * declared elsewhere in this class.
		 */
		public static final int string_7f0700f9 = 2131165433;
		public static final int string_7f0701fb = 2131165691;
		public static final int string_7f0701fc = 2131165692;
		public static final int string_7f0701fd = 2131165693;
		public static final int string_7f0701fe = 2131165694;
		public static final int string_7f0701ff = 2131165695;
		public static final int string_7f070200 = 2131165696;
		public static final int string_7f070201 = 2131165697;
		public static final int string_7f070202 = 2131165698;
		public static final int string_7f070203 = 2131165699;
		public static final int string_7f070204 = 2131165700;
		public static final int string_7f070205 = 2131165701;
		public static final int string_7f070206 = 2131165702;
		public static final int string_7f070207 = 2131165703;
		public static final int string_7f070208 = 2131165704;
		/**
		 * Entry 0x209 (521) gives 2131165705. The next field jumps to 0x20d, so entries 0x20a to
		 * 0x20c have no constant here.
		 */
		public static final int string_7f070209 = 2131165705;
		/**
		 * 0x20d (525) gives 2131165709, four more than the previous field, which matches the three
		 * skipped entries.
		 */
		public static final int string_7f07020d = 2131165709;
		public static final int string_7f07020e = 2131165710;
		public static final int string_7f07020f = 2131165711;
		public static final int string_7f070210 = 2131165712;
		public static final int string_7f070211 = 2131165713;
		public static final int string_7f07006c = 2131165292;
		public static final int string_7f070212 = 2131165714;
		public static final int string_7f070213 = 2131165715;
		public static final int string_7f070214 = 2131165716;
		public static final int string_7f070215 = 2131165717;
		public static final int string_7f070216 = 2131165718;
		public static final int string_7f0700fc = 2131165436;
		public static final int string_7f070217 = 2131165719;
		public static final int string_7f070218 = 2131165720;
		public static final int string_7f070219 = 2131165721;
		public static final int string_7f07021a = 2131165722;
		/**
		 * Entry 0x21b (539) gives 2131165723. The following field skips to 0x22b, leaving fifteen
		 * entries without a field.
		 */
		public static final int string_7f07021b = 2131165723;
		/**
		 * 0x22b (555) gives 2131165739. The run continues to 0x22e (558), which gives 2131165742
		 * and is the highest string entry in this class.
		 */
		public static final int string_7f07022b = 2131165739;
		public static final int string_7f07022c = 2131165740;
		public static final int string_7f07022d = 2131165741;
		public static final int string_7f07022e = 2131165742;
		/**
		 * From here, entries in the 0x6d to 0x7b range alternate with entries in the 0xf0 to 0x110
		 * range and others. 0x6d (109) gives 2131165293.
		 */
		public static final int string_7f07006d = 2131165293;
		/**
		 * 0xfe (254) gives 2131165438. The interleaving affects only how the source reads, never
		 * the values.
		 */
		public static final int string_7f0700fe = 2131165438;
		public static final int string_7f07006e = 2131165294;
		public static final int string_7f0700fd = 2131165437;
		public static final int string_7f07006f = 2131165295;
		public static final int string_7f070100 = 2131165440;
		public static final int string_7f070070 = 2131165296;
		public static final int string_7f0700ff = 2131165439;
		public static final int string_7f070071 = 2131165297;
		public static final int string_7f070105 = 2131165445;
		public static final int string_7f070072 = 2131165298;
		public static final int string_7f070101 = 2131165441;
		public static final int string_7f070073 = 2131165299;
		public static final int string_7f07010a = 2131165450;
		public static final int string_7f070074 = 2131165300;
		public static final int string_7f07010c = 2131165452;
		public static final int string_7f070075 = 2131165301;
		public static final int string_7f0700fb = 2131165435;
		public static final int string_7f070076 = 2131165302;
		public static final int string_7f07017b = 2131165563;
		public static final int string_7f070077 = 2131165303;
		public static final int string_7f0700d5 = 2131165397;
		public static final int string_7f070078 = 2131165304;
		public static final int string_7f0700d6 = 2131165398;
		public static final int string_7f070079 = 2131165305;
		/**
		 * 0x05 gives 2131165189, the lowest string entry here. Together with 0x06 and 0x07 below,
		 * these give 2131165189 to 2131165191.
		 */
		public static final int string_7f070005 = 2131165189;
		public static final int string_7f07007a = 2131165306;
		public static final int string_7f07010b = 2131165451;
		public static final int string_7f07007b = 2131165307;
		public static final int string_7f070006 = 2131165190;
		/**
		 * 0x8e (142) gives 2131165326.
		 */
		public static final int string_7f07008e = 2131165326;
		public static final int string_7f070007 = 2131165191;
		public static final int string_7f0700b6 = 2131165366;
		/**
		 * 0x113 (275) gives 2131165459.
		 */
		public static final int string_7f070113 = 2131165459;
		public static final int string_7f0700b7 = 2131165367;
		public static final int string_7f07017c = 2131165564;
		public static final int string_7f0700b8 = 2131165368;
		/**
		 * 0xb9 (185) gives 2131165369. It ends the four contiguous entries 0xb6 to 0xb9.
		 */
		public static final int string_7f0700b9 = 2131165369;
	}

	/** layout **/
	public static final class Layout
	{
		/**
		 * Layout ids use type byte 0x03, with base 2130706432 + 3 × 65536 = 2130903040. Entry 1
		 * gives 2130903041. An id of this type is what LayoutInflater.inflate and
		 * Activity.setContentView accept.
		 */
		public static final int layout_7f030001 = 2130903041;
		public static final int layout_7f030005 = 2130903045;
		public static final int layout_7f030006 = 2130903046;
		public static final int layout_7f030007 = 2130903047;
		/**
		 * 0x11 (17) gives 2130903057. The entries skip from 0x07 to 0x11, and only the listed
		 * layouts have fields.
		 */
		public static final int layout_7f030011 = 2130903057;
		public static final int layout_7f030012 = 2130903058;
		/**
		 * 0xa6 (166) gives 2130903206.
		 */
		public static final int layout_7f0300a6 = 2130903206;
		/**
		 * 0x12d (301) gives 2130903341.
		 */
		public static final int layout_7f03012d = 2130903341;
		public static final int layout_7f030140 = 2130903360;
		/**
		 * Entries 0x146 to 0x150 are contiguous, eleven fields from 2130903366 to 2130903376.
		 */
		public static final int layout_7f030146 = 2130903366;
		public static final int layout_7f030147 = 2130903367;
		public static final int layout_7f030148 = 2130903368;
		public static final int layout_7f030149 = 2130903369;
		public static final int layout_7f03014a = 2130903370;
		public static final int layout_7f03014b = 2130903371;
		public static final int layout_7f03014c = 2130903372;
		public static final int layout_7f03014d = 2130903373;
		public static final int layout_7f03014e = 2130903374;
		public static final int layout_7f03014f = 2130903375;
		public static final int layout_7f030150 = 2130903376;
		/**
		 * 0x158 to 0x15a (344 to 346) give 2130903384 to 2130903386. 0x15a is the highest layout
		 * entry here.
		 */
		public static final int layout_7f030158 = 2130903384;
		public static final int layout_7f030159 = 2130903385;
		public static final int layout_7f03015a = 2130903386;
	}

	/** id **/
	public static final class Id
	{
		/**
		 * View ids use type byte 0x0b, with base 2130706432 + 11 × 65536 = 2131427328. Entry 0x60
		 * (96) gives 2131427424. An id like this is passed to findViewById, which returns null
		 * when no view in the searched hierarchy carries it, so callers must handle a missing
		 * view.
		 */
		public static final int id_7f0b0060 = 2131427424;
		/**
		 * 0x6dc (1756) gives 2131429084, the highest view id entry in this class.
		 */
		public static final int id_7f0b06dc = 2131429084;
		/**
		 * Most entries here fall between 0x66e and 0x6dc and are declared in no particular order.
		 * 0x690 (1680) gives 2131429008.
		 */
		public static final int id_7f0b0690 = 2131429008;
		public static final int id_7f0b0692 = 2131429010;
		public static final int id_7f0b0695 = 2131429013;
		public static final int id_7f0b06aa = 2131429034;
		public static final int id_7f0b0696 = 2131429014;
		public static final int id_7f0b0697 = 2131429015;
		public static final int id_7f0b069d = 2131429021;
		public static final int id_7f0b069f = 2131429023;
		public static final int id_7f0b06a0 = 2131429024;
		public static final int id_7f0b06a1 = 2131429025;
		public static final int id_7f0b069c = 2131429020;
		public static final int id_7f0b06a6 = 2131429030;
		public static final int id_7f0b06a2 = 2131429026;
		public static final int id_7f0b069e = 2131429022;
		public static final int id_7f0b06a3 = 2131429027;
		public static final int id_7f0b06a5 = 2131429029;
		public static final int id_7f0b06a4 = 2131429028;
		public static final int id_7f0b069a = 2131429018;
		public static final int id_7f0b069b = 2131429019;
		public static final int id_7f0b06a7 = 2131429031;
		public static final int id_7f0b06ad = 2131429037;
		public static final int id_7f0b06ae = 2131429038;
		public static final int id_7f0b06af = 2131429039;
		public static final int id_7f0b06b0 = 2131429040;
		public static final int id_7f0b06d9 = 2131429081;
		public static final int id_7f0b06b1 = 2131429041;
		/**
		 * 0x66e (1646) gives 2131428974, the lowest entry in the 0x6xx group.
		 */
		public static final int id_7f0b066e = 2131428974;
		public static final int id_7f0b06b4 = 2131429044;
		public static final int id_7f0b06b5 = 2131429045;
		public static final int id_7f0b06b2 = 2131429042;
		public static final int id_7f0b06b3 = 2131429043;
		public static final int id_7f0b0694 = 2131429012;
		public static final int id_7f0b0683 = 2131428995;
		public static final int id_7f0b06ab = 2131429035;
		public static final int id_7f0b0698 = 2131429016;
		/**
		 * 0x2c (44) gives 2131427372, the lowest view id entry here.
		 */
		public static final int id_7f0b002c = 2131427372;
		public static final int id_7f0b0062 = 2131427426;
		public static final int id_7f0b06cf = 2131429071;
		public static final int id_7f0b06ce = 2131429070;
		public static final int id_7f0b0699 = 2131429017;
		public static final int id_7f0b06cd = 2131429069;
		public static final int id_7f0b0693 = 2131429011;
		public static final int id_7f0b068a = 2131429002;
		public static final int id_7f0b06a8 = 2131429032;
		public static final int id_7f0b0686 = 2131428998;
		public static final int id_7f0b06d2 = 2131429074;
		public static final int id_7f0b068c = 2131429004;
		public static final int id_7f0b06d4 = 2131429076;
		public static final int id_7f0b068b = 2131429003;
		public static final int id_7f0b06d6 = 2131429078;
		public static final int id_7f0b0687 = 2131428999;
		public static final int id_7f0b06d3 = 2131429075;
		public static final int id_7f0b0688 = 2131429000;
		public static final int id_7f0b0673 = 2131428979;
		public static final int id_7f0b068d = 2131429005;
		public static final int id_7f0b0672 = 2131428978;
		public static final int id_7f0b0689 = 2131429001;
		/**
		 * 0x41d (1053) gives 2131428381. Entries 0x41d to 0x421 are declared scattered, but
		 * together they give 2131428381 to 2131428385.
		 */
		public static final int id_7f0b041d = 2131428381;
		/**
		 * 0xf4 (244) gives 2131427572. Its neighbour 0xf5 gives 2131427573.
		 */
		public static final int id_7f0b00f4 = 2131427572;
		public static final int id_7f0b0684 = 2131428996;
		public static final int id_7f0b00f5 = 2131427573;
		public static final int id_7f0b0421 = 2131428385;
		public static final int id_7f0b06d0 = 2131429072;
		public static final int id_7f0b068f = 2131429007;
		public static final int id_7f0b0063 = 2131427427;
		public static final int id_7f0b0061 = 2131427425;
		public static final int id_7f0b0685 = 2131428997;
		public static final int id_7f0b06d5 = 2131429077;
		public static final int id_7f0b0420 = 2131428384;
		public static final int id_7f0b041e = 2131428382;
		/**
		 * 0x4f3 (1267) gives 2131428595.
		 */
		public static final int id_7f0b04f3 = 2131428595;
		public static final int id_7f0b06d1 = 2131429073;
		public static final int id_7f0b06d8 = 2131429080;
		public static final int id_7f0b041f = 2131428383;
		public static final int id_7f0b06d7 = 2131429079;
		public static final int id_7f0b06ac = 2131429036;
		public static final int id_7f0b068e = 2131429006;
		public static final int id_7f0b06a9 = 2131429033;
		public static final int id_7f0b06db = 2131429083;
		public static final int id_7f0b0691 = 2131429009;
		public static final int id_7f0b06da = 2131429082;
		/**
		 * 0x4b1 (1201) gives 2131428529. It is declared last, but that says nothing about its
		 * entry order.
		 */
		public static final int id_7f0b04b1 = 2131428529;
	}

	/** drawable **/
	public static final class Drawable2
	{
		/**
		 * Drawable ids use type byte 0x02. Entry 0 gives exactly the base value, 2130706432 + 2 ×
		 * 65536 = 2130837504. An id like this is passed to Resources.getDrawable or to setters
		 * such as ImageView.setImageResource.
		 */
		public static final int drawable_7f020000 = 2130837504;
		/**
		 * 0x3b2 (946) gives 2130838450.
		 */
		public static final int drawable_7f0203b2 = 2130838450;
		/**
		 * Entries 0x3c8 to 0x3e5 run contiguously, except for two lower entries inserted out of
		 * order.
		 */
		public static final int drawable_7f0203c8 = 2130838472;
		public static final int drawable_7f0203c9 = 2130838473;
		public static final int drawable_7f0203ca = 2130838474;
		public static final int drawable_7f0203cb = 2130838475;
		public static final int drawable_7f0203cc = 2130838476;
		public static final int drawable_7f0203cd = 2130838477;
		public static final int drawable_7f0203ce = 2130838478;
		public static final int drawable_7f0203cf = 2130838479;
		public static final int drawable_7f0203d0 = 2130838480;
		public static final int drawable_7f0203d1 = 2130838481;
		public static final int drawable_7f0203d2 = 2130838482;
		public static final int drawable_7f0203d3 = 2130838483;
		public static final int drawable_7f0203d4 = 2130838484;
		public static final int drawable_7f0203d5 = 2130838485;
		public static final int drawable_7f0203d6 = 2130838486;
		public static final int drawable_7f0203d7 = 2130838487;
		public static final int drawable_7f0203d8 = 2130838488;
		public static final int drawable_7f0203d9 = 2130838489;
		public static final int drawable_7f0203da = 2130838490;
		public static final int drawable_7f0203db = 2130838491;
		public static final int drawable_7f0203dc = 2130838492;
		public static final int drawable_7f0203dd = 2130838493;
		public static final int drawable_7f0203de = 2130838494;
		public static final int drawable_7f0203df = 2130838495;
		/**
		 * 0x8d (141) gives 2130837645. It is declared inside the ascending 0x3dx run.
		 */
		public static final int drawable_7f02008d = 2130837645;
		public static final int drawable_7f0203e0 = 2130838496;
		public static final int drawable_7f0203b4 = 2130838452;
		public static final int drawable_7f0203e1 = 2130838497;
		public static final int drawable_7f0203e2 = 2130838498;
		public static final int drawable_7f0203e3 = 2130838499;
		public static final int drawable_7f0203e4 = 2130838500;
		public static final int drawable_7f0203e5 = 2130838501;
		/**
		 * After 0x3e5 the entries skip to 0x3ea, and then to 0x3ef and 0x3f2. 0x3f2 (1010) gives
		 * 2130838514, the highest drawable entry here.
		 */
		public static final int drawable_7f0203ea = 2130838506;
		public static final int drawable_7f0203eb = 2130838507;
		public static final int drawable_7f0203ec = 2130838508;
		public static final int drawable_7f0203ed = 2130838509;
		public static final int drawable_7f0203ef = 2130838511;
		public static final int drawable_7f0203f2 = 2130838514;
		/**
		 * From here, lower entries alternate with entries in the 0x3ax and 0x3bx range. 0xa0 (160)
		 * gives 2130837664.
		 */
		public static final int drawable_7f0200a0 = 2130837664;
		public static final int drawable_7f0203b3 = 2130838451;
		public static final int drawable_7f0200a8 = 2130837672;
		public static final int drawable_7f0203b6 = 2130838454;
		public static final int drawable_7f0200bd = 2130837693;
		public static final int drawable_7f0203b5 = 2130838453;
		public static final int drawable_7f0200c3 = 2130837699;
		public static final int drawable_7f0203b8 = 2130838456;
		public static final int drawable_7f0200c4 = 2130837700;
		public static final int drawable_7f0203ba = 2130838458;
		public static final int drawable_7f0200dc = 2130837724;
		public static final int drawable_7f0203b9 = 2130838457;
		public static final int drawable_7f0200ed = 2130837741;
		public static final int drawable_7f0203bc = 2130838460;
		public static final int drawable_7f020106 = 2130837766;
		public static final int drawable_7f0203bb = 2130838459;
		public static final int drawable_7f020107 = 2130837767;
		public static final int drawable_7f0203be = 2130838462;
		public static final int drawable_7f020108 = 2130837768;
		public static final int drawable_7f0203bd = 2130838461;
		/**
		 * 0x1e4 (484) gives 2130837988.
		 */
		public static final int drawable_7f0201e4 = 2130837988;
		public static final int drawable_7f0203bf = 2130838463;
		public static final int drawable_7f0201ff = 2130838015;
		public static final int drawable_7f0203c1 = 2130838465;
		public static final int drawable_7f020201 = 2130838017;
		public static final int drawable_7f0203b7 = 2130838455;
		public static final int drawable_7f020202 = 2130838018;
		public static final int drawable_7f0203c6 = 2130838470;
		/**
		 * 0x37d (893) gives 2130838397.
		 */
		public static final int drawable_7f02037d = 2130838397;
		public static final int drawable_7f0203b0 = 2130838448;
		public static final int drawable_7f0203a3 = 2130838435;
		public static final int drawable_7f0203b1 = 2130838449;
		public static final int drawable_7f0203a8 = 2130838440;
		public static final int drawable_7f0203c2 = 2130838466;
		public static final int drawable_7f0203a9 = 2130838441;
		public static final int drawable_7f0203c0 = 2130838464;
		public static final int drawable_7f0203aa = 2130838442;
		public static final int drawable_7f0203c3 = 2130838467;
		public static final int drawable_7f0203ab = 2130838443;
		public static final int drawable_7f0203c4 = 2130838468;
		public static final int drawable_7f0203ac = 2130838444;
		public static final int drawable_7f0203c5 = 2130838469;
		public static final int drawable_7f0203ad = 2130838445;
		public static final int drawable_7f0203c7 = 2130838471;
		public static final int drawable_7f0203ae = 2130838446;
		/**
		 * 0x3af (943) gives 2130838447. It closes the contiguous 0x3a8 to 0x3af group apart from
		 * 0x3a3.
		 */
		public static final int drawable_7f0203af = 2130838447;
	}

	/** dimen **/
	public static final class Dimen
	{
		/**
		 * Dimension ids use type byte 0x08, with base 2130706432 + 8 × 65536 = 2131230720. Entry 1
		 * gives 2131230721. An id like this is resolved through Resources.getDimension or
		 * getDimensionPixelSize, which turn the stored dimension into pixels for the current
		 * display.
		 */
		public static final int dimen_7f080001 = 2131230721;
		/**
		 * 0x2c (44) gives 2131230764. The 0x2a to 0x2e entries are interleaved with the 0x01 to
		 * 0x06 entries.
		 */
		public static final int dimen_7f08002c = 2131230764;
		public static final int dimen_7f080002 = 2131230722;
		public static final int dimen_7f08002e = 2131230766;
		public static final int dimen_7f080003 = 2131230723;
		public static final int dimen_7f08002d = 2131230765;
		public static final int dimen_7f080004 = 2131230724;
		public static final int dimen_7f080005 = 2131230725;
		public static final int dimen_7f080006 = 2131230726;
		/**
		 * Entries 0x16 to 0x29 run contiguously apart from the interleaved 0x2a and 0x2b. 0x16
		 * (22) gives 2131230742.
		 */
		public static final int dimen_7f080016 = 2131230742;
		public static final int dimen_7f080017 = 2131230743;
		public static final int dimen_7f080018 = 2131230744;
		public static final int dimen_7f080019 = 2131230745;
		public static final int dimen_7f08001a = 2131230746;
		public static final int dimen_7f08001b = 2131230747;
		public static final int dimen_7f08001c = 2131230748;
		public static final int dimen_7f08001d = 2131230749;
		public static final int dimen_7f08001e = 2131230750;
		public static final int dimen_7f08001f = 2131230751;
		public static final int dimen_7f080020 = 2131230752;
		public static final int dimen_7f08002a = 2131230762;
		public static final int dimen_7f080021 = 2131230753;
		public static final int dimen_7f08002b = 2131230763;
		public static final int dimen_7f080022 = 2131230754;
		public static final int dimen_7f080023 = 2131230755;
		public static final int dimen_7f080024 = 2131230756;
		public static final int dimen_7f080025 = 2131230757;
		public static final int dimen_7f080026 = 2131230758;
		public static final int dimen_7f080027 = 2131230759;
		public static final int dimen_7f080028 = 2131230760;
		/**
		 * 0x29 (41) gives 2131230761. Together the fields cover 0x01 to 0x06 and 0x16 to 0x2e.
		 */
		public static final int dimen_7f080029 = 2131230761;
	}

	/** color **/
	public static final class Color
	{
		/**
		 * Color ids use type byte 0x09, with base 2130706432 + 9 × 65536 = 2131296256. Entry 0xa8
		 * (168) gives 2131296424. The field holds the id of a color, not an ARGB value, so it must
		 * be resolved, for example with Resources.getColor, before it is used as a color.
		 */
		public static final int color_7f0900a8 = 2131296424;
		/**
		 * 0xcd (205) gives 2131296461. Entries in the 0xcb to 0xd2 range are interleaved with the
		 * 0xa8 to 0xbd run.
		 */
		public static final int color_7f0900cd = 2131296461;
		public static final int color_7f0900a9 = 2131296425;
		public static final int color_7f0900cf = 2131296463;
		public static final int color_7f0900aa = 2131296426;
		public static final int color_7f0900ce = 2131296462;
		public static final int color_7f0900ab = 2131296427;
		public static final int color_7f0900d1 = 2131296465;
		public static final int color_7f0900ac = 2131296428;
		public static final int color_7f0900d0 = 2131296464;
		public static final int color_7f0900ad = 2131296429;
		public static final int color_7f0900ae = 2131296430;
		public static final int color_7f0900af = 2131296431;
		public static final int color_7f0900b0 = 2131296432;
		public static final int color_7f0900b1 = 2131296433;
		public static final int color_7f0900b2 = 2131296434;
		public static final int color_7f0900b3 = 2131296435;
		public static final int color_7f0900b4 = 2131296436;
		public static final int color_7f0900b5 = 2131296437;
		public static final int color_7f0900b6 = 2131296438;
		public static final int color_7f0900d2 = 2131296466;
		public static final int color_7f0900b7 = 2131296439;
		public static final int color_7f0900b8 = 2131296440;
		public static final int color_7f0900cb = 2131296459;
		public static final int color_7f0900b9 = 2131296441;
		public static final int color_7f0900cc = 2131296460;
		public static final int color_7f0900ba = 2131296442;
		public static final int color_7f0900bb = 2131296443;
		public static final int color_7f0900bc = 2131296444;
		public static final int color_7f0900bd = 2131296445;
		/**
		 * 0xc7 (199) gives 2131296455. Entries 0xc7 to 0xca are contiguous, and 0xbe to 0xc6 have
		 * no field here.
		 */
		public static final int color_7f0900c7 = 2131296455;
		public static final int color_7f0900c8 = 2131296456;
		public static final int color_7f0900c9 = 2131296457;
		public static final int color_7f0900ca = 2131296458;
	}

	/** attr **/
	public static final class Attr
	{
		/**
		 * Attribute ids use type byte 0x01, with base 2130706432 + 65536 = 2130771968. Entry 0x122
		 * (290) gives 2130772258. This value also appears as the single element of
		 * Styleable.styleable_7f010122.
		 */
		public static final int attr_7f010122 = 2130772258;
		/**
		 * 0xf6 (246) gives 2130772214, the single element of Styleable.styleable_7f0100f6.
		 * Changing either attribute id means changing the matching array literal too.
		 */
		public static final int attr_7f0100f6 = 2130772214;
	}

	/** anim **/
	public static final class Anim
	{
		/**
		 * Animation ids use type byte 0x04, with base 2130706432 + 4 × 65536 = 2130968576. Entry 7
		 * gives 2130968583. An id like this is what AnimationUtils.loadAnimation and
		 * Activity.overridePendingTransition accept.
		 */
		public static final int anim_7f040007 = 2130968583;
		public static final int anim_7f040008 = 2130968584;
		public static final int anim_7f040009 = 2130968585;
		public static final int anim_7f04000a = 2130968586;
		public static final int anim_7f04000b = 2130968587;
		/**
		 * Entry 0x0c (12) gives 2130968588. The six fields cover entries 7 to 12 with no gaps.
		 */
		public static final int anim_7f04000c = 2130968588;
	}
}
