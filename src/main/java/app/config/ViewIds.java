/*
 * Holds a flat table of named int identifiers as public static fields, read by callers as
 * ViewIds.name without creating an instance. The class has no methods and no logic, so there is no
 * call order to respect. Every value is a literal, and read top to bottom each value is larger
 * than the one before it, so all of them are distinct and a value maps back to exactly one name.
 * The values are not consecutive, so code must name the field it needs rather than compute one id
 * from another.
 */
package app.config;

/**
 * Being abstract, the class cannot be created with new. Nothing in it needs an instance, because
 * every member is static. A subclass would not get its own copies of these fields: ViewIds.title
 * and SubClass.title name the same storage.
 */
public abstract class ViewIds {
    /**
     * This is the smallest value in the table, 2131296261, and wrap_content at the end is the
     * largest, 2131297416. The span is 1155, far below the int limit of 2147483647, so comparisons
     * and subtraction between these ids cannot overflow. The fields are not final, so they are not
     * constant expressions. A switch on one of them cannot use these fields as case labels and
     * needs if/else comparisons instead. Callers read the current field value at run time rather
     * than an inlined copy. Field names are case-sensitive, so this capitalised name must be
     * written exactly as it is.
     */
    public static int LoyaltyRedeemPoints = 2131296261;
    /**
     * The gap from the field above is 12 (2131296273 - 2131296261), which shows the ids are not
     * packed one after another. Adding an offset to one field does not yield another field's id.
     */
    public static int acceptCheckBox = 2131296273;
    public static int accountTypeDropDown = 2131296307;
    public static int accountTypeInputLayout = 2131296308;
    public static int accountTypeText = 2131296309;
    public static int accountTypesList = 2131296310;
    public static int action = 2131296311;
    /**
     * The value 2131296313 skips 2131296312 after action (2131296311). No field in this table
     * holds the skipped value, so a lookup for it matches nothing here.
     */
    public static int actionButton = 2131296313;
    public static int addBag = 2131296337;
    public static int addButton = 2131296338;
    public static int addCoupon = 2131296339;
    public static int addCouponContainer = 2131296340;
    public static int addLayout = 2131296341;
    public static int addQuantityButton = 2131296342;
    public static int addReedemPoints = 2131296343;
    public static int addToBasketButton = 2131296344;
    public static int addToBasketProgress = 2131296345;
    public static int address = 2131296346;
    public static int addressText = 2131296347;
    public static int addresses = 2131296348;
    public static int addressesList = 2131296349;
    public static int addressesListTitle = 2131296350;
    public static int addresses_title = 2131296351;
    /**
     * This field and the two below it are consecutive (2131296360, 2131296361, 2131296362).
     * showWhenTouch, further down at 2131297227, is not part of that run. Only alphabetical
     * position, not meaning, decides where a value sits.
     */
    public static int alwaysHide = 2131296360;
    public static int alwaysShow = 2131296361;
    public static int alwaysShowAfterTouch = 2131296362;
    public static int androidVersion = 2131296364;
    public static int apartmentVillaInputLayout = 2131296374;
    public static int appBar = 2131296375;
    public static int appCompatTextView = 2131296376;
    public static int applyCouponButton = 2131296377;
    public static int applyCouponLayout = 2131296378;
    public static int applyFilterButton = 2131296379;
    public static int applyLoyaltyPoints = 2131296380;
    public static int applyPointsButton = 2131296381;
    public static int areaEditText = 2131296383;
    public static int areaInputLayout = 2131296384;
    public static int back = 2131296393;
    public static int backButton = 2131296394;
    public static int bagAdded = 2131296395;
    public static int bannerAlert = 2131296396;
    public static int bannerImage = 2131296397;
    public static int bannersPagerIndicator = 2131296398;
    public static int bannersViewPager = 2131296399;
    public static int bar = 2131296400;
    public static int barrier = 2131296401;
    public static int becomeNextDescription = 2131296403;
    public static int billingAddress = 2131296408;
    public static int billingSameAsShipping = 2131296409;
    public static int bottom = 2131296416;
    /**
     * bottomGuideline (2131296417) and bottom_guideline (2131296420) are separate fields with
     * different values. Picking the other spelling silently yields a different id rather than a
     * compile error.
     */
    public static int bottomGuideline = 2131296417;
    public static int bottomNavigation = 2131296418;
    public static int bottomSheetRecyclerView = 2131296419;
    public static int bottom_guideline = 2131296420;
    public static int boutiqueAddress = 2131296425;
    public static int boutiqueAddressTitle = 2131296426;
    public static int boutiqueIcon = 2131296427;
    public static int boutiqueInfo = 2131296428;
    public static int boutiqueLocationAddress = 2131296429;
    public static int boutiqueLocationTitle = 2131296430;
    public static int boutiqueStaticMap = 2131296431;
    public static int boutiqueTitle = 2131296432;
    public static int boutique_pickup = 2131296433;
    public static int boutique_selected = 2131296434;
    public static int boutique_selected_group = 2131296435;
    public static int boutique_title = 2131296436;
    public static int boutiquesListView = 2131296437;
    public static int boutiquesMapView = 2131296438;
    public static int bundleTitle = 2131296445;
    public static int bundle_selections = 2131296446;
    public static int button = 2131296447;
    public static int buttonMoveToBasket = 2131296448;
    public static int calendar = 2131296455;
    public static int calendarDayText = 2131296456;
    public static int cancel = 2131296458;
    public static int capsuleView = 2131296461;
    public static int cardExpiryDate = 2131296462;
    public static int cardMonthEditText = 2131296463;
    public static int cardNumberEditText = 2131296464;
    public static int cardNumberInputLayout = 2131296465;
    public static int cardVerificationEditText = 2131296466;
    public static int cardVerificationInputLayout = 2131296467;
    public static int cartBagIcon = 2131296469;
    public static int cartEditButton = 2131296470;
    public static int cartLayout = 2131296471;
    public static int cartList = 2131296472;
    public static int cartVisibilityButton = 2131296473;
    public static int cartVisibilityIcon = 2131296474;
    public static int cartVisibilityText = 2131296475;
    public static int catalog_accessories_button = 2131296476;
    public static int catalog_coffee_button = 2131296477;
    public static int catalog_machines_button = 2131296478;
    public static int center = 2131296479;
    public static int changePasswordTextView = 2131296487;
    public static int changeProductsInOrder = 2131296488;
    public static int checkImageView = 2131296489;
    public static int checkedView = 2131296492;
    public static int checkoutSum = 2131296493;
    public static int checkoutSummaryLayout = 2131296494;
    public static int checkoutWebView = 2131296495;
    public static int chooseLanguageImageView = 2131296496;
    public static int choosePointButton = 2131296497;
    /**
     * The three circle groups take nine consecutive values from 2131296499 to 2131296507, in the
     * order id, description, title. The digit in each name plays no part in the value. For
     * example, circle_2 is 2131296502 only because of where it sits in this list.
     */
    public static int circle_1 = 2131296499;
    public static int circle_1_description = 2131296500;
    public static int circle_1_title = 2131296501;
    public static int circle_2 = 2131296502;
    public static int circle_2_description = 2131296503;
    public static int circle_2_title = 2131296504;
    public static int circle_3 = 2131296505;
    public static int circle_3_description = 2131296506;
    public static int circle_3_title = 2131296507;
    public static int cityEditText = 2131296509;
    public static int cityFreeInputLayout = 2131296510;
    public static int cityInputLayout = 2131296511;
    public static int clearButton = 2131296513;
    public static int clearFilterButton = 2131296514;
    public static int close = 2131296519;
    public static int closeButton = 2131296520;
    public static int closeItemButton = 2131296521;
    public static int clubInfoTextView = 2131296523;
    public static int cmsWebView = 2131296524;
    public static int colorRadioGroup = 2131296526;
    public static int colorView = 2131296527;
    public static int comment = 2131296540;
    public static int communicationTypeLayout = 2131296541;
    public static int companyTextInputLayout = 2131296542;
    public static int completeButton = 2131296543;
    public static int confirmButton = 2131296546;
    /**
     * confirmButton is 2131296546 and confirm_button is 2131296547. They are two separate
     * constants that differ by one, so the names cannot be used in place of each other.
     */
    public static int confirm_button = 2131296547;
    public static int constraintLayout = 2131296550;
    public static int container = 2131296551;
    public static int containerLinearLayout = 2131296552;
    public static int content = 2131296553;
    public static int continueButton = 2131296556;
    public static int count = 2131296561;
    public static int countryDropDown = 2131296563;
    public static int countryText = 2131296564;
    public static int couponEditText = 2131296565;
    public static int couponText = 2131296566;
    public static int couponTextNumber = 2131296567;
    public static int courier_method = 2131296568;
    public static int courier_shipping_methods_list = 2131296569;
    public static int createBelrinorButton = 2131296571;
    public static int crossedPrice = 2131296572;
    public static int cupImage = 2131296573;
    public static int cupTitle = 2131296574;
    public static int currentPasswordEditText = 2131296575;
    public static int currentPasswordTextInputLayout = 2131296576;
    public static int currentPasswordVisibilitySwitch = 2131296577;
    public static int currentStatus = 2131296579;
    public static int currentStatusType = 2131296580;
    public static int customViewContainer = 2131296583;
    public static int customViewContainerDivider = 2131296584;
    public static int custom_dialog_controls = 2131296585;
    public static int custom_dialog_header = 2131296586;
    public static int custom_dialog_message = 2131296587;
    public static int custom_dialog_title = 2131296588;
    public static int dataSeparator = 2131296591;
    public static int dateDescription = 2131296592;
    public static int dateSelectedPrice = 2131296593;
    public static int dateSelectionCardView = 2131296594;
    public static int dateText = 2131296595;
    public static int dateTitle = 2131296596;
    public static int date_selection_group = 2131296598;
    public static int date_title = 2131296599;
    public static int deleteButton = 2131296604;
    public static int deleteLoyaltyPoints = 2131296605;
    public static int deletePointsButton = 2131296606;
    public static int deliveryComment = 2131296607;
    public static int deliveryGroup = 2131296608;
    public static int deliveryMethod = 2131296609;
    public static int deliverySeparator = 2131296610;
    public static int deliveryTitle = 2131296611;
    public static int delivery_time_title = 2131296612;
    public static int description = 2131296615;
    public static int descriptionLayout = 2131296616;
    public static int descriptionTitle = 2131296617;
    public static int details = 2131296623;
    public static int discardCoupon = 2131296630;
    public static int discardCouponLayout = 2131296631;
    public static int discountGroup = 2131296632;
    public static int discountRule = 2131296633;
    public static int discountTitle = 2131296634;
    public static int discountValue = 2131296635;
    public static int districtEditText = 2131296638;
    public static int districtInputLayout = 2131296639;
    public static int divider = 2131296640;
    public static int done = 2131296643;
    /**
     * This field sits out of alphabetical order, yet its value 2131296657 still falls between done
     * (2131296643) and editButton (2131296659). The ascending rule therefore holds even where the
     * names do not follow the alphabet.
     */
    public static int belriNorList = 2131296657;
    public static int editButton = 2131296659;
    public static int editImageView = 2131296660;
    public static int editNextOrderDateHeader = 2131296661;
    public static int editNextShipmentButton = 2131296662;
    public static int editNextShipmentOnlyGroup = 2131296663;
    public static int editProfileTitle = 2131296664;
    public static int editText = 2131296665;
    public static int emailCheckBox = 2131296669;
    public static int emailDivider = 2131296670;
    public static int emailEdit = 2131296671;
    public static int emailEditText = 2131296672;
    public static int emailInputLayout = 2131296673;
    public static int emailSwitch = 2131296674;
    public static int emailText = 2131296675;
    public static int emailTextInputLayout = 2131296676;
    public static int emailTextView = 2131296677;
    public static int emptyLayout = 2131296679;
    public static int emptyLayoutText = 2131296680;
    public static int emptyOrders = 2131296681;
    public static int emptyOrdersText = 2131296682;
    public static int emptyWishlist = 2131296683;
    public static int emptyWishlistBtn = 2131296684;
    public static int emptyWishlistText = 2131296685;
    public static int end_guideline = 2131296690;
    public static int errorLayout = 2131296694;
    public static int errorLine = 2131296695;
    /**
     * errorText (2131296696) and error_text (2131296697) are distinct, so a lookup must use the
     * exact spelling its caller expects.
     */
    public static int errorText = 2131296696;
    public static int error_text = 2131296697;
    public static int expandedGroup = 2131296701;
    public static int exploreNow = 2131296703;
    public static int filterBadge = 2131296709;
    public static int filterButton = 2131296710;
    public static int finishOrderButton = 2131296711;
    public static int firstNameTextInputLayout = 2131296713;
    public static int first_divider = 2131296714;
    public static int following_shipment = 2131296726;
    public static int footer = 2131296727;
    public static int forgotPasswordButton = 2131296729;
    public static int freeGiftsLayout = 2131296731;
    public static int freeGiftsList = 2131296732;
    public static int freeLabel = 2131296733;
    public static int frequencyCardView = 2131296734;
    /**
     * The frequency fields from frequencyCardView through frequencyTitle occupy the unbroken run
     * 2131296734 to 2131296742. Like the other runs, this is a property of the literals and not a
     * rule the class enforces.
     */
    public static int frequencyDescription = 2131296735;
    public static int frequencyDetail = 2131296736;
    public static int frequencyEditButton = 2131296737;
    public static int frequencyEditText = 2131296738;
    public static int frequencyGroup = 2131296739;
    public static int frequencyLayout = 2131296740;
    public static int frequencySeparator = 2131296741;
    public static int frequencyTitle = 2131296742;
    /**
     * The weekday fields are spread out in alphabetical order, for example mondayTimeText at
     * 2131296897 and tuesdayTimeText at 2131297376. They cannot be reached by adding a day number
     * to one base value.
     */
    public static int fridayTimeText = 2131296743;
    public static int galleryLeftButton = 2131296746;
    public static int galleryRightButton = 2131296747;
    public static int galleryViewPager = 2131296748;
    public static int getDirectionsButton = 2131296749;
    public static int giftEditButton = 2131296752;
    public static int giftGroup = 2131296753;
    public static int giftHeader = 2131296754;
    public static int giftImage = 2131296755;
    public static int giftName = 2131296756;
    public static int giftPager = 2131296757;
    public static int giftTabLayout = 2131296758;
    public static int gift_info_card = 2131296759;
    public static int giftsLayout = 2131296760;
    public static int globalErrorTextView = 2131296762;
    public static int googleMapsText = 2131296764;
    public static int grandTotalTitle = 2131296769;
    public static int grandTotalValue = 2131296770;
    public static int guestAddress = 2131296777;
    public static int guestCheckoutButton = 2131296778;
    public static int guideline = 2131296779;
    public static int header = 2131296780;
    public static int headerTextView = 2131296781;
    public static int headerWebView = 2131296782;
    public static int header_container = 2131296783;
    public static int hereDeepLink = 2131296785;
    public static int horizontal = 2131296795;
    public static int icon = 2131296798;
    public static int idText = 2131296801;
    public static int im_standing_orders_empty_icon = 2131296805;
    public static int image = 2131296806;
    public static int imageChecked = 2131296807;
    public static int imageView = 2131296808;
    public static int include = 2131296810;
    public static int incorrectLoginTextView = 2131296812;
    public static int info = 2131296814;
    public static int infoList = 2131296815;
    public static int info_image = 2131296816;
    public static int inputLayout = 2131296818;
    public static int isNewTextView = 2131296822;
    public static int isPrimaryAddressContainer = 2131296823;
    public static int itemSubtotalTitle = 2131296826;
    public static int itemSubtotalValue = 2131296827;
    public static int landmarkInputLayout = 2131296832;
    public static int lastNameTextInputLayout = 2131296834;
    public static int lastOrderText = 2131296835;
    public static int left = 2131296837;
    /**
     * linearLayout (2131296844) and linear_layout (2131296845) are adjacent values under two
     * different names.
     */
    public static int linearLayout = 2131296844;
    public static int linear_layout = 2131296845;
    public static int list = 2131296846;
    public static int listCupSizes = 2131296847;
    public static int listOfBoutiquesButton = 2131296849;
    public static int listOfCitiesButton = 2131296850;
    public static int loginBlock = 2131296852;
    public static int loginButton = 2131296853;
    public static int logoutTextView = 2131296855;
    public static int loyaltyBanner = 2131296856;
    /**
     * loyaltyGuruRedeemPoints (2131296857) is unrelated in value to LoyaltyRedeemPoints
     * (2131296261) at the top of the list, even though the names overlap.
     */
    public static int loyaltyGuruRedeemPoints = 2131296857;
    public static int mainGuideline = 2131296859;
    public static int mainTitle = 2131296860;
    public static int main_bottom_bar_basket = 2131296861;
    public static int main_bottom_bar_find_us = 2131296862;
    public static int main_bottom_bar_home = 2131296863;
    public static int main_bottom_bar_my_account = 2131296864;
    public static int main_bottom_bar_order = 2131296865;
    public static int message = 2131296893;
    public static int mondayTimeText = 2131296897;
    public static int moreButton = 2131296905;
    public static int name = 2131296931;
    public static int nameEditButton = 2131296932;
    public static int nameText = 2131296933;
    public static int nameTextInputLayout = 2131296934;
    public static int name_input = 2131296935;
    public static int name_layout = 2131296936;
    public static int name_text = 2131296937;
    public static int navButton = 2131296938;
    public static int navigateToMyLocationButton = 2131296939;
    public static int navigationBannersList = 2131296940;
    /**
     * The two fields here break alphabetical order but keep the numeric order. Their values
     * 2131296948 and 2131296949 lie between navigationBannersList (2131296940) and
     * newPasswordEditText (2131296954).
     */
    public static int wellarixLogo = 2131296948;
    public static int wellarixNewsTextView = 2131296949;
    public static int newPasswordEditText = 2131296954;
    public static int newPasswordTextInputLayout = 2131296955;
    public static int newPasswordVisibilitySwitch = 2131296956;
    public static int nextClubStatus = 2131296957;
    public static int nextDateGroup = 2131296958;
    public static int nextShipmentCardView = 2131296959;
    /**
     * nextShipmentCardView through nextShipmentTitle run from 2131296959 to 2131296964, and
     * next_shipment follows at 2131296965. The underscore form is a separate field, not an alias.
     */
    public static int nextShipmentDescription = 2131296960;
    public static int nextShipmentDetail = 2131296961;
    public static int nextShipmentEditButton = 2131296962;
    public static int nextShipmentSeparator = 2131296963;
    public static int nextShipmentTitle = 2131296964;
    public static int next_shipment = 2131296965;
    public static int noGift = 2131296966;
    public static int no_recurring_orders_how_does_it_works_label = 2131296969;
    public static int no_recurring_orders_view_container = 2131296970;
    public static int number = 2131296978;
    public static int openButton = 2131296982;
    public static int openImage = 2131296983;
    public static int optionsLayout = 2131296999;
    public static int optionsList = 2131297000;
    public static int orderDetails = 2131297001;
    public static int orderDetailsGroup = 2131297002;
    public static int orderDetailsHeader = 2131297003;
    public static int orderHeader = 2131297004;
    public static int orderId = 2131297005;
    public static int orderInfo = 2131297006;
    public static int orderItemsList = 2131297007;
    public static int orderName = 2131297008;
    public static int orderNameCardView = 2131297009;
    public static int orderNameHeader = 2131297010;
    public static int orderNameTitle = 2131297011;
    public static int orderNow = 2131297012;
    public static int orderNumber = 2131297013;
    public static int orderProductsList = 2131297014;
    public static int orderSummary = 2131297015;
    public static int orderSummaryGroup = 2131297016;
    public static int orderUnavailable = 2131297017;
    public static int order_summary_header = 2131297018;
    public static int other = 2131297019;
    public static int otherDistrictEditText = 2131297020;
    public static int otherDistrictInputLayout = 2131297021;
    public static int outOfStock = 2131297022;
    public static int pager = 2131297029;
    public static int pagerIndicator = 2131297030;
    public static int partAddressCommon = 2131297036;
    public static int partDiscount = 2131297037;
    /**
     * The three numbered complexity fields are consecutive (2131297038, 2131297039, 2131297040).
     * So index 1 corresponds to 2131297038 and index 3 to 2131297040, but only while these
     * literals stay adjacent. Referring to each field by name avoids depending on that.
     */
    public static int passwordComplexityImageView1 = 2131297038;
    public static int passwordComplexityImageView2 = 2131297039;
    public static int passwordComplexityImageView3 = 2131297040;
    public static int passwordComplexityTextView = 2131297041;
    public static int passwordDivider = 2131297042;
    public static int passwordEdit = 2131297043;
    public static int passwordEditText = 2131297044;
    public static int passwordErrorTextView = 2131297045;
    public static int passwordInputLayout = 2131297046;
    public static int passwordTextInputLayout = 2131297047;
    /**
     * passwordVisibilitySwitch (2131297048) is one of several visibility switches. The current,
     * new and repeat variants sit at 2131296577, 2131296956 and 2131297167, so no shared base
     * value links them.
     */
    public static int passwordVisibilitySwitch = 2131297048;
    public static int payerInfo = 2131297054;
    public static int payerName = 2131297055;
    public static int payerTitle = 2131297056;
    public static int paymentDetail = 2131297057;
    public static int paymentGroup = 2131297058;
    public static int paymentIcon = 2131297059;
    public static int paymentMethod = 2131297060;
    public static int paymentMethodText = 2131297061;
    public static int paymentMethodsList = 2131297062;
    public static int paymentMethodsTitle = 2131297063;
    public static int paymentSeparator = 2131297064;
    /**
     * The payment fields from paymentDetail to paymentTitle fill the run 2131297057 to 2131297065.
     * They sit next to payerInfo through payerTitle (2131297054 to 2131297056), separated by
     * nothing but ordering.
     */
    public static int paymentTitle = 2131297065;
    public static int pendingPoints = 2131297067;
    public static int pendingPointsDescription = 2131297068;
    public static int phoneCheckBox = 2131297070;
    public static int phoneNumberChoosePrefixView = 2131297071;
    public static int phoneNumberEditText = 2131297072;
    public static int phoneNumberInputLayout = 2131297073;
    public static int phoneNumberTextInputLayout = 2131297074;
    public static int phoneSwitch = 2131297075;
    public static int phoneText = 2131297076;
    public static int phoneTextView = 2131297077;
    public static int placeOrderBtn = 2131297079;
    public static int placeOrderWebView = 2131297080;
    public static int points = 2131297081;
    public static int pointsAvailableText = 2131297082;
    public static int pointsBalance = 2131297083;
    public static int pointsEarnedTitle = 2131297084;
    public static int pointsEarnedValue = 2131297085;
    public static int pointsEarnedView = 2131297086;
    public static int pointsRedeem = 2131297087;
    public static int pointsRedeemInput = 2131297088;
    public static int pointsUsedTitle = 2131297089;
    public static int pointsUsedValue = 2131297090;
    public static int pointsUsedView = 2131297091;
    public static int policyDescriptionTextView = 2131297092;
    public static int possibleEarnPoints = 2131297095;
    public static int possibleEarnPointsFirstText = 2131297096;
    /**
     * possibleEarnPoints, possibleEarnPointsFirstText and possibleEarnPointsLastText are
     * consecutive (2131297095 to 2131297097). postcodeTextInputLayout follows at 2131297099,
     * leaving 2131297098 unused in this table.
     */
    public static int possibleEarnPointsLastText = 2131297097;
    public static int postcodeTextInputLayout = 2131297099;
    public static int postponeShipment = 2131297100;
    public static int price = 2131297102;
    public static int priceList = 2131297103;
    public static int pricePerCount = 2131297104;
    public static int priceText = 2131297105;
    public static int primaryBillingCheckBox = 2131297106;
    public static int primaryShippingCheckBox = 2131297107;
    public static int proceedButton = 2131297108;
    public static int proceedToPaymentButton = 2131297109;
    public static int productColor = 2131297110;
    public static int productGallery = 2131297111;
    public static int productList = 2131297112;
    public static int productPrice = 2131297113;
    public static int productsEditButton = 2131297115;
    public static int productsRecyclerView = 2131297116;
    public static int profileDataLayout = 2131297117;
    public static int progress = 2131297118;
    public static int progressBar = 2131297119;
    public static int progressRedeem = 2131297120;
    /**
     * quantityButton through quantityTextView take 2131297136 to 2131297140. quantityEdit
     * (2131297137) and quantityList (2131297138) are different ids despite the shared prefix.
     */
    public static int quantityButton = 2131297136;
    public static int quantityEdit = 2131297137;
    public static int quantityList = 2131297138;
    public static int quantityProgress = 2131297139;
    public static int quantityTextView = 2131297140;
    public static int questionButton = 2131297141;
    public static int radioButton = 2131297143;
    public static int radioGroup = 2131297144;
    public static int range = 2131297145;
    public static int rangeSeekBar = 2131297146;
    public static int receiverAddress = 2131297148;
    public static int receiverIcon = 2131297149;
    public static int receiverName = 2131297150;
    public static int receiverPhone = 2131297151;
    public static int receiverSeparator = 2131297152;
    public static int receiverTitle = 2131297153;
    public static int recentOrders = 2131297154;
    public static int recipientEditButton = 2131297155;
    public static int recipientName = 2131297156;
    public static int recipientPhone = 2131297157;
    public static int recyclingBag = 2131297159;
    public static int recyclingBagCheckBox = 2131297160;
    public static int recycling_image = 2131297161;
    public static int registerButton = 2131297162;
    public static int rememberCheckBox = 2131297163;
    public static int reorderButton = 2131297164;
    public static int repeatPasswordEditText = 2131297165;
    public static int repeatPasswordTextInputLayout = 2131297166;
    public static int repeatPasswordVisibilitySwitch = 2131297167;
    /**
     * left (2131296837), right (2131297170), top (2131297352) and bottom (2131296416) are far
     * apart. Any mapping from direction to id has to be written out field by field.
     */
    public static int right = 2131297170;
    public static int root = 2131297174;
    public static int saturdayTimeText = 2131297181;
    public static int saveButton = 2131297182;
    public static int schedule = 2131297187;
    public static int screen_container = 2131297189;
    public static int scrollView = 2131297193;
    public static int scroll_container = 2131297194;
    public static int second_divider = 2131297206;
    public static int selectDateEditText = 2131297207;
    public static int selectDateLayout = 2131297208;
    public static int shippingCostTitle = 2131297215;
    public static int shippingCostValue = 2131297216;
    public static int shippingEditButton = 2131297217;
    public static int shippingIcon = 2131297218;
    public static int shippingTitle = 2131297219;
    public static int shippingValue = 2131297220;
    public static int shortInfo = 2131297221;
    public static int showDetailsButton = 2131297224;
    public static int showWhenTouch = 2131297227;
    public static int signInButton = 2131297228;
    public static int single = 2131297230;
    public static int skipShipment = 2131297232;
    public static int sleeves_selection = 2131297234;
    public static int smsCheckBox = 2131297237;
    public static int smsSwitch = 2131297238;
    public static int smsTextView = 2131297239;
    public static int start_guideline = 2131297264;
    public static int stateProvinceEditText = 2131297265;
    public static int stateProvinceInputLayout = 2131297266;
    public static int status = 2131297269;
    public static int statusDetail = 2131297270;
    public static int statusGroup = 2131297271;
    public static int statusText = 2131297272;
    public static int statusTitle = 2131297273;
    public static int stepBar = 2131297275;
    public static int stopEarningPoints = 2131297277;
    public static int streetFirstInputLayout = 2131297278;
    public static int streetNameInputLayout = 2131297279;
    public static int streetSecondInputLayout = 2131297280;
    public static int strengthBar = 2131297281;
    public static int subtotal = 2131297286;
    public static int subtotalGroup = 2131297287;
    public static int subtotalValue = 2131297288;
    public static int suburbTextInputLayout = 2131297289;
    public static int sundayTimeText = 2131297290;
    public static int swipeRefresh = 2131297292;
    /**
     * swipeRefresh (2131297292) and swiperefreshlayout (2131297293) differ in spelling and by one
     * in value. Each must be used exactly as named.
     */
    public static int swiperefreshlayout = 2131297293;
    public static int tabLayout = 2131297294;
    public static int tabbyBanner = 2131297296;
    public static int tabbyBannerText = 2131297297;
    public static int taste = 2131297311;
    public static int taxCostTitle = 2131297312;
    public static int taxCostValue = 2131297313;
    public static int taxValue = 2131297314;
    public static int taxVatInputLayout = 2131297315;
    /**
     * taxVatInputLayout (2131297315) and taxvatTextInputLayout (2131297316) are two distinct
     * constants, not the same field written twice. vatNumberInputLayout at 2131297386 is a third,
     * unrelated value.
     */
    public static int taxvatTextInputLayout = 2131297316;
    public static int tcContent = 2131297317;
    public static int text = 2131297320;
    public static int textGuideline = 2131297323;
    public static int textUnavailable = 2131297328;
    public static int textView = 2131297329;
    /**
     * textView (2131297329) and textView2 (2131297330) are adjacent. The trailing 2 is part of the
     * name and does not add 2 to anything.
     */
    public static int textView2 = 2131297330;
    public static int textViewTitle = 2131297331;
    public static int thursdayTimeText = 2131297341;
    public static int time_group = 2131297343;
    public static int time_title = 2131297344;
    public static int title = 2131297345;
    public static int titleText = 2131297347;
    public static int toolbar = 2131297350;
    public static int toolbarInfo = 2131297351;
    public static int top = 2131297352;
    public static int topSeparator = 2131297354;
    public static int top_arrow = 2131297355;
    public static int top_guideline = 2131297356;
    /**
     * totalExclVatTitle through totalsHeader run from 2131297357 to 2131297363, directly after
     * top_guideline at 2131297356.
     */
    public static int totalExclVatTitle = 2131297357;
    public static int totalExclVatValue = 2131297358;
    public static int totalNumberOfItems = 2131297359;
    public static int totalPrice = 2131297360;
    public static int totalTitle = 2131297361;
    public static int totalValue = 2131297362;
    public static int totalsHeader = 2131297363;
    public static int tuesdayTimeText = 2131297376;
    public static int upsellProducts = 2131297382;
    public static int value = 2131297384;
    public static int valuePoints = 2131297385;
    public static int vatNumberInputLayout = 2131297386;
    public static int vatTitle = 2131297387;
    public static int vatValue = 2131297388;
    public static int vertical = 2131297389;
    public static int viewPager = 2131297391;
    public static int warning = 2131297400;
    public static int webView = 2131297401;
    /**
     * webView (2131297401) and webview (2131297402) differ only by letter case. Java treats them
     * as unrelated fields, so a change of case in a caller switches to the other value without any
     * compile error.
     */
    public static int webview = 2131297402;
    public static int wednesdayTimeText = 2131297403;
    public static int wishListItems = 2131297409;
    public static int wishlistButton = 2131297410;
    public static int wishlistList = 2131297411;
    /**
     * This last field holds the largest value, 2131297416, closing the ascending sequence that
     * starts at 2131296261. A new field placed at the end keeps that order only if its literal is
     * greater than 2131297416.
     */
    public static int wrap_content = 2131297416;
}
