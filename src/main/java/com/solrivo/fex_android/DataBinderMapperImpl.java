/*
 * Resolves data-binding classes for this app's layouts through three static lookup tables. A
 * layout resource id from R.layout is first turned by INTERNAL_LAYOUT_ID_LOOKUP into a dense local
 * constant from 1 to 47. getDataBinder then switches on that constant and picks a binding class by
 * comparing the root view's String tag with the exact tag each layout variant carries, such as
 * "layout/act_main_0" or "layout-land/act_start_0". getLayoutId goes the other way, turning such a
 * tag back into its R.layout id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * numeric binding-variable id into its name through InnerBrLookup. All tables are filled once in
 * static initializers and are only read afterwards, and collectDependencies returns one further
 * mapper from the androidx base adapters library.
 */
package com.solrivo.fex_android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.databinding.ActAudioPlayerBindingImpl;
import com.solrivo.fex_android.databinding.ActAudioPlayerBindingLandImpl;
import com.solrivo.fex_android.databinding.ActAutorozationSettingsBindingImpl;
import com.solrivo.fex_android.databinding.ActImagePreviewBindingImpl;
import com.solrivo.fex_android.databinding.ActImagePreviewBindingLandImpl;
import com.solrivo.fex_android.databinding.ActLoadingBindingImpl;
import com.solrivo.fex_android.databinding.ActLoginBindingImpl;
import com.solrivo.fex_android.databinding.ActMainBindingImpl;
import com.solrivo.fex_android.databinding.ActPasswordResetBindingImpl;
import com.solrivo.fex_android.databinding.ActProfileSettingsBindingImpl;
import com.solrivo.fex_android.databinding.ActSearchBindingImpl;
import com.solrivo.fex_android.databinding.ActSecuritySettingsBindingImpl;
import com.solrivo.fex_android.databinding.ActSelectorBindingImpl;
import com.solrivo.fex_android.databinding.ActSettingsBindingImpl;
import com.solrivo.fex_android.databinding.ActShareBindingImpl;
import com.solrivo.fex_android.databinding.ActSharePreviewBindingImpl;
import com.solrivo.fex_android.databinding.ActShareQrCodeBindingImpl;
import com.solrivo.fex_android.databinding.ActStartBindingImpl;
import com.solrivo.fex_android.databinding.ActStartBindingLandImpl;
import com.solrivo.fex_android.databinding.ActStorageExplorerBindingImpl;
import com.solrivo.fex_android.databinding.ActVideoPreviewBindingImpl;
import com.solrivo.fex_android.databinding.DlgFileMenuBindingImpl;
import com.solrivo.fex_android.databinding.DlgShareFileMenuBindingImpl;
import com.solrivo.fex_android.databinding.DlgSortingBindingImpl;
import com.solrivo.fex_android.databinding.FrgDownloadSelectorBindingImpl;
import com.solrivo.fex_android.databinding.FrgFilesExplorerBindingImpl;
import com.solrivo.fex_android.databinding.FrgFilesListBindingImpl;
import com.solrivo.fex_android.databinding.FrgHistoryObjectBindingImpl;
import com.solrivo.fex_android.databinding.FrgImagePreviewBindingImpl;
import com.solrivo.fex_android.databinding.FrgRegistrationBeginBindingImpl;
import com.solrivo.fex_android.databinding.FrgRegistrationEndBindingImpl;
import com.solrivo.fex_android.databinding.FrgResetPasswordBeginBindingImpl;
import com.solrivo.fex_android.databinding.FrgResetPasswordEndBindingImpl;
import com.solrivo.fex_android.databinding.FrgTransferFilesListBindingImpl;
import com.solrivo.fex_android.databinding.FrgTransferObjectListBindingImpl;
import com.solrivo.fex_android.databinding.ItemFileCardBindingImpl;
import com.solrivo.fex_android.databinding.ItemFileDefaultBindingImpl;
import com.solrivo.fex_android.databinding.ItemFileHeaderBindingImpl;
import com.solrivo.fex_android.databinding.ItemFileListBindingImpl;
import com.solrivo.fex_android.databinding.ItemFileListWrappedBindingImpl;
import com.solrivo.fex_android.databinding.ItemFileUploadsCountBindingImpl;
import com.solrivo.fex_android.databinding.ItemFolderBindingImpl;
import com.solrivo.fex_android.databinding.ItemImageBindingImpl;
import com.solrivo.fex_android.databinding.ItemLoadingBindingImpl;
import com.solrivo.fex_android.databinding.ItemLoadingFailedBindingImpl;
import com.solrivo.fex_android.databinding.ItemLoadingHeadingBindingImpl;
import com.solrivo.fex_android.databinding.ItemSelectorFolderBindingImpl;
import com.solrivo.fex_android.databinding.ViewDrawerMenuBindingImpl;
import com.solrivo.fex_android.databinding.ViewFilesDrawerMenuBindingImpl;
import com.solrivo.fex_android.databinding.ViewTariffLabelBindableBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends androidx DataBinderMapper and is queried through the overridden methods below; it keeps
 * no instance state, so every instance reads the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 47 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats 0 as an
   * unknown layout. A new layout needs the next free number, an entry in the static block below
   * and a case in the switch.
   */
  private static final int LAYOUT_ACTAUDIOPLAYER = 1;

  private static final int LAYOUT_ACTAUTOROZATIONSETTINGS = 2;

  private static final int LAYOUT_ACTIMAGEPREVIEW = 3;

  private static final int LAYOUT_ACTLOADING = 4;

  private static final int LAYOUT_ACTLOGIN = 5;

  private static final int LAYOUT_ACTMAIN = 6;

  private static final int LAYOUT_ACTPASSWORDRESET = 7;

  private static final int LAYOUT_ACTPROFILESETTINGS = 8;

  private static final int LAYOUT_ACTSEARCH = 9;

  private static final int LAYOUT_ACTSECURITYSETTINGS = 10;

  private static final int LAYOUT_ACTSELECTOR = 11;

  private static final int LAYOUT_ACTSETTINGS = 12;

  private static final int LAYOUT_ACTSHARE = 13;

  private static final int LAYOUT_ACTSHAREPREVIEW = 14;

  private static final int LAYOUT_ACTSHAREQRCODE = 15;

  /**
   * act_start is one of three layouts with a landscape variant, so its single constant leads to a
   * case that accepts two tags and builds a different binding class for each.
   */
  private static final int LAYOUT_ACTSTART = 16;

  private static final int LAYOUT_ACTSTORAGEEXPLORER = 17;

  private static final int LAYOUT_ACTVIDEOPREVIEW = 18;

  private static final int LAYOUT_DLGFILEMENU = 19;

  private static final int LAYOUT_DLGSHAREFILEMENU = 20;

  private static final int LAYOUT_DLGSORTING = 21;

  private static final int LAYOUT_FRGDOWNLOADSELECTOR = 22;

  private static final int LAYOUT_FRGFILESEXPLORER = 23;

  private static final int LAYOUT_FRGFILESLIST = 24;

  private static final int LAYOUT_FRGHISTORYOBJECT = 25;

  private static final int LAYOUT_FRGIMAGEPREVIEW = 26;

  private static final int LAYOUT_FRGREGISTRATIONBEGIN = 27;

  private static final int LAYOUT_FRGREGISTRATIONEND = 28;

  private static final int LAYOUT_FRGRESETPASSWORDBEGIN = 29;

  private static final int LAYOUT_FRGRESETPASSWORDEND = 30;

  private static final int LAYOUT_FRGTRANSFERFILESLIST = 31;

  private static final int LAYOUT_FRGTRANSFEROBJECTLIST = 32;

  private static final int LAYOUT_ITEMFILECARD = 33;

  /**
   * item_file_default is registered only under the layout-sw600dp tag; neither its switch case nor
   * InnerLayoutIdLookup accepts a plain layout/ tag for it.
   */
  private static final int LAYOUT_ITEMFILEDEFAULT = 34;

  private static final int LAYOUT_ITEMFILEHEADER = 35;

  private static final int LAYOUT_ITEMFILELIST = 36;

  private static final int LAYOUT_ITEMFILELISTWRAPPED = 37;

  private static final int LAYOUT_ITEMFILEUPLOADSCOUNT = 38;

  private static final int LAYOUT_ITEMFOLDER = 39;

  private static final int LAYOUT_ITEMIMAGE = 40;

  private static final int LAYOUT_ITEMLOADING = 41;

  private static final int LAYOUT_ITEMLOADINGFAILED = 42;

  private static final int LAYOUT_ITEMLOADINGHEADING = 43;

  private static final int LAYOUT_ITEMSELECTORFOLDER = 44;

  private static final int LAYOUT_VIEWDRAWERMENU = 45;

  private static final int LAYOUT_VIEWFILESDRAWERMENU = 46;

  /**
   * Highest constant; its value 47 equals the number of entries and the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_VIEWTARIFFLABELBINDABLE = 47;

  /**
   * Maps an R.layout resource id to the local constant above, sized for the 47 entries put in the
   * static block that follows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each R.layout id is entered once, even for layouts with landscape or sw600dp variants,
    // because Android resource qualifiers share one resource id with the base layout. The variant
    // is told apart later by the view tag, not by this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_audio_player, LAYOUT_ACTAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_autorozation_settings, LAYOUT_ACTAUTOROZATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_image_preview, LAYOUT_ACTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_loading, LAYOUT_ACTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_password_reset, LAYOUT_ACTPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_profile_settings, LAYOUT_ACTPROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_search, LAYOUT_ACTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_security_settings, LAYOUT_ACTSECURITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_selector, LAYOUT_ACTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_settings, LAYOUT_ACTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_share, LAYOUT_ACTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_share_preview, LAYOUT_ACTSHAREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_share_qr_code, LAYOUT_ACTSHAREQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_start, LAYOUT_ACTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_storage_explorer, LAYOUT_ACTSTORAGEEXPLORER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_video_preview, LAYOUT_ACTVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_file_menu, LAYOUT_DLGFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_share_file_menu, LAYOUT_DLGSHAREFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_sorting, LAYOUT_DLGSORTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_download_selector, LAYOUT_FRGDOWNLOADSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_files_explorer, LAYOUT_FRGFILESEXPLORER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_files_list, LAYOUT_FRGFILESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_history_object, LAYOUT_FRGHISTORYOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_image_preview, LAYOUT_FRGIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_registration_begin, LAYOUT_FRGREGISTRATIONBEGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_registration_end, LAYOUT_FRGREGISTRATIONEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_reset_password_begin, LAYOUT_FRGRESETPASSWORDBEGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_reset_password_end, LAYOUT_FRGRESETPASSWORDEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_transfer_files_list, LAYOUT_FRGTRANSFERFILESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_transfer_object_list, LAYOUT_FRGTRANSFEROBJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_card, LAYOUT_ITEMFILECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_default, LAYOUT_ITEMFILEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_header, LAYOUT_ITEMFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_list, LAYOUT_ITEMFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_list_wrapped, LAYOUT_ITEMFILELISTWRAPPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_uploads_count, LAYOUT_ITEMFILEUPLOADSCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading_failed, LAYOUT_ITEMLOADINGFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading_heading, LAYOUT_ITEMLOADINGHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selector_folder, LAYOUT_ITEMSELECTORFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_drawer_menu, LAYOUT_VIEWDRAWERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_files_drawer_menu, LAYOUT_VIEWFILESDRAWERMENU);
    // Last of the 47 entries. The order of the puts does not matter, because SparseIntArray keeps
    // its keys sorted for binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tariff_label_bindable, LAYOUT_VIEWTARIFFLABELBINDABLE);
  }

  /**
   * Builds the binding for a single inflated root view. The layoutId is mapped to its local
   * constant; for a known layout the root view must carry a tag, and that tag picks the concrete
   * class among the layout's variants. Example: R.layout.act_start maps to 16, and tag
   * "layout-land/act_start_0" returns an ActStartBindingLandImpl while "layout/act_start_0"
   * returns an ActStartBindingImpl. An id not in the table maps to 0, and the method returns null
   * without looking at the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for any id not put in the static block, and no constant is 0, so the check
    // below is false only for layouts this mapper does not know.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so an untagged view passed with an unknown
      // layout id returns null instead of throwing.
      final Object tag = view.getTag();
      // A known layout with no tag cannot be matched to a variant, so a RuntimeException is thrown
      // before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals, so the tag must match exactly, directory
      // prefix and _0 suffix included. Each case either returns a new binding or throws, and none
      // falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTAUDIOPLAYER: {
          // Here the landscape tag is tested before the portrait one, while act_image_preview
          // tests them the other way round; the order has no effect because one tag can never
          // equal both strings.
          if ("layout-land/act_audio_player_0".equals(tag)) {
            return new ActAudioPlayerBindingLandImpl(component, view);
          }
          if ("layout/act_audio_player_0".equals(tag)) {
            return new ActAudioPlayerBindingImpl(component, view);
          }
          // Reached when the view belongs to act_audio_player but carries neither of its two tags;
          // the message includes the received tag so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for act_audio_player is invalid. Received: " + tag);
        }
        // Layouts with one variant follow this shape: one exact tag match builds the binding, and
        // any other tag ends in an IllegalArgumentException naming the layout and the received
        // tag.
        case  LAYOUT_ACTAUTOROZATIONSETTINGS: {
          if ("layout/act_autorozation_settings_0".equals(tag)) {
            return new ActAutorozationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_autorozation_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIMAGEPREVIEW: {
          if ("layout/act_image_preview_0".equals(tag)) {
            return new ActImagePreviewBindingImpl(component, view);
          }
          // The layout-land tag selects ActImagePreviewBindingLandImpl; both classes share the one
          // layout constant and differ only in which tag leads to them.
          if ("layout-land/act_image_preview_0".equals(tag)) {
            return new ActImagePreviewBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOADING: {
          if ("layout/act_loading_0".equals(tag)) {
            return new ActLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMAIN: {
          if ("layout/act_main_0".equals(tag)) {
            return new ActMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPASSWORDRESET: {
          if ("layout/act_password_reset_0".equals(tag)) {
            return new ActPasswordResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_password_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPROFILESETTINGS: {
          if ("layout/act_profile_settings_0".equals(tag)) {
            return new ActProfileSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_profile_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSEARCH: {
          if ("layout/act_search_0".equals(tag)) {
            return new ActSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSECURITYSETTINGS: {
          if ("layout/act_security_settings_0".equals(tag)) {
            return new ActSecuritySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_security_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSELECTOR: {
          if ("layout/act_selector_0".equals(tag)) {
            return new ActSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTINGS: {
          if ("layout/act_settings_0".equals(tag)) {
            return new ActSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSHARE: {
          if ("layout/act_share_0".equals(tag)) {
            return new ActShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSHAREPREVIEW: {
          if ("layout/act_share_preview_0".equals(tag)) {
            return new ActSharePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_share_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSHAREQRCODE: {
          if ("layout/act_share_qr_code_0".equals(tag)) {
            return new ActShareQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_share_qr_code is invalid. Received: " + tag);
        }
        // Third layout with a landscape variant; as with the other two, the tag alone decides
        // which binding class is constructed.
        case  LAYOUT_ACTSTART: {
          if ("layout/act_start_0".equals(tag)) {
            return new ActStartBindingImpl(component, view);
          }
          if ("layout-land/act_start_0".equals(tag)) {
            return new ActStartBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSTORAGEEXPLORER: {
          if ("layout/act_storage_explorer_0".equals(tag)) {
            return new ActStorageExplorerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_storage_explorer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIDEOPREVIEW: {
          if ("layout/act_video_preview_0".equals(tag)) {
            return new ActVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFILEMENU: {
          if ("layout/dlg_file_menu_0".equals(tag)) {
            return new DlgFileMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_file_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSHAREFILEMENU: {
          if ("layout/dlg_share_file_menu_0".equals(tag)) {
            return new DlgShareFileMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_share_file_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSORTING: {
          if ("layout/dlg_sorting_0".equals(tag)) {
            return new DlgSortingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_sorting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGDOWNLOADSELECTOR: {
          if ("layout/frg_download_selector_0".equals(tag)) {
            return new FrgDownloadSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_download_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGFILESEXPLORER: {
          if ("layout/frg_files_explorer_0".equals(tag)) {
            return new FrgFilesExplorerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_files_explorer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGFILESLIST: {
          if ("layout/frg_files_list_0".equals(tag)) {
            return new FrgFilesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_files_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGHISTORYOBJECT: {
          if ("layout/frg_history_object_0".equals(tag)) {
            return new FrgHistoryObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_history_object is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGIMAGEPREVIEW: {
          if ("layout/frg_image_preview_0".equals(tag)) {
            return new FrgImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGREGISTRATIONBEGIN: {
          if ("layout/frg_registration_begin_0".equals(tag)) {
            return new FrgRegistrationBeginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_registration_begin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGREGISTRATIONEND: {
          if ("layout/frg_registration_end_0".equals(tag)) {
            return new FrgRegistrationEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_registration_end is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGRESETPASSWORDBEGIN: {
          if ("layout/frg_reset_password_begin_0".equals(tag)) {
            return new FrgResetPasswordBeginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_reset_password_begin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGRESETPASSWORDEND: {
          if ("layout/frg_reset_password_end_0".equals(tag)) {
            return new FrgResetPasswordEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_reset_password_end is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGTRANSFERFILESLIST: {
          if ("layout/frg_transfer_files_list_0".equals(tag)) {
            return new FrgTransferFilesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_transfer_files_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGTRANSFEROBJECTLIST: {
          if ("layout/frg_transfer_object_list_0".equals(tag)) {
            return new FrgTransferObjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_transfer_object_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILECARD: {
          if ("layout/item_file_card_0".equals(tag)) {
            return new ItemFileCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEDEFAULT: {
          // Only the sw600dp variant's tag is accepted, so an item_file_default view tagged
          // "layout/item_file_default_0" reaches the exception below instead of a binding.
          if ("layout-sw600dp/item_file_default_0".equals(tag)) {
            return new ItemFileDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEHEADER: {
          if ("layout/item_file_header_0".equals(tag)) {
            return new ItemFileHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILELIST: {
          if ("layout/item_file_list_0".equals(tag)) {
            return new ItemFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILELISTWRAPPED: {
          if ("layout/item_file_list_wrapped_0".equals(tag)) {
            return new ItemFileListWrappedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_list_wrapped is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEUPLOADSCOUNT: {
          if ("layout/item_file_uploads_count_0".equals(tag)) {
            return new ItemFileUploadsCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_uploads_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDER: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADING: {
          if ("layout/item_loading_0".equals(tag)) {
            return new ItemLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGFAILED: {
          if ("layout/item_loading_failed_0".equals(tag)) {
            return new ItemLoadingFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGHEADING: {
          if ("layout/item_loading_heading_0".equals(tag)) {
            return new ItemLoadingHeadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTORFOLDER: {
          if ("layout/item_selector_folder_0".equals(tag)) {
            return new ItemSelectorFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selector_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDRAWERMENU: {
          if ("layout/view_drawer_menu_0".equals(tag)) {
            return new ViewDrawerMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_drawer_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILESDRAWERMENU: {
          if ("layout/view_files_drawer_menu_0".equals(tag)) {
            return new ViewFilesDrawerMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_files_drawer_menu is invalid. Received: " + tag);
        }
        // Last case. Constant 47 is the highest value the lookup holds, and each value from 1 to
        // 47 has a case above, so every known layout lands in one of them.
        case  LAYOUT_VIEWTARIFFLABELBINDABLE: {
          if ("layout/view_tariff_label_bindable_0".equals(tag)) {
            return new ViewTariffLabelBindableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tariff_label_bindable is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  /**
   * Overload for a layout that yields several root views. A null or empty array returns null at
   * once; otherwise, for a known layout, the first view must carry a tag or a RuntimeException is
   * thrown. When nothing is thrown, the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id. Both tags of a layout with variants
   * give the same id: "layout/act_audio_player_0" and "layout-land/act_audio_player_0" both return
   * R.layout.act_audio_player. A null tag, or one not in the table, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here; no null key is put in the table, so the lookup below would also
    // end in 0, and both paths agree.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which becomes 0 here instead of a NullPointerException
    // from auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name stored for localId, or null for any id outside 0 to 10,
   * because SparseArray.get returns null for an absent key. For example, 1 gives "handler", 10
   * gives "click" and 11 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one mapper instance from the androidx base adapters
   * library; the list's capacity of 1 matches the single element added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table for convertBrIdToString in a nested class, so by Java class
   * initialization rules it is built on first access to InnerBrLookup, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 holds "_all", the name androidx data binding uses when every property is notified at
      // once; ids 1 to 10 each name one variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "shared");
      sKeys.put(3, "isBin");
      sKeys.put(4, "view");
      sKeys.put(5, "isFolder");
      sKeys.put(6, "canEdit");
      sKeys.put(7, "isEmbedded");
      sKeys.put(8, "singleFile");
      sKeys.put(9, "user");
      sKeys.put(10, "click");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, also in a nested class so it is built only on first use.
   * Its 50 keys are one tag per layout plus an extra layout-land tag for act_audio_player,
   * act_image_preview and act_start, so those three R.layout ids each appear twice as values.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Keys must match the tags tested in getDataBinder character for character; a tag accepted
      // there without an entry here makes getLayoutId return 0 for it.
      sKeys.put("layout-land/act_audio_player_0", com.solrivo.fex_android.R.layout.act_audio_player);
      sKeys.put("layout/act_audio_player_0", com.solrivo.fex_android.R.layout.act_audio_player);
      sKeys.put("layout/act_autorozation_settings_0", com.solrivo.fex_android.R.layout.act_autorozation_settings);
      sKeys.put("layout/act_image_preview_0", com.solrivo.fex_android.R.layout.act_image_preview);
      sKeys.put("layout-land/act_image_preview_0", com.solrivo.fex_android.R.layout.act_image_preview);
      sKeys.put("layout/act_loading_0", com.solrivo.fex_android.R.layout.act_loading);
      sKeys.put("layout/act_login_0", com.solrivo.fex_android.R.layout.act_login);
      sKeys.put("layout/act_main_0", com.solrivo.fex_android.R.layout.act_main);
      sKeys.put("layout/act_password_reset_0", com.solrivo.fex_android.R.layout.act_password_reset);
      sKeys.put("layout/act_profile_settings_0", com.solrivo.fex_android.R.layout.act_profile_settings);
      sKeys.put("layout/act_search_0", com.solrivo.fex_android.R.layout.act_search);
      sKeys.put("layout/act_security_settings_0", com.solrivo.fex_android.R.layout.act_security_settings);
      sKeys.put("layout/act_selector_0", com.solrivo.fex_android.R.layout.act_selector);
      sKeys.put("layout/act_settings_0", com.solrivo.fex_android.R.layout.act_settings);
      sKeys.put("layout/act_share_0", com.solrivo.fex_android.R.layout.act_share);
      sKeys.put("layout/act_share_preview_0", com.solrivo.fex_android.R.layout.act_share_preview);
      sKeys.put("layout/act_share_qr_code_0", com.solrivo.fex_android.R.layout.act_share_qr_code);
      sKeys.put("layout/act_start_0", com.solrivo.fex_android.R.layout.act_start);
      sKeys.put("layout-land/act_start_0", com.solrivo.fex_android.R.layout.act_start);
      sKeys.put("layout/act_storage_explorer_0", com.solrivo.fex_android.R.layout.act_storage_explorer);
      sKeys.put("layout/act_video_preview_0", com.solrivo.fex_android.R.layout.act_video_preview);
      sKeys.put("layout/dlg_file_menu_0", com.solrivo.fex_android.R.layout.dlg_file_menu);
      sKeys.put("layout/dlg_share_file_menu_0", com.solrivo.fex_android.R.layout.dlg_share_file_menu);
      sKeys.put("layout/dlg_sorting_0", com.solrivo.fex_android.R.layout.dlg_sorting);
      sKeys.put("layout/frg_download_selector_0", com.solrivo.fex_android.R.layout.frg_download_selector);
      sKeys.put("layout/frg_files_explorer_0", com.solrivo.fex_android.R.layout.frg_files_explorer);
      sKeys.put("layout/frg_files_list_0", com.solrivo.fex_android.R.layout.frg_files_list);
      sKeys.put("layout/frg_history_object_0", com.solrivo.fex_android.R.layout.frg_history_object);
      sKeys.put("layout/frg_image_preview_0", com.solrivo.fex_android.R.layout.frg_image_preview);
      sKeys.put("layout/frg_registration_begin_0", com.solrivo.fex_android.R.layout.frg_registration_begin);
      sKeys.put("layout/frg_registration_end_0", com.solrivo.fex_android.R.layout.frg_registration_end);
      sKeys.put("layout/frg_reset_password_begin_0", com.solrivo.fex_android.R.layout.frg_reset_password_begin);
      sKeys.put("layout/frg_reset_password_end_0", com.solrivo.fex_android.R.layout.frg_reset_password_end);
      sKeys.put("layout/frg_transfer_files_list_0", com.solrivo.fex_android.R.layout.frg_transfer_files_list);
      sKeys.put("layout/frg_transfer_object_list_0", com.solrivo.fex_android.R.layout.frg_transfer_object_list);
      sKeys.put("layout/item_file_card_0", com.solrivo.fex_android.R.layout.item_file_card);
      // The only sw600dp key, and the only key for item_file_default.
      sKeys.put("layout-sw600dp/item_file_default_0", com.solrivo.fex_android.R.layout.item_file_default);
      sKeys.put("layout/item_file_header_0", com.solrivo.fex_android.R.layout.item_file_header);
      sKeys.put("layout/item_file_list_0", com.solrivo.fex_android.R.layout.item_file_list);
      sKeys.put("layout/item_file_list_wrapped_0", com.solrivo.fex_android.R.layout.item_file_list_wrapped);
      sKeys.put("layout/item_file_uploads_count_0", com.solrivo.fex_android.R.layout.item_file_uploads_count);
      sKeys.put("layout/item_folder_0", com.solrivo.fex_android.R.layout.item_folder);
      sKeys.put("layout/item_image_0", com.solrivo.fex_android.R.layout.item_image);
      sKeys.put("layout/item_loading_0", com.solrivo.fex_android.R.layout.item_loading);
      sKeys.put("layout/item_loading_failed_0", com.solrivo.fex_android.R.layout.item_loading_failed);
      sKeys.put("layout/item_loading_heading_0", com.solrivo.fex_android.R.layout.item_loading_heading);
      sKeys.put("layout/item_selector_folder_0", com.solrivo.fex_android.R.layout.item_selector_folder);
      sKeys.put("layout/view_drawer_menu_0", com.solrivo.fex_android.R.layout.view_drawer_menu);
      sKeys.put("layout/view_files_drawer_menu_0", com.solrivo.fex_android.R.layout.view_files_drawer_menu);
      // Last key; with the three landscape tags above, it brings the table to its 50 entries.
      sKeys.put("layout/view_tariff_label_bindable_0", com.solrivo.fex_android.R.layout.view_tariff_label_bindable);
    }
  }
}
