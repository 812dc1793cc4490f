package it.torbedex.simulatlas.gui.v1;

/**
 * Interface for the images required by the Simulatlas v1 GUI.<br>
 * 
 */
public interface V1Images {
    
    /**
     * The base image directory.
     */
    public static final String V1_IMG_BASE_DIR = "/it/torbedex/simulatlas/gui/v1/images/";
    
    /**
     * The v1 icon path.
     */
    public static final String V1_ICON = V1_IMG_BASE_DIR + "icon16.png";
    
    /**
     * The v1 background image path.
     */
    public static final String V1_BACKGROUND = V1_IMG_BASE_DIR + "v1Bkg.jpg";
    
    /**
     * The v1 background image for dialogs path.
     */
    public static final String V1_BACKGROUND_DIALOG = V1_IMG_BASE_DIR + "v1Dialog.jpg";
    
    /**
     * The v1 button left normal image path.
     */
    public static final String V1_BUTTON_LEFT_NORMAL = V1_IMG_BASE_DIR + "v1Btn_LN.png";
    
    /**
     * The v1 button center normal image path.
     */
    public static final String V1_BUTTON_CENTER_NORMAL = V1_IMG_BASE_DIR + "v1Btn_CN.png";
    
    /**
     * The v1 button right normal image path.
     */
    public static final String V1_BUTTON_RIGHT_NORMAL = V1_IMG_BASE_DIR + "v1Btn_RN.png";
   
    /**
     * The v1 button left pressed image path.
     */
    public static final String V1_BUTTON_LEFT_PRESSED = V1_IMG_BASE_DIR + "v1Btn_LP.png";
    
    /**
     * The v1 button center pressed image path.
     */
    public static final String V1_BUTTON_CENTER_PRESSED = V1_IMG_BASE_DIR + "v1Btn_CP.png";
    
    /**
     * The v1 button right pressed image path.
     */
    public static final String V1_BUTTON_RIGHT_PRESSED = V1_IMG_BASE_DIR + "v1Btn_RP.png";
   
    /**
     * The v1 button left rollover image path.
     */
    public static final String V1_BUTTON_LEFT_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_LR.png";
    
    /**
     * The v1 button center rollover image path.
     */
    public static final String V1_BUTTON_CENTER_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_CR.png";
    
    /**
     * The v1 button right rollover image path.
     */
    public static final String V1_BUTTON_RIGHT_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_RR.png";
    
    /**
     * The v1 table cell left normal image path.
     */
    public static final String V1_TBL_CELL_LEFT_NORMAL = V1_IMG_BASE_DIR + "v1TblCell_LN.gif";
    
    /**
     * The v1 table cell center normal image path.
     */
    public static final String V1_TBL_CELL_CENTER_NORMAL = V1_IMG_BASE_DIR + "v1TblCell_CN.gif";
    
    /**
     * The v1 table cell right normal image path.
     */
    public static final String V1_TBL_CELL_RIGHT_NORMAL = V1_IMG_BASE_DIR + "v1TblCell_RN.gif";
    
    /**
     * The v1 table cell left selected image path.
     */
    public static final String V1_TBL_CELL_LEFT_SELECTED = V1_IMG_BASE_DIR + "v1TblCell_LS.gif";
    
    /**
     * The v1 table cell center selected image path.
     */
    public static final String V1_TBL_CELL_CENTER_SELECTED = V1_IMG_BASE_DIR + "v1TblCell_CS.gif";
    
    /**
     * The v1 table cell right selected image path.
     */
    public static final String V1_TBL_CELL_RIGHT_SELECTED = V1_IMG_BASE_DIR + "v1TblCell_RS.gif";
    
    /**
     * The v1 border panel left-up selected image path.
     */
    public static final String V1_BRD_PNL_LU_SELECTED = V1_IMG_BASE_DIR + "v1BorderPanel_LU.png";
    
    /**
     * The v1 border panel up selected image path.
     */
    public static final String V1_BRD_PNL_U_SELECTED = V1_IMG_BASE_DIR + "v1BorderPanel_U.png";
    
    /**
     * The v1 border panel right-up selected image path.
     */
    public static final String V1_BRD_PNL_RU_SELECTED = V1_IMG_BASE_DIR + "v1BorderPanel_RU.png";
    
    /**
     * The v1 border panel right selected image path.
     */
    public static final String V1_BRD_PNL_R_SELECTED = V1_IMG_BASE_DIR + "v1BorderPanel_R.png";
    
    /**
     * The v1 border panel right-down selected image path.
     */
    public static final String V1_BRD_PNL_RD_SELECTED = V1_IMG_BASE_DIR + "v1BorderPanel_RD.png";
    
    /**
     * The v1 border panel down selected image path.
     */
    public static final String V1_BRD_PNL_D_SELECTED = V1_IMG_BASE_DIR + "v1BorderPanel_D.png";
    
    /**
     * The v1 border panel left-down selected image path.
     */
    public static final String V1_BRD_PNL_LD_SELECTED = V1_IMG_BASE_DIR + "v1BorderPanel_LD.png";
    
