/*
 * Republishes style resource ids from R.style as static int fields of the same names, so other
 * code can refer to a style through ThemeStyles. Each field is copied once, when the class
 * initializes, and then holds the same value as its R.style entry. Because the fields are not
 * final, they are not constant expressions, so they cannot serve as switch case labels or
 * annotation values, and any code may reassign one, which changes what every later reader sees.
 * The class is abstract and has no instance members.
 */
package app.config;

public abstract class ThemeStyles {

    public static int AppTheme = R.style.AppTheme;

    /**
     * Each underscore-joined name is its own field, with its own id copied from the R.style field
     * of the same name; nothing here links a variant to the shorter name it starts with.
     */
    public static int Button = R.style.Button;

    public static int Button_Large = R.style.Button_Large;

    public static int Button_Large_Submit = R.style.Button_Large_Submit;

    public static int Button_Large_Submit_Rounded = R.style.Button_Large_Submit_Rounded;

    public static int Button_Outlined = R.style.Button_Outlined;

    public static int Button_Outlined_Black = R.style.Button_Outlined_Black;

    public static int Button_Outlined_Green = R.style.Button_Outlined_Green;

    public static int Button_Outlined_Grey = R.style.Button_Outlined_Grey;

    public static int Button_Outlined_Red = R.style.Button_Outlined_Red;

    public static int Button_Outlined_White = R.style.Button_Outlined_White;

    public static int Button_Small = R.style.Button_Small;

    public static int Button_Small_Icon = R.style.Button_Small_Icon;

    public static int Button_Text = R.style.Button_Text;

    /**
     * CheckBox styles, the plain one and the Field, Filter, White and White_Accent variants, each
     * a separate id.
     */
    public static int CheckBox = R.style.CheckBox;

    public static int CheckBox_Field = R.style.CheckBox_Field;

    public static int CheckBox_Filter = R.style.CheckBox_Filter;

    public static int CheckBox_White = R.style.CheckBox_White;

    public static int CheckBox_White_Accent = R.style.CheckBox_White_Accent;

    /**
     * Two distinct fields copied from two distinct R.style entries; neither one refers to the
     * other.
     */
    public static int CustomDialog = R.style.CustomDialog;

    public static int DialogStyle = R.style.DialogStyle;

    public static int MainBottomNavigation = R.style.MainBottomNavigation;

    public static int RadioButton = R.style.RadioButton;

    public static int RadioButton_Field = R.style.RadioButton_Field;

    public static int RippleImageButton = R.style.RippleImageButton;

    public static int Spacer = R.style.Spacer;

    public static int StarsRatingBar = R.style.StarsRatingBar;

    public static int Text = R.style.Text;

    public static int Text_Button = R.style.Text_Button;

    /**
     * Roboto text styles: a base field for each of Bold, Light, Medium and Regular, then fields
     * whose names end in a size, each one a separate id.
     */
    public static int Text_Roboto_Bold = R.style.Text_Roboto_Bold;

    public static int Text_Roboto_Light = R.style.Text_Roboto_Light;

    public static int Text_Roboto_Light_10sp = R.style.Text_Roboto_Light_10sp;

    public static int Text_Roboto_Light_11sp = R.style.Text_Roboto_Light_11sp;

    public static int Text_Roboto_Light_12sp = R.style.Text_Roboto_Light_12sp;

    public static int Text_Roboto_Light_13sp = R.style.Text_Roboto_Light_13sp;

    public static int Text_Roboto_Light_14sp = R.style.Text_Roboto_Light_14sp;

    public static int Text_Roboto_Light_15sp = R.style.Text_Roboto_Light_15sp;

    public static int Text_Roboto_Light_18sp = R.style.Text_Roboto_Light_18sp;

    public static int Text_Roboto_Light_20sp = R.style.Text_Roboto_Light_20sp;

    public static int Text_Roboto_Medium = R.style.Text_Roboto_Medium;

    public static int Text_Roboto_Medium_10sp = R.style.Text_Roboto_Medium_10sp;

    public static int Text_Roboto_Medium_12sp = R.style.Text_Roboto_Medium_12sp;

    public static int Text_Roboto_Medium_14sp = R.style.Text_Roboto_Medium_14sp;

    public static int Text_Roboto_Medium_15sp = R.style.Text_Roboto_Medium_15sp;

    public static int Text_Roboto_Medium_16sp = R.style.Text_Roboto_Medium_16sp;

    public static int Text_Roboto_Medium_19sp = R.style.Text_Roboto_Medium_19sp;

    public static int Text_Roboto_Medium_21sp = R.style.Text_Roboto_Medium_21sp;

    public static int Text_Roboto_Regular = R.style.Text_Roboto_Regular;

    public static int Text_Roboto_Regular_12sp = R.style.Text_Roboto_Regular_12sp;

    public static int Text_Roboto_Regular_14sp = R.style.Text_Roboto_Regular_14sp;

    public static int Text_Roboto_Regular_15sp = R.style.Text_Roboto_Regular_15sp;

    public static int Text_Roboto_Regular_16sp = R.style.Text_Roboto_Regular_16sp;

    public static int Text_Roboto_Regular_18sp = R.style.Text_Roboto_Regular_18sp;

    /**
     * TextInputLayout and TextView share only a name prefix; the TextView_ fields below start with
     * TextView by name alone.
     */
    public static int TextInputLayout = R.style.TextInputLayout;

    public static int TextView = R.style.TextView;

    public static int TextView_Description = R.style.TextView_Description;

    public static int TextView_Description_Title = R.style.TextView_Description_Title;

    public static int TextView_Field = R.style.TextView_Field;

    public static int TextView_Field_Title = R.style.TextView_Field_Title;

    public static int TextView_Header = R.style.TextView_Header;

    public static int TextView_Header_Pop = R.style.TextView_Header_Pop;

    public static int TextView_Header_White = R.style.TextView_Header_White;

    public static int TextView_Header_White_NoCaps = R.style.TextView_Header_White_NoCaps;

    public static int TextView_PhonePrefix = R.style.TextView_PhonePrefix;

    public static int TextView_Tab = R.style.TextView_Tab;

    public static int TextView_Tab_Primary = R.style.TextView_Tab_Primary;

    /**
     * Four Toolbar_ fields; unlike Button, CheckBox and TextView, there is no plain Toolbar field
     * here.
     */
    public static int Toolbar_Filter = R.style.Toolbar_Filter;

    public static int Toolbar_Navigation = R.style.Toolbar_Navigation;

    public static int Toolbar_Title = R.style.Toolbar_Title;

    public static int Toolbar_Wishlist = R.style.Toolbar_Wishlist;

    /**
     * Last field; adding a style means declaring a field here that is assigned from the R.style
     * entry of the same name.
     */
    public static int TransparentFragmentTheme = R.style.TransparentFragmentTheme;

}
