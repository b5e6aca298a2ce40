/*
 * Holds Android resource ids as static int fields, grouped into nested classes by resource kind,
 * so other code can reach resources through these names. Most values are integer literals that
 * nothing ties to the generated R class, so they have to be kept in step with the resource set by
 * hand. The remaining fields copy constants from com.solridex.hypnotize.R. No field is final
 * except the attrIds array reference, so any code can overwrite an id, and later readers then see
 * the new value.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one; every member is a static
 * nested class, so nothing here needs an instance.
 */
public final class AppResources {

	/**
	 * The three type fields hold 0, 1 and 2, exactly the valid indexes of the three-element
	 * attrIds, so each of them can index that array without going out of bounds.
	 */
	public static final class Styleable {
		/**
		 * The final modifier fixes only the array reference; its elements can still be assigned,
		 * and reordering them changes which id each index selects.
		 */
		public static final int[] attrIds = {2130771968, 2130771969, 2130771970};
		public static int typeOne = 1;
		public static int typeZero = 0;
		public static int typeTwo = 2;
	}
	/**
	 * The numbering does not follow the names: viewId12 and viewId13 hold the two smallest values,
	 * and viewId5/viewId6 and viewId10/viewId11 are swapped relative to their neighbours. Each
	 * name keeps exactly its listed value, so renumbering on the assumption of a sequence would
	 * change what lookups return.
	 */
	public static final class ViewIds {
		public static int viewId1 = 2131361794;
		public static int viewId2 = 2131361795;
		public static int viewId3 = 2131361796;
		public static int viewId4 = 2131361797;
		public static int viewId5 = 2131361799;
		public static int viewId6 = 2131361798;
		public static int viewId7 = 2131361800;
		public static int viewId8 = 2131361801;
		public static int viewId9 = 2131361802;
		public static int viewId10 = 2131361804;
		public static int viewId11 = 2131361803;
		public static int viewId12 = 2131361792;
		public static int viewId13 = 2131361793;
		public static int viewId14 = 2131361805;
	}
	/**
	 * The literal ids do not follow name order: itemId4 holds the smallest, itemId1 the value just
	 * after itemId6, and itemId7 to itemId9 the three largest, with itemId8 below itemId7. The
	 * class also mixes these literals with the string ids read from R below.
	 */
	public static final class ItemIds {
		public static int itemId1 = 2131296261;
		public static int itemId2 = 2131296257;
		public static int itemId3 = 2131296258;
		public static int itemId4 = 2131296256;
		public static int itemId5 = 2131296259;
		public static int itemId6 = 2131296260;
		public static int itemId7 = 2131296275;
		public static int itemId8 = 2131296274;
		public static int itemId9 = 2131296276;
		public static int itemId10 = 2131296262;
		public static int itemId11 = 2131296263;
		public static int itemId12 = 2131296264;
		public static int itemId13 = 2131296265;
		public static int itemId14 = 2131296266;
		public static int itemId15 = 2131296267;
		public static int itemId16 = 2131296268;
		public static int itemId17 = 2131296269;
		public static int itemId18 = 2131296270;
		public static int itemId19 = 2131296271;
		public static int itemId20 = 2131296272;
		public static int itemId21 = 2131296273;
		/**
		 * The titles of the tab bar system items (UITabBarItem.initWithTabBarSystemItemTag).
		 */
		public static int tabBarSystemItemBookmarks = com.solridex.hypnotize.R.string.tab_bar_system_item_bookmarks;
		public static int tabBarSystemItemContacts = com.solridex.hypnotize.R.string.tab_bar_system_item_contacts;
		public static int tabBarSystemItemDownloads = com.solridex.hypnotize.R.string.tab_bar_system_item_downloads;
		public static int tabBarSystemItemFavorites = com.solridex.hypnotize.R.string.tab_bar_system_item_favorites;
		public static int tabBarSystemItemFeatured = com.solridex.hypnotize.R.string.tab_bar_system_item_featured;
		public static int tabBarSystemItemHistory = com.solridex.hypnotize.R.string.tab_bar_system_item_history;
		public static int tabBarSystemItemMore = com.solridex.hypnotize.R.string.tab_bar_system_item_more;
		public static int tabBarSystemItemMostRecent = com.solridex.hypnotize.R.string.tab_bar_system_item_most_recent;
		public static int tabBarSystemItemMostViewed = com.solridex.hypnotize.R.string.tab_bar_system_item_most_viewed;
		public static int tabBarSystemItemRecents = com.solridex.hypnotize.R.string.tab_bar_system_item_recents;
		public static int tabBarSystemItemSearch = com.solridex.hypnotize.R.string.tab_bar_system_item_search;
		public static int tabBarSystemItemTopRated = com.solridex.hypnotize.R.string.tab_bar_system_item_top_rated;
	}
	/**
	 * All 26 ids are consecutive and in name order, so dimenIdN equals dimenId1 plus N minus 1;
	 * for example, dimenId26 is dimenId1 plus 25.
	 */
	public static final class DimenIds {
		public static int dimenId1 = 2131099648;
		public static int dimenId2 = 2131099649;
		public static int dimenId3 = 2131099650;
		public static int dimenId4 = 2131099651;
		public static int dimenId5 = 2131099652;
		public static int dimenId6 = 2131099653;
		public static int dimenId7 = 2131099654;
		public static int dimenId8 = 2131099655;
		public static int dimenId9 = 2131099656;
		public static int dimenId10 = 2131099657;
		public static int dimenId11 = 2131099658;
		public static int dimenId12 = 2131099659;
		public static int dimenId13 = 2131099660;
		public static int dimenId14 = 2131099661;
		public static int dimenId15 = 2131099662;
		public static int dimenId16 = 2131099663;
		public static int dimenId17 = 2131099664;
		public static int dimenId18 = 2131099665;
		public static int dimenId19 = 2131099666;
		public static int dimenId20 = 2131099667;
		public static int dimenId21 = 2131099668;
		public static int dimenId22 = 2131099669;
		public static int dimenId23 = 2131099670;
		public static int dimenId24 = 2131099671;
		public static int dimenId25 = 2131099672;
		public static int dimenId26 = 2131099673;
	}
	/**
	 * arrayId1 to arrayId16 are consecutive in name order (arrayIdN equals arrayId1 plus N minus
	 * 1). The two layout fields at the end are read from R.layout and are kept in this class, not
	 * in LayoutIds.
	 */
	public static final class ArrayIds {
		public static int arrayId1 = 2130903040;
		public static int arrayId2 = 2130903041;
		public static int arrayId3 = 2130903042;
		public static int arrayId4 = 2130903043;
		public static int arrayId5 = 2130903044;
		public static int arrayId6 = 2130903045;
		public static int arrayId7 = 2130903046;
		public static int arrayId8 = 2130903047;
		public static int arrayId9 = 2130903048;
		public static int arrayId10 = 2130903049;
		public static int arrayId11 = 2130903050;
		public static int arrayId12 = 2130903051;
		public static int arrayId13 = 2130903052;
		public static int arrayId14 = 2130903053;
		public static int arrayId15 = 2130903054;
		public static int arrayId16 = 2130903055;
		/**
		 * The layouts inflated by name: a segmented control (a SegmentedGroup) and one of its
		 * segments (a RadioButton), from the R that aapt generates for src/main/res.
		 */
		public static int segmentedControlLayout = com.solridex.hypnotize.R.layout.segmented_control;
		public static int segmentButtonLayout = com.solridex.hypnotize.R.layout.segment_button;
	}
	/**
	 * The values are scattered with respect to the names: layoutId7 holds the smallest, layoutId1
	 * the largest, and layoutIdUpper sits among the others. Together the 27 fields cover one run
	 * of consecutive values with no repeats, but no id can be worked out from another.
	 */
	public static final class LayoutIds {
		public static int layoutIdUpper = 2131492879;
		public static int layoutId1 = 2131492890;
		public static int layoutId2 = 2131492871;
		public static int layoutId3 = 2131492870;
		public static int layoutId4 = 2131492867;
		public static int layoutId5 = 2131492865;
		public static int layoutId6 = 2131492866;
		public static int layoutId7 = 2131492864;
		public static int layoutId8 = 2131492875;
		public static int layoutId9 = 2131492886;
		public static int layoutId10 = 2131492872;
		public static int layoutId11 = 2131492874;
		public static int layoutId12 = 2131492873;
		public static int layoutId13 = 2131492878;
		public static int layoutId14 = 2131492868;
		public static int layoutId15 = 2131492877;
		public static int layoutId16 = 2131492876;
		public static int layoutId17 = 2131492889;
		public static int layoutId18 = 2131492883;
		public static int layoutId19 = 2131492884;
		public static int layoutId20 = 2131492880;
		public static int layoutId21 = 2131492885;
		public static int layoutId22 = 2131492881;
		public static int layoutId23 = 2131492882;
		public static int layoutId24 = 2131492888;
		public static int layoutId25 = 2131492887;
		public static int layoutId26 = 2131492869;
	}
	/**
	 * The literal ids form one run without gaps or repeats, but not in name order. drawableId27 to
	 * drawableId52 hold the lowest values, and drawableId1 to drawableId26 follow them.
	 * drawableId53 to drawableId58 are declared between drawableId27 and drawableId28, yet their
	 * values continue after drawableId26.
	 */
	public static final class DrawableIds {
		public static int drawableId1 = 2130837530;
		public static int drawableId2 = 2130837531;
		public static int drawableId3 = 2130837532;
		public static int drawableId4 = 2130837533;
		public static int drawableId5 = 2130837534;
		public static int drawableId6 = 2130837535;
		public static int drawableId7 = 2130837536;
		public static int drawableId8 = 2130837537;
		public static int drawableId9 = 2130837538;
		public static int drawableId10 = 2130837539;
		public static int drawableId11 = 2130837540;
		public static int drawableId12 = 2130837541;
		public static int drawableId13 = 2130837542;
		public static int drawableId14 = 2130837543;
		/**
		 * drawableId15 and drawableId16 are read as numbers (UITextField's Line and RoundedRect
		 * borders); res/values/public.xml pins text_field_line and text_field_rounded to them.
		 */
		public static int drawableId15 = 2130837544;
		public static int drawableId16 = 2130837545;
		public static int drawableId17 = 2130837546;
		public static int drawableId18 = 2130837547;
		public static int drawableId19 = 2130837548;
		public static int drawableId20 = 2130837549;
		public static int drawableId21 = 2130837550;
		public static int drawableId22 = 2130837551;
		public static int drawableId23 = 2130837552;
		public static int drawableId24 = 2130837553;
		public static int drawableId25 = 2130837554;
		public static int drawableId26 = 2130837555;
		public static int drawableId27 = 2130837504;
		public static int drawableId53 = 2130837556;
		public static int drawableId54 = 2130837557;
		public static int drawableId55 = 2130837558;
		public static int drawableId56 = 2130837559;
		public static int drawableId57 = 2130837560;
		public static int drawableId58 = 2130837561;
		public static int drawableId28 = 2130837505;
		public static int drawableId29 = 2130837506;
		public static int drawableId30 = 2130837507;
		public static int drawableId31 = 2130837508;
		public static int drawableId32 = 2130837509;
		public static int drawableId33 = 2130837510;
		public static int drawableId34 = 2130837511;
		public static int drawableId35 = 2130837512;
		public static int drawableId36 = 2130837513;
		public static int drawableId37 = 2130837514;
		public static int drawableId38 = 2130837515;
		public static int drawableId39 = 2130837516;
		public static int drawableId40 = 2130837517;
		public static int drawableId41 = 2130837518;
		public static int drawableId42 = 2130837519;
		public static int drawableId43 = 2130837520;
		public static int drawableId44 = 2130837521;
		public static int drawableId45 = 2130837522;
		public static int drawableId46 = 2130837523;
		public static int drawableId47 = 2130837524;
		public static int drawableId48 = 2130837525;
		public static int drawableId49 = 2130837526;
		public static int drawableId50 = 2130837527;
		public static int drawableId51 = 2130837528;
		public static int drawableId52 = 2130837529;
		/**
		 * The segment shapes SegmentedGroup styles: GradientDrawables whose colour and stroke it
		 * sets to the tint. Both middle forms are one shape.
		 */
		public static int leftChecked = com.solridex.hypnotize.R.drawable.segment_left_checked;
		/**
		 * The checked and unchecked fields come in pairs for the left, right, top, bottom and
		 * single positions. middleChecked is the only checked middle field, serving both middle
		 * orientations.
		 */
		public static int leftUnchecked = com.solridex.hypnotize.R.drawable.segment_left_unchecked;
		public static int rightChecked = com.solridex.hypnotize.R.drawable.segment_right_checked;
		public static int rightUnchecked = com.solridex.hypnotize.R.drawable.segment_right_unchecked;
		public static int topChecked = com.solridex.hypnotize.R.drawable.segment_top_checked;
		public static int topUnchecked = com.solridex.hypnotize.R.drawable.segment_top_unchecked;
		public static int bottomChecked = com.solridex.hypnotize.R.drawable.segment_bottom_checked;
		public static int bottomUnchecked = com.solridex.hypnotize.R.drawable.segment_bottom_unchecked;
		public static int middleChecked = com.solridex.hypnotize.R.drawable.segment_middle_checked;
		public static int middleHorizontalUnchecked = com.solridex.hypnotize.R.drawable.segment_middle_unchecked;
		public static int middleVerticalUnchecked = com.solridex.hypnotize.R.drawable.segment_middle_unchecked;
		public static int singleChecked = com.solridex.hypnotize.R.drawable.segment_single_checked;
		public static int singleUnchecked = com.solridex.hypnotize.R.drawable.segment_single_unchecked;
		/**
		 * A slider's track: a layer list of background, secondary progress and progress.
		 */
		public static int sliderProgressDrawable = com.solridex.hypnotize.R.drawable.slider_progress;
		/**
		 * The Facebook login button's background (FBLoginView).
		 */
		public static int loginButtonBackground = com.solridex.hypnotize.R.drawable.login_button_background;
	}
	public static final class ColorIds {
		public static int colorId1 = 2131165184;
		/**
		 * colorId1 and colorId2 are consecutive literals, while segmentTintColor is read from
		 * R.color.
		 */
		public static int colorId2 = 2131165185;
		/**
		 * The tint of segmented controls, read by SegmentedControl and SegmentedGroup.
		 */
		public static int segmentTintColor = com.solridex.hypnotize.R.color.segment_tint;
	}
	/**
	 * String ids, taken from the R that aapt generates for src/main/res, so each one names a
	 * real string resource.
	 */
	public static final class string {
		/**
		 * This is the only string id in this class; the tab bar title strings sit in ItemIds.
		 */
		public static int app_name = com.solridex.hypnotize.R.string.app_name;
	}
}