    /**
     * The v1 border panel left selected image path.
     */
    public static final String V1_BRD_PNL_L_SELECTED = V1_IMG_BASE_DIR + "v1BorderPanel_L.png";
    
    /**
     * The v1 splash screen path.
     */
    public static final String V1_SPLASHSCREEN = V1_IMG_BASE_DIR + "v1SplashScreen.jpg";
    
    /**
     * The v1 progress bar left full image path.
     */
    public static final String V1_PROGRESSBAR_LF = V1_IMG_BASE_DIR + "v1ProgressBar_LF.png";
    
    /**
     * The v1 progress bar right full image path.
     */
    public static final String V1_PROGRESSBAR_RF = V1_IMG_BASE_DIR + "v1ProgressBar_RF.png";
    
    /**
     * The v1 progress bar left void image path.
     */
    public static final String V1_PROGRESSBAR_LV = V1_IMG_BASE_DIR + "v1ProgressBar_LV.png";
    
    /**
     * The v1 progress bar right void image path.
     */
    public static final String V1_PROGRESSBAR_RV = V1_IMG_BASE_DIR + "v1ProgressBar_RV.png";
    
    /**
     * The v1 progress bar right top image path.
     */
    public static final String V1_PROGRESSBAR_RT = V1_IMG_BASE_DIR + "v1ProgressBar_RT.png";
    
    /**
     * The v1 progress bar center full image path.
     */
    public static final String V1_PROGRESSBAR_CF = V1_IMG_BASE_DIR + "v1ProgressBar_CF.png";
    
    /**
     * The v1 progress bar center void image path.
     */
    public static final String V1_PROGRESSBAR_CV = V1_IMG_BASE_DIR + "v1ProgressBar_CV.png";
    
    /**
     * The v1 indeterminated progress bar image path.
     */
    public static final String V1_INDETERMINATED_PROGRESSBAR = V1_IMG_BASE_DIR + "v1IndeterminatedProgressBar.gif";
    
    /**
     * The v1 button next normal image path.
     */
    public static final String V1_BUTTON_NEXT_NORMAL = V1_IMG_BASE_DIR + "v1Btn_next_N.png";
    
    /**
     * The v1 button next rollover image path.
     */
    public static final String V1_BUTTON_NEXT_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_next_R.png";
    
    /**
     * The v1 button next pressed image path.
     */
    public static final String V1_BUTTON_NEXT_PRESSED = V1_IMG_BASE_DIR + "v1Btn_next_P.png";
    
    /**
     * The v1 button next disabled image path.
     */
    public static final String V1_BUTTON_NEXT_DISABLED = V1_IMG_BASE_DIR + "v1Btn_next_D.png";
    
    /**
     * The v1 button back normal image path.
     */
    public static final String V1_BUTTON_BACK_NORMAL = V1_IMG_BASE_DIR + "v1Btn_back_N.png";
    
    /**
     * The v1 button back rollover image path.
     */
    public static final String V1_BUTTON_BACK_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_back_R.png";
    
    /**
     * The v1 button back pressed image path.
     */
    public static final String V1_BUTTON_BACK_PRESSED = V1_IMG_BASE_DIR + "v1Btn_back_P.png";
    
    /**
     * The v1 button back disabled image path.
     */
    public static final String V1_BUTTON_BACK_DISABLED = V1_IMG_BASE_DIR + "v1Btn_back_D.png";
    
    /**
     * The v1 button confirm normal image path.
     */
    public static final String V1_BUTTON_CONFIRM_NORMAL = V1_IMG_BASE_DIR + "v1Btn_confirm_N.png";
    
    /**
     * The v1 button confirm rollover image path.
     */
    public static final String V1_BUTTON_CONFIRM_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_confirm_R.png";
    
    /**
     * The v1 button confirm pressed image path.
     */
    public static final String V1_BUTTON_CONFIRM_PRESSED = V1_IMG_BASE_DIR + "v1Btn_confirm_P.png";
    
    /**
     * The v1 button confirm disabled image path.
     */
    public static final String V1_BUTTON_CONFIRM_DISABLED = V1_IMG_BASE_DIR + "v1Btn_confirm_D.png";
    
    /**
     * The v1 button confirm down shadow normal image path.
     */
    public static final String V1_BUTTON_CONFIRM_DOWNSHADOW_NORMAL = V1_IMG_BASE_DIR + "v1Btn_confirm_downshadow_N.png";
    
    /**
     * The v1 button confirm down shadow rollover image path.
     */
    public static final String V1_BUTTON_CONFIRM_DOWNSHADOW_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_confirm_downshadow_R.png";
    
    /**
     * The v1 button confirm down shadow pressed image path.
     */
    public static final String V1_BUTTON_CONFIRM_DOWNSHADOW_PRESSED = V1_IMG_BASE_DIR + "v1Btn_confirm_downshadow_P.png";
    
