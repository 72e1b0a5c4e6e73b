/*
 * Table of int constants named after themes, text appearances, widget styles and button styles,
 * with no state or logic of its own. All but two are constant variables, fixed where declared;
 * Animations_SmileWindow and LightDialog are blank finals set by the static block at the end. The
 * split reaches callers: a constant variable's value is copied into each class that reads it when
 * that class is compiled, while the two static-block fields are read from Styles at run time and
 * cause it to be initialised first.
 */
package com.fennonia;

/**
 * Final with only static members, so it is read as Styles.Name and never extended.
 */
public final class Styles {
	/**
	 * No two fields here hold the same value, so an int taken from this class maps back to a
	 * single name.
	 */
	public static final int Animations = 2131558400;
	/**
	 * Blank final: Java requires the static block to assign it exactly once, so a second
	 * assignment or none at all fails to compile.
	 */
	public static final int Animations_SmileWindow;
	/**
	 * Because readers keep their own copy of a constant variable, changing a value here reaches a
	 * reading class only once that class is recompiled too.
	 */
	public static final int AppBaseTheme = 2131558403;
	public static final int AppTheme = 2131558404;
	/**
	 * Declared among the app themes yet holding the largest value in the class, so declaration
	 * order does not follow value order.
	 */
	public static final int AppThemeXX = 2131558519;
	public static final int ButtonAppTheme = 2131558405;
	public static final int EditTextAppTheme = 2131558406;
	public static final int EditTextStyleBlack = 2131558407;
	public static final int FormLabel = 2131558408;
	public static final int ImageButtonAppTheme = 2131558409;
	/**
	 * Like Animations_SmileWindow, this is not a constant variable, so unlike the fields declared
	 * with a value it cannot be a switch case label or an annotation element value.
	 */
	public static final int LightDialog;
	public static final int ModalView = 2131558411;
	/**
	 * Names are plain identifiers; the underscores and mixed case in names such as
	 * Sherlock___Theme and btnStylelemon_chiffon must be written exactly as declared.
	 */
	public static final int Sherlock___TextAppearance_Small = 2131558412;
	public static final int Sherlock___Theme = 2131558413;
	public static final int Sherlock___Theme_DarkActionBar = 2131558414;
	public static final int Sherlock___Theme_Light = 2131558415;
	public static final int Sherlock___Widget_ActionBar = 2131558416;
	public static final int Sherlock___Widget_ActionMode = 2131558417;
	public static final int Sherlock___Widget_ActivityChooserView = 2131558418;
	public static final int Sherlock___Widget_Holo_DropDownItem = 2131558419;
	public static final int Sherlock___Widget_Holo_ListView = 2131558420;
	public static final int Sherlock___Widget_Holo_Spinner = 2131558421;
	public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131558422;
	public static final int StandardText = 2131558423;
	/**
	 * The twenty-six TextAppearance_Sherlock fields run in one unbroken sequence of values, in
	 * declaration order.
	 */
	public static final int TextAppearance_Sherlock = 2131558424;
	public static final int TextAppearance_Sherlock_Light_SearchResult = 2131558425;
	public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131558426;
	public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131558427;
	public static final int TextAppearance_Sherlock_Light_Small = 2131558428;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131558429;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131558430;
	public static final int TextAppearance_Sherlock_SearchResult = 2131558431;
	public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131558432;
	public static final int TextAppearance_Sherlock_SearchResult_Title = 2131558433;
	public static final int TextAppearance_Sherlock_Small = 2131558434;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131558435;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131558436;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131558437;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131558438;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131558439;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131558440;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131558441;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131558442;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131558443;
	public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131558444;
	public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131558445;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131558446;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131558447;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131558448;
	public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131558449;
	public static final int Theme_IAPTheme = 2131558450;
	public static final int Theme_Sherlock = 2131558451;
	public static final int Theme_Sherlock_Light = 2131558452;
	public static final int Theme_Sherlock_Light_DarkActionBar = 2131558453;
	public static final int Theme_Sherlock_Light_NoActionBar = 2131558454;
	public static final int Theme_Sherlock_NoActionBar = 2131558455;
	/**
	 * Name groups form contiguous runs of values; for example, the four Wallet fields hold four
	 * consecutive values.
	 */
	public static final int WalletFragmentDefaultButtonTextAppearance = 2131558456;
	public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131558457;
	public static final int WalletFragmentDefaultDetailsTextAppearance = 2131558458;
	public static final int WalletFragmentDefaultStyle = 2131558459;
	public static final int Widget = 2131558460;
	public static final int Widget_Sherlock_ActionBar = 2131558461;
	public static final int Widget_Sherlock_ActionBar_Solid = 2131558462;
	public static final int Widget_Sherlock_ActionBar_TabBar = 2131558463;
	public static final int Widget_Sherlock_ActionBar_TabText = 2131558464;
	public static final int Widget_Sherlock_ActionBar_TabView = 2131558465;
	public static final int Widget_Sherlock_ActionButton = 2131558466;
	public static final int Widget_Sherlock_ActionButton_CloseMode = 2131558467;
	public static final int Widget_Sherlock_ActionButton_Overflow = 2131558468;
	public static final int Widget_Sherlock_ActionMode = 2131558469;
	public static final int Widget_Sherlock_ActivityChooserView = 2131558470;
	public static final int Widget_Sherlock_Button_Small = 2131558471;
	public static final int Widget_Sherlock_DropDownItem_Spinner = 2131558472;
	public static final int Widget_Sherlock_Light_ActionBar = 2131558473;
	public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131558474;
	public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131558475;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131558476;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131558477;
	public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131558478;
	public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131558479;
	public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131558480;
	public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131558481;
	public static final int Widget_Sherlock_Light_ActionButton = 2131558482;
	public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131558483;
	public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131558484;
	public static final int Widget_Sherlock_Light_ActionMode = 2131558485;
	public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131558486;
	public static final int Widget_Sherlock_Light_ActivityChooserView = 2131558487;
	public static final int Widget_Sherlock_Light_Button_Small = 2131558488;
	public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131558489;
	public static final int Widget_Sherlock_Light_ListPopupWindow = 2131558490;
	public static final int Widget_Sherlock_Light_ListView_DropDown = 2131558491;
	public static final int Widget_Sherlock_Light_PopupMenu = 2131558492;
	public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131558493;
	public static final int Widget_Sherlock_Light_ProgressBar = 2131558494;
	public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131558495;
	public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131558496;
	public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131558497;
	public static final int Widget_Sherlock_ListPopupWindow = 2131558498;
	public static final int Widget_Sherlock_ListView_DropDown = 2131558499;
	public static final int Widget_Sherlock_PopupMenu = 2131558500;
	public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131558501;
	public static final int Widget_Sherlock_ProgressBar = 2131558502;
	public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131558503;
	public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131558504;
	public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131558505;
	public static final int Widget_Sherlock_TextView_SpinnerItem = 2131558506;
	/**
	 * btnStyleBeige through btnStylepale_brown hold eight consecutive values, one per field in
	 * declaration order.
	 */
	public static final int btnStyleBeige = 2131558507;
	public static final int btnStyleBeigeSmall = 2131558508;
	public static final int btnStyleBreakerBay = 2131558509;
	public static final int btnStyleSandrift = 2131558510;
	public static final int btnStyleWhiskey = 2131558511;
	public static final int btnStylelemon_chiffon = 2131558512;
	public static final int btnStylemedium_wood = 2131558513;
	public static final int btnStylepale_brown = 2131558514;
	public static final int com_facebook_loginview_default_style = 2131558515;
	public static final int com_facebook_loginview_silver_style = 2131558516;
	/**
	 * Last declared field; the static block below runs after all declarations, so its two values
	 * are set before any code outside Styles can read them.
	 */
	public static final int tooltip_bubble_text = 2131558518;

	static {
		// Runs once, when Styles is first initialised. Reading a constant variable does not
		// trigger that, but reading either field set here does, and Java's class-initialisation
		// lock makes both values visible to every thread with no further locking.
		Animations_SmileWindow = 2131558402;
		LightDialog = 2131558410;
	}
}