    /**
     * The v1 button confirm down shadow disabled image path.
     */
    public static final String V1_BUTTON_CONFIRM_DOWNSHADOW_DISABLED = V1_IMG_BASE_DIR + "v1Btn_confirm_downshadow_D.png";
    
   
    /**
     * The v1 button help small normal image path.
     */
    public static final String V1_BUTTON_HELP_SMALL_NORMAL = V1_IMG_BASE_DIR + "v1Btn_help_small_N.png";
    
    /**
     * The v1 button help small rollover image path.
     */
    public static final String V1_BUTTON_HELP_SMALL_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_help_small_R.png";
    
    /**
     * The v1 button help small pressed image path.
     */
    public static final String V1_BUTTON_HELP_SMALL_PRESSED = V1_IMG_BASE_DIR + "v1Btn_help_small_P.png";
    
    /**
     * The v1 button help small disabled image path.
     */
    public static final String V1_BUTTON_HELP_SMALL_DISABLED = V1_IMG_BASE_DIR + "v1Btn_help_small_D.png";
    
    /**
     * The v1 button cancel normal image path.
     */
    public static final String V1_BUTTON_CANCEL_NORMAL = V1_IMG_BASE_DIR + "v1Btn_cancel_N.png";
    
    /**
     * The v1 button cancel rollover image path.
     */
    public static final String V1_BUTTON_CANCEL_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_cancel_R.png";
    
    /**
     * The v1 button cancel pressed image path.
     */
    public static final String V1_BUTTON_CANCEL_PRESSED = V1_IMG_BASE_DIR + "v1Btn_cancel_P.png";
    
    /**
     * The v1 button cancel disabled image path.
     */
    public static final String V1_BUTTON_CANCEL_DISABLED = V1_IMG_BASE_DIR + "v1Btn_cancel_D.png";
    
    /**
     * The v1 button later normal image path.
     */
    public static final String V1_BUTTON_LATER_NORMAL = V1_IMG_BASE_DIR + "v1Btn_later_N.png";
    
    /**
     * The v1 button later rollover image path.
     */
    public static final String V1_BUTTON_LATER_ROLLOVER = V1_IMG_BASE_DIR + "v1Btn_later_R.png";
    
    /**
     * The v1 button later pressed image path.
     */
    public static final String V1_BUTTON_LATER_PRESSED = V1_IMG_BASE_DIR + "v1Btn_later_P.png";
    
    /**
     * The v1 button later disabled image path.
     */
    public static final String V1_BUTTON_LATER_DISABLED = V1_IMG_BASE_DIR + "v1Btn_later_D.png";
    
    /**
     * The v1 global result dialog background image path.
     */
    public static final String V1_GLOBAL_RESULT_DIALOG = V1_IMG_BASE_DIR + "v1GlobalResultDialog.jpg";
    
    /**
     * The v1 question correct answer image path.
     */
    public static final String V1_CORRECT_ANSWER = V1_IMG_BASE_DIR + "v1CorrectAnswer.png";
    
    /**
     * The v1 question wrong answer image path.
     */
    public static final String V1_WRONG_ANSWER = V1_IMG_BASE_DIR + "v1WrongAnswer.png";
    
    /**
     * The v1 scroll down button normal image path.
     */
    public static final String V1_SCROLLBAR_DOWN_NORMAL = V1_IMG_BASE_DIR + "v1ScrollDownN.png";
    
    /**
     * The v1 scroll down button pressed image path.
     */
    public static final String V1_SCROLLBAR_DOWN_PRESSED = V1_IMG_BASE_DIR + "v1ScrollDownP.png";
    
    /**
     * The v1 scroll up button normal image path.
     */
    public static final String V1_SCROLLBAR_UP_NORMAL = V1_IMG_BASE_DIR + "v1ScrollUpN.png";
    
    /**
     * The v1 scroll up button pressed image path.
     */
    public static final String V1_SCROLLBAR_UP_PRESSED = V1_IMG_BASE_DIR + "v1ScrollUpP.png";
    
    /**
     *The v1 free simulation image path.
     */
    public static final String V1_FREE = V1_IMG_BASE_DIR + "v1Free.png";
    
    /**
     *The v1 buy image path.
     */
    public static final String V1_BUY = V1_IMG_BASE_DIR + "v1Buy.png";
    
    /**
     *The v1 menu item container image path.
     */
    public static final String V1_MENU_ITEM_CONTAINER = V1_IMG_BASE_DIR + "v1MenuItemContainer.png";
    
    /**
     *The v1 menu item (browsed) icon image path.
     */
    public static final String V1_MENU_ITEM_BROWSED_ICON = V1_IMG_BASE_DIR + "v1MenuItemBrowsedIcon.png";
    
    /**
     *The v1 menu item (not browsed) icon image path.
     */
    public static final String V1_MENU_ITEM_NOT_BROWSED_ICON = V1_IMG_BASE_DIR + "v1MenuItemNotBrowsedIcon.png";
    
    /**
     *The v1 menu item (current) icon image path.
     */
    public static final String V1_MENU_ITEM_CURRENT_ICON = V1_IMG_BASE_DIR + "v1MenuItemCurrentIcon.png";
    
}
